/*
 * Drives a pipe heat-transfer screen. It reads length, flow, temperatures, insulation and pipe
 * choices from input views, stores them in PipeTables, and computes heat loss, temperature change,
 * surface temperature and the transfer coefficient, then writes formatted results back to views.
 * Views and results are both held in static fields, so the static helpers can reach them. The view
 * fields must be assigned before loadFields, validateInputs or showResults run. showResults(false)
 * shows whatever calculateHeatTransfer last stored and re-runs the same insulation and pipe-type
 * test, so it has to follow a calculation made with the same PipeTables state.
 */
package com.valnedex.blowpipe_common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.valnedex.common.sg1.SG1;
import com.valnedex.common.sg3.PipeTables;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Silverg3_heat_loss extends AppCompatActivity {
    /**
     * Overall coefficient left by calculateHeatTransfer. In the insulated branches it is the first
     * segment's second-pass value, restored after the segment loop rather than the last segment's.
     */
    static double heatTransferCoefficient = 0;
    /**
     * Insulation k-value from calculateHeatTransfer, restored to the first segment's second-pass
     * value just like heatTransferCoefficient.
     */
    static double thermalConductivity = 0;
    /**
     * Holds one segment's heat during the loop, then the total scaled to the real pipe length.
     * showResults displays its magnitude and uses its sign for the heat-direction text.
     */
    static double heatLoss = 0;
    /**
     * Set only by calculateHeatTransfer. In the insulated branches it keeps the last segment's
     * value, because it is not restored after the loop.
     */
    static double surfaceTemperature = 0;
    /**
     * Written only in the pipe-type-3 branches; the other branches leave whatever value was there
     * before.
     */
    static double pipeConductivity = 0;
    /**
     * True while loadFields is repopulating inputs, so validateInputs refuses to read half-updated
     * fields.
     */
    static boolean updatingFields = false;
    /**
     * Read by onCreateOptionsMenu to show or hide the error item; validateInputs sets it and then
     * invalidates the menu so the item is rebuilt.
     */
    static boolean hasError = false;
    /** While false, opening the results tab calls BP.saveSettings (nothing sets it). */
    static boolean noticeShown = false;
    static double temperatureChange = 0;
    /**
     * Views are static so the static helpers can use them; they stay null until assigned, and any
     * helper touching them earlier throws.
     */
    static Spinner sizeSpinner;
    static Spinner materialSpinner;
    static Spinner insulationSpinner;

    ViewPager viewPager;
    static EditText lengthField = null;
    static EditText flowrateField = null;
    static EditText fluidTemperatureField = null;
    static EditText airTemperatureField = null;
    static EditText insulationThicknessField = null;
    static EditText coefficientField = null;
    static EditText kValueField = null;
    static EditText temperatureChangeField = null;
    static EditText heatLossField = null;
    static EditText surfaceTempField = null;
    /**
     * Recreated on every onCreateOptionsMenu call, which happens after each invalidateOptionsMenu
     * in validateInputs.
     */
    private static MenuItem errorMenuItem = null;

    static TextView lengthLabel = null;
    static TextView airTemperatureLabel;
    static TextView fluidTemperatureLabel;
    static TextView diameterLabel;
    static TextView temperatureChangeLabel;
    static TextView heatDirectionLabel;
    static TextView flowrateLabel;
    static TextView insulationThicknessLabel;
    static TextView exposureLabel;

    static TextView coefficientLabel;
    static TextView kValueLabel;
    static TextView surfaceTempLabel;

    static Spinner orientationSpinner;
    static Spinner airSpinner;

    private HeatLossPagerAdapter pagerAdapter;

    // Step along the pipe in 5 m segments, accumulating heat flow and temperature change
    static void calculateHeatTransfer(double fluidTemperature, double boreMm, double wallThicknessMm) {
        // Capture the first segment's results in the insulated branches so they can be shown
        // instead of the last segment's.
        double firstCoefficient = 0.0;
        double firstConductivity = 0.0;
        // The pipe is walked in whole 5 m segments, so a 12 m pipe gives ceil(2.4) = 3 segments
        // covering 15 m.
        double segmentCount = Math.ceil(PipeTables.pipeLength / 5.0);
        // Type 3 selects the branches that also model conduction through the pipe wall using the
        // pipe material's k-value.
        int iPipeType = PipeTables.getPipeType(PipeTables.pipeId);
        double flow = PipeTables.flowrate;
        // Converts the entered flow from the selected flowrate unit to unit index 0 through the
        // base unit, passing 1000.0 to both conversions.
        double massFlow = BP.fromBaseFlow(0, BP.toBaseFlow(BP.flowrateUnitIndex, flow, 1000.0), 1000.0);
        // Combined with massFlow and the factor 1000.0 below to form heatCapacityRate, the divisor
        // that turns each segment's conductance into a temperature drop.
        double specificHeat = FluidLabels.getFluidProperty("shc");

        // The four branches cover every combination of zero or non-zero insulation with type 3 or
        // not; the final else is insulated type 3. showResults repeats exactly this test.
        if (PipeTables.insulationThickness == 0.0 && iPipeType != 3) {
            // No insulation, pipe wall not modelled: radiation and natural convection from the pipe surface
            double outerDiameter = (2.0 * wallThicknessMm + boreMm) * 0.001;
            double emissivity = PipeTables.getPipeProperty(
                    PipeTables.materialByRow[PipeTables.pipeId], "e");
            double surfaceFactor = PipeTables.getInstallationFactor(PipeTables.surfaceType, outerDiameter)
                    * PipeTables.getSurfaceCoefficient(PipeTables.airCondition, 0.0, 2);
            double totalHeat = 0.0;
            double totalChange = 0.0;
            // Stefan–Boltzmann constant times surface emissivity, the radiation term applied to
            // the fourth-power temperature difference in kelvin.
            double radiationFactor = 5.67e-08 * emissivity;
            // Computed once because air temperature does not change between segments; only the
            // pipe's fourth power is recomputed per segment.
            double airTemperatureK4 = Math.pow(PipeTables.airTemperature + 273.15, 4.0);
            double heatCapacityRate = massFlow * specificHeat * 1000.0;
            double circumference = Math.PI * outerDiameter;
            double segmentTemperature = fluidTemperature;
            // Stops early if a segment reaches air temperature exactly, since the coefficient
            // below divides by that difference. If fluid and air start equal, no segment runs and
            // heatLoss and temperatureChange both end at zero.
            for (int i = 1; i <= segmentCount && segmentTemperature != PipeTables.airTemperature; i++) {
                // Heat from one 5 m segment is radiation plus a 1.35 convection term, each per
                // unit area, times circumference, surfaceFactor and 5. The coefficient is then
                // that heat divided back by the temperature difference and circumference.
                heatTransferCoefficient = (heatLoss = ((Math.pow(273.15 + segmentTemperature, 4.0) - airTemperatureK4)
                        * radiationFactor + 1.35
                        * Math.pow(Math.abs(segmentTemperature - PipeTables.airTemperature) / outerDiameter, 0.25)
                        * (segmentTemperature - PipeTables.airTemperature)) * circumference * surfaceFactor * 5.0)
                        / ((segmentTemperature - PipeTables.airTemperature) * circumference);
                double capacityRatio = heatCapacityRate / (heatTransferCoefficient * circumference);
                // The drop for this segment shrinks as capacityRatio grows: with capacityRatio 9.5
                // and a 60 degree difference, the step is 60 / (9.5 + 0.5) = 6 degrees.
                temperatureChange = (segmentTemperature - PipeTables.airTemperature) / (capacityRatio + 0.5);
                totalHeat += heatLoss;
                // Each later segment starts from the cooled temperature, so heat loss falls along
                // the pipe.
                segmentTemperature -= temperatureChange;
                totalChange += temperatureChange;
            }
            // Sums cover whole 5 m segments, so they are scaled to the real length: for 12 m and 3
            // segments, the total is multiplied by 12 / 15.
            heatLoss = PipeTables.pipeLength * totalHeat / (5.0 * segmentCount);
            temperatureChange = PipeTables.pipeLength * totalChange / (5.0 * segmentCount);
            // The wall is not modelled here, so the shown surface temperature is the inlet fluid
            // temperature.
            surfaceTemperature = fluidTemperature;
        } else if (PipeTables.insulationThickness == 0.0 && iPipeType == 3) {
            // No insulation, pipe wall conductivity known
            pipeConductivity = PipeTables.getPipeProperty(
                    PipeTables.materialByRow[PipeTables.pipeId], "k");
            double innerDiameter = 0.001 * boreMm;
            double outerDiameter = innerDiameter + 2.0 * wallThicknessMm * 0.001;
            // Wall conduction resistance referred to the inner diameter, Di/(2k)·ln(Do/Di), so it
            // adds directly to the outer-surface term below.
            double wallResistance = innerDiameter / (2.0 * pipeConductivity)
                    * Math.log(outerDiameter / innerDiameter);
            double surfaceCoefficient = PipeTables.getSurfaceCoefficient(PipeTables.airCondition, 0.0, 1);
            // Overall coefficient per unit inner area, combining wall resistance with the surface
            // film resistance scaled by Di/Do.
            heatTransferCoefficient = 1.0 / (wallResistance + innerDiameter / (surfaceCoefficient * outerDiameter));
            double installationFactor = PipeTables.getInstallationFactor(PipeTables.surfaceType, innerDiameter);
            double totalHeat = 0.0;
            double totalChange = 0.0;
            double heatCapacityRate = massFlow * specificHeat * 1000.0;
            double circumference = Math.PI * innerDiameter;
            for (int i = 1; i <= segmentCount; i++) {
                // The coefficient is fixed for the whole pipe here; only the fluid-to-air
                // difference changes from segment to segment.
                heatLoss = heatTransferCoefficient * circumference
                        * (fluidTemperature - PipeTables.airTemperature) * installationFactor * 5.0;
                double capacityRatio = heatCapacityRate / (heatTransferCoefficient * circumference);
                temperatureChange = (fluidTemperature - PipeTables.airTemperature) * 5.0 / (capacityRatio + 0.5);
                totalHeat += heatLoss;
                // Changes only the local copy of the parameter; the caller's value is not
                // affected.
                fluidTemperature -= temperatureChange;
                totalChange += temperatureChange;
                // Surface temperature comes from the first segment's heat per metre divided by the
                // outer-surface conductance, added to air temperature.
                if (i == 1) {
                    surfaceTemperature = heatLoss / 5.0 / (Math.PI * surfaceCoefficient * outerDiameter)
                            + PipeTables.airTemperature;
                }
            }
            heatLoss = PipeTables.pipeLength * totalHeat / (5.0 * segmentCount);
            temperatureChange = PipeTables.pipeLength * totalChange / (5.0 * segmentCount);
        } else if (PipeTables.insulationThickness != 0.0 && iPipeType != 3) {
            // Insulation present
            double insulationEmissivity = PipeTables.getInsulationProperty(
                    PipeTables.insulationType, "e", 0.0, 0.0);
            double surfaceCoefficient = PipeTables.getSurfaceCoefficient(
                    PipeTables.airCondition, insulationEmissivity, 1);
            double pipeDiameter = (2.0 * wallThicknessMm + boreMm) * 0.001;
            // Outer diameter of the insulation, adding twice the thickness in millimetres
            // converted to metres.
            double insulatedDiameter = 2.0 * PipeTables.insulationThickness * 0.001 + pipeDiameter;
            double logRatio = Math.log(insulatedDiameter / pipeDiameter);
            // Surface film resistance referred to the bare pipe diameter, so it adds to the
            // insulation term in the coefficient.
            double surfaceResistance = pipeDiameter / (surfaceCoefficient * insulatedDiameter);
            double surfaceFactor = surfaceCoefficient * Math.PI * insulatedDiameter;
            double installationFactor = PipeTables.getInstallationFactor(PipeTables.surfaceType, pipeDiameter);
            double heatCapacityRate = massFlow * specificHeat * 1000.0;
            double circumference = Math.PI * pipeDiameter;
            double totalChange = 0.0;
            double totalHeat = 0.0;
            for (int i = 1; i <= segmentCount; i++) {
                // Each segment restarts its surface-temperature estimate at air temperature before
                // the two refinement passes.
                surfaceTemperature = PipeTables.airTemperature;
                // Two passes to refine the insulation k-value at the mean insulation temperature
                for (int iPass = 1; iPass <= 2; iPass++) {
                    // Pass 1 uses air temperature as the surface guess; pass 2 uses the surface
                    // temperature pass 1 produced, so k is looked up at a better mean.
                    double meanTemperature = (surfaceTemperature + fluidTemperature) / 2.0;
                    thermalConductivity = PipeTables.getInsulationProperty(
                            PipeTables.insulationType, "k", fluidTemperature, meanTemperature);
                    heatTransferCoefficient = 1.0 / (pipeDiameter / (2.0 * thermalConductivity) * logRatio
                            + surfaceResistance);
                    // Computes the segment heat, stores it in heatLoss, and derives the new
                    // surface temperature from heat per metre over the outer conductance.
                    surfaceTemperature = (heatLoss = heatTransferCoefficient * circumference
                            * (fluidTemperature - PipeTables.airTemperature) * installationFactor * 5.0)
                            / 5.0 / surfaceFactor + PipeTables.airTemperature;
                    // Only the first segment's refined values are kept for display.
                    if (i == 1 && iPass == 2) {
                        firstConductivity = thermalConductivity;
                        firstCoefficient = heatTransferCoefficient;
                    }
                }
                double capacityRatio = heatCapacityRate / (heatTransferCoefficient * circumference);
                temperatureChange = (fluidTemperature - PipeTables.airTemperature) * 5.0 / (capacityRatio + 0.5);
                totalHeat += heatLoss;
                fluidTemperature -= temperatureChange;
                totalChange += temperatureChange;
            }
            // Restore the first segment's values so the displayed k and U describe the inlet end,
            // not the last segment.
            thermalConductivity = firstConductivity;
            heatTransferCoefficient = firstCoefficient;
            heatLoss = PipeTables.pipeLength * totalHeat / (5.0 * segmentCount);
            temperatureChange = PipeTables.pipeLength * totalChange / (5.0 * segmentCount);
        } else {
            // Insulation present and pipe wall conductivity known
            pipeConductivity = PipeTables.getPipeProperty(
                    PipeTables.materialByRow[PipeTables.pipeId], "k");
            double insulationEmissivity = PipeTables.getInsulationProperty(
                    PipeTables.insulationType, "e", 0.0, 0.0);
            double surfaceCoefficient = PipeTables.getSurfaceCoefficient(
                    PipeTables.airCondition, insulationEmissivity, 1);
            double innerDiameter = boreMm * 0.001;
            double pipeDiameter = innerDiameter + 2.0 * wallThicknessMm * 0.001;
            double insulatedDiameter = 2.0 * PipeTables.insulationThickness * 0.001 + pipeDiameter;
            double insulationLogRatio = Math.log(insulatedDiameter / pipeDiameter);
            double wallLogRatio = Math.log(pipeDiameter / innerDiameter);
            double surfaceResistance = innerDiameter / (surfaceCoefficient * insulatedDiameter);
            double surfaceFactor = surfaceCoefficient * Math.PI * insulatedDiameter;
            double installationFactor = PipeTables.getInstallationFactor(PipeTables.surfaceType, pipeDiameter);
            double wallResistance = innerDiameter / (2.0 * pipeConductivity) * wallLogRatio;
            double heatCapacityRate = massFlow * specificHeat * 1000.0;
            double circumference = Math.PI * innerDiameter;
            double totalChange = 0.0;
            double totalHeat = 0.0;
            for (int i = 1; i <= segmentCount; i++) {
                surfaceTemperature = PipeTables.airTemperature;
                // Pipe-wall temperature starts at the fluid temperature and is refined alongside
                // the insulation surface temperature.
                double pipeSurfaceTemperature = fluidTemperature;
                // Two passes to refine the insulation k-value at the mean insulation temperature
                for (int iPass = 1; iPass <= 2; iPass++) {
                    // The insulation k is looked up at the mean of its two faces, the pipe surface
                    // and the insulation surface.
                    double meanTemperature = (pipeSurfaceTemperature + surfaceTemperature) / 2.0;
                    thermalConductivity = PipeTables.getInsulationProperty(
                            PipeTables.insulationType, "k", fluidTemperature, meanTemperature);
                    double insulationResistance = innerDiameter / (2.0 * thermalConductivity) * insulationLogRatio;
                    // Series resistances of insulation, wall and surface film, each referred to
                    // the inner diameter.
                    heatTransferCoefficient = 1.0 / (insulationResistance + wallResistance + surfaceResistance);
                    // Java evaluates the left operand first, so the assignment to
                    // surfaceTemperature happens before the right operand reads it. The
                    // pipe-surface temperature is therefore the new insulation surface temperature
                    // plus the drop across the insulation.
                    pipeSurfaceTemperature = (surfaceTemperature = (heatLoss = Math.PI * innerDiameter
                            * heatTransferCoefficient * (fluidTemperature - PipeTables.airTemperature)
                            * installationFactor * 5.0)
                            / 5.0 / surfaceFactor + PipeTables.airTemperature)
                            + insulationResistance * (fluidTemperature - surfaceTemperature) * heatTransferCoefficient;
                    if (i == 1 && iPass == 2) {
                        firstConductivity = thermalConductivity;
                        firstCoefficient = heatTransferCoefficient;
                    }
                }
                double capacityRatio = heatCapacityRate / (heatTransferCoefficient * circumference);
                temperatureChange = (fluidTemperature - PipeTables.airTemperature) * 5.0 / (capacityRatio + 0.5);
                totalHeat += heatLoss;
                fluidTemperature -= temperatureChange;
                totalChange += temperatureChange;
            }
            // Same restore as the insulation-only branch, so the display shows the inlet segment's
            // values.
            thermalConductivity = firstConductivity;
            heatTransferCoefficient = firstCoefficient;
            heatLoss = PipeTables.pipeLength * totalHeat / (5.0 * segmentCount);
            temperatureChange = PipeTables.pipeLength * totalChange / (5.0 * segmentCount);
        }
    }

    /**
     * Reads the static results left by calculateHeatTransfer and the current PipeTables state;
     * every referenced view must already be assigned.
     */
    public static void showResults(boolean clearFields) {
        // Indexed by SG1.unitMode, as all the unit arrays here are, so unitMode must be 0 or 1.
        String[] sUValue = {"U-value", "U-factor"};

        // Default label, overwritten by the insulated branches below.
        surfaceTempLabel.setText("Pipe surface temp.");

        // clearFields clears every result field and resets the labels instead of showing values.
        if (clearFields) {
            coefficientField.setText("");
            kValueField.setText("");
            surfaceTempField.setText("");
            heatLossField.setText("");
            temperatureChangeField.setText("");

            coefficientLabel.setText("Pipe " + sUValue[SG1.unitMode]);
            kValueLabel.setText("Pipe k-value");

            heatDirectionLabel.setText("");
            temperatureChangeLabel.setText("Temperature change");

        } else {
            // Display results for coefficient, k-value,
            // surface temp, heat loss, heat direction, temperature change

            int iPipeType = PipeTables.getPipeType(PipeTables.pipeId);

            // No insulation, pipe wall not modelled
            if ((PipeTables.insulationThickness == 0) && (iPipeType != 3)) {
                coefficientLabel.setText("Pipe " + sUValue[SG1.unitMode]);
                // Without insulation or a wall model there is no coefficient or k-value to show.
                coefficientField.setText("n/a");
                kValueLabel.setText("Pipe k-value");
                kValueField.setText("n/a");
                surfaceTempLabel.setText("Pipe surface temp.");

                // No insulation, pipe wall conductivity known
            } else if ((PipeTables.insulationThickness == 0) && (iPipeType == 3)) {
                coefficientLabel.setText("Pipe " + sUValue[SG1.unitMode]);
                // Stored values are divided by the per-unit-mode factor before formatting; the
                // U-value here uses 2 decimals, while the other branches use 3.
                coefficientField.setText(
                        SG1.formatNumber(
                                heatTransferCoefficient / PipeTables.uValueFactors[SG1.unitMode],
                                2)
                                + " " + PipeTables.uValueUnits[SG1.unitMode]);
                kValueLabel.setText("Pipe k-value");
                kValueField.setText(
                        SG1.formatNumber(
                                pipeConductivity / PipeTables.kValueFactors[SG1.unitMode],
                                3)
                                + " " + PipeTables.kValueUnits[SG1.unitMode]);

                surfaceTempLabel.setText("Pipe surface temp.");

                // Insulation present
            } else if ((PipeTables.insulationThickness != 0) && (iPipeType != 3)) {
                coefficientLabel.setText("Insulation " + sUValue[SG1.unitMode]);
                coefficientField.setText(
                        SG1.formatNumber(
                                heatTransferCoefficient / PipeTables.uValueFactors[SG1.unitMode],
                                3)
                                + " " + PipeTables.uValueUnits[SG1.unitMode]);
                kValueLabel.setText("Insulation k-value");
                kValueField.setText(
                        SG1.formatNumber(
                                thermalConductivity / PipeTables.kValueFactors[SG1.unitMode],
                                3)
                                + " " + PipeTables.kValueUnits[SG1.unitMode]);

                surfaceTempLabel.setText("Insul. surface temp.");

                // Insulation present and pipe wall conductivity known
            } else {
                coefficientLabel.setText("Overall " + sUValue[SG1.unitMode]);
                coefficientField.setText(
                        SG1.formatNumber(
                                heatTransferCoefficient / PipeTables.uValueFactors[SG1.unitMode],
                                3)
                                + " " + PipeTables.uValueUnits[SG1.unitMode]);
                kValueLabel.setText("Insulation k-value");
                kValueField.setText(
                        SG1.formatNumber(
                                thermalConductivity / PipeTables.kValueFactors[SG1.unitMode],
                                3)
                                + " " + PipeTables.kValueUnits[SG1.unitMode]);
                surfaceTempLabel.setText("Insul. surface temp.");
            }

            // Uses conversion mode 2, as loadFields does when showing stored temperatures;
            // validateInputs uses mode 1 when storing.
            surfaceTempField.setText(
                SG1.formatNumber(SG1.convertTemperature
                    (surfaceTemperature, 2), 1)
                    + " " + PipeTables.temperatureUnits[SG1.unitMode]);

            // Magnitude only; the direction is conveyed by heatDirectionLabel, and zero counts as
            // a loss.
            heatLossField.setText(
                    SG1.formatNumber(
                            Math.abs(heatLoss) / PipeTables.heatFactors[SG1.unitMode],
                            1)
                    + " " + PipeTables.heatUnits[SG1.unitMode]);

            // A difference is scaled by tempFactors instead of going through convertTemperature.
            temperatureChangeField.setText(
                    SG1.formatNumber(
                            Math.abs(temperatureChange) / PipeTables.tempFactors[SG1.unitMode],
                            3)
                    + " " + PipeTables.temperatureUnits[SG1.unitMode]);

            // Describe the direction of heat flow from the sign of the heat loss

            String sHeatDirection;

            // Array order:
            // 0 - Temperature change label
            // 1 - Heat loss from pipe (gain to pipe)
            // 2 - Optional replacement for the temperature change value
            sHeatDirection = "Temperature change@"
                    + ((heatLoss >= 0)? "Heat loss from pipe" : "Heat gain to pipe")
                    + "@";

            // TextUtils.split keeps the trailing empty piece, so "a@b@" yields three entries and
            // directionParts[2] exists. String.split would drop it, and the index 2 read below would
            // throw.
            String[] directionParts = TextUtils.split(sHeatDirection, "@");

            temperatureChangeLabel.setText(directionParts[0]);
            heatDirectionLabel.setText(directionParts[1]);
            // With the string built above, the third piece is always empty, so the formatted
            // temperature change is kept.
            if (!directionParts[2].equals("")) {
                temperatureChangeField.setText(directionParts[2]);
            }
        }
    }

    // Load the nominal size list
    static void loadSizeOptions(int mode, Context context) {

        // mode: 1 = select the stored size index,
        // otherwise keep the current size selection

        int pipeRow = PipeTables.rowByListIndex[
                Math.max(1, materialSpinner.getSelectedItemPosition() + 1)];

        // Mode 1 uses the stored sizeIndex; otherwise the size currently selected is
        // kept, if any.
        double currentSize;
        // The current size is read from the previously loaded table section, before
        // loadTableSection replaces it with the selected material's rows. No selection (position
        // -1) falls back to the stored sizeIndex.
        if ((mode != 1)
                && (sizeSpinner.getSelectedItemPosition() != -1)) {
            currentSize = PipeTables.tableValues[0]
                [Math.max(1, sizeSpinner.getSelectedItemPosition() + 1)];
        } else {
            currentSize = PipeTables.tableValues[0][PipeTables.sizeIndex];
        }

        ArrayList<String> sizeLabels = new ArrayList<>();

        // After this call, tableValues and tableRowCount describe pipeRow; the loop reads its
        // 1-based rows.
        PipeTables.loadTableSection(pipeRow);
        int newSizePosition = 0;
        for (int i = 1; i <= PipeTables.tableRowCount; i++) {
            sizeLabels.add(PipeTables.formatSizeLabel(11, PipeTables.tableValues[0][i], 0.0));
            // This picks the last entry not above the current size. With entries 10, 20 and 50 and
            // a current size of 25, the position is 1 (the 20 entry); a size below every entry
            // gives 0.
            if (currentSize >= PipeTables.tableValues[0][i]) {
                newSizePosition = i - 1;
            }
        }

        List<String> relevantNames = new ArrayList<>();
        relevantNames.addAll(sizeLabels);

        // A new adapter is built on every call, replacing the whole size list.
        ArrayAdapter<String> dataAdapter = new SimpleTextSizeAdapter(context,
                LayoutIds.spinnerItem,
                relevantNames);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sizeSpinner.setAdapter(dataAdapter);

        // Selects the closest size not above the previous one, so switching material keeps a
        // comparable size where one exists.
        sizeSpinner.setSelection(newSizePosition,true);
    }

    // Load up fields, units and default selections
    public static void loadFields(Context context) {
        // Set before any field or spinner is changed, and cleared only after loadSizeOptions, so
        // none of these changes triggers validation.
        Silverg3_heat_loss.updatingFields = true;

        // Exit if the unit tables are missing
        if (PipeTables.diameterUnits[SG1.unitMode].equals(null)) {
            System.exit(2);
        }

        // Populate and convert units from defaults
        lengthLabel.setText("Length (" + PipeTables.lengthUnits[SG1.unitMode] + ")");
        // Stored length is in base units; dividing by the unit factor reverses the multiplication
        // done in validateInputs.
        lengthField.setText(SG1.formatNumber(
                PipeTables.pipeLength / PipeTables.lengthFactors[SG1.unitMode], 1));

        diameterLabel.setText("Nominal dia (" + PipeTables.diameterUnits[SG1.unitMode] + ")");

        // FluidLabels.getLabel is used with mode 2 for the field text and with mode 1 for the
        // label below.
        flowrateField.setText(
                FluidLabels.getLabel(PipeTables.flowrate, 2));
        fluidTemperatureField.setText(
                SG1.formatNumber(
                        SG1.convertTemperature(PipeTables.fluidTemperature, 2),
                        1)
        );
        airTemperatureField.setText(
                SG1.formatNumber(
                        SG1.convertTemperature(PipeTables.airTemperature, 2),
                        1)
        );

        flowrateLabel.setText(FluidLabels.getLabel(0.0, 1));
        fluidTemperatureLabel.setText("Fluid temperature (" + PipeTables.temperatureUnits[SG1.unitMode] + ")");
        airTemperatureLabel.setText("Air temperature (" + PipeTables.temperatureUnits[SG1.unitMode] + ")");

        // sizeIndex is 1-based; the selection is clamped to the last item.
        sizeSpinner.setSelection(Math .min(sizeSpinner.getCount() - 1, PipeTables.sizeIndex - 1));

        // Stored selections are 1-based while spinner positions are 0-based; validateInputs adds
        // the 1 back.
        orientationSpinner.setSelection(PipeTables.surfaceType - 1);
        airSpinner.setSelection(PipeTables.airCondition - 1);

        // Set pipe size pick based on current pipe
        PipeTables.loadTableSection(PipeTables.pipeId);

        // listIndexByRow maps the stored row to a 1-based list position, which is clamped into the
        // spinner's range.
        materialSpinner.setSelection(Math.min(materialSpinner.getCount() - 1, Math .max(0, PipeTables.listIndexByRow[PipeTables.pipeId] - 1)));

        // Mode 1 rebuilds the size list and reselects the stored sizeIndex, replacing the
        // selection made above.
        loadSizeOptions(1, context);
        // Cleared last, so changes made during loadFields are not validated.
        updatingFields = false;
    }

    // Read and check the inputs; sets the error flag and refreshes the menu
    static boolean validateInputs(Activity activity) {
        boolean bValid;
        // While fields are being loaded, it fails without reading anything or touching hasError or
        // the menu.
        if (updatingFields) {
            bValid = false;
        } else {
            // readValidated signals a bad or out-of-range entry with -999.0. Bounds are in display
            // units, so 0.1 to 1000 applies before conversion.
            double dLength = SG1.readValidated(lengthField, "Length", 0.1, 1000.0);
            // A bad length stops here, so neither the spinners nor the other fields are read or
            // stored.
            if (dLength == -999.0) {
                hasError = true;
                ActivityCompat.invalidateOptionsMenu(activity);
                bValid = false;
            } else {
                // Spinner choices are stored as 1-based values, and the length in base units,
                // before the remaining fields are checked, so they stay stored even if a later
                // field fails.
                PipeTables.pipeLength = PipeTables.lengthFactors[SG1.unitMode] * dLength;
                PipeTables.pipeId = PipeTables.rowByListIndex[materialSpinner.getSelectedItemPosition() + 1];
                PipeTables.surfaceType = orientationSpinner.getSelectedItemPosition() + 1;
                PipeTables.airCondition = airSpinner.getSelectedItemPosition() + 1;
                PipeTables.sizeIndex = sizeSpinner.getSelectedItemPosition() + 1;
                double dFlowrate = SG1.readValidated(flowrateField, "Flowrate", 0.001, 999999.0);
                double dThickness = SG1.readValidated(insulationThicknessField, "Insulation thickness", 0.0, 500.0);
                double dFluidTemperature = SG1.readValidated(fluidTemperatureField, "Fluid temperature", -100.0, 1000.0);
                double dAirTemperature = SG1.readValidated(airTemperatureField, "Air temperature", -100.0, 1000.0);
                // Any one failing field marks the error; the valid ones among them are not stored.
                if (dFlowrate == -999.0 || dThickness == -999.0
                        || dFluidTemperature == -999.0 || dAirTemperature == -999.0) {
                    hasError = true;
                    ActivityCompat.invalidateOptionsMenu(activity);
                    bValid = false;
                } else {
                    // Temperatures are stored through conversion mode 1, and thickness through its
                    // unit factor, matching the reverse conversions used for display.
                    PipeTables.insulationThickness = PipeTables.thicknessFactors[SG1.unitMode] * dThickness;
                    PipeTables.flowrate = dFlowrate;
                    PipeTables.fluidTemperature = SG1.convertTemperature(dFluidTemperature, 1);
                    PipeTables.airTemperature = SG1.convertTemperature(dAirTemperature, 1);
                    PipeTables.insulationType = insulationSpinner.getSelectedItemPosition() + 1;
                    // The insulation k lookup returns -999.0 when the temperatures are outside its
                    // range. It is checked only when insulation is present, and the result fields
                    // are cleared so no earlier numbers remain visible.
                    if (PipeTables.insulationThickness > 0.0
                            && PipeTables.getInsulationProperty(PipeTables.insulationType, "k",
                            PipeTables.fluidTemperature, PipeTables.airTemperature) == -999.0) {
                        SG1.errorMessage = "Temperature is out of range for the selected insulation.";
                        coefficientField.setText("");
                        kValueField.setText("");
                        surfaceTempField.setText("");
                        heatLossField.setText("");
                        temperatureChangeField.setText("");
                        hasError = true;
                        ActivityCompat.invalidateOptionsMenu(activity);
                        bValid = false;
                    } else {
                        // Every exit path invalidates the menu so the error item's visibility
                        // follows hasError.
                        hasError = false;
                        ActivityCompat.invalidateOptionsMenu(activity);
                        bValid = true;
                    }
                }
            }
        }
        return bValid;
    }

    /**
     * Mode 2 keeps the size currently selected in the spinner rather than the stored sizeIndex.
     */
    static void reloadSizeOptions(Context context) {
        loadSizeOptions(2, context);
    }

    static void hideKeyboard(Silverg3_heat_loss activity) {
        try {
            View currentFocus = activity.getCurrentFocus();
            // With no focused view there is no window token to use, so nothing is hidden.
            if (currentFocus != null) {
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(currentFocus.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            // Ignore failures to hide the keyboard
        }
    }

    public static void loadInsulationSettings() {
        // Stored insulationType is 1-based; validateInputs adds 1 to the spinner position when
        // reading it back.
        insulationSpinner.setSelection(PipeTables.insulationType - 1);

        // Decimal places depend on the unit mode through PipeTables.decimalPlaces.
        insulationThicknessField.setText(
                SG1.formatNumber(
                        PipeTables.insulationThickness / PipeTables.thicknessFactors[SG1.unitMode],
                        PipeTables.decimalPlaces[SG1.unitMode])
        );

        // Thickness uses the same unit label as diameter.
        insulationThicknessLabel.setText(
        "Insulation thickness (" + PipeTables.diameterUnits[SG1.unitMode] + ")");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets the process-wide default handler, so uncaught exceptions on any thread without its
        // own handler go to HeatLossCrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(new HeatLossCrashHandler(this));

        setContentView(LayoutIds.heatLossActivity);

        final Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Pipe Heat Transfer");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The adapter receives this activity and supplies the tab pages the pager shows.
        pagerAdapter = new HeatLossPagerAdapter(this, getSupportFragmentManager());

        viewPager = (ViewPager) findViewById(ViewIds.viewPager);
        viewPager.setAdapter(pagerAdapter);

        final TabLayout tabLayout = (TabLayout) findViewById(ViewIds.tabs);

        tabLayout.setupWithViewPager(viewPager);

        SG1.configureTabs(tabLayout);
        // Tab changes are handled by HeatLossTabListener, which is given this activity.
        tabLayout.addOnTabSelectedListener(new HeatLossTabListener(this));

        SG1.lockPortrait(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.setQwertyMode(true);

        Drawable icon;
        icon = getResources().getDrawable(DrawableIds.errorIcon);
        // SRC_ATOP tints only the icon's opaque pixels with the fixed colour.
        icon.setColorFilter(Color.parseColor("#ff8c00"), PorterDuff.Mode.SRC_ATOP);
        // Item id 1 is the id that onOptionsItemSelected matches to show the error dialog.
        errorMenuItem = menu.add(Menu.NONE, 1, Menu.NONE, "Error");
        errorMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS
                | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        errorMenuItem.setIcon(icon);
        // Hidden unless the last validateInputs set hasError.
        errorMenuItem.setVisible(hasError);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean bReturn = false;

        // Handle item selection...
        switch (item.getItemId()) {
            case 1:     //Error has occurred. Show error message.
                // Shows whatever SG1.errorMessage currently holds.
                SG1.showDialog("Input Error"
                        , SG1.errorMessage
                        , "vbInformation"
                        , this);
                bReturn = true;
                break;

            // Up navigation finishes with RESULT_CANCELED, then falls through; since bReturn stays
            // false, the superclass also handles the item.
            case android.R.id.home:
                setResult(RESULT_CANCELED);
                finish();
                // falls through

            default:
                break;
        }

        // Only the error item is reported as consumed here; everything else goes to the
        // superclass.
        if (!bReturn) {
            return super.onOptionsItemSelected(item);
        } else {
            return true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the JVM-wide default locale on each resume, so later default-locale formatting or
        // parsing anywhere in the process uses UK conventions.
        Locale.setDefault(Locale.UK);
    }

}
