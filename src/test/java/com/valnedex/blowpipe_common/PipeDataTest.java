package com.valnedex.blowpipe_common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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
    static { System.setProperty("robolectric.useRealSpinnerSelection", "true"); }

    /** Opens the screen from the main menu: first pipe, sixth size, water at 20 °C. */
    static Blowpipe_individual open(String flowrate) {
        Blowpipe_individual ind = (Blowpipe_individual) TestSupport.openRow(TestSupport.startMain(), 1);
        Blowpipe_individual.sizeSpinner.setSelection(0);
        Blowpipe_individual.diaSpinner.setSelection(5);
        Blowpipe_individual.typeSpinner.setSelection(0);
        Blowpipe_individual.conditionSpinner.setSelection(2);
        Blowpipe_individual.flowrateEdit.setText(flowrate);
        return ind;
    }

    /** What the Data tab shows. */
    private static List<String> data(Blowpipe_individual ind) {
        ((ViewGroup) ind.findViewById(R.id.tabs)).getChildAt(1).performClick();
        TestSupport.idle();
        return TestSupport.texts(ind.findViewById(R.id.viewpager));
    }

    private static String shown(List<String> texts, String label) {
        return texts.get(texts.indexOf(label) + 1);
    }

    @Test
    public void dataTabShowsTheFiguresOfBpCalculate() {
        Blowpipe_individual ind = open("1");
        assertTrue(SelectFromListTest.menu(ind).findItem(2).isVisible());
        List<String> texts = data(ind);
        double d = BP.internalDiameter, rho = BP.densityFor(1, 3), mu = BP.viscosityFor(1, 3);
        BP.calculate(d, 1.0, Math.PI / 4 * d * d, rho, mu, BP.roughness);
        assertTrue(shown(texts, "Pipe size"), shown(texts, "Pipe size").contains(SG1.formatNumber(d, 1)));
        assertEquals("1.000 kg/s", shown(texts, "Flowrate"));
        assertEquals(SG1.formatValue(BP.pressureDrop, 1) + " Pa/m", shown(texts, "Pressure drop"));
        // v = m / (rho A), Re = 4 m / (pi d mu) with d in m and mu in Pa s
        double v = 1.0 / rho / (Math.PI / 4 * d * d * 1e-6);
        assertEquals(SG1.formatValue(v, 1) + " m/s", shown(texts, "Velocity"));
        assertEquals(SG1.formatValue(BP.equivLength, 2) + " m", shown(texts, "Equivalent length"));
        assertEquals(4 / (Math.PI * d / 1000 * mu / 1000), Double.parseDouble(shown(texts, "Reynolds number")), 100);
        assertEquals(SG1.formatValue(BP.frictionFactor, 4), shown(texts, "Friction factor"));
        assertEquals("Turbulent", shown(texts, "Flow regime"));
        assertFalse(SelectFromListTest.menu(ind).findItem(2).isVisible());
    }

    @Test
    public void tinyFlowIsLaminarAndTooMuchOrNoFlowIsAnError() {
        Blowpipe_individual ind = open("0.001");
        assertEquals("Laminar", shown(data(ind), "Flow regime"));
        for (String wrong : new String[] {"2000", ""}) {
            Blowpipe_individual.flowrateEdit.setText(wrong);
            assertTrue(SelectFromListTest.menu(ind).findItem(1).isVisible());
            List<String> texts = data(ind);
            assertEquals("Flow regime", texts.get(texts.size() - 1));
            assertFalse(texts.contains("Laminar"));
            shadowOf(ind).clickMenuItem(1);
            String error = SelectFromListTest.dialogText();
            assertTrue(error, error.contains(wrong.isEmpty() ? "Flowrate is empty" : "maximum flowrate"));
        }
    }
}
