/*
 * Keeps the calculator's shared state in static fields and does its sums in base units. Fluid
 * properties come from fixed tables by 1-based type and condition, flows are converted to kg/s,
 * and calculateMass applies Darcy-Weisbach with a friction factor chosen by flow regime. Screen
 * methods call loadPipe to load a pipe row and set the fluid fields, then run the pipe calculation
 * for each size and fill row-map lists for display. Results go to shared fields, so each
 * calculation overwrites the last. Settings pass through one exchange routine that writes or reads
 * every stored value, depending on whether saving or loading is set.
 */
package com.valnedex.blowpipe_common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.valnedex.common.sg1.SG1;
import com.valnedex.common.sg3.PipeTables;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Blowpipe's shared state and calculations: unit tables, the fluid model, the pipe-flow
 * calculation, the per-screen calculations and the settings store. Stored (base) values are
 * entry x factor; a shown value is the stored one divided by the factor of its unit.
 */
public final class BP {

    // ---- Screen metrics (set by Blowpipe_main) ----
    public static double screenDensity;
    public static int screenWidth;
    public static int screenHeight;

    // ---- Unit choices: flow unit 0..14, pressure-drop/head unit 0..2 (SG1.unitMode is the unit system) ----
    public static int flowrateUnitIndex;
    public static int unitIndex;

    /**
     * Flow units. Base is kg/s; a volume unit's factor is m3/s per unit and goes through the
     * density. Index 0 must stay kg/s; the time bases follow Blowpipe_calculate_flowrate_standalone.
     */
    public static String[] flowrateUnits = {"kg/s", "kg/min", "kg/h", "l/s", "l/min", "l/h",
            "m\u00B3/s", "m\u00B3/min", "m\u00B3/h", "US gal/s", "US gal/min", "US gal/h",
            "lb/s", "lb/min", "lb/h"};
    /**
     * Parallel to flowrateUnits, VOLUME_UNIT and flowrateDecimals, so all four arrays must keep
     * the same length and order. Example: lb/h is 0.45359237 / 3600 = 1.26e-4 kg/s per unit.
     */
    private static final double[] FLOW_FACTORS = {1.0, 1.0 / 60.0, 1.0 / 3600.0,
            0.001, 0.001 / 60.0, 0.001 / 3600.0, 1.0, 1.0 / 60.0, 1.0 / 3600.0,
            0.003785411784, 0.003785411784 / 60.0, 0.003785411784 / 3600.0,
            0.45359237, 0.45359237 / 60.0, 0.45359237 / 3600.0};
    /**
     * True where the factor is a volume rate, which toBaseFlow and fromBaseFlow multiply by the
     * density.
     */
    private static final boolean[] VOLUME_UNIT = {false, false, false, true, true, true,
            true, true, true, true, true, true, false, false, false};
    public static int[] flowrateDecimals = {3, 2, 1, 3, 2, 1, 5, 4, 2, 3, 2, 1, 3, 2, 1};

    /** Pressure drop per length, base Pa/m; ft/100 ft is feet of water per 100 ft (98.0665 Pa/m). */
    public static String[] pressureUnits = {"Pa/m", "mbar/m", "ft/100 ft"};
    /**
     * A shown drop is the base value divided by the factor: 250 Pa/m shows as 2.50 mbar/m or 2.55
     * ft/100 ft.
     */
    public static double[] pressureFactors = {1.0, 100.0, 98.0665};
    public static int[] pressureDecimals = {1, 2, 2};
    /** Pump head that goes with each pressure-drop unit, base m of fluid. */
    public static String[] headUnits = {"m", "m", "ft"};
    public static double[] headFactors = {1.0, 1.0, 0.3048};
    public static int[] headDecimals = {1, 1, 1};

    // Unit-system pairs, [0] metric (base) and [1] imperial
    public static String[] velocityUnits = {"m/s", "ft/s"};
    /**
     * Each pair is indexed by SG1.unitMode, and each factor is base units per shown unit, e.g. 1
     * ft/s = 0.3048 m/s and 1 lb/ft3 = 16.018463 kg/m3.
     */
    public static double[] velocityFactors = {1.0, 0.3048};
    public static int[] velocityDecimals = {2, 2};
    public static String[] densityUnits = {"kg/m\u00B3", "lb/ft\u00B3"};
    public static double[] densityFactors = {1.0, 16.018463};
    public static String[] shcUnits = {"kJ/kgK", "Btu/lb\u00B0F"};
    public static double[] shcFactors = {1.0, 4.1868};
    /** Heat load, base kW. */
    public static String[] heatUnits = {"kW", "Btu/h"};
    /**
     * 1 Btu/h = 0.00029307107 kW, so a 10 kW load shows as about 34121 Btu/h with 0 decimals.
     */
    public static double[] heatFactors = {1.0, 0.00029307107};
    public static int[] loadDecimals = {2, 0};
    public static String[] powerUnits = {"kW", "hp"};
    public static double[] powerFactors = {1.0, 0.745699872};
    /** Imperial practice also quotes viscosity in centipoise and centistokes. */
    public static String[] viscosityUnitLabels = {"mPa s", "cP"};
    public static double[] viscosityUnitFactors = {1.0, 1.0};
    public static int[] viscosityDecimals = {3, 3};
    public static String[] kinematicViscosityUnitLabels = {"mm\u00B2/s", "cSt"};
    public static double[] kinematicViscosityUnitFactors = {1.0, 1.0};
    public static int[] kinematicViscosityDecimals = {3, 3};

