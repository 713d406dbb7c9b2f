/*
 * Fills the first page of the heat-transfer screen through its static fields, switches to the
 * results tab and reads fields back as text or numbers. The tests cover the heat direction from
 * fluid against air temperature, and whether the water's temperature change carries the loss. They
 * also check how insulation lowers both the loss and the surface temperature, and the conduction
 * through a plastic wall. The last two cover the k-value above the insulation table's range and
 * the zero-length error.
 */
package com.valnedex.blowpipe_common;

import static com.valnedex.blowpipe_common.PipeWeightTest.select;
import static com.valnedex.blowpipe_common.PipeWeightTest.tab;
import static com.valnedex.blowpipe_common.Silverg3_heat_loss.*;
import static com.valnedex.blowpipe_common.StandaloneFlowrateTest.number;
import static com.valnedex.blowpipe_common.StandaloneFlowrateTest.text;
import static com.valnedex.blowpipe_common.StandaloneFlowrateTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.valnedex.TestSupport;
import com.valnedex.common.sg1.SG1;
import com.valnedex.common.sg3.PipeTables;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Menu row "Pipe Heat Transfer": heat lost or gained by water flowing along a pipe. */
@RunWith(RobolectricTestRunner.class)
public class HeatTransferTest {
    /** Page 1: spec, size 50, length, 0.5 kg/s of water at fluid °C, air at 20 °C; then tab 2. */
    private static Activity open(String spec, String fluid, String length) {
        // Main menu row 7 opens the screen. Each call starts a fresh main screen, so input from an
        // earlier test does not carry over.
        Activity screen = TestSupport.openRow(TestSupport.startMain(), 7);
        select(materialSpinner, spec);
        select(sizeSpinner, "50");
        type(lengthField, length);
        type(flowrateField, "0.5");
        type(fluidTemperatureField, fluid);
        type(airTemperatureField, "20");
        tab(screen, R.id.tabs, 1);
        return screen;
    }

    @Test
    public void barePipeLosesHeatInsulationLowersItColdWaterGainsHeat() {
        Activity screen = open("Steel, medium", "80", "20");
        type(insulationThicknessField, "0");
        assertEquals("Heat loss from pipe", text(heatDirectionLabel));
        assertTrue(text(heatLossField).endsWith(" W"));
        // Both values are read as numbers parsed from the result fields.
        double bare = number(heatLossField), drop = number(temperatureChangeField);
        assertTrue(bare > 2000 && bare < 5000); // about 170 W/m
        // The energy balance is loss = ṁ c ΔT: at 0.5 kg/s and about 4200 J/kg·K, a 3000 W loss
        // means a drop near 1.43 K.
        assertEquals(bare, 0.5 * 4200 * drop, bare * 0.02); // the water's drop carries the loss
        // A bare steel pipe shows the pipe U-value and a surface temperature equal to the 80 °C
        // fluid.
        assertEquals("Pipe U-value 80.0 °C", text(coefficientLabel) + " " + text(surfaceTempField));

        type(insulationThicknessField, "25");
        // 25 mm of insulation must cut the loss by more than two thirds and bring the surface
        // below 30 °C.
        assertTrue(number(heatLossField) < bare / 3);
        assertEquals("Insulation U-value", text(coefficientLabel));
        assertTrue(text(kValueField).endsWith("W/m·K"));
        assertTrue(number(surfaceTempField) < 30);

        // The inputs are on tab 0, so the test goes back there to change them. A 5 °C fluid under
        // 20 °C air must flip the result to a gain.
        tab(screen, R.id.tabs, 0);
        type(fluidTemperatureField, "5");
        tab(screen, R.id.tabs, 1);
        assertEquals("Heat gain to pipe", text(heatDirectionLabel));
    }

    @Test
    public void plasticPipeModelsItsWall() {
        open("PVC-U", "80", "20");
        type(insulationThicknessField, "0");
        // PVC-U's wall conductivity is shown even with no insulation.
        assertEquals("0.180 W/m·K", text(kValueField));
        assertTrue(number(coefficientField) > 0);
        assertTrue(number(surfaceTempField) < 80);

        type(insulationThicknessField, "100");
        // Reads the screen's static result fields heatLoss and temperatureChange directly rather
        // than their text.
        assertEquals(heatLoss, 0.5 * 4200 * temperatureChange, heatLoss * 0.02); // the water's drop carries the loss
        // U is per m² of bore, and thick insulation, referred to the bore too, carries nearly all its resistance
        double bore = PipeTables.innerDiameters[PipeTables.sizeIndex] / 1000;
        // The outer diameter in metres is bore + 2 × wall / 1000, which is wall / 500. 100 mm of
        // insulation on each side adds 0.2 m.
        double od = bore + PipeTables.wallThicknesses[PipeTables.sizeIndex] / 500;
        // U × bore / (2k) × ln((od + 0.2) / od) is the insulation's share of the total resistance
        // referred to the bore. Being within 0.06 of 1 means it carries at least 94 % of the
        // resistance.
        assertEquals(1, heatTransferCoefficient * bore / (2 * thermalConductivity) * Math.log((od + 0.2) / od), 0.06);
    }

    @Test
    public void insulationAboveItsTablesLastTemperatureKeepsItsKValue() {
        Activity screen = open("Steel, medium", "120", "20");
        tab(screen, R.id.tabs, 0);
        // With the fluid at 120 °C and the air at 100 °C, the insulation works at or above the
        // last temperature in its table. Its k must then stay at or above that last entry.
        type(airTemperatureField, "100");
        tab(screen, R.id.tabs, 1);
        select(insulationSpinner, "Phenolic foam"); // 0.025 W/m·K at 100 °C, rated to 120 °C
        type(insulationThicknessField, "25");
        assertTrue(text(kValueField), number(kValueField) >= 0.025);
    }

    @Test
    public void zeroLengthShowsTheWarningInsteadOfResults() {
        Activity screen = open("Steel, medium", "80", "0");
        // Zero length blanks the results, makes error item 1 visible and leaves a message starting
        // with "Length".
        assertEquals("", text(heatLossField) + text(coefficientField));
        assertTrue(shadowOf(screen).getOptionsMenu().findItem(1).isVisible());
        assertTrue(SG1.errorMessage, SG1.errorMessage.startsWith("Length"));
    }
}
