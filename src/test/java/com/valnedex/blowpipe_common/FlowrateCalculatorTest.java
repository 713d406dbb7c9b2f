package com.valnedex.blowpipe_common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;

import com.valnedex.TestSupport;
import com.valnedex.blowpipelite.Blowpipe_main;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Flowrate calculator, opened from Select from List and Pipe Data, hands its flowrate back. */
@RunWith(RobolectricTestRunner.class)
public class FlowrateCalculatorTest {
    static { System.setProperty("robolectric.useRealSpinnerSelection", "true"); }

    @After
    public void massFlowUnit() {
        BP.flowrateUnitIndex = 0;
    }

    /** Taps Flowrate (request 41) and types load, dT and margin into the calculator. */
    private static Blowpipe_calculate_flowrate calculator(Activity from, String load, String dT, String pct) {
        shadowOf(from).clickMenuItem(2);
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(41, started.requestCode);
        Blowpipe_calculate_flowrate calc = (Blowpipe_calculate_flowrate) TestSupport.start(started.intent);
        Blowpipe_calculate_flowrate.loadEditText.setText(load);
        Blowpipe_calculate_flowrate.tempDiffEditText.setText(dT);
        Blowpipe_calculate_flowrate.extraInputEditText.setText(pct);
        return calc;
    }

    /** Taps a menu item and hands the result back to the screen that opened the calculator. */
    private static void tap(Activity from, Blowpipe_calculate_flowrate calc, int item) {
        Menu menu = SelectFromListTest.menu(calc);
        assertTrue(item == android.R.id.home || menu.findItem(item).isVisible());
        assertFalse(item != android.R.id.home && menu.findItem(3 - item).isVisible());
        shadowOf(calc).clickMenuItem(item);
        assertTrue(calc.isFinishing() || item == 2);
        Intent back = shadowOf(calc).getResultIntent();
        shadowOf(from).receiveResult(new Intent(from, Blowpipe_calculate_flowrate.class),
                shadowOf(calc).getResultCode(), back);
    }

    @Test
    public void fromSelectFromListUsePutsTheFlowrateInTheField() {
        Blowpipe_list list = SelectFromListTest.open();
        Blowpipe_calculate_flowrate calc = calculator(list, "100", "20", "10");
        // water at 20 °C: 1.1 x 100 kW / (20 K x 4.184 kJ/kgK)
        assertEquals("1.315 kg/s", Blowpipe_calculate_flowrate.resultEditText.getText().toString());
        tap(list, calc, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(calc).getResultCode());
        assertEquals("1.315", Blowpipe_list.flowrateField.getText().toString());
    }

    @Test
    public void fromPipeDataZeroDifferentialIsAnErrorAndHomeChangesNothing() {
        Blowpipe_main main = TestSupport.startMain();
        BP.flowrateUnitIndex = 2;
        Blowpipe_individual ind = (Blowpipe_individual) TestSupport.openRow(main, 1);
        Blowpipe_individual.typeSpinner.setSelection(1);
        Blowpipe_individual.conditionSpinner.setSelection(2);
        Blowpipe_individual.flowrateEdit.setText("3600");
        Blowpipe_calculate_flowrate calc = calculator(ind, "100", "0", "10");
        assertEquals("", Blowpipe_calculate_flowrate.resultEditText.getText().toString());
        tap(ind, calc, 2);
        assertEquals("Temperature differential cannot be zero", SelectFromListTest.dialogText());
        tap(ind, calc, android.R.id.home);
        assertEquals("3600", Blowpipe_individual.flowrateEdit.getText().toString());
        calc = calculator(ind, "100", "20", "10");
        // ethylene glycol 30 % at 20 °C, in kg/h: 1.1 x 100 / (20 x 3.75) x 3600
        assertEquals("5280.0 kg/h", Blowpipe_calculate_flowrate.resultEditText.getText().toString());
        tap(ind, calc, 1);
        assertEquals("5280.0", Blowpipe_individual.flowrateEdit.getText().toString());
    }
}
