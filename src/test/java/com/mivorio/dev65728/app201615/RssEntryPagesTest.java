/*
 * Checks the entry pages of RSSClassicContentActivity opened for channel 8 at one chosen entry,
 * after RssService has stored that channel from rss.xml. The test registers a share target for
 * ACTION_SEND text/plain so the share button has an app to offer. find() walks a view tree for the
 * first visible view of a type, and share() clicks the share button and the first app it offers,
 * returning the started intent. The test then checks which page the pager shows and which link a
 * share sends.
 */
package com.mivorio.dev65728.app201615;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowWebView;

/**
 * The entry pages of RSSClassicContentActivity as the RSS screen opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class RssEntryPagesTest {

    /**
     * The tree is searched depth-first, a view before its children. Visibility is checked only on
     * the matching view, so the children of a hidden non-matching group are still searched; the
     * method returns null when nothing matches.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void pagesShowTheChannelsEntriesFromTheChosenOneAndShareItsLink() throws Exception {
        StandInServer.start();
        RssServiceTest.refresh("rss.xml", 8, false);
        ComponentName target = new ComponentName("com.example.share", "com.example.share.Send");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(target);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("text/plain");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(target, send);
        // The _id of the cycle-lanes row, passed as ENTRY_ID so the pager opens at that entry.
        long lanes = RssServiceTest.rows(8).get("New cycle lanes along the river").getAsLong("_id");

        Intent open = new Intent(RuntimeEnvironment.getApplication(), RSSClassicContentActivity.class)
                .putExtra("CHANNEL_ID", 8L).putExtra("ENTRY_ID", lanes);
        RSSClassicContentActivity pages = Robolectric.buildActivity(RSSClassicContentActivity.class, open).setup().get();
        RssScreenTest.idle();
        WebViewPager pager = (WebViewPager) pages.findViewById(R.id.entry_pager);
        // The channel has four entries, and the chosen entry sits at position 1 of the pager. The
        // loop reads only the pager's built child pages and keeps the data of the page whose base
        // URL is the entry's link. If no page matches, lanesPage stays null and the contains()
        // check fails with a NullPointerException.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        String lanesLink = RssServiceTest.FEEDS + "news/cycle-lanes.html";
        String lanesPage = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            ShadowWebView.LoadDataWithBaseURL page =
                    shadowOf(find(pager.getChildAt(i), ExtendedWebView.class)).getLastLoadDataWithBaseURL();
            lanesPage = lanesLink.equals(page.baseUrl) ? page.data : lanesPage;
        }
        assertTrue(lanesPage.contains("Work on the <b>river path</b>"));

        ActivityChooserView share = find(pages.getWindow().getDecorView(), ActivityChooserView.class);
        // On page 1 the share carries the cycle-lanes link in EXTRA_TEXT. After moving to page 2,
        // the share follows the new page's link and goes to the registered component.
        assertEquals(lanesLink, share(share, pages).getStringExtra(Intent.EXTRA_TEXT));
        pager.setCurrentItem(2);
        RssScreenTest.idle();
        Intent shared = share(share, pages);
        assertEquals("com.example.share.Send", shared.getComponent().getClassName());
        assertEquals("http://localhost:18089/news/library-hours.html", shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Taps the share button and the first app it offers. */
    static Intent share(ActivityChooserView share, RSSClassicContentActivity pages) {
        share.getChildAt(0).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(0, 0);
        return shadowOf(pages).getNextStartedActivity();
    }
}
