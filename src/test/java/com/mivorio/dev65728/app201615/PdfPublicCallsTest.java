/*
 * Calls three helper methods directly: InterstitialSelector.selectHelper,
 * NetworkUtils.isUrlReachable against a local HttpServer, and ViewReplacer.replaceViewWithLayout
 * on a LinearLayout. Each test builds its own inputs, and the tests share no state.
 */
package com.mivorio.dev65728.app201615;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;

/**
 * The public calls that no screen reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfPublicCallsTest {

    @Test
    public void selectorPicksTheOnlyNetworkAndMarksItAutoSelected() {
        // The returned helper must be an AdMobInterstitialHelper with autoSelected set.
        InterstitialHelperBase helper = InterstitialSelector.selectHelper();
        assertTrue(helper instanceof AdMobInterstitialHelper);
        assertTrue(helper.autoSelected);
    }

    @Test
    public void urlIsReachableOnlyWhenItsHeadAnswersOk() throws Exception {
        // Port 0 lets the OS pick a free port. The handler answers 200 only to HEAD and 405 to any
        // other method, with -1 meaning no body, so a true result shows the check sends HEAD.
        // "/missing" matches no context, and the server answers it with 404.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/doc", exchange -> {
            exchange.sendResponseHeaders("HEAD".equals(exchange.getRequestMethod()) ? 200 : 405, -1);
            exchange.close();
        });
        server.start();
        String base = "http://localhost:" + server.getAddress().getPort();
        try {
            assertTrue(NetworkUtils.isUrlReachable(base + "/doc"));
            assertFalse("404", NetworkUtils.isUrlReachable(base + "/missing"));
        } finally {
            server.stop(0);
        }
        // After stop(0) nothing answers on that port, and the call must return false rather than
        // throw. The same holds for null, an empty string, a host containing a space and a URL
        // with no scheme.
        assertFalse("server gone", NetworkUtils.isUrlReachable(base + "/doc"));
        for (String bad : new String[] {null, "", "http://local host/", "localhost/doc"}) {
            assertFalse(bad, NetworkUtils.isUrlReachable(bad));
        }
    }

    @Test
    public void replacerPutsTheLayoutInTheViewsPlace() {
        // old sits at index 1 between two other children, so the test can check that the
        // replacement takes the same index and the child count stays 3.
        LinearLayout parent = new LinearLayout(RuntimeEnvironment.getApplication());
        View first = new View(parent.getContext());
        View old = new View(parent.getContext());
        parent.addView(first);
        parent.addView(old);
        parent.addView(new View(parent.getContext()));

        View added = ViewReplacer.replaceViewWithLayout(old, R.layout.about15299);
        assertTrue(added instanceof ScrollView);
        assertSame(added, parent.getChildAt(1));
        assertSame(first, parent.getChildAt(0));
        assertEquals(3, parent.getChildCount());
        assertNull(old.getParent());
        assertTrue(added.getLayoutParams() instanceof LinearLayout.LayoutParams);

        // A null view gives null, and so does old, which the first call detached from its parent.
        assertNull(ViewReplacer.replaceViewWithLayout(null, R.layout.about15299));
        assertNull("no parent", ViewReplacer.replaceViewWithLayout(old, R.layout.about15299));
    }
}
