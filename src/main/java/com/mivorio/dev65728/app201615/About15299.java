package com.mivorio.dev65728.app201615;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * About screen: the app's name, version and text, and links that open through openLink.
 */
public class About15299 extends SherlockActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about15299);
        // Stays empty if the package lookup fails, so the label then shows no version number.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
        }
        ((TextView) findViewById(R.id.about_version)).setText(getString(R.string.About15299_version, version));
        // Each link opens the url from its string resource through openLink.
        findViewById(R.id.about_website).setOnClickListener(
                new LinkClickListener(this, getString(R.string.About15299_website_url)));
        findViewById(R.id.about_email).setOnClickListener(
                new LinkClickListener(this, getString(R.string.About15299_email_url)));
    }

    /**
     * Views the url in the app that handles it (a browser, a mail app).
     */
    void openLink(String url) {
        // Picks whichever installed app handles the url's scheme, such as a browser or a mail app.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
