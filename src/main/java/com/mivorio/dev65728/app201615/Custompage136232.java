package com.mivorio.dev65728.app201615;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * Screen that shows the app's own page, a bundled asset, in a WebView whose CustomWebChromeClient
 * grants the page's storage and, as geolocationEnabled says, its geolocation.
 */
public class Custompage136232 extends SherlockActivity {
    /**
     * Read once, in onCreate. Changing it afterwards leaves the page's settings as they were.
     */
    boolean geolocationEnabled = false;

    WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custompage136232);

        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new CustomWebChromeClient(this));
        // All settings are applied before loadUrl, so the page loads with them in force.
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(geolocationEnabled);
        webView.loadUrl("file:///android_asset/Custompage136232/index.html");
    }
}
