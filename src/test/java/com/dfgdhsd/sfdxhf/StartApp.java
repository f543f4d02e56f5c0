package com.dfgdhsd.sfdxhf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.Utils.MetaDataUtil;
import com.bytedance.sdk.advert.PermissionMessage.PermissionsInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import standin.AdServer;

/**
 * Starts the app with Robolectric as the host (not a test; run it with -Dtest=StartApp): the
 * ad-server stand-in on the manifest's tools-url with stubs/adserver-settings.json, then the
 * launcher screen. -Dsteps=agree,skip,click,close,... presses through the app as a user would.
 * After each step the screen's texts are printed and its picture is saved under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * The screen being driven; press() replaces it whenever the app starts another activity.
     */
    private Activity current;
    private int shot;

    @Test
    public void start() throws Exception {
        current = Robolectric.buildActivity(PermissionsInfoActivity.class).setup().get();
        // The ad server has to listen on the port named by the manifest's base URL, so that the
        // app's requests reach it.
        int port = Uri.parse(MetaDataUtil.getBaseUrl(current)).getPort();
        AdServer server = AdServer.start(port, new String(Files.readAllBytes(Paths.get("stubs/adserver-settings.json")), "UTF-8"));
        show("start");
        // An unset property splits to one empty string, and the check below skips it, as it also
        // skips gaps in ",,".
        for (String step : System.getProperty("steps", "").split(",")) {
            if (!step.isEmpty()) {
                press(step.trim());
                show(step.trim());
            }
        }
        server.stop();
    }

    private void press(String step) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog takes the controls ahead of the activity, because an ad dialog covers
        // it.
        View screen = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : current.getWindow().getDecorView();
        switch (step) {
            case "agree":
                current.findViewById(R.id.Permissionsinfo_btn_agree).performClick();
                // Robolectric shows no system permission prompt, so the request is answered here
                // with every permission granted.
                ShadowActivity.PermissionsRequest request = shadowOf(current).getLastRequestedPermission();
                int[] granted = new int[request.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                current.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
                break;
            case "click":
                screen.findViewById(android.R.id.text1).performClick();
                break;
            default:
                // skip or close: the ad's one control
                screen.findViewById(android.R.id.button1).performClick();
        }
        // Let the app answer: network on real threads, callbacks and delayed ads on the main looper.
        for (int i = 0; i < 80; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                // The activity is built with the started intent so its extras arrive, and setup()
                // takes it to resumed.
                current = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
                // Each new screen gets the full budget again: 80 rounds of about 100 ms, roughly 8
                // s.
                i = 0;
            }
            Dialog latest = ShadowDialog.getLatestDialog();
            // Waiting stops as soon as a new dialog shows or a splash skip control is on screen;
            // otherwise the budget runs out quietly.
            if ((latest != dialog && latest != null && latest.isShowing()) || findText(current.getWindow().getDecorView(), "跳过")) {
                return;
            }
            Thread.sleep(100);
        }
    }

    private void show(String step) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View screen = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : current.getWindow().getDecorView();
        System.out.println("== " + step + ": " + current.getClass().getSimpleName() + (screen != current.getWindow().getDecorView() ? " + ad dialog" : ""));
        printTexts(screen);
        // createBitmap rejects a zero width or height, so a screen that is not laid out still gets
        // a 1x1 picture.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The counter keeps the pictures in step order, e.g. start-0-start.png then
        // start-1-agree.png; target/ must already exist.
        String path = "target/start-" + (shot++) + "-" + step + ".png";
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + path);
    }

    private static void printTexts(View view) {
        // The walk is depth first, and only shown, non-empty texts print; button labels count too,
        // since buttons are TextViews.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText().toString().replace("\n", " / "));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static boolean findText(View view, String text) {
        // The whole text must match exactly, and hidden views count too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (findText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
