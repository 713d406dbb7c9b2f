/*
 * Checks the main list's rows and the options menu of an unpaid install. Rows are clicked through
 * ListView.performItemClick, and TestSupport.openRow starts whatever activity a row asks for.
 */
package com.valnedex.blowpipelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.widget.ListView;

import com.valnedex.TestSupport;
import com.valnedex.common.sg3.Silverg3_pipe_expansion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/** The launcher screen: its menu rows and options. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Test
    public void rowsStartTheirToolsAndTheBlankRowStartsNothing() {
        Blowpipe_main main = TestSupport.startMain();
        ListView list = (ListView) main.findViewById(R.id.ListView01);
        // Nine rows, indexed 0 to 8, with Pump Motor last.
        assertEquals(9, list.getAdapter().getCount());
        assertEquals("Pump Motor", list.getAdapter().getItem(8));

        // Row 3 is the blank row: clicking it must start no activity, so there is no next started
        // intent.
        list.performItemClick(null, 3, 3);
        assertNull(shadowOf(main).getNextStartedActivity());

        // Row 5 opens Pipe Expansion.
        assertTrue(TestSupport.openRow(main, 5) instanceof Silverg3_pipe_expansion);
    }

    @Test
    public void optionsOfferSettingsHelpAndTheUpgradeWhileUnpaid() {
        Blowpipe_main main = TestSupport.startMain();
        assertEquals("Blowpipe Lite", main.getActionBar().getTitle());
        // A RoboMenu is filled by calling onCreateOptionsMenu directly, so the items can be
        // counted and their titles read.
        Menu menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        // Three items while unpaid, the last being the upgrade.
        assertEquals(3, menu.size());
        assertEquals("Settings", menu.getItem(0).getTitle());
        assertEquals("About, Help", menu.getItem(1).getTitle());
        assertEquals("Upgrade to Full Version", menu.getItem(2).getTitle());
    }
}
