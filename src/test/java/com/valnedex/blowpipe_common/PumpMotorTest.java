/*
 * Opens Pump Motor from a fresh main screen before each test and enters the duty through its
 * static fields. The results are read from each tab as the window's texts joined into one string.
 * contains can then match label and value pairs in order. The tests cover the motor power and
 * size, the single- and three-phase currents, the effect of the fluid choice on density, and the
 * messages for bad head values.
 */
package com.valnedex.blowpipe_common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.valnedex.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Pump Motor (main menu row 8): motor power and size for a pump duty, and the motor currents. */
@RunWith(RobolectricTestRunner.class)
public class PumpMotorTest {
    private Blowpipe_pumpmotor pm;

    @Before
    public void open() {
        pm = (Blowpipe_pumpmotor) TestSupport.openRow(TestSupport.startMain(), 8);
    }

    private String tab(int i) {
        ((ViewGroup) pm.findViewById(R.id.tabLayout)).getChildAt(i).performClick();
        TestSupport.idle();
        // Every text in the window is collected in order and joined into one comma-separated
        // string.
        return TestSupport.texts(pm.getWindow().getDecorView()).toString();
    }

    private void enter(String flow, String head) {
        Blowpipe_pumpmotor.flowrateField.setText(flow);
        Blowpipe_pumpmotor.systemHeadField.setText(head);
    }

    @Test
    public void beltDrivenPumpGetsMotorAndCurrents() {
        // Spinner position 0 is the belt drive, with the 20 % loss used in the figures below.
        Blowpipe_pumpmotor.driveSpinner.setSelection(0);
        Blowpipe_pumpmotor.pumpEfficiencyField.setText("70");
        Blowpipe_pumpmotor.motorEfficiencyField.setText("85");
        enter("2", "20");
        // 2 kg/s x 9.81 x 20 m = 392 W; / 0.7 pump / 0.8 belt = 0.70 kW: a 0.75 kW motor, 7 % margin
        assertTrue(tab(1).contains("Motor power, 0.70 kW, Motor size (7% margin), 0.75 kW"));
        // 2.2 kW at 230 V, power factor 0.8, 85 %: 14.1 A; at 400 V three phase 4.7 A
        tab(0);
        // 5 kg/s × 9.81 × 25 m ≈ 1226 W, / 0.7 / 0.8 ≈ 2.19 kW, so a 2.2 kW motor. Its current at
        // 230 V is 2200 / (230 × 0.8 × 0.85) ≈ 14.1 A. At 400 V three-phase it is 2200 / (√3 × 400
        // × 0.8 × 0.85) ≈ 4.7 A.
        enter("5", "25");
        assertTrue(tab(2).contains("14.1 A, Single phase: start current, 84.4 to 98.5 A, Single phase: run current, "
                + "28.1 to 32.8 A, Three phase: full-load current, 4.7 A"));
        // The fluid list chooses the fluid whose density the motor page shows
        tab(0);
        Blowpipe_pumpmotor.fluidSpinner.setSelection(1);
        TestSupport.idle();
        // Fluid 1 must show a density other than water's 998.2.
        assertFalse(tab(1).contains("Density, 998.2"));
    }

    @Test
    public void emptyBadOrZeroHeadShowsTheErrorItemAndItsMessage() {
        // Empty, non-numeric and zero heads each have their own message.
        String[][] cases = {{"", "System head is empty: enter a number from 0.1 to 10000."},
                {"abc", "System head is not a number: enter a number from 0.1 to 10000."},
                {"0", "System head must be from 0.1 to 10000."}};
        for (String[] c : cases) {
            enter("2", c[0]);
            // Running pending UI work first makes the options menu reflect the new head.
            TestSupport.idle();
            assertTrue(c[0], shadowOf(pm).getOptionsMenu().findItem(1).isVisible());
            shadowOf(pm).clickMenuItem(1);
            assertEquals(c[1], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        }
    }
}
