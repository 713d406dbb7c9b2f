/*
 * Checks the Flowrate tool, opened as main-menu row 4. Its widgets are static fields of
 * Blowpipe_calculate_flowrate_standalone, read directly after the screen opens. type() sets a
 * field's text and then idles the looper so the screen's listeners recompute the results before
 * the asserts read them.
 */
package com.valnedex.blowpipe_common;

import static com.valnedex.blowpipe_common.Blowpipe_calculate_flowrate_standalone.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.valnedex.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Menu row "Flowrate": the flow that carries a heat load, and the fluid's properties. */
@RunWith(RobolectricTestRunner.class)
public class StandaloneFlowrateTest {
    static void type(TextView field, String text) {
        field.setText(text);
        TestSupport.idle();
    }

    /** The number a field's text starts with. */
    static double number(TextView field) {
        // Splits at the first space, so "1.31 kg/s" gives 1.31. An empty result would throw
        // NumberFormatException.
        return Double.parseDouble(field.getText().toString().split(" ")[0]);
    }

    static String text(TextView field) {
        return field.getText().toString();
    }

    @Test
    public void loadGivesMassAndVolumeFlowAndTheFluidsProperties() {
        TestSupport.openRow(TestSupport.startMain(), 4);
        fluidTypeSpinner.setSelection(0); // Water, 20 °C
        type(loadEditText, "100");
        type(tempDiffEditText, "20");
        type(marginEditText, "10");
        assertTrue(text(massFlowResult).endsWith(" kg/s"));
        // 1.1 × 100 / (20 × 4.184) = 110 / 83.68 = 1.3145 kg/s, so the margin multiplies the load.
        assertEquals(1.31, number(massFlowResult), 0.01); // 1.1 x 100 kW / (20 K x 4.184 kJ/kgK)
        assertTrue(text(volumeFlowResult).endsWith(" l/s"));
        // Volume flow is mass flow divided by 0.9982 kg/l (998.2 kg/m³), about 1.317 l/s here.
        assertEquals(number(massFlowResult) / 0.9982, number(volumeFlowResult), 0.002);
        String[] water = {text(densityResult), text(specificHeatResult), text(dynamicViscosityResult),
                text(kinematicViscosityResult)};
        assertEquals("998.2 kg/m³ 4.184 kJ/kgK 1.002 mPa s 1.004 mm²/s", String.join(" ", water));

        fluidTypeSpinner.setSelection(1); // ethylene glycol
        // The fluid spinner's change is handled through the looper, so it is idled before the
        // properties are read.
        TestSupport.idle();
        assertNotEquals(water[0], text(densityResult));
        assertNotEquals(water[1], text(specificHeatResult));
        assertNotEquals(water[2], text(dynamicViscosityResult));
        assertTrue(number(massFlowResult) > 1.4); // lower specific heat needs more flow
    }

    @Test
    public void zeroTemperatureDifferenceShowsTheErrorItemAndBlankResults() {
        Activity screen = TestSupport.openRow(TestSupport.startMain(), 4);
        // Options item 1 stays hidden while the inputs are valid.
        assertEquals(false, shadowOf(screen).getOptionsMenu().findItem(1).isVisible());
        type(tempDiffEditText, "0");
        // Both results are cleared rather than left at their old values, so their joined text is
        // empty.
        assertEquals("", text(massFlowResult) + text(volumeFlowResult));
        assertTrue(shadowOf(screen).getOptionsMenu().findItem(1).isVisible());
        shadowOf(screen).clickMenuItem(1);
        assertEquals("Temperature differential cannot be zero",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