    // ---- Fluid model: type and condition are 1-based (spinner position + 1) ----
    private static final String[] TYPE_NAMES = {"Water", "Ethylene glycol 30%", "Propylene glycol 30%"};
    private static final String[] CONDITION_NAMES = {"5 \u00B0C (41 \u00B0F)", "10 \u00B0C (50 \u00B0F)",
            "20 \u00B0C (68 \u00B0F)", "40 \u00B0C (104 \u00B0F)", "60 \u00B0C (140 \u00B0F)", "80 \u00B0C (176 \u00B0F)"};
    /**
     * [type][condition]: density kg/m3, specific heat kJ/kgK, dynamic viscosity mPa s. Water from
     * the IAPWS formulations; the 30% (by mass) glycol solutions are typical handbook values.
     */
    private static final double[][] DENSITY = {
            {999.97, 999.70, 998.21, 992.22, 983.20, 971.82},
            {1046.0, 1044.0, 1040.0, 1031.0, 1020.0, 1007.0},
            {1033.0, 1031.0, 1027.0, 1018.0, 1007.0, 994.0}};
    private static final double[][] SPECIFIC_HEAT = {
            {4.202, 4.196, 4.184, 4.180, 4.185, 4.197},
            {3.71, 3.73, 3.75, 3.80, 3.85, 3.90},
            {3.88, 3.89, 3.91, 3.95, 4.00, 4.04}};
    /**
     * Viscosity is in mPa s, the unit that calculateMass's Reynolds formula expects with no
     * further scaling.
     */
    private static final double[][] VISCOSITY = {
            {1.518, 1.306, 1.002, 0.653, 0.467, 0.354},
            {3.00, 2.55, 1.95, 1.25, 0.86, 0.64},
            {4.70, 3.90, 2.80, 1.50, 0.97, 0.70}};

    /** Fluid of the screen that opens Blowpipe_calculate_flowrate; set by that screen. */
    public static int fluidType;
    public static int fluidState;

    // ---- Current calculation inputs and outputs ----
    public static double density;
    /**
     * loadPipe sets density, viscosity and roughness, and massForPressureDrop reads them, so
     * loadPipe must run first. The output fields below hold only the last calculateMass call.
     */
    public static double viscosity;
    public static double roughness;
    public static double flowArea;
    public static double internalDiameter;
    public static double pipeBore;
    public static double pipeArea;
    public static double workingValue;
    public static double pressureDrop;
    public static double velocity;
    public static double equivLength;
    public static double reynoldsNumber;
    public static double frictionFactor;
    /**
     * 1 laminar, 2 transitional, 3 turbulent, as set by calculateMass.
     */
    public static int flowRegime;
    public static double motorPower;
    public static String title = "";
    public static String subtitle = "";
    /**
     * summaryData holds the two header rows of populateLists and detailData one row per size;
     * resultRows and capacityRows do the same for calculateCapacity. Each map is keyed by
     * LIST_KEYS or CAPACITY_KEYS.
     */
    public static ArrayList<HashMap<String, String>> summaryData = new ArrayList<>();
    public static ArrayList<HashMap<String, String>> detailData = new ArrayList<>();
    public static ArrayList<HashMap<String, String>> resultRows = new ArrayList<>();
    public static ArrayList<HashMap<String, String>> capacityRows = new ArrayList<>();
    public static HashMap<String, String> selectedRow;
    private static final String[] LIST_KEYS = {"sel1", "dia", "ind_comp", "dp", "v", "sel2"};
    private static final String[] CAPACITY_KEYS = {"sel1", "dia", "ind_comp", "mf", "dp_or_v", "sel2"};

    // ---- Stored screen inputs ----
    // Select from List
    public static int pipeType;
    public static double flowrate;
    public static int nominalType;
    public static double nominalValue;
    public static int listTypeIndex;
    public static int listConditionIndex;
    public static int recommendationIndex;
    // Pipe Data and Pipe Capacity
    public static int selectedTable;
    public static double flowrateValue;
    public static double selectedDiameter;
    public static int typeIndex;
    public static int conditionIndex;
    /**
     * When limitMode is 1, limitValue is a pressure drop in Pa/m; otherwise it is a velocity in
     * m/s. When capacityMode is 1 the screen shows flow; otherwise it shows heat load.
     */
    public static int limitMode;
    public static double limitValue;
    public static int capacityMode;
    public static double tempDifference;
    // Pump Motor (fluid condition is listConditionIndex)
    public static double pumpFlowrate;
    public static double systemHead;
    public static double pumpEfficiency;
    public static int driveType;
    public static double driveLosses;
    public static int pumpTypeIndex;
    // Flowrate calculators
    public static double flowrateLoad;
    public static double flowratePercent;
    public static double flowrateTempDiff;
    public static double standaloneLoad;
    public static double standalonePercent;
    public static double standaloneTempDiff;
    public static int standaloneFluidType;
    public static int standaloneFluidState;

