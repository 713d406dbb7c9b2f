/*
 * Drives the flowrate calculator from both screens that open it. The caller's menu item 2 starts
 * the calculator for a result with request code 41. The test then types load, temperature
 * difference and margin into the calculator's static fields and checks the result text.
 * Robolectric does not deliver activity results by itself, so tap hands the result back to the
 * caller by hand. The tests show three outcomes: Use fills the caller's flowrate field, Error
 * explains a zero difference, and home leaves the field unchanged.
 */
package com.valnedex.blowpipe_common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.valnedex.TestSupport;
import com.valnedex.blowpipelite.Blowpipe_main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Flowrate calculator (Flowrate item of Select from List and Pipe Data) hands a flowrate back. */
@RunWith(RobolectricTestRunner.class)
public class FlowrateCalculatorTest {
    /** Taps Flowrate (request 41) and types load 100, dT and margin 10 %. */
    private static Activity calculator(Activity from, String dT, String shows) {
        // Item 2 of the caller's menu is the Flowrate entry.
        shadowOf(from).clickMenuItem(2);
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(41, started.requestCode);
        Activity calc = TestSupport.start(started.intent);
        Blowpipe_calculate_flowrate.loadEditText.setText("100");
        Blowpipe_calculate_flowrate.tempDiffEditText.setText(dT);
        Blowpipe_calculate_flowrate.marginEditText.setText("10");
        // The result is checked straight after the fields are typed, so it must refresh on each
        // text change without a button press.
        assertEquals(shows, Blowpipe_calculate_flowrate.resultEditText.getText().toString());
        return calc;
    }

    /** Taps Use (1, shown alone), Error (2, shown alone) or home; hands the result back. */
    private static void tap(Activity from, Activity calc, int item) {
        // This check runs only for items 1 and 2. Only the item whose result state applies is
        // visible: Use for a valid result, Error for a failed one. The check is skipped for home.
        for (int shown = 1; shown <= 2 && item <= 2; shown++) {
            assertEquals(item == shown, SelectFromListTest.menu(calc).findItem(shown).isVisible());
        }
        shadowOf(calc).clickMenuItem(item);
        // Error shows a dialog and keeps the calculator open, while Use and home finish it.
        assertEquals(item != 2, calc.isFinishing());
        // Passes the calculator's result code and intent to the caller, as the system would after
        // the calculator finishes.
        shadowOf(from).receiveResult(calc.getIntent(), shadowOf(calc).getResultCode(), shadowOf(calc).getResultIntent());
    }

    @Test
    public void useFromSelectFromListFillsTheFlowrate() {
        Blowpipe_list list = SelectFromListTest.open();
        // water at 20 °C: 1.1 x 100 kW / (20 K x 4.184 kJ/kgK)
        tap(list, calculator(list, "20", "1.315 kg/s"), 1);
        // Only the number reaches the caller's field, without its unit.
        assertEquals("1.315", Blowpipe_list.flowrateField.getText().toString());
    }

    @Test
    public void fromPipeDataZeroDtIsAnErrorHomeChangesNothingUseFills() {
        Blowpipe_main main = TestSupport.startMain();
        // Unit index 2 makes Pipe Data work in kg/h, which is why the values below are 3600 and
        // 5280.0.
        BP.flowrateUnitIndex = 2;
        Blowpipe_individual ind = (Blowpipe_individual) TestSupport.openRow(main, 1);
        Blowpipe_individual.typeSpinner.setSelection(1);
        Blowpipe_individual.flowrateEdit.setText("3600");
        // A zero temperature difference leaves the result empty, so only the Error item is
        // offered.
        Activity calc = calculator(ind, "0", "");
        tap(ind, calc, 2);
        assertEquals("Temperature differential cannot be zero", SelectFromListTest.dialogText());
        tap(ind, calc, android.R.id.home);
        // Leaving through home must keep the flowrate the user typed.
        assertEquals("3600", Blowpipe_individual.flowrateEdit.getText().toString());
        // ethylene glycol 30 % at 20 °C, in kg/h: 1.1 x 100 / (20 x 3.75) x 3600
        tap(ind, calculator(ind, "20", "5280.0 kg/h"), 1);
        assertEquals("5280.0", Blowpipe_individual.flowrateEdit.getText().toString());
    }
}
