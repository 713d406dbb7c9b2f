/*
 * Uses Pipe Expansion, main-menu row 5, through its widgets. open() sets SG1.unitMode before the
 * screen starts so it opens in that unit system, and the @After method puts metric back because
 * unitMode is static. enter() and material() change a widget and idle the looper so the screen
 * recomputes before the asserts read its text.
 */
package com.valnedex.common.sg3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.valnedex.TestSupport;
import com.valnedex.common.sg1.SG1;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pipe Expansion, opened from the main menu and used as a user would. */
@RunWith(RobolectricTestRunner.class)
public class PipeExpansionTest {
    private Activity screen;

    @After
    public void metric() {
        SG1.unitMode = 0;
    }

    /** Opens the screen from the main menu in the given unit system (0 metric, 1 imperial). */
    private Activity open(int unitMode) {
        com.valnedex.blowpipelite.Blowpipe_main main = TestSupport.startMain();
        // Set after main has started and before the row is opened.
        SG1.unitMode = unitMode;
        screen = TestSupport.openRow(main, 5);
        assertTrue(screen instanceof Silverg3_pipe_expansion);
        return screen;
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void enter(int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
        TestSupport.idle();
    }

    private void material(int position) {
        ((Spinner) screen.findViewById(ViewIds.pipeSizeSpinner)).setSelection(position);
        TestSupport.idle();
    }

    @Test
    public void expansionAndContractionFollowTheInputsAndTheMaterial() {
        open(0);
        material(0);
        enter(ViewIds.initialTempInput, "10");
        enter(ViewIds.finalTempInput, "60");
        enter(ViewIds.lengthInput, "10");
        assertEquals("Mild steel", ((Spinner) screen.findViewById(ViewIds.pipeSizeSpinner)).getSelectedItem());
        assertEquals("11.30 \u00B5m/m\u00B7K", text(ViewIds.expansionRateInput));
        // 11.3 µm/m·K × 50 K × 10 m = 5650 µm = 5.65 mm.
        assertEquals("5.65 mm", text(ViewIds.expansionTotalInput));
        assertEquals("Expansion", text(ViewIds.expansionTypeLabel));

        enter(ViewIds.finalTempInput, "0");
        // Cooling from 10 to 0: 11.3 × 10 K × 10 m = 1.13 mm, the size of the change, with the
        // label showing its direction.
        assertEquals("1.13 mm", text(ViewIds.expansionTotalInput));
        assertEquals("Contraction", text(ViewIds.expansionTypeLabel));

        material(3);
        // Material 3 at 16.9 µm/m·K: 16.9 × 10 K × 10 m = 1.69 mm.
        assertEquals("16.90 \u00B5m/m\u00B7K", text(ViewIds.expansionRateInput));
        assertEquals("1.69 mm", text(ViewIds.expansionTotalInput));

        enter(ViewIds.lengthInput, "");
        // An empty length counts as 0, giving 0.00 mm rather than a blank.
        assertEquals("0.00 mm", text(ViewIds.expansionTotalInput));
    }

    @Test
    public void imperialUnitsShowInLabelsAndValues() {
        open(1);
        material(0);
        assertEquals("Initial temp. (\u00B0F)", text(ViewIds.initialTempLabel));
        assertEquals("Length (ft)", text(ViewIds.lengthLabel));
        enter(ViewIds.initialTempInput, "50");
        enter(ViewIds.finalTempInput, "140");
        enter(ViewIds.lengthInput, "100");
        // 11.3e-6 per K over 100 ft and 100 degF is 0.753 in; 50 K over 30.48 m is 17.22 mm.
        assertEquals("0.75 in/100 ft\u00B7100\u00B0F", text(ViewIds.expansionRateInput));
        // 17.22 mm / 25.4 = 0.678, shown as 0.68 in.
        assertEquals("0.68 in", text(ViewIds.expansionTotalInput));
    }
}
