/*
 * Opens Pipe Data on the sixth size with water at 20 °C, enters a flowrate and collects the Data
 * tab's texts in order. Each value is read from the text just after its label. Values are compared
 * with formulas, and with the BP results of calling calculate for the same bore, fluid and
 * roughness. A tiny flow must be laminar and a flow above the maximum must blank the values.
 */
package com.valnedex.blowpipe_common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.valnedex.TestSupport;
import com.valnedex.common.sg1.SG1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Pipe Data (main menu row 1): the flow figures of one size of pipe. */
@RunWith(RobolectricTestRunner.class)
public class PipeDataTest {
    /** Sixth size of the first pipe, water at 20 °C (the defaults); what the Data tab shows. */
    static List<String> data(String flowrate) {
        Blowpipe_individual ind = (Blowpipe_individual) TestSupport.openRow(TestSupport.startMain(), 1);
        Blowpipe_individual.diaSpinner.setSelection(5);
        Blowpipe_individual.flowrateEdit.setText(flowrate);
        // Error item 1 is visible only for 2000 kg/s, which is above the maximum flowrate.
        assertEquals(flowrate.equals("2000"), SelectFromListTest.menu(ind).findItem(1).isVisible());
        ((ViewGroup) ind.findViewById(R.id.tabs)).getChildAt(1).performClick();
        TestSupport.idle();
        return TestSupport.texts(ind.findViewById(R.id.viewpager));
    }

    private static String at(List<String> texts, String label) {
        return texts.get(texts.indexOf(label) + 1);
    }

    @Test
    public void dataShowsBpCalculateLaminarForTinyFlowNothingAboveMaximum() {
        List<String> t = data("1");
        // d is the screen's own bore in mm, and μ is in mPa·s.
        double d = BP.internalDiameter, rho = 998.21, mu = 1.002;
        BP.calculate(d, 1.0, Math.PI / 4 * d * d, rho, mu, BP.roughness);
        assertTrue(at(t, "Pipe size").contains(SG1.formatNumber(d, 2) + " ID"));
        assertEquals("1.000 kg/s", at(t, "Flowrate"));
        assertEquals(SG1.formatNumber(BP.pressureDrop, 1) + " Pa/m", at(t, "Pressure drop"));
        // v = m / (rho A), Re = 4 m / (pi d mu)
        assertEquals(SG1.formatNumber(1 / rho / (Math.PI / 4 * d * d * 1e-6), 1) + " m/s", at(t, "Velocity"));
        assertEquals(SG1.formatNumber(BP.equivLength, 2) + " m", at(t, "Equivalent length"));
        // With d in mm and μ in mPa·s, Re = 4m / (πdμ) becomes 4e6 / (π d μ) for 1 kg/s.
        assertEquals(4e6 / (Math.PI * d * mu), Double.parseDouble(at(t, "Reynolds number")), 100);
        assertEquals(SG1.formatNumber(BP.frictionFactor, 4), at(t, "Friction factor"));
        assertEquals("Turbulent", at(t, "Flow regime"));
        // 0.001 kg/s gives a Reynolds number well below 100, so the regime must read Laminar.
        assertEquals("Laminar", at(data("0.001"), "Flow regime"));
        t = data("2000");
        // Above the maximum, the last text is the Flow regime label, with no value after it.
        assertEquals("Flow regime", t.get(t.size() - 1));
        assertTrue(SG1.errorMessage.startsWith("The maximum flowrate"));
    }
}
