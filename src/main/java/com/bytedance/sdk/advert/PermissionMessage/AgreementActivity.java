/*
 * Shows a text file from the app's assets, named by the "url" extra of the starting intent, in a
 * field that cannot be typed into. getString decodes the asset as UTF-8 line by line; if opening
 * or reading fails, the error is only printed and the field keeps whatever it already held.
 */
package com.bytedance.sdk.advert.PermissionMessage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.bytedance.sdk.Utils.ResourceHelp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/**
 * 描述：用户协议
 */
public class AgreementActivity extends Activity {
    private EditText et_Agreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceHelp.getLayoutId(this,"tt_activity_agreement"));
        initView();
        Intent intent = getIntent();
        String url =intent.getStringExtra("url");
        // Try-with-resources closes the asset stream once it has been read, which getString relies
        // on the caller to do.
        try (InputStream in = getAssets().open(url)) {
            String text = getString(in);
            et_Agreement.setText(text);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        et_Agreement = findViewById(ResourceHelp.getIdId(this,"Agreement_et"));
        // Removing the key listener stops keyboard input, so the agreement text cannot be edited
        // while it is shown in an EditText.
        et_Agreement.setKeyListener(null);
    }

    /**
     * Every line, including the last, is followed by "\n", so "a\nb" becomes "a\nb\n". Read errors
     * are only printed, and whatever was read so far is returned. The caller closes the stream.
     */
    public static String getString(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        try {
            // UTF-8 is a charset every Java platform must support, so this catch is not expected
            // to run.
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
