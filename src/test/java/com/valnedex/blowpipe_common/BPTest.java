/*
 * Checks the pipe-flow arithmetic reached through BP's static methods, then the screen
 * calculations and the stored settings built on it. Each test writes static inputs such as unit
 * indexes, pump figures and table selections, calls a method, and reads results back from static
 * fields. Because those statics outlive a test, the @After hook puts the two unit selectors back
 * to zero. Every other static a test relies on is set by that test itself. Robolectric supplies
 * the Android context that startMain and the settings store need.
 */
package com.valnedex.blowpipe_common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valnedex.TestSupport;
import com.valnedex.blowpipelite.Blowpipe_main;
import com.valnedex.common.sg1.SG1;
import com.valnedex.common.sg3.PipeTables;

import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** BP's pipe-flow rules, the screen calculations built on them and the settings store. */
@RunWith(RobolectricTestRunner.class)
public class BPTest {
    /**
     * Bore area in mm², the same unit as the 50 mm diameter passed beside it: π/4 × 2500 ≈ 1963.5.
     */
    private static final double AREA_50 = Math.PI / 4 * 50 * 50;

    /**
     * Resetting both unit selectors after every test keeps a test that switched to l/min or
     * imperial units from changing how the next test's inputs are read, whatever the run order.
     */
    @After
    public void defaults() {
        BP.flowrateUnitIndex = 0;
        SG1.unitMode = 0;
    }

    @Test
    public void waterIn50mmBoreFollowsDarcyWeisbachAndColebrook() {
        // Water at 20 C, 1 kg/s, 50 mm bore, drawn steel (0.046 mm).
        BP.calculate(50, 1.0, AREA_50, 998.21, 1.002, 0.046e-3);
        // Velocity is m / (ρA): 1 / (998.21 × 0.0019635 m²) ≈ 0.510 m/s.
        assertEquals(0.510, BP.velocity, 0.001);
        // Re = ρvd/μ with μ in mPa·s: 998.21 × 0.510 × 0.05 / 1.002e-3 ≈ 25400, which must fall in
        // regime 3.
        assertEquals(25400, BP.reynoldsNumber, 100);
        assertEquals(3, BP.flowRegime);
        // Swamee-Jain is within 1 % of Colebrook-White here.
        double sj = 0.25 / Math.pow(Math.log10(0.046 / 50 / 3.7 + 5.74 / Math.pow(BP.reynoldsNumber, 0.9)), 2);
        // The tolerance is 1 % of the explicit Swamee-Jain estimate, so any Colebrook solution
        // that has converged to that accuracy passes.
        assertEquals(sj, BP.frictionFactor, 0.01 * sj);
        // Darcy-Weisbach per metre of pipe, f / d × ρv²/2 with d = 0.05 m, so pressureDrop is in
        // Pa/m and must match to round-off.
        assertEquals(BP.frictionFactor / 0.05 * 998.21 * BP.velocity * BP.velocity / 2, BP.pressureDrop, 1e-9);
        // Equivalent length d / f is the length of pipe whose friction loss equals one velocity
        // head.
        assertEquals(0.05 / BP.frictionFactor, BP.equivLength, 1e-12);
        // At the same Reynolds number, roughness rising from 1.5 µm through 0.15 mm to 2.5 mm must
        // give strictly rising friction factors.
        double smooth = friction(1.5e-6);
        assertTrue(smooth < friction(0.15e-3) && friction(0.15e-3) < friction(2.5e-3));

        // 0.05 kg/s gives Re ≈ 1270, which must be regime 1, where the friction factor is exactly
        // 64/Re rather than a Colebrook value.
        BP.calculate(50, 0.05, AREA_50, 998.21, 1.002, 0.046e-3);
        assertEquals(1, BP.flowRegime);
        assertEquals(64 / BP.reynoldsNumber, BP.frictionFactor, 1e-12);
        // 0.12 kg/s gives Re ≈ 3050, which the code must place in regime 2.
        BP.calculate(50, 0.12, AREA_50, 998.21, 1.002, 0.046e-3);
        assertEquals(2, BP.flowRegime);
    }

    /**
     * Reruns the 1 kg/s water case with only the roughness changed. It overwrites every shared
     * result field, so callers use only the friction factor it returns.
     */
    private static double friction(double roughness) {
        BP.calculate(50, 1.0, AREA_50, 998.21, 1.002, roughness);
        return BP.frictionFactor;
    }

    @Test
    public void changingTheFlowUnitKeepsTheMassFlow() {
        // 1 kg/s of water at 20 C (998.21 kg/m3) is 60.108 l/min and 2.2046 lb/s.
        double litres = BP.convertValue(0, 4, 1.0, 1, 3);
        // 1 kg/s / 998.21 kg/m³ × 60000 gives 60.108 l/min, in unit index 4.
        assertEquals(60.108, litres, 0.001);
        assertEquals(2.2046, BP.convertValue(4, 12, litres, 1, 3), 1e-4);
        // Converting the l/min figure back to index 0 must give exactly 1 kg/s, so the round trip
        // loses nothing.
        assertEquals(1.0, BP.convertValue(4, 0, litres, 1, 3), 1e-12);
        // With unit index 4, calculate must read its flow argument as l/min and reach the same
        // 0.510 m/s as the kg/s case.
        BP.flowrateUnitIndex = 4;
        BP.calculate(50, litres, AREA_50, 998.21, 1.002, 0.046e-3);
        assertEquals(0.510, BP.velocity, 0.001);
    }