    /** Preferences file that holds the stored settings. */
    public static final String defaultSettings = "blowpipe_settings";

    /** IEC standard motor ratings, kW. */
    private static final double[] MOTOR_SIZES = {0.18, 0.25, 0.37, 0.55, 0.75, 1.1, 1.5, 2.2, 3.0, 4.0,
            5.5, 7.5, 11.0, 15.0, 18.5, 22.0, 30.0, 37.0, 45.0, 55.0, 75.0, 90.0, 110.0, 132.0, 160.0,
            200.0, 250.0, 315.0};

    /** Set while exchange() saves, or while it loads. */
    private static SharedPreferences.Editor saving;
    /**
     * exchange needs exactly one of these two set: keep writes when saving is set and otherwise
     * reads from loading.
     */
    private static SharedPreferences loading;

    static {
        // Runs at class load, so every stored input has its default before any screen or
        // loadSettings reads it.
        defaultInputs();
    }

    private BP() {
    }

    // ---- Fluid model ----

    public static List<String> getTypeNames() {
        return new ArrayList<>(Arrays.asList(TYPE_NAMES));
    }

    public static List<String> getConditionNames() {
        return new ArrayList<>(Arrays.asList(CONDITION_NAMES));
    }

    /** Density in kg/m3. */
    public static double getDensity(int type, int condition) {
        // type runs 1..3 and condition 1..6; 0 or a larger value throws
        // ArrayIndexOutOfBoundsException. Example: getDensity(1, 3) is 998.21.
        return DENSITY[type - 1][condition - 1];
    }

    /** Specific heat capacity in kJ/kgK. */
    public static double getSpecificHeat(int type, int condition) {
        return SPECIFIC_HEAT[type - 1][condition - 1];
    }

    /** Dynamic viscosity in mPa s. */
    public static double getViscosity(int type, int condition) {
        return VISCOSITY[type - 1][condition - 1];
    }

    // ---- Flow units ----

    /** A flow in unit {@code unit} as kg/s; density (kg/m3) converts volume units. */
    public static double toBaseFlow(int unit, double q, double rho) {
        // A mass unit gives q x factor and a volume unit gives q x factor (m3/s) x rho. Example:
        // 10 l/s at 1000 kg/m3 is 10 x 0.001 x 1000 = 10 kg/s.
        return q * FLOW_FACTORS[unit] * (VOLUME_UNIT[unit] ? rho : 1.0);
    }

    /** A flow in kg/s as unit {@code unit}. */
    public static double fromBaseFlow(int unit, double q, double rho) {
        // Exact inverse of toBaseFlow for the same unit and density. Example: 0.5 kg/s in m3/h
        // with rho 1000 is 0.5 / (1/3600 x 1000) = 1.8.
        return q / (FLOW_FACTORS[unit] * (VOLUME_UNIT[unit] ? rho : 1.0));
    }

    /** Rescales a flow from one unit to another for the fluid (type, condition). */
    public static double convertValue(int oldUnit, int newUnit, double q, int type, int condition) {
        // Goes through kg/s with one density, so only conversions between volume and mass units
        // depend on the fluid. Example: 1 kg/s of water at 20 °C (998.21) becomes 1.0018 l/s.
        double rho = getDensity(type, condition);
        return fromBaseFlow(newUnit, toBaseFlow(oldUnit, q, rho), rho);
    }

    /**
     * Upper limit of a flow entry, in the current flow unit: 1000 kg/s of water (1 m3/s), more
     * than the largest tabulated pipe carries at any usable velocity.
     */
    public static double maxFlowrate() {
        // Fixed at 1000 kg/s with a density of 1000, so the bound does not vary with the fluid. In
        // m3/h it is 1000 / (1/3600 x 1000) = 3600.
        return fromBaseFlow(flowrateUnitIndex, 1000.0, 1000.0);
    }

    // ---- Pipe flow ----

    /**
     * One pipe at one flow. Bore in mm, flow in the current flow unit, area in mm2, density kg/m3,
     * viscosity mPa s, roughness m. Sets velocity (m/s), reynoldsNumber, frictionFactor (Darcy),
     * pressureDrop (Pa/m, Darcy-Weisbach), equivLength (m, bore / friction factor) and flowRegime.
     */
    public static void calculate(double boreMm, double q, double areaMm2, double rho, double mu, double eps) {
        calculateMass(boreMm, toBaseFlow(flowrateUnitIndex, q, rho), areaMm2, rho, mu, eps);
    }

