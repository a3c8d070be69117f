/*
 * Checks the About screen after setup: the app name, the text Version 1.0 and the about text each
 * appear in some view under the content, and clicks on the website and email views start
 * ACTION_VIEW activities carrying the website URL resource and a mailto link.
 */
package com.mivorio.dev65728.app201615;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AboutScreenTest {

    @Test
    public void aboutShowsNameVersionAndTextAndItsLinksOpen() {
        About15299 about = Robolectric.buildActivity(About15299.class).setup().get();
        View content = about.findViewById(android.R.id.content);
        ArrayList<View> found = new ArrayList<View>();
        for (String shown : new String[] {about.getString(R.string.app_name), "Version 1.0",
                about.getString(R.string.About15299_text)}) {
            // findViewsWithText adds to the list, so it is cleared for each text, or an earlier
            // match would hide a missing one.
            found.clear();
            content.findViewsWithText(found, shown, View.FIND_VIEWS_WITH_TEXT);
            assertFalse(shown, found.isEmpty());
        }
        about.findViewById(R.id.about_website).performClick();
        Intent opened = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(about.getString(R.string.About15299_website_url), opened.getDataString());
        about.findViewById(R.id.about_email).performClick();
        assertEquals("mailto:info@example.com", shadowOf(about).getNextStartedActivity().getDataString());
    }
}