    @Test
    public void flowrateFromLoadAndPumpMotorSize() {
        // 1.1 x 100 kW / (20 K x 4.184 kJ/kgK) = 1.3145 kg/s, or 78.9 l/min.
        assertEquals(1.3145, BP.calculateFlowrate(100, 10, 20, 1, 3), 1e-4);
        // The same load returned in l/min is 1.3145 / 998.21 × 60000 ≈ 79.01.
        BP.flowrateUnitIndex = 4;
        assertEquals(79.01, BP.calculateFlowrate(100, 10, 20, 1, 3), 0.01);

        // 2 kg/s of water, 20 m, pump 70 %, belt (20 % loss): 0.392 / 0.7 / 0.8 = 0.70 kW.
        BP.flowrateUnitIndex = 0;
        BP.pumpTypeIndex = 1;
        BP.listConditionIndex = 3;
        BP.pumpFlowrate = 2;
        BP.systemHead = 20;
        BP.pumpEfficiency = 70;
        BP.driveType = 1;
        BP.calculatePump();
        assertEquals(0.7004, BP.motorPower, 1e-3);
        // 0.70 kW is rounded up to the next motor size, 0.75 kW, which calculatePump writes into
        // SG1.motorSize.
        assertEquals(0.75, SG1.motorSize, 0);
        // Drive type 3 with 60 % losses must raise the required size to 1.5 kW.
        BP.driveType = 3;
        BP.driveLosses = 60;
        BP.calculatePump();
        assertEquals(1.5, SG1.motorSize, 0);
        // 1000 kg/s needs more power than any listed size, and SG1.motorSize reports that as -1.
        BP.pumpFlowrate = 1000;
        BP.calculatePump();
        assertEquals(-1.0, SG1.motorSize, 0);
    }

    @Test
    public void capacityAtAPressureDropLimitGivesThatDropBack() {
        // Starting the main screen sets up the shared state read below, including BP.density,
        // BP.viscosity and BP.roughness.
        TestSupport.startMain();
        BP.selectedTable = 1;
        BP.typeIndex = 1;
        BP.conditionIndex = 3;
        BP.limitMode = 1;
        BP.limitValue = 250;
        BP.capacityMode = 1;
        BP.calculateCapacity();
        // There is one capacity row per table size. The PipeTables arrays are indexed from 1, so
        // list row row-1 pairs with innerDiameters[row].
        assertEquals(PipeTables.tableRowCount, BP.capacityRows.size());
        double last = 0;
        for (int row = 1; row <= PipeTables.tableRowCount; row++) {
            double flow = SG1.parseNumber(BP.capacityRows.get(row - 1).get("mf"));
            assertTrue(flow > last);
            last = flow;
            BP.calculate(PipeTables.innerDiameters[row], flow, PipeTables.flowAreas[row],
                    BP.density, BP.viscosity, BP.roughness);
            // Feeding each row's capacity back into calculate must reproduce the 250 Pa/m limit to
            // 0.5 %, so the capacity is the inverse of the pressure-drop calculation.
            assertEquals(250, BP.pressureDrop, 250 * 0.005);
        }

        // Select from List marks and returns the first size whose drop is within the limit.
        BP.pipeType = 1;
        BP.flowrate = 1;
        BP.nominalType = 1;
        BP.nominalValue = 250;
        BP.listTypeIndex = 1;
        BP.listConditionIndex = 3;
        // populateLists returns the marked row's index. The row just before it must exceed the
        // limit, so the marked row is the first size within 250 Pa/m.
        int selected = BP.populateLists();
        HashMap<String, String> pick = BP.detailData.get(selected);
        assertEquals(">", pick.get("sel1"));
        assertTrue(Double.parseDouble(pick.get("dp")) <= 250);
        assertTrue(Double.parseDouble(BP.detailData.get(selected - 1).get("dp")) > 250);
    }

    @Test
    public void settingsSurviveARestartAndResetToFactoryDefaults() {
        Blowpipe_main main = TestSupport.startMain();
        SG1.unitMode = 1;
        BP.flowrateUnitIndex = 12;
        BP.pumpEfficiency = 55;
        PipeTables.selectedFlags[2] = 0;
        // update(1, main) stores the changed values so that the restart below can read them back.
        BP.update(1, main);

        main = TestSupport.startMain();
        assertEquals(1, SG1.unitMode);
        assertEquals(12, BP.flowrateUnitIndex);
        assertEquals(55, BP.pumpEfficiency, 0);
        assertEquals(0, PipeTables.selectedFlags[2]);

        // saveSettings(0) followed by saveSettings(2) must restore the factory values asserted
        // next, including the 230 V single-phase voltage.
        BP.saveSettings(0, main);
        BP.saveSettings(2, main);
        assertEquals(0, SG1.unitMode);
        assertEquals(0, BP.flowrateUnitIndex);
        assertEquals(70, BP.pumpEfficiency, 0);
        assertEquals(1, PipeTables.selectedFlags[2]);
        assertEquals(230, SG1.singlePhaseVoltage, 0);
        BP.pumpEfficiency = 60;
        // loadSettings here leaves the in-memory pump efficiency of 60 unchanged.
        BP.loadSettings(main);
        assertEquals(60, BP.pumpEfficiency, 0);
    }
}