    /**
     * As calculate, with the flow in kg/s. Laminar below Re 2000 (64/Re), Colebrook-White from
     * Re 4000, and between them a straight blend of the two so that the drop rises smoothly.
     */
    private static void calculateMass(double boreMm, double mass, double areaMm2, double rho, double mu,
                                      double eps) {
        double d = boreMm / 1000.0;
        // Velocity is volume flow divided by area. Example: 1 kg/s with rho 1000 through 1963.5
        // mm2 (a 50 mm bore) gives 0.001 / 0.0019635 = 0.509 m/s.
        velocity = mass / rho / (areaMm2 * 1.0e-6);
        // Equals rho v d / mu in SI, because the bore in mm and the viscosity in mPa s are each
        // 1000 times their SI values and the two scalings cancel. Example: 998.21 x 0.509 x 50 /
        // 1.002 is about 25350.
        reynoldsNumber = rho * velocity * boreMm / mu;
        if (reynoldsNumber < 2000.0) {
            flowRegime = 1;
            frictionFactor = 64.0 / reynoldsNumber;
        } else if (reynoldsNumber < 4000.0) {
            flowRegime = 2;
            // blend runs from 0 at Re 2000 to 1 at Re 4000. Since 0.032 is the laminar 64/2000,
            // the factor is continuous at both ends. At Re 3000 it is the mean of 0.032 and the
            // Colebrook value at 4000.
            double blend = (reynoldsNumber - 2000.0) / 2000.0;
            frictionFactor = (1.0 - blend) * 0.032 + blend * colebrook(4000.0, eps / d);
        } else {
            flowRegime = 3;
            frictionFactor = colebrook(reynoldsNumber, eps / d);
        }
        // Darcy-Weisbach per metre: f / d x rho v^2 / 2. Example: f 0.025, d 0.05 m, rho 1000 and
        // v 1 m/s give 0.025 / 0.05 x 500 = 250 Pa/m.
        pressureDrop = frictionFactor / d * rho * velocity * velocity / 2.0;
        // The pipe length whose friction loss equals one velocity head, since f L / d = 1 gives L
        // = d / f.
        equivLength = d / frictionFactor;
    }

    /** Colebrook-White friction factor, iterated from the Swamee-Jain estimate. */
    private static double colebrook(double re, double relRough) {
        // x stands for 1/sqrt(f). The Swamee-Jain form gives the starting value, and
        // Colebrook-White is then applied as a fixed-point step for 50 passes with no tolerance
        // test.
        double x = -2.0 * Math.log10(relRough / 3.7 + 5.74 / Math.pow(re, 0.9));
        for (int i = 0; i < 50; i++) {
            x = -2.0 * Math.log10(relRough / 3.7 + 2.51 * x / re);
        }
        return 1.0 / (x * x);
    }

    /** The mass flow (kg/s) whose pressure drop is dp (Pa/m), by bisection on calculateMass. */
    private static double massForPressureDrop(double boreMm, double areaMm2, double dp) {
        double low = 0.0;
        double high = 1.0;
        // Uses the fields density, viscosity and roughness, so loadPipe must have run. Every call
        // overwrites the shared outputs, which afterwards hold the last midpoint tried.
        calculateMass(boreMm, high, areaMm2, density, viscosity, roughness);
        // Doubles the upper bound from 1 kg/s until its drop reaches dp, which brackets the
        // answer. This relies on the drop rising with flow, which the continuous friction blend
        // keeps true.
        while (pressureDrop < dp) {
            low = high;
            high *= 2.0;
            calculateMass(boreMm, high, areaMm2, density, viscosity, roughness);
        }
        // Halves the bracket up to 100 times, or until its width falls within 1e-12 of high.
        for (int i = 0; i < 100 && high - low > 1.0e-12 * high; i++) {
            double mid = (low + high) / 2.0;
            calculateMass(boreMm, mid, areaMm2, density, viscosity, roughness);
            if (pressureDrop < dp) {
                low = mid;
            } else {
                high = mid;
            }
        }
        return (low + high) / 2.0;
    }

    // ---- Screens ----

    /**
     * Select from List: every size of pipeType at flowrate for fluid (listTypeIndex,
     * listConditionIndex). sel1 ">" marks the first size within the nominal limit, sel2 "*" the
     * sizes within recommendation recommendationIndex. Returns the marked row's position, or the
     * last one when no size meets the limit.
     */
    public static int populateLists() {
        // us selects the metric or imperial member of each unit-system pair, for labels and shown
        // values.
        int us = SG1.unitMode;
        // Must come before the loop: it loads the row's bores and areas into PipeTables and sets
        // the fluid fields that calculate reads.
        loadPipe(pipeType, listTypeIndex, listConditionIndex);
        summaryData.clear();
        detailData.clear();
        // The two header rows go to summaryData and the sizes to detailData, so the returned
        // position counts sizes only, from 0.
        summaryData.add(row(LIST_KEYS, "", "Size", "Bore", "Drop", "Velocity", ""));
        summaryData.add(row(LIST_KEYS, "", "(" + PipeTables.diameterUnits[us] + ")", "(" + PipeTables.diameterUnits[us] + ")",
                "(" + pressureUnits[unitIndex] + ")", "(" + velocityUnits[us] + ")", ""));
        int selected = -1;
        for (int r = 1; r <= PipeTables.tableRowCount; r++) {
            calculate(PipeTables.innerDiameters[r], flowrate, PipeTables.flowAreas[r], density, viscosity, roughness);
            // Only the first size in table order that meets the limit gets the marker.
            // nominalValue is compared in base units, Pa/m or m/s.
            boolean first = selected < 0 && (nominalType == 1 ? pressureDrop : velocity) <= nominalValue;
            if (first) {
                selected = r - 1;
            }
            detailData.add(row(LIST_KEYS, first ? ">" : "", sizeLabel(r), boreLabel(r),
                    SG1.formatNumber(pressureDrop / pressureFactors[unitIndex], pressureDecimals[unitIndex]),
                    SG1.formatNumber(velocity / velocityFactors[us], velocityDecimals[us]),
                    recommended(recommendationIndex, PipeTables.tableValues[0][r]) ? "*" : ""));
        }
        title = PipeTables.rowNames[pipeType];
        subtitle = SG1.formatNumber(flowrate, flowrateDecimals[flowrateUnitIndex]) + " " + flowrateUnits[flowrateUnitIndex]
                + ", " + TYPE_NAMES[listTypeIndex - 1] + " " + CONDITION_NAMES[listConditionIndex - 1];
        // When no size is within the limit, the last size is returned; an empty table gives 0.
        return selected >= 0 ? selected : Math.max(0, PipeTables.tableRowCount - 1);
    }

