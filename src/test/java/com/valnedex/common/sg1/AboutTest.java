/*
 * Opens About, Help from the main activity's options menu, starts the activity it asked for and
 * checks that its WebView was pointed at the bundled blowpipe.html. The page is also read from the
 * assets to check it names every tool and Settings. Home then closes the screen. findWebView
 * searches the view tree depth first and returns the first WebView, or null when none exists.
 */
package com.valnedex.common.sg1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.valnedex.TestSupport;
import com.valnedex.blowpipelite.Blowpipe_main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.Scanner;

/** About, Help: the main screen's option opens the help page, and home closes it. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aboutOpensTheHelpPageAndHomeCloses() throws Exception {
        Blowpipe_main main = TestSupport.startMain();
        // clickMenuItem returns true only when item 3 was handled.
        assertTrue(shadowOf(main).clickMenuItem(3));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Silverg_about.class.getName(), intent.getComponent().getClassName());
        Activity about = TestSupport.start(intent);

        WebView webView = findWebView(about.getWindow().getDecorView());
        // Robolectric records the URL passed to the WebView without rendering it, so only the
        // loaded address is checked.
        assertEquals("file:///android_asset/blowpipe.html", shadowOf(webView).getLastLoadedUrl());
        try (InputStream in = about.getAssets().open("blowpipe.html");
             Scanner page = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            String html = page.next();
            // The eight tool names from the main list plus Settings must each appear in the page.
            for (String tool : new String[]{"Select from List", "Pipe Data", "Pipe Capacity", "Flowrate",
                    "Pipe Expansion", "Pipe Weight", "Pipe Heat Transfer", "Pump Motor", "Settings"}) {
                assertTrue(tool, html.contains(tool));
            }
        }

        assertTrue(shadowOf(about).clickMenuItem(android.R.id.home));
        // Home must finish the activity, not merely return true.
        assertTrue(about.isFinishing());
    }
}
