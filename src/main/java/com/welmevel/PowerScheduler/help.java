package com.welmevel.PowerScheduler;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Help page, shipped with the app as an asset and shown in a WebView.
 */
public class help extends Activity {

        @Override
        public void onCreate(Bundle icicle) {
                super.onCreate(icicle);
                setContentView(R.layout.help);
                WebView webview = (WebView) findViewById(R.id.webview);
                webview.loadUrl("file:///android_asset/help.html");
        }
}
