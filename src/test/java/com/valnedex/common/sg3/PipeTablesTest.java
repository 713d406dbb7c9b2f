/*
 * Reads the pipe data file loaded when the main activity starts, through the static PipeTables
 * arrays. loadTableSection(row) fills tableRowCount, tableValues, innerDiameters, wallThicknesses
 * and flowAreas for one specification, indexed from 1. formatSizeLabel turns a nominal size into
 * text for the unit mode in SG1.unitMode, which is static and set back to metric after each test.
 */
package com.valnedex.common.sg3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valnedex.TestSupport;
import com.valnedex.common.sg1.SG1;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pipe data file as read at start-up, and the size labels made from it. */
@RunWith(RobolectricTestRunner.class)
public class PipeTablesTest {

    @After
    public void metric() {
        SG1.unitMode = 0;
    }

    @Test
    public void startUpListsTheShippedSpecificationsWithTheirSizes() {
        TestSupport.startMain();
        // The names come back in the file's order.
        assertEquals(Arrays.asList("Steel, medium (EN 10255)", "Steel, Sch 40 (ASME B36.10M)",
                "Copper, R250 (EN 1057)", "PVC-U, Sch 40 (ASTM D1785)", "PE100, SDR 11 (EN 12201)"),
                PipeTables.getSelectedPipeNames());

        // Schedule 40 steel, NPS 2 (DN 50): OD 60.3 mm, wall 3.91 mm.
        PipeTables.loadTableSection(PipeTables.rowByListIndex[2]);
        // 18 sizes in this section; index 9 is DN 50, read from tableValues[0], which holds the
        // nominal sizes.
        assertEquals(18, PipeTables.tableRowCount);
        assertEquals(50.0, PipeTables.tableValues[0][9], 0.0);
        // The bore is 60.3 − 2 × 3.91 = 52.48 mm.
        assertEquals(52.48, PipeTables.innerDiameters[9], 1e-9);
        assertEquals(3.91, PipeTables.wallThicknesses[9], 1e-9);
        // The flow area is π/4 × 52.48², about 2163.1 mm².
        assertEquals(Math.PI / 4 * 52.48 * 52.48, PipeTables.flowAreas[9], 1e-6);
        // Style 21 gives the nominal size followed by the bore.
        assertEquals("50 mm \u00F8  (52.48 ID)", PipeTables.formatSizeLabel(21, 50.0, 52.48));
        SG1.unitMode = 1;
        // In imperial mode DN 50 shows as 2 in and the bore as 52.48 / 25.4 = 2.066.
        assertEquals("2 in \u00F8  (2.066 ID)", PipeTables.formatSizeLabel(21, 50.0, 52.48));
        // Style 11 gives the inch size alone, as a fraction (DN 10 is 3/8) or as a decimal (DN 65
        // is 2.5).
        assertEquals("3/8", PipeTables.formatSizeLabel(11, 10.0, 0.0));
        assertEquals("2.5", PipeTables.formatSizeLabel(11, 65.0, 0.0));
    }

    /** Every section reads whole, in any order: ascending sizes, bore and wall set, a material 1..14. */
    @Test
    public void everySectionOfTheFileReadsWhole() {
        TestSupport.startMain();
        // Sections are loaded last to first, so each load must not depend on where the previous
        // one left the reader.
        for (int row = PipeTables.rowCount; row >= 1; row--) {
            PipeTables.loadTableSection(row);
            int material = PipeTables.materialByRow[row];
            assertTrue(material >= 1 && material <= 14);
            assertTrue(PipeTables.tableRowCount >= 1 && PipeTables.tableRowCount <= 24);
            for (int i = 1; i <= PipeTables.tableRowCount; i++) {
                assertTrue(PipeTables.innerDiameters[i] > 0 && PipeTables.wallThicknesses[i] > 0);
                // Nominal sizes must rise strictly from one row to the next.
                assertTrue(i == 1 || PipeTables.tableValues[0][i] > PipeTables.tableValues[0][i - 1]);
            }
        }
        // Section 1 after the last one: the reader was put back at its mark each time.
        assertEquals(8.9, PipeTables.innerDiameters[1], 1e-9);
    }
}
