/*
 * Opens Pipe Capacity from a fresh main screen before each test, sets limits through the screen's
 * static controls and reads rows from the List tab's adapter. A velocity limit is checked against
 * Q = vAρ for every row. A pressure-drop limit is checked by recalculating Darcy-Weisbach from one
 * row's detail dialog. The heat-load mode is checked for needing a temperature difference, and
 * every error is read through menu item 1 and its dialog.
 */
package com.valnedex.blowpipe_common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valnedex.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** Pipe Capacity (main menu row 2): capacity of each size for a velocity or pressure-drop limit. */
@RunWith(RobolectricTestRunner.class)
public class PipeCapacityTest {
    private Blowpipe_limit lim;

    @Before
    public void open() {
        lim = (Blowpipe_limit) TestSupport.openRow(TestSupport.startMain(), 2);
    }

    /** The texts of list row i, seen on the List tab. */
    private List<String> row(int i) {
        ((ViewGroup) lim.findViewById(R.id.tabs)).getChildAt(1).performClick();
        // The List tab is clicked again on every call, so the adapter reflects the latest edits.
        // getView with a null view builds a fresh row.
        TestSupport.idle();
        ListView list = Blowpipe_limit.capacityList;
        return TestSupport.texts(list.getAdapter().getView(i, null, list));
    }

    private static double col(List<String> row, int i) { return Double.parseDouble(row.get(i)); }

    @Test
    public void velocityLimitGivesCapacityRisingWithSize() {
        Blowpipe_limit.velocityRadio.performClick();
        Blowpipe_limit.limitValueEdit.setText("1.5");
        double last = 0;
        for (int i = 0; i < Blowpipe_limit.capacityList.getCount(); i++) {
            List<String> r = row(i);
            // Column 1 is the bore in mm, column 2 the capacity and column 3 the velocity.
            // Capacity must rise strictly with size.
            assertTrue(col(r, 2) > last);
            last = col(r, 2);
            // Q = v A, in kg/s of water at 20 C (998.2 kg/m3)
            double d = col(r, 1) / 1000;
            // The expected value is 1.5 × π/4 × d² × 998.2 kg/s. The tolerance is 0.2 % plus
            // 0.0006 kg/s, which allows for the rounding of the displayed values.
            assertEquals(1.5 * Math.PI / 4 * d * d * 998.2, last, 0.002 * last + 0.0006);
        }
    }

    @Test
    public void pressureDropLimitDetailGivesTheDropBack() {
        Blowpipe_limit.pressureRadio.performClick();
        Blowpipe_limit.limitValueEdit.setText("200");
        List<String> r = row(6);
        ListView list = Blowpipe_limit.capacityList;
        // Long-pressing row 6 opens its detail dialog. The bore is read after "(", and the
        // friction factor and density after their labels.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 6, 6);
        String text = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        double d = num(text, "\\(") / 1000, f = num(text, "Friction factor:"), rho = num(text, "Density:");
        // The velocity is worked out from the row's capacity as m / (ρA).
        double v = col(r, 2) / rho / (Math.PI / 4 * d * d);
        // f / d × ρv²/2 must give back the 200 Pa/m limit to within 3 Pa, and the velocity column
        // must match v.
        assertEquals(200, f / d * rho * v * v / 2, 3);
        assertEquals(v, col(r, 3), 0.01);
    }

    private static double num(String text, String after) {
        // Takes the first run of digits and dots after the first match of the label pattern, which
        // drops any unit that follows.
        return Double.parseDouble(text.split(after, 2)[1].trim().split("[^0-9.]")[0]);
    }

    @Test
    public void heatLoadsNeedTheTempDifferenceInRange() {
        Blowpipe_limit.velocityRadio.performClick();
        Blowpipe_limit.limitValueEdit.setText("1.5");
        // The temperature-difference field stays hidden until heat-load mode is chosen.
        assertEquals(View.INVISIBLE, Blowpipe_limit.tempDiffEdit.getVisibility());
        double flow = col(row(4), 2);
        Blowpipe_limit.heatRadio.performClick();
        assertEquals(View.VISIBLE, Blowpipe_limit.tempDiffEdit.getVisibility());
        Blowpipe_limit.tempDiffEdit.setText("10");
        // In heat mode, capacity is flow × 4.184 kJ/kg·K × 10 K, with a tolerance of 1 % of the
        // expected value.
        assertEquals(flow * 4.184 * 10, col(row(4), 2), 0.01 * flow * 41.84);
        Blowpipe_limit.tempDiffEdit.setText("101");
        // A difference of 101 is out of range, so every row goes.
        assertEquals(0, Blowpipe_limit.capacityList.getCount()); // rows go before the list is told
        assertError("Temperature difference must be from 1 to 100.");
        Blowpipe_limit.tempDiffEdit.setText("10");
        Blowpipe_limit.limitValueEdit.setText("0");
        // A limit of 0 is below the 0.1 minimum.
        assertError("Limiting value must be from 0.1 to 10000.");
    }

    private void assertError(String message) {
        // Running pending UI work first makes the options menu reflect the new input.
        TestSupport.idle();
        assertTrue(shadowOf(lim).getOptionsMenu().findItem(1).isVisible());
        shadowOf(lim).clickMenuItem(1);
        assertEquals(message, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