    /**
     * Recommendation 2..4 UK (DP+V, DP, V), 5..7 USA, for the last calculated pipe of nominal size
     * nominalMm. UK practice: 100-400 Pa/m, 0.5-1.0 m/s up to DN50 and 0.5-3.0 m/s above. USA
     * practice: 1-4 ft/100 ft, 2-4 ft/s up to 2 in and 2-10 ft/s above.
     */
    private static boolean recommended(int choice, double nominalMm) {
        // Choices outside 2..7, such as the default 1, mark nothing.
        if (choice < 2 || choice > 7) {
            return false;
        }
        boolean uk = choice <= 4;
        boolean small = nominalMm <= 50.0;
        // The USA range of 1-4 ft/100 ft is 98.0665-392.266 Pa/m, and 2, 4 and 10 ft/s are 0.6096,
        // 1.2192 and 3.048 m/s, so both tests compare base values.
        boolean dpOk = uk ? pressureDrop >= 100.0 && pressureDrop <= 400.0
                : pressureDrop >= 98.0665 && pressureDrop <= 392.266;
        boolean vOk = uk ? velocity >= 0.5 && velocity <= (small ? 1.0 : 3.0)
                : velocity >= 0.6096 && velocity <= (small ? 1.2192 : 3.048);
        // kind 0, 1 and 2 within each group of three mean both tests, drop only and velocity only.
        // Example: choice 6 gives uk false and kind 1, so only the USA drop test applies.
        int kind = (choice - 2) % 3;
        return kind == 0 ? dpOk && vOk : kind == 1 ? dpOk : vOk;
    }

    /**
     * Pipe Capacity: per size of selectedTable the flow at which limitValue is reached (velocity
     * limit: Q = v A; pressure-drop limit: the flow whose drop equals it), shown in the current flow
     * unit, or in heat mode (capacityMode 2) as the heat load m cp dT. dp_or_v is the other
     * quantity at that flow. Blowpipe_limit.selectedIndex is set to Pipe Data's size row + 6
     * (Blowpipe_limit selects selectedIndex - 6).
     */
    public static void calculateCapacity() {
        int us = SG1.unitMode;
        // Loads the table and fluid before the loop, since massForPressureDrop reads the fields
        // set here.
        loadPipe(selectedTable, typeIndex, conditionIndex);
        double shc = getSpecificHeat(typeIndex, conditionIndex);
        resultRows.clear();
        capacityRows.clear();
        // The column titles follow the modes: the capacity column is flow or heat load, and the
        // other column shows whichever quantity is not the limit.
        resultRows.add(row(CAPACITY_KEYS, "", "Size", "Bore", capacityMode == 1 ? "Flowrate" : "Heat load",
                limitMode == 1 ? "Velocity" : "Drop", ""));
        resultRows.add(row(CAPACITY_KEYS, "", "(" + PipeTables.diameterUnits[us] + ")", "(" + PipeTables.diameterUnits[us] + ")",
                "(" + (capacityMode == 1 ? flowrateUnits[flowrateUnitIndex] : heatUnits[us]) + ")",
                "(" + (limitMode == 1 ? velocityUnits[us] : pressureUnits[unitIndex]) + ")", ""));
        int position = 0;
        for (int r = 1; r <= PipeTables.tableRowCount; r++) {
            double bore = PipeTables.innerDiameters[r];
            double area = PipeTables.flowAreas[r];
            // With a pressure-drop limit the flow is found by search; with a velocity limit mass =
            // v x A x rho directly, e.g. 1.5 m/s through 1963.5 mm2 with rho 1000 gives 2.945
            // kg/s.
            double mass = limitMode == 1 ? massForPressureDrop(bore, area, limitValue)
                    : limitValue * area * 1.0e-6 * density;
            // Recalculates at the final mass, because the search leaves the shared outputs at its
            // last midpoint and the velocity path has made no calculation at all.
            calculateMass(bore, mass, area, density, viscosity, roughness);
            // Heat load in kW is kg/s x kJ/kgK x K, e.g. 2.945 x 4.184 x 10 = 123.2 kW. figures
            // keeps at least three significant figures for small capacities.
            String capacity = capacityMode == 1
                    ? figures(fromBaseFlow(flowrateUnitIndex, mass, density), flowrateDecimals[flowrateUnitIndex])
                    : figures(mass * shc * tempDifference / heatFactors[us], loadDecimals[us]);
            String other = limitMode == 1
                    ? SG1.formatNumber(velocity / velocityFactors[us], velocityDecimals[us])
                    : SG1.formatNumber(pressureDrop / pressureFactors[unitIndex], pressureDecimals[unitIndex]);
            capacityRows.add(row(CAPACITY_KEYS, "", sizeLabel(r), boreLabel(r), capacity, other, ""));
            // position ends at the last size whose table row 0 value is at or below
            // selectedDiameter, or stays 0 when there is none.
            if (PipeTables.tableValues[0][r] <= selectedDiameter) {
                position = r - 1;
            }
        }
        Blowpipe_limit.selectedIndex = position + 6;
        title = PipeTables.rowNames[selectedTable];
        // The subtitle shows the limit in its own unit, divided by that unit's factor.
        subtitle = "Limit " + (limitMode == 1
                ? SG1.formatNumber(limitValue / pressureFactors[unitIndex], pressureDecimals[unitIndex]) + " "
                + pressureUnits[unitIndex]
                : SG1.formatNumber(limitValue / velocityFactors[us], velocityDecimals[us]) + " " + velocityUnits[us])
                + ", " + TYPE_NAMES[typeIndex - 1] + " " + CONDITION_NAMES[conditionIndex - 1];
    }

