package com.valnedex.blowpipe_common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.valnedex.TestSupport;
import com.valnedex.blowpipelite.Blowpipe_main;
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
    static { System.setProperty("robolectric.useRealSpinnerSelection", "true"); }

    /** Opens the screen from the main menu: first pipe, water at 20 °C, 1 kg/s, limit 250 Pa/m. */
    static Blowpipe_list open(int unitMode) {
        Blowpipe_main main = TestSupport.startMain();
        SG1.unitMode = unitMode;
        Blowpipe_list list = (Blowpipe_list) TestSupport.openRow(main, 0);
        Blowpipe_list.firstSpinner.setSelection(0);
        Blowpipe_list.secondSpinner.setSelection(2);
        Blowpipe_list.primaryRadio.performClick();
        Blowpipe_list.nominalField.setText("250");
        Blowpipe_list.flowrateField.setText("1");
        return list;
    }

    static Menu menu(Activity activity) {
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        return menu;
    }

    static String dialogText() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    static double after(String text, String label) {
        return Double.parseDouble(text.split(label)[1].trim().split("[^0-9.]")[0]);
    }

    private static List<String> row(int i) {
        return TestSupport.texts(Blowpipe_list.detailList.getAdapter().getView(i, null, Blowpipe_list.detailList));
    }

    private static String showList(Activity activity) {
        ((ViewGroup) activity.findViewById(R.id.tabLayout)).getChildAt(1).performClick();
        TestSupport.idle();
        return TestSupport.texts(activity.getWindow().getDecorView()).toString();
    }

    @Test
    public void listFallsWithSizeAndMarksTheFirstSizeWithinTheLimit() {
        for (int us = 0; us <= 1; us++) {
            String shown = showList(open(us));
            assertTrue(shown, shown.contains("1.000 kg/s") && shown.contains(us == 0 ? "(m/s)" : "(ft/s)"));
            assertEquals(PipeTables.tableRowCount, Blowpipe_list.detailList.getCount());
            double dp = Double.MAX_VALUE, v = dp;
            int marked = -1;
            for (int i = 0; i < PipeTables.tableRowCount; i++) {
                List<String> r = row(i);
                if (r.get(0).equals(">")) marked = i;
                int at = marked == i ? 3 : 2;
                double rowDp = Double.parseDouble(r.get(at)), rowV = Double.parseDouble(r.get(at + 1));
                assertTrue(r.toString(), rowDp < dp && rowV < v);
                assertEquals(r.toString(), marked < 0, rowDp > 250);
                dp = rowDp;
                v = rowV;
            }
            assertTrue(marked > 0);
            assertEquals(marked, Blowpipe_list.detailList.getSelectedItemPosition());
        }
        SG1.unitMode = 0;
    }

    @Test
    public void longPressShowsTheRowsDetails() {
        showList(open(0));
        ListView items = Blowpipe_list.detailList;
        items.getOnItemLongClickListener().onItemLongClick(items, null, 5, 5);
        String text = dialogText();
        // 1 kg/s of water at 20 °C: Re = 4 m / (pi d mu), equivalent length d / f, Darcy-Weisbach drop
        double d = PipeTables.innerDiameters[6] / 1000, f = after(text, "Friction factor:");
        assertEquals(4 / (Math.PI * d * 1.002e-3), after(text, "Reynolds no:"), 100);
        assertEquals(d / f, after(text, "Equiv length:"), 0.01);
        double vel = 1 / 998.21 / (Math.PI / 4 * d * d);
        assertEquals(Double.parseDouble(row(5).get(2)), f / d * 998.21 * vel * vel / 2, 1.5);
        assertEquals(998.2, after(text, "Density:"), 0.05);
        assertEquals(4.184, after(text, "SHC:"), 0.0005);
    }

    @Test
    public void adjustFlowrateAddsAndSubtractsButNeverBelowZero() {
        Blowpipe_list list = open(0);
        assertTrue(menu(list).findItem(3).isVisible());
        for (String[] step : new String[][] {{"0.5", "1.500"}, {"5", "0.000"}}) {
            shadowOf(list).clickMenuItem(3);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(dialog).getView()).setText(step[0]);
            dialog.getButton(step[0].equals("0.5") ? DialogInterface.BUTTON_POSITIVE
                    : DialogInterface.BUTTON_NEGATIVE).performClick();
            assertEquals(step[1], Blowpipe_list.flowrateField.getText().toString());
        }
    }

    @Test
    public void emptyFlowrateShowsTheErrorItemAndNoRows() {
        Blowpipe_list list = open(0);
        assertFalse(menu(list).findItem(1).isVisible());
        Blowpipe_list.flowrateField.setText("");
        assertTrue(menu(list).findItem(1).isVisible());
        shadowOf(list).clickMenuItem(1);
        assertTrue(dialogText(), dialogText().startsWith("Flowrate is empty"));
        showList(list);
        assertEquals(0, Blowpipe_list.detailList.getCount());
    }
}
