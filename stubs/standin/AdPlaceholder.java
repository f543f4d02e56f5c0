// Stand-in helper shared by the ad SDK stand-ins (not vendor code): the plain placeholder that a
// stand-in ad shows, and the main-thread posting with which the stand-ins answer.
package standin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class AdPlaceholder {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Answers on the main thread, as the ad SDKs do. */
    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    /**
     * A coloured block with the ad's label (android.R.id.text1; tapping it is a click) and one
     * control (android.R.id.button1) that ends the ad.
     */
    public static View view(Context context, int color, String label, String control, Runnable onClick, Runnable onEnd) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(color);
        TextView text = new TextView(context);
        text.setId(android.R.id.text1);
        text.setText(label);
        text.setTextColor(Color.WHITE);
        text.setTextSize(20);
        text.setGravity(Gravity.CENTER);
        text.setMinHeight(400);
        text.setOnClickListener(v -> onClick.run());
        box.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button button = new Button(context);
        button.setId(android.R.id.button1);
        button.setText(control);
        button.setOnClickListener(v -> onEnd.run());
        box.addView(button);
        return box;
    }

    /** Shows the placeholder in a dialog over the activity; closing it dismisses the dialog first. */
    public static void showDialog(Activity activity, int color, String label, Runnable onShow, Runnable onClick, Runnable onClose) {
        Dialog dialog = new Dialog(activity);
        dialog.setCancelable(false);
        dialog.setContentView(view(activity, color, label, "关闭", onClick, () -> {
            dialog.dismiss();
            onClose.run();
        }));
        dialog.show();
        onShow.run();
    }

    public static String orientation(int orientation) {
        return orientation == 2 ? "横屏" : "竖屏";
    }
}