    /** Loads a pipe row's sizes and sets density, viscosity and the row material's roughness. */
    private static void loadPipe(int row, int type, int condition) {
        PipeTables.loadTableSection(row);
        density = getDensity(type, condition);
        viscosity = getViscosity(type, condition);
        roughness = PipeTables.getPipeProperty(PipeTables.materialByRow[row], "rough");
    }

    private static String sizeLabel(int r) {
        return PipeTables.formatSizeLabel(11, PipeTables.tableValues[0][r], 0.0);
    }

    private static String boreLabel(int r) {
        int us = SG1.unitMode;
        return SG1.formatNumber(PipeTables.innerDiameters[r] / PipeTables.thicknessFactors[us], PipeTables.decimalPlaces[us] + 2);
    }

    /** A value with the unit's decimals, or more so that at least three figures show. */
    private static String figures(double value, int decimals) {
        // needed puts the third significant figure on the last shown place. Example: 0.0123 has
        // floor(log10) -2, so 4 decimals; 150 gives 0, so the unit's decimals apply. Zero or
        // negative values keep the unit's decimals.
        int needed = value > 0.0 ? 2 - (int) Math.floor(Math.log10(value)) : 0;
        return SG1.formatNumber(value, Math.max(decimals, needed));
    }

    /** One list row: values in the order of keys. */
    private static HashMap<String, String> row(String[] keys, String... values) {
        HashMap<String, String> map = new HashMap<>();
        // values must have at least keys.length entries; any extra values are ignored.
        for (int i = 0; i < keys.length; i++) {
            map.put(keys[i], values[i]);
        }
        return map;
    }

    /**
     * Flow for a heat load: (1 + percent/100) x load (kW) / (dT (K) x cp), in the current flow unit.
     */
    public static double calculateFlowrate(double load, double percent, double tempDiff, int type, int condition) {
        // kW / (K x kJ/kgK) gives kg/s, and percent adds a margin first. Example: 10 kW, 0 % and
        // 10 K with water at 20 °C (4.184) give 0.239 kg/s.
        double mass = (1.0 + percent / 100.0) * load / (tempDiff * getSpecificHeat(type, condition));
        return fromBaseFlow(flowrateUnitIndex, mass, getDensity(type, condition));
    }

    /**
     * Pump motor: hydraulic power rho g Q H over the pump efficiency, over (1 - drive loss) for the
     * drive (1 belt 20 %, 2 direct 0, 3 driveLosses %), gives motorPower in kW; SG1.motorSize is the
     * smallest standard rating at or above it, -1 when none is large enough.
     */
    public static void calculatePump() {
        double rho = getDensity(pumpTypeIndex, listConditionIndex);
        // Dividing the kg/s flow by rho gives m3/s, whatever unit the flow was entered in.
        double volumeFlow = toBaseFlow(flowrateUnitIndex, pumpFlowrate, rho) / rho;
        // rho g Q H is in W; dividing by 1000 gives kW, and dividing by efficiency/100 gives shaft
        // power. Example: 1 kg/s at 10 m head is 9.80665 x 10 = 98.1 W, so 0.140 kW at 70 %.
        double shaftPower = rho * 9.80665 * volumeFlow * systemHead / 1000.0 / (pumpEfficiency / 100.0);
        // A belt drive counts a fixed 20 % loss; any driveType other than 1 or 2 uses driveLosses.
        double loss = driveType == 1 ? 20.0 : driveType == 2 ? 0.0 : driveLosses;
        motorPower = shaftPower / (1.0 - loss / 100.0);
        // Reset before the search, so a demand above 315 kW leaves -1 rather than the previous
        // size. Example: 0.140 kW gets 0.18 kW.
        SG1.motorSize = -1.0;
        for (double size : MOTOR_SIZES) {
            if (size >= motorPower) {
                SG1.motorSize = size;
                break;
            }
        }
    }

