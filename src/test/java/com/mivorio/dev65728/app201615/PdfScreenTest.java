/*
 * Covers the three PDF screens Pdf4921, Pdf4923 and Pdf4924, with and without an app that can open
 * the document. With no such app, each screen shows an AlertDialog whose positive button leads to
 * a store page and whose negative button cancels. install() registers an activity in the shadow
 * package manager for a data scheme and an optional MIME type, so a screen or the store lookup can
 * find a handler. press() opens a screen, clicks one prompt button, runs the main looper and
 * returns the next activity the screen started.
 */
package com.mivorio.dev65728.app201615;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PdfScreenTest {

    private static final String PLAY_WEB = "https://play.google.com/store/apps/details?id=com.adobe.reader";

    /** Installs an app whose activity views data of this scheme and (if given) type. */
    private static void install(String name, String scheme, String type) throws Exception {
        // The component is registered with addActivityIfNotPresent before its intent filter is
        // added with addIntentFilterForActivity. A null type leaves the filter matching the scheme
        // alone, which the store lookup needs.
        ComponentName app = new ComponentName("org.other." + name, "org.other." + name + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        if (type != null) {
            filter.addDataType(type);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    /** Opens the screen and presses a button of the prompt it shows; returns the activity it then starts. */
    private static Intent press(Class<? extends Activity> screen, int button) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(button).performClick();
        // Idling runs anything the click posted before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void withoutPdfAppEachScreenPromptsAndInstallFallsBackToStoreWebPage() {
        for (Class<? extends Activity> screen : Arrays.asList(Pdf4921.class, Pdf4923.class, Pdf4924.class)) {
            // The positive button is the install choice; with no store app installed, each screen
            // must start a VIEW of the store web page.
            Intent store = press(screen, DialogInterface.BUTTON_POSITIVE);
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals(screen.getSimpleName(), PLAY_WEB, store.getDataString());
        }
    }

    @Test
    public void withPdfAppTheScreenHandsItItsDocument() throws Exception {
        // An https handler for application/pdf lets Pdf4923 skip the prompt. It starts a VIEW of
        // its pdf_url string with that type, finishes, and shows no dialog.
        install("viewer", "https", "application/pdf");
        Pdf4923 screen = Robolectric.buildActivity(Pdf4923.class).setup().get();
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals("application/pdf", view.getType());
        assertEquals(screen.getString(R.string.Pdf4923_pdf_url), view.getDataString());
        assertTrue(screen.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void installOpensThePlayStoreAppWhenOneAnswers() throws Exception {
        // detectStore must report GOOGLE_PLAY here. Once an app handles market: URIs, the install
        // button uses the market URI instead of the web page.
        assertEquals(AppStore.GOOGLE_PLAY, AppStore.detectStore());
        install("store", "market", null);
        assertEquals("market://details?id=com.adobe.reader",
                press(Pdf4924.class, DialogInterface.BUTTON_POSITIVE).getDataString());
    }

    @Test
    public void cancelCancelsThePromptAndOpensNothing() {
        for (Class<? extends Activity> screen : Arrays.asList(Pdf4921.class, Pdf4923.class, Pdf4924.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
            // A one-element array lets the lambda set the flag, since a lambda can capture only
            // effectively final locals.
            boolean[] cancelled = {false};
            prompt.setOnCancelListener(d -> cancelled[0] = true);
            prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The negative button must cancel the dialog, firing the cancel listener, close it,
            // and start no activity.
            assertTrue(screen.getSimpleName(), cancelled[0] && !prompt.isShowing());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }
}
