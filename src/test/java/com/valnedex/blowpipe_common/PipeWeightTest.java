/*
 * Weighs a pipe and its water on the Pipe Weight screen, reached from main menu row 6. Material,
 * size and length are set through its static fields. assertWeights recomputes pipe, contents and
 * total from density, bore and wall, and compares them with the fields as 2-decimal text. The
 * second tab shows the dimensions. The select and tab helpers are shared with the heat-transfer
 * tests.
 */
package com.valnedex.blowpipe_common;

import static com.valnedex.blowpipe_common.Silverg3_pipe_weight.*;
import static com.valnedex.blowpipe_common.StandaloneFlowrateTest.text;
import static com.valnedex.blowpipe_common.StandaloneFlowrateTest.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.valnedex.TestSupport;
import com.valnedex.blowpipelite.Blowpipe_main;
import com.valnedex.common.sg1.SG1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/** Menu row "Pipe Weight": weight of a pipe and its water, and the size's dimensions. */
@RunWith(RobolectricTestRunner.class)
public class PipeWeightTest {
    /** Picks the spinner entry that is text, or starts with text and a space or comma. */
    static void select(Spinner spinner, String text) {
        for (int i = 0; i < spinner.getCount(); i++) {
            // A space is added to the item, so an exact match passes the startsWith test too. The
            // space or comma after text keeps "50" from matching an item such as "500".
            String item = spinner.getItemAtPosition(i) + " ";
            if (item.startsWith(text + " ") || item.startsWith(text + ",")) {
                spinner.setSelection(i);
                TestSupport.idle();
                return;
            }
        }
        // A missing entry fails the test at once instead of leaving the spinner where it was.
        throw new AssertionError(text + " not offered");
    }

    static void tab(Activity screen, int tabLayout, int index) {
        ((ViewGroup) screen.findViewById(tabLayout)).getChildAt(index).performClick();
        TestSupport.idle();
    }

    private static Activity weigh(Blowpipe_main main, String spec, String size, String length) {
        Activity screen = TestSupport.openRow(main, 6);
        select(materialSpinner, spec);
        select(diameterSpinner, size);
        type(lengthInput, length);
        return screen;
    }

    /** Pipe rho pi/4 (OD² - bore²) L, contents pi/4 bore² L 1000 kg/m³, total. */
    private static void assertWeights(double rho, double bore, double wall, double metres, double unit, String label) {
        // The outer diameter is bore + 2 × wall; both diameters are converted from mm to m.
        double od = (bore + 2 * wall) / 1000, id = bore / 1000;
        double pipe = rho * Math.PI / 4 * (od * od - id * id) * metres / unit;
        // Water is taken at 1000 kg/m³. unit is 1 for kg and 0.45359237 for lb.
        double contents = Math.PI / 4 * id * id * metres * 1000 / unit;
        String f = "%.2f " + label;
        // Locale.UK makes the expected text use a decimal point whatever the default locale.
        assertEquals(String.format(Locale.UK, f, pipe), text(pipeWeightField));
        assertEquals(String.format(Locale.UK, f, contents), text(contentsWeightField));
        assertEquals(String.format(Locale.UK, f, pipe + contents), text(totalWeightField));
    }

    @Test
    public void steelAndCopperPipesWeighPipePlusWaterAndShowTheirDimensions() {
        Activity screen = weigh(TestSupport.startMain(), "Steel, medium", "50", "10");
        // 7800 × π/4 × (0.0603² − 0.0531²) × 10 ≈ 50.02 kg of steel, and π/4 × 0.0531² × 10 × 1000
        // ≈ 22.14 kg of water.
        assertWeights(7800, 53.1, 3.6, 10, 1, "kg"); // 50.02 + 22.14 kg
        tab(screen, R.id.tbTabLayout, 1);
        assertEquals("53.10 mm 3.60 mm 60.30 mm",
                text(innerDiameterField) + " " + text(wallThicknessField) + " " + text(outerDiameterField));

        tab(screen, R.id.tbTabLayout, 0);
        select(diameterSpinner, "25");
        assertWeights(7800, 27.3, 3.2, 10, 1, "kg");
        select(materialSpinner, "Copper");
        // Changing the material keeps the largest size of the new range that is not above the old
        // 25.
        assertEquals("22", diameterSpinner.getSelectedItem()); // largest size not above 25
        assertWeights(8900, 20.2, 0.9, 10, 1, "kg");
        assertEquals("22.00 mm", text(outerDiameterField));
    }

    @Test
    public void imperialUnitsShowPoundsAndInches() {
        Blowpipe_main main = TestSupport.startMain();
        SG1.unitMode = 1; // as the Settings screen stores it
        try {
            weigh(main, "Steel, medium", "2", "10");
            assertEquals("Length (ft)", text(lengthLabel));
            // 10 ft is 3.048 m, and the weights are divided by 0.45359237 kg per lb.
            assertWeights(7800, 53.1, 3.6, 3.048, 0.45359237, "lb");
            // 60.3 mm / 25.4 = 2.374 in.
            assertEquals("2.374 in", text(outerDiameterField));
        } finally {
            SG1.unitMode = 0;
        }
    }
}