    // ---- Settings ----

    /** 2 at start-up: reads the pipe index, then sets the factory defaults; 1 saves the current state. */
    public static void update(int mode, Activity activity) {
        if (mode == 2) {
            // The pipe index must be loaded first, because factoryDefaults reads
            // PipeTables.rowCount and rowNames.
            PipeTables.loadTableIndex();
        }
        saveSettings(mode, activity);
    }

    /** 0 clears the store, 1 saves the current state, 2 puts every stored value back to its factory default. */
    public static void saveSettings(int mode, Context context) {
        if (mode == 0) {
            preferences(context).edit().clear().commit();
        } else if (mode == 1) {
            // saving is set only for this exchange and cleared after the commit, so a later
            // loadSettings reads values instead of writing them again.
            saving = preferences(context).edit();
            exchange();
            saving.commit();
            saving = null;
        } else if (mode == 2) {
            // Mode 2 changes only the fields in memory; the store is rewritten only by a later
            // mode 1 call.
            factoryDefaults();
        }
    }

    /** Reads the stored values over the current ones; a value never stored keeps its own. */
    public static void loadSettings(Activity activity) {
        loading = preferences(activity);
        exchange();
        loading = null;
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(defaultSettings, Context.MODE_PRIVATE);
    }

    /** The stored values: each line saves or loads one of them, as saving or loading is set. */
    private static void exchange() {
        // The keys are the stored names, and several differ from their fields (firstIndex,
        // selectedSize, flowIndex and others). If one is renamed, its stored value is no longer
        // found on load and the field keeps its current value.
        SG1.unitMode = keep("unitMode", SG1.unitMode);
        flowrateUnitIndex = keep("flowrateUnitIndex", flowrateUnitIndex);
        unitIndex = keep("unitIndex", unitIndex);
        SG1.singlePhaseVoltage = keep("singlePhaseVoltage", SG1.singlePhaseVoltage);
        SG1.threePhaseVoltage = keep("threePhaseVoltage", SG1.threePhaseVoltage);
        SG1.powerFactor = keep("powerFactor", SG1.powerFactor);
        SG1.motorEfficiency = keep("motorEfficiency", SG1.motorEfficiency);
        // One flag is kept per pipe row, under selectedFlag1 onward. The loop uses
        // PipeTables.rowCount, so the row table must be loaded before saving or loading.
        for (int row = 1; row <= PipeTables.rowCount; row++) {
            PipeTables.selectedFlags[row] = keep("selectedFlag" + row, PipeTables.selectedFlags[row]);
        }
        pipeType = keep("pipeType", pipeType);
        flowrate = keep("flowrate", flowrate);
        nominalType = keep("nominalType", nominalType);
        nominalValue = keep("nominalValue", nominalValue);
        listTypeIndex = keep("firstIndex", listTypeIndex);
        listConditionIndex = keep("secondIndex", listConditionIndex);
        recommendationIndex = keep("thirdIndex", recommendationIndex);
        selectedTable = keep("selectedTable", selectedTable);
        flowrateValue = keep("flowrateValue", flowrateValue);
        selectedDiameter = keep("selectedDiameter", selectedDiameter);
        internalDiameter = keep("internalDiameter", internalDiameter);
        typeIndex = keep("typeIndex", typeIndex);
        conditionIndex = keep("conditionIndex", conditionIndex);
        limitMode = keep("limitMode", limitMode);
        limitValue = keep("limitValue", limitValue);
        capacityMode = keep("capacityMode", capacityMode);
        tempDifference = keep("tempDifference", tempDifference);
        pumpFlowrate = keep("pumpFlowrate", pumpFlowrate);
        systemHead = keep("systemHead", systemHead);
        pumpEfficiency = keep("pumpEfficiency", pumpEfficiency);
        driveType = keep("driveType", driveType);
        driveLosses = keep("driveLosses", driveLosses);
        pumpTypeIndex = keep("pumpFirstIndex", pumpTypeIndex);
        flowrateLoad = keep("flowrateLoad", flowrateLoad);
        flowratePercent = keep("flowratePercent", flowratePercent);
        flowrateTempDiff = keep("flowrateTempDiff", flowrateTempDiff);
        standaloneLoad = keep("standaloneLoad", standaloneLoad);
        standalonePercent = keep("standalonePercent", standalonePercent);
        standaloneTempDiff = keep("standaloneTempDiff", standaloneTempDiff);
        standaloneFluidType = keep("standaloneFluidType", standaloneFluidType);
        standaloneFluidState = keep("standaloneFluidState", standaloneFluidState);
        PipeTables.pipeLength = keep("pipeLength", PipeTables.pipeLength);
        PipeTables.initialTemp = keep("initialTemp", PipeTables.initialTemp);
        PipeTables.finalTemp = keep("finalTemp", PipeTables.finalTemp);
        PipeTables.expansionMaterial = keep("selectedSize", PipeTables.expansionMaterial);
        PipeTables.selectedPipeRow = keep("selectedMaterial", PipeTables.selectedPipeRow);
        PipeTables.weightSizeIndex = keep("selectedInsulation", PipeTables.weightSizeIndex);
        PipeTables.pipeId = keep("pipeId", PipeTables.pipeId);
        PipeTables.sizeIndex = keep("flowIndex", PipeTables.sizeIndex);
        PipeTables.surfaceType = keep("surfaceType", PipeTables.surfaceType);
        PipeTables.airCondition = keep("airCondition", PipeTables.airCondition);
        PipeTables.insulationType = keep("insulationType", PipeTables.insulationType);
        PipeTables.insulationThickness = keep("insulationThickness", PipeTables.insulationThickness);
        PipeTables.flowrate = keep("heatLossFlowrate", PipeTables.flowrate);
        PipeTables.fluidTemperature = keep("fluidTemperature", PipeTables.fluidTemperature);
        PipeTables.airTemperature = keep("airTemperature", PipeTables.airTemperature);
    }

