/*
 * Drives the app's web-page screens under Robolectric and checks their WebView behaviour through
 * its shadow. It covers which bundled page each screen loads, when a shown ProgressBar appears,
 * which links and downloads leave the app as ACTION_VIEW intents, the refresh, back and up
 * actions, and the custom page's geolocation answer. Each test builds a screen with start and
 * reads the WebView's shadow with web. The client callbacks it fires by hand are the clients the
 * screen installed on its WebView, and spinners counts the result in the window's view tree.
 */
package com.mivorio.dev65728.app201615;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    private static final String NAV = "com.mivorio.dev65728.app201615.NAVIGATION_PAGE";

    /**
     * setup() runs create, start, resume and visible. Idling the main looper afterwards runs what
     * the screen posted during those steps, so its first load is recorded before a test reads it.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Assumes the screen's layout holds its WebView under the id webView1.
     */
    private static ShadowWebView web(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView1));
    }

    /**
     * Counts ProgressBars at or under view that are shown, which needs the bar and every ancestor
     * to be visible and attached. For example, a spinner inside a GONE parent counts 0.
     */
    private static int spinners(View view) {
        int n = view instanceof ProgressBar && view.isShown() ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += spinners(((ViewGroup) view).getChildAt(i));
            }
        }
        return n;
    }

    @Test
    public void eachScreenLoadsItsOwnBundledPageOrTheNamedOne() throws Exception {
        List<Class<? extends Activity>> screens = new ArrayList<Class<? extends Activity>>();
        screens.add(Website90284.class);
        screens.add(Website90834.class);
        screens.add(Website91620.class);
        screens.add(Website91622.class);
        screens.add(Custompage136232.class);
        for (Class<? extends Activity> type : screens) {
            Activity a = start(type, null);
            String url = web(a).getLastLoadedUrl();
            String prefix = "file:///android_asset/" + type.getSimpleName() + "/";
            assertTrue(url, url.startsWith(prefix));
            // Opening the path after the asset prefix through AssetManager throws if the file is
            // not bundled, which fails the test even when the URL prefix matched.
            a.getAssets().open(url.substring("file:///android_asset/".length())).close();
        }
        Activity a = start(Website91622.class, new Intent().putExtra(NAV, "/index.html"));
        assertEquals("file:///android_asset/Website91622/index.html", web(a).getLastLoadedUrl());
    }

    @Test
    public void progressShowsWhileAPageLoadsAndHidesWhenDone() {
        Website90834 a = start(Website90834.class, null);
        WebView view = a.webView;
        View decor = a.getWindow().getDecorView();
        WebViewClient client = web(a).getWebViewClient();
        // Before any client callback is fired by hand, no spinner is shown.
        assertEquals(0, spinners(decor));
        client.onPageStarted(view, "file:///android_asset/Website90834/index.html", null);
        assertEquals(1, spinners(decor));
        client.onPageFinished(view, "file:///android_asset/Website90834/index.html");
        assertEquals(0, spinners(decor));

        // Progress below 100 keeps one spinner, and 100 hides it. The chrome client's progress
        // drives the same indicator as the page start and finish callbacks.
        web(a).getWebChromeClient().onProgressChanged(view, 30);
        web(a).getWebChromeClient().onProgressChanged(view, 60);
        assertEquals(1, spinners(decor));
        web(a).getWebChromeClient().onProgressChanged(view, 100);
        assertEquals(0, spinners(decor));

        // A page that starts before the menu exists shows the progress once the menu is made.
        ActivityController<Website91620> c = Robolectric.buildActivity(Website91620.class).create();
        // Fired after create only, before start, resume and visible, so the options menu that
        // holds the progress does not exist yet.
        web(c.get()).getWebViewClient().onPageStarted(c.get().webView, "file:///x", null);
        c.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, spinners(c.get().getWindow().getDecorView()));
    }

    @Test
    public void linksThatAreNoWebPageAndDownloadsGoToTheAppThatOpensThem() {
        Website91620 a = start(Website91620.class, null);
        WebViewClient client = web(a).getWebViewClient();
        // http(s) and file links return false, so the WebView loads them itself and no activity is
        // started.
        assertFalse(client.shouldOverrideUrlLoading(a.webView, "https://example.org/page.html"));
        assertFalse(client.shouldOverrideUrlLoading(a.webView, "file:///android_asset/Website91620/b.html"));
        assertNull(shadowOf(a).getNextStartedActivity());
        // Any other scheme returns true and starts ACTION_VIEW with the link unchanged as its
        // data.
        for (String link : new String[] {"mailto:someone@example.org", "market://details?id=x", "tel:123"}) {
            assertTrue(link, client.shouldOverrideUrlLoading(a.webView, link));
            Intent sent = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, sent.getAction());
            assertEquals(link, sent.getDataString());
        }
        // Only the URL is handed on; the user agent, disposition, MIME type and length are not
        // checked.
        web(a).getDownloadListener().onDownloadStart("https://example.org/a.pdf", "ua",
                "attachment", "application/pdf", 1000L);
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals("https://example.org/a.pdf", sent.getDataString());

        // A host-lookup error raises a dialog that is already showing when the callback returns.
        client.onReceivedError(a.webView, WebViewClient.ERROR_HOST_LOOKUP, "no host", "https://example.org/");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void refreshReloadsBackGoesThroughHistoryAndUpGoesToTheDashboard() {
        Website90284 a = start(Website90284.class, null);
        ShadowWebView web = web(a);
        // The Refresh menu item reloads the WebView exactly once.
        shadowOf(a).clickMenuItem(R.id.refresh);
        assertEquals(1, web.getReloadInvocations());

        // With history present, Back is consumed by going back one page instead of finishing the
        // activity.
        web.setCanGoBack(true);
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(a.isFinishing());

        assertTrue((a.getSupportActionBar().getDisplayOptions() & com.actionbarsherlock.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // Both the home button and the dashboard menu item start Dashboard_000 with
        // FLAG_ACTIVITY_CLEAR_TOP, which reuses a dashboard already in the task and closes the
        // screens above it.
        for (int id : new int[] {android.R.id.home, R.id.menu_dashboard}) {
            shadowOf(a).clickMenuItem(id);
            Intent up = shadowOf(a).getNextStartedActivity();
            assertEquals(Dashboard_000.class.getName(), up.getComponent().getClassName());
            assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        }
        // The app's slide-in panel never appears: the content layout holds only the page.
        assertEquals(1, ((LinearLayout) a.findViewById(R.id.contentLayout)).getChildCount());
    }

    @Test
    public void customPageAnswersGeolocationAsItsSettingSays() {
        Custompage136232 a = start(Custompage136232.class, null);
        assertTrue(web(a).getWebChromeClient() instanceof CustomWebChromeClient);
        // Records each allow flag the chrome client passes to the callback.
        final List<Boolean> answers = new ArrayList<Boolean>();
        GeolocationPermissions.Callback callback = new GeolocationPermissions.Callback() {
            @Override
            public void invoke(String origin, boolean allow, boolean retain) {
                answers.add(allow);
            }
        };
        web(a).getWebChromeClient().onGeolocationPermissionsShowPrompt("file://", callback);
        assertEquals(List.of(false), answers);
        // The field is read at each prompt, not when the client is made, so changing it after
        // setup turns the next answer from false to true.
        a.geolocationEnabled = true;
        web(a).getWebChromeClient().onGeolocationPermissionsShowPrompt("file://", callback);
        assertEquals(List.of(false, true), answers);
    }
}
