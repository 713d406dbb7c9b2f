/*
 * Sets up Select from List: first pipe, condition index 2, a 250 Pa/m pressure-drop limit and 1
 * kg/s. It also provides helpers shared with the other tests: menu builds the options menu,
 * dialogText reads the latest dialog, and after pulls a number from it. The first test checks that
 * the rows fall with size, that the first size within the limit is marked, the long-press details,
 * and the imperial columns. The second test checks that Adjust never goes below zero and that an
 * empty flowrate is an error.
 */
package com.valnedex.blowpipe_common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.view.*;
import android.widget.*;

import com.valnedex.TestSupport;
import com.valnedex.common.sg1.SG1;
import com.valnedex.common.sg3.PipeTables;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** Select from List (main menu row 0): every size of a pipe at one flowrate, and its tools. */
@RunWith(RobolectricTestRunner.class)
public class SelectFromListTest {
    /** First pipe, water at 20 °C, 1 kg/s, limit 250 Pa/m. */
    static Blowpipe_list open() {
        Blowpipe_list list = (Blowpipe_list) TestSupport.openRow(TestSupport.startMain(), 0);
        Blowpipe_list.typeSpinner.setSelection(0);
        Blowpipe_list.conditionSpinner.setSelection(2);
        Blowpipe_list.pressureDropRadio.performClick();
        Blowpipe_list.nominalField.setText("250");
        Blowpipe_list.flowrateField.setText("1");
        return list;
    }

    static Menu menu(Activity activity) {
        // The menu is built by hand through create and then prepare, so item visibility matches
        // the screen's current state.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        return menu;
    }

    static String dialogText() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    static double after(String text, String label) {
        // Takes the first number after the first match of label, dropping any unit that follows
        // it.
        return Double.parseDouble(text.split(label)[1].trim().split("[^0-9.]")[0]);
    }

    private static void showList(Activity activity) {
        ((ViewGroup) activity.findViewById(R.id.tabLayout)).getChildAt(1).performClick();
        TestSupport.idle();
    }

    @Test
    public void rowsFallWithSizeFirstWithinLimitMarkedLongPressDetailsImperialRows() {
        showList(open());
        ListView items = Blowpipe_list.detailList;
        assertEquals(PipeTables.tableRowCount, items.getCount());
        // Starting at 1e9 lets the first row pass the falling-value checks.
        double dp = 1e9, v = 1e9;
        int marked = -1;
        for (int i = 0; i < items.getCount(); i++) {
            List<String> r = TestSupport.texts(items.getAdapter().getView(i, null, items));
            if (r.get(0).equals(">")) marked = i;
            // The last two texts of a row are its pressure drop and velocity.
            double rowDp = Double.parseDouble(r.get(r.size() - 2)), rowV = Double.parseDouble(r.get(r.size() - 1));
            assertTrue(r + "", rowDp < dp && rowV < v);
            // Rows before the marked one exceed 250 Pa/m, and the marked row and every row after
            // it are within the limit.
            assertEquals(r + "", marked < 0, rowDp > 250);
            dp = rowDp;
            v = rowV;
        }
        // marked > 0 means the smallest size fails the limit, so the marked row must come after
        // it.
        assertTrue(marked > 0);
        // The marked row is also the list's selected position.
        assertEquals(marked, items.getSelectedItemPosition());
        // List position 5 is table row 6, because the PipeTables arrays are indexed from 1.
        items.getOnItemLongClickListener().onItemLongClick(items, null, 5, 5);
        String text = dialogText();
        // 1 kg/s of water: Re = 4 m / (pi d mu), equivalent length d / f
        double d = PipeTables.innerDiameters[6] / 1000;
        // Re = 4m / (πdμ) with d in m, m = 1 kg/s and μ = 1.002e-3 Pa·s.
        assertEquals(4 / (Math.PI * d * 1.002e-3), after(text, "Reynolds no:"), 100);
        // The equivalent length is d / f, in metres.
        assertEquals(d / after(text, "Friction factor:"), after(text, "Equiv length:"), 0.01);
        assertEquals(998.2, after(text, "Density:"), 0.05);
        assertEquals(4.184, after(text, "SHC:"), 0.0005);
        SG1.unitMode = 1;
        // Changing the flowrate text makes the screen refresh in the imperial units just set.
        Blowpipe_list.flowrateField.setText("1.0");
        ListView head = Blowpipe_list.summaryList;
        assertTrue(TestSupport.texts(head.getAdapter().getView(1, null, head)).contains("(ft/s)"));
        // Each imperial row must then show four texts.
        assertEquals(4, TestSupport.texts(items.getAdapter().getView(0, null, items)).size());
        SG1.unitMode = 0;
        Blowpipe_list.flowrateField.setText("");
        // Clearing the flowrate removes the rows at once.
        assertEquals(0, items.getCount()); // rows go before the list is told
    }

    @Test
    public void adjustNeverBelowZeroEmptyFlowrateIsAnError() {
        Blowpipe_list list = open();
        assertTrue(menu(list).findItem(3).isVisible());
        // Adding 0.5 with the positive button gives 1.500. Subtracting 5 with the negative button
        // would give -3.5, but the result stops at 0.000.
        for (String[] step : new String[][] {{"0.5", "1.500"}, {"5", "0.000"}}) {
            shadowOf(list).clickMenuItem(3);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(dialog).getView()).setText(step[0]);
            dialog.getButton(step[0].equals("5") ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_POSITIVE)
                    .performClick();
            TestSupport.idle();
            assertEquals(step[1], Blowpipe_list.flowrateField.getText().toString());
        }
        Blowpipe_list.flowrateField.setText("");
        // An empty flowrate makes error item 1 visible, its message starts with "Flowrate is
        // empty", and the list stays empty.
        assertTrue(menu(list).findItem(1).isVisible());
        shadowOf(list).clickMenuItem(1);
        assertTrue(dialogText(), dialogText().startsWith("Flowrate is empty"));
        showList(list);
        assertEquals(0, Blowpipe_list.detailList.getCount());
    }
}