    /**
     * When saving, value is returned unchanged; when loading, the current value is the fallback if
     * the key is absent.
     */
    private static int keep(String key, int value) {
        if (saving != null) {
            saving.putInt(key, value);
            return value;
        }
        return loading.getInt(key, value);
    }

    private static double keep(String key, double value) {
        if (saving != null) {
            // SharedPreferences has no double type, so the double's bit pattern is stored as a
            // long and decoded exactly on load.
            saving.putLong(key, Double.doubleToLongBits(value));
            return value;
        }
        // contains is checked so that a missing key keeps the current value instead of decoding
        // the getLong default.
        return loading.contains(key) ? Double.longBitsToDouble(loading.getLong(key, 0L)) : value;
    }

    /** Factory defaults of BP's own stored inputs. */
    private static void defaultInputs() {
        // SG1 and PipeTables values are left to factoryDefaults, so at class load only these
        // fields get defaults.
        flowrateUnitIndex = 0;
        unitIndex = 0;
        pipeType = 1;
        // Defaults are in stored units: flowrate is 1.0 kg/s (unit 0), and nominalValue is 250
        // Pa/m because nominalType is 1.
        flowrate = 1.0;
        nominalType = 1;
        nominalValue = 250.0;
        listTypeIndex = 1;
        listConditionIndex = 3;
        recommendationIndex = 1;
        selectedTable = 1;
        flowrateValue = 1.0;
        selectedDiameter = 50.0;
        typeIndex = 1;
        conditionIndex = 3;
        limitMode = 1;
        limitValue = 250.0;
        capacityMode = 1;
        tempDifference = 10.0;
        pumpFlowrate = 1.0;
        systemHead = 10.0;
        pumpEfficiency = 70.0;
        driveType = 2;
        driveLosses = 10.0;
        pumpTypeIndex = 1;
        flowrateLoad = 10.0;
        flowratePercent = 0.0;
        flowrateTempDiff = 10.0;
        standaloneLoad = 10.0;
        standalonePercent = 0.0;
        standaloneTempDiff = 10.0;
        standaloneFluidType = 1;
        standaloneFluidState = 3;
        fluidType = 1;
        fluidState = 3;
    }

    /**
     * Every stored value back to its factory default: metric units, the motor data, each screen's
     * inputs and every pipe specification offered except the "spare" rows.
     */
    private static void factoryDefaults() {
        defaultInputs();
        SG1.unitMode = 0;
        SG1.singlePhaseVoltage = 230.0;
        SG1.threePhaseVoltage = 400.0;
        SG1.powerFactor = 0.8;
        SG1.motorEfficiency = 85.0;
        int firstRow = 0;
        for (int row = 1; row <= PipeTables.rowCount; row++) {
            // Every row named "spare" is deselected, and every other row is offered.
            PipeTables.selectedFlags[row] = PipeTables.rowNames[row].equals("spare") ? 0 : 1;
            if (firstRow == 0 && PipeTables.selectedFlags[row] == 1) {
                firstRow = row;
            }
        }
        // Falls back to row 1 when every row is spare.
        firstRow = Math.max(1, firstRow);
        pipeType = firstRow;
        selectedTable = firstRow;
        PipeTables.pipeLength = 10.0;
        PipeTables.initialTemp = 10.0;
        PipeTables.finalTemp = 80.0;
        PipeTables.expansionMaterial = 1;
        PipeTables.selectedPipeRow = firstRow;
        PipeTables.weightSizeIndex = 1;
        PipeTables.pipeId = firstRow;
        PipeTables.sizeIndex = 1;
        PipeTables.surfaceType = 1;
        PipeTables.airCondition = 1;
        PipeTables.insulationType = 1;
        PipeTables.insulationThickness = 25.0;
        PipeTables.flowrate = 0.5;
        PipeTables.fluidTemperature = 80.0;
        PipeTables.airTemperature = 15.0;
    }
}
