/*
 * Keeps process-wide static state and lookup tables for the pipe calculators: a row index and
 * per-row size sections read from SG1.dataReader, unit labels with metric conversion factors, and
 * fixed material, insulation and surface figures. loadTableIndex fills rowCount, rowNames,
 * materialByRow and firstLineByRow, which getAllPipeNames, getSelectedPipeNames, getPipeType and
 * loadTableSection then read. loadTableSection caches by start row and fills the size arrays that
 * formatFraction and formatSizeLabel use. Property lookups mark untabulated data with -999.0, and
 * the expansion screen reads and writes the expansion fields directly.
 */
package com.valnedex.common.sg3;

import android.text.TextUtils;

import com.valnedex.common.sg1.SG1;

import java.util.ArrayList;

/**
 * Static tables shared by the pipe screens. Row-indexed arrays start at 1 and slot 0 is unused.
 * Unit arrays are indexed by SG1.unitMode, so only 0 or 1 is valid.
 */
public final class PipeTables {


  /**
   * Start row of the section now held in the size arrays. The -999 set below matches no real row,
   * so the first loadTableSection call always reads.
   */
  public static int lastLoadedTable;
  /**
   * The 1-based data line, counted after the index lines, where each row's section begins. Slot
   * rowCount+1 marks where the last section ends, so a section's length is the difference between
   * neighbouring slots.
   */
  public static int[] firstLineByRow = new int[80];
  /**
   * Number of rows in the index, read by loadTableIndex from the first data line.
   */
  public static int rowCount;
  /**
   * Filled by getSelectedPipeNames with a map from 1-based list position to row, and
   * listIndexByRow with the reverse map. Slots beyond the latest list are not cleared.
   */
  public static int[] rowByListIndex = new int[80];
  public static int[] listIndexByRow = new int[80];
  /**
   * A row is listed by getSelectedPipeNames only when its flag is exactly 1.
   */
  public static int[] selectedFlags = new int[80];
  /**
   * Names from the index; only getAllPipeNames shows a name of exactly "spare" as "Unallocated".
   */
  public static String[] rowNames = new String[80];
  /**
   * Material number per row, read by getPipeType.
   */
  public static int[] materialByRow = new int[80];

  public static int selectedPipeRow;
  /**
   * A 1-based material number as passed to getPipeProperty; the expansion screen stores the
   * spinner position plus one.
   */
  public static int expansionMaterial;
  public static int weightSizeIndex;
  public static int selectedAirSpeed;
  public static int selectedFitting;
  /**
   * Pipe length in metres: the expansion screen multiplies the entered length by lengthFactors.
   */
  public static double pipeLength;
  public static double maxValue;
  public static double expansionCoefficient;
  public static double totalValue;
  public static double rateValue;
  /**
   * Held as returned by SG1.convertTemperature with mode 1; fillInputs turns them back with mode
   * 2.
   */
  public static double initialTemp;
  public static double finalTemp;
  public static double referenceTemp;

  public static int readerLineCount;
  public static int tableRowCount;
  public static double baseTemp;
  public static int cursorIndex;
  public static int lengthUnitIndex;
  public static int unitSystemIndex;

  /** Heat transfer inputs: pipe row, 1-based size position, orientation (1 horizontal), air speed (1..3). */
  public static int pipeId;
  public static int sizeIndex;
  public static int surfaceType;
  public static int airCondition;
  /** Insulation 1..10 (getInsulationNames order) and its thickness in mm; 0 mm means bare pipe. */
  public static int insulationType;
  public static double insulationThickness;
  /** Flowrate as entered in the flowrate unit; fluid and air temperatures in degrees C. */
  public static double flowrate;
  public static double fluidTemperature;
  public static double airTemperature;

  /**
   * Rows 1 to tableRowCount of the loaded section. [0] holds each line's first field and [1] its
   * second, and formatFraction looks up a value in [0] to show the [1] beside it. With 25 slots, a
   * section can hold at most 24 lines.
   */
  public static double[][] tableValues = new double[2][25];
  /**
   * Third field of each section line; wallThicknesses holds the fourth.
   */
  public static double[] innerDiameters = new double[25];
  public static double[] wallThicknesses = new double[25];
  /**
   * Derived from the bore as π/4·d², so a bore of 50 gives about 1963.5 in that unit squared.
   */
  public static double[] flowAreas = new double[25];

  /**
   * Each unit array holds the metric label or factor at [0] and the imperial one at [1].
   */
  public static String[] diameterUnits = new String[2];
  public static double[] thicknessFactors = new double[2];
  public static int[] decimalPlaces = new int[2];
  public static String[] lengthUnits = new String[2];
  public static double[] lengthFactors = new double[2];
  public static String[] temperatureUnits = new String[2];
  public static double[] unusedFactors = new double[2];
  public static String[] expansionUnits = new String[2];
  public static double[] expansionFactors = new double[2];
  public static double[] weightFactors = new double[2];
  public static String[] weightUnits = new String[2];
  public static double[] volumeFactors = new double[2];
  public static String[] volumeUnits = new String[2];
  /**
   * The viscosity, speed and insulation arrays are not set in the static block below, so their
   * entries start as null and 0.0.
   */
  public static String[] viscosityUnits = new String[2];
  public static double[] viscosityFactors = new double[2];
  public static String[] speedUnits = new String[2];
  public static double[] speedFactors = new double[2];
  public static String[] insulationUnits = new String[2];
  public static double[] insulationFactors = new double[2];
  /** Temperature difference: K per unit shown; the label is temperatureUnits. */
  public static double[] tempFactors = new double[2];
  /** Heat-transfer coefficient in W/(m2 K) per unit shown. */
  public static double[] uValueFactors = new double[2];
  public static String[] uValueUnits = new String[2];
  /** Thermal conductivity in W/(m K) per unit shown. */
  public static double[] kValueFactors = new double[2];
  public static String[] kValueUnits = new String[2];
  /** Heat flow in W per unit shown. */
  public static double[] heatFactors = new double[2];
  public static String[] heatUnits = new String[2];
  static {
    lastLoadedTable = -999;
    // Stored values are metric; a shown value is the stored one divided by its factor.
    // Small lengths (bore, wall, nominal size, expansion total): mm per unit.
    diameterUnits[0] = "mm";
    diameterUnits[1] = "in";
    thicknessFactors[0] = 1.0;
    // At 25.4 mm per inch, a 50.8 mm value shows as 2.0 in.
    thicknessFactors[1] = 25.4;
    // Base decimal counts: formatFraction adds 1, and formatSizeLabel adds 2 for bores, so inch
    // bores show 3 places and mm bores show 2.
    decimalPlaces[0] = 0;
    decimalPlaces[1] = 1;
    // Pipe and equivalent lengths: m per unit.
    lengthUnits[0] = "m";
    lengthUnits[1] = "ft";
    lengthFactors[0] = 1.0;
    // So 10 m shows as 10 / 0.3048 ≈ 32.8 ft.
    lengthFactors[1] = 0.3048;
    temperatureUnits[0] = "\u00B0C";
    temperatureUnits[1] = "\u00B0F";
    tempFactors[0] = 1.0;
    // A difference of 1 °F is 5/9 K, so a stored rise of 5 K shows as 9 °F.
    tempFactors[1] = 5.0 / 9.0;
    // Expansion rate: the "cle" coefficient (1e-6 per K) per unit.
    expansionUnits[0] = "\u00B5m/m\u00B7K";
    expansionUnits[1] = "in/100 ft\u00B7100\u00B0F";
    expansionFactors[0] = 1.0;
    // A stored 11.3 shows as 11.3 / 15 ≈ 0.75 in the imperial unit.
    expansionFactors[1] = 15.0;
    // Mass: kg per unit.
    weightUnits[0] = "kg";
    weightUnits[1] = "lb";
    weightFactors[0] = 1.0;
    // So 1 kg shows as 1 / 0.45359237 ≈ 2.205 lb.
    weightFactors[1] = 0.45359237;
    // Volume: litres per unit.
    volumeUnits[0] = "litres";
    volumeUnits[1] = "US gal";
    volumeFactors[0] = 1.0;
    // So 10 litres shows as about 2.64 US gal.
    volumeFactors[1] = 3.785411784;
    uValueUnits[0] = "W/m\u00B2K";
    uValueUnits[1] = "Btu/h\u00B7ft\u00B2\u00B7\u00B0F";
    uValueFactors[0] = 1.0;
    // So 10 W/m²K shows as 10 / 5.678263 ≈ 1.76 in the imperial unit.
    uValueFactors[1] = 5.678263;
    kValueUnits[0] = "W/m\u00B7K";
    kValueUnits[1] = "Btu\u00B7in/h\u00B7ft\u00B2\u00B7\u00B0F";
    kValueFactors[0] = 1.0;
    // So 0.035 W/m·K shows as 0.035 / 0.1442279 ≈ 0.243 in the imperial unit.
    kValueFactors[1] = 0.1442279;
    heatUnits[0] = "W";
    heatUnits[1] = "Btu/h";
    heatFactors[0] = 1.0;
    // So 1000 W shows as 1000 / 0.29307107 ≈ 3412 Btu/h.
    heatFactors[1] = 0.29307107;
  }

  /**
   * Orientation 1 always gives 1.0. Otherwise the factor rises with the diameter in metres, and each
   * bound is inclusive: 0.030 gives 0.85, 0.150 gives 1.0, and anything above gives 1.06.
   */
  public static double getInstallationFactor(int orientation, double diameter) {
    double sizeFactor = 1.0;
    if (orientation == 1) {
      sizeFactor = 1.0;
    } else {
      if (diameter <= 0.015) {
        sizeFactor = 0.75;
      } else {
        if (diameter <= 0.025) {
          sizeFactor = 0.80;
        } else {
          if (diameter <= 0.040) {
            sizeFactor = 0.85;
          } else {
            // A 0.050 m diameter fails the 0.040 test and reaches this one, giving 0.90.
            if (diameter <= 0.080) {
              sizeFactor = 0.90;
            } else {
              if (diameter <= 0.125) {
                sizeFactor = 0.96;
              } else {
                if (diameter <= 0.150) {
                  sizeFactor = 1.0;
                } else {
                  sizeFactor = 1.06;
                }
              }
            }
          }
        }
      }
    }
    return sizeFactor;
  }

  /**
   * Mode 1 picks the coefficient by emissivity band (below 0.2, below 0.9, above). Other modes
   * ignore emissivity. Air speeds outside 1 to 3 give 0.0. For example, air speed 2 at emissivity 0.5
   * in mode 1 gives 12.0.
   */
  public static double getSurfaceCoefficient(int airSpeed, double emissivity, int mode) {
    double lossFactor = 0.0;
    if (mode == 1) {
      // Each band test uses <, so an emissivity of exactly 0.2 falls in the middle band and
      // exactly 0.9 in the top band.
      switch (airSpeed) {
        case 1:
          if (emissivity < 0.2) {
            lossFactor = 6.0;
          } else {
            if (emissivity < 0.9) {
              lossFactor = 8.0;
            } else {
              lossFactor = 10.0;
            }
          }
          break;
        case 2:
          if (emissivity < 0.2) {
            lossFactor = 9.0;
          } else {
            if (emissivity < 0.9) {
              lossFactor = 12.0;
            } else {
              lossFactor = 14.0;
            }
          }
          break;
        case 3:
          if (emissivity < 0.2) {
            lossFactor = 16.0;
          } else {
            if (emissivity < 0.9) {
              lossFactor = 18.0;
            } else {
              lossFactor = 20.0;
            }
          }
          break;
      }
    } else {
      // Here only the air speed matters, giving 1.0, 1.15 or 1.3.
      switch (airSpeed) {
        case 1:
          lossFactor = 1.0;
          break;
        case 2:
          lossFactor = 1.15;
          break;
        case 3:
          lossFactor = 1.3;
          break;
      }
    }
    return lossFactor;
  }

  /**
   * Returns one name for each row from 1 to rowCount in row order, so list position p is row p +
   * 1. It needs loadTableIndex first, because calling equals on an unset name throws.
   */
  public static ArrayList getAllPipeNames() {
    int i = 0;
    ArrayList names = new ArrayList();
    for (i = 1; i <= rowCount; ++i) {
      if (rowNames[i].equals("spare")) {
        names.add("Unallocated");
      } else {
        names.add(rowNames[i]);
      }
    }
    return names;
  }

  /**
   * Rebuilds five 19-slot tables on every call and returns the entry for material 1 to 18 from the
   * table chosen by property. "cle" reads tensileStrength, "k" ultimateStrength, "den" density,
   * "e" allYield, and "rough" the unit-system column of steelHardness divided by 1000. An unknown
   * property or material 0 gives 0.0, and any material outside 0 to 18 throws. -999.0 marks
   * untabulated entries: every table except "rough" for materials 16 to 18, and every table except
   * "den" and "rough" for material 15.
   */
  public static double getPipeProperty(int material, String property) {
    double value = 0.0;
    double[] tensileStrength = new double[19];
    double[] ultimateStrength = new double[19];
    double[] density = new double[19];
    double[][] steelHardness = new double[2][19];
    double[] allYield = new double[19];
    tensileStrength[1] = 11.3;
    ultimateStrength[1] = 47.6;
    density[1] = 7800.0;
    steelHardness[0][1] = 0.046;
    steelHardness[1][1] = 0.046;
    allYield[1] = 0.95;
    tensileStrength[2] = 11.3;
    ultimateStrength[2] = 47.6;
    density[2] = 7800.0;
    steelHardness[0][2] = 0.15;
    steelHardness[1][2] = 0.15;
    allYield[2] = 0.25;
    tensileStrength[3] = 11.3;
    ultimateStrength[3] = 47.6;
    density[3] = 7800.0;
    steelHardness[0][3] = 2.5;
    steelHardness[1][3] = 2.5;
    allYield[3] = 0.95;
    tensileStrength[4] = 16.9;
    ultimateStrength[4] = 172.0;
    density[4] = 8900.0;
    steelHardness[0][4] = 0.0015;
    steelHardness[1][4] = 0.0015;
    allYield[4] = 0.50;
    tensileStrength[5] = 15.3;
    ultimateStrength[5] = 16.0;
    density[5] = 7900.0;
    steelHardness[0][5] = 0.0015;
    steelHardness[1][5] = 0.0015;
    allYield[5] = 0.20;
    tensileStrength[6] = 25.6;
    ultimateStrength[6] = 211.0;
    density[6] = 2700.0;
    steelHardness[0][6] = 0.05;
    steelHardness[1][6] = 0.05;
    allYield[6] = 0.20;
    tensileStrength[7] = 10.2;
    ultimateStrength[7] = 47.6;
    density[7] = 7400.0;
    steelHardness[0][7] = 0.5;
    steelHardness[1][7] = 0.5;
    allYield[7] = 0.65;
    tensileStrength[8] = 29.0;
    ultimateStrength[8] = 34.6;
    density[8] = 11200.0;
    steelHardness[0][8] = 0.0015;
    steelHardness[1][8] = 0.0015;
    allYield[8] = 0.30;
    tensileStrength[9] = 110.2;
    ultimateStrength[9] = 0.22;
    density[9] = 1050.0;
    steelHardness[0][9] = 0.003;
    steelHardness[1][9] = 0.0015;
    allYield[9] = 0.95;
    tensileStrength[10] = 75.2;
    ultimateStrength[10] = 0.18;
    density[10] = 1400.0;
    steelHardness[0][10] = 0.003;
    steelHardness[1][10] = 0.0015;
    allYield[10] = 0.95;
    tensileStrength[11] = 75.2;
    ultimateStrength[11] = 0.18;
    density[11] = 1400.0;
    steelHardness[0][11] = 0.003;
    steelHardness[1][11] = 0.0015;
    allYield[11] = 0.95;
    tensileStrength[12] = 120.0;
    ultimateStrength[12] = 0.19;
    density[12] = 910.0;
    steelHardness[0][12] = 0.003;
    steelHardness[1][12] = 0.001;
    allYield[12] = 0.95;
    tensileStrength[13] = 140.2;
    ultimateStrength[13] = 0.15;
    density[13] = 910.0;
    steelHardness[0][13] = 0.0015;
    steelHardness[1][13] = 0.0015;
    allYield[13] = 0.95;
    tensileStrength[14] = 140.2;
    ultimateStrength[14] = 0.15;
    density[14] = 910.0;
    steelHardness[0][14] = 0.0015;
    steelHardness[1][14] = 0.0015;
    allYield[14] = 0.95;
    tensileStrength[15] = -999.0;
    ultimateStrength[15] = -999.0;
    density[15] = 2000.0;
    steelHardness[0][15] = 5.0;
    steelHardness[1][15] = 5.0;
    allYield[15] = -999.0;
    tensileStrength[16] = -999.0;
    ultimateStrength[16] = -999.0;
    density[16] = -999.0;
    steelHardness[0][16] = 0.5;
    steelHardness[1][16] = 0.5;
    allYield[16] = -999.0;
    tensileStrength[17] = -999.0;
    ultimateStrength[17] = -999.0;
    density[17] = -999.0;
    steelHardness[0][17] = 1.3;
    steelHardness[1][17] = 1.3;
    allYield[17] = -999.0;
    tensileStrength[18] = -999.0;
    ultimateStrength[18] = -999.0;
    density[18] = -999.0;
    steelHardness[0][18] = 5.0;
    steelHardness[1][18] = 5.0;
    allYield[18] = -999.0;
    if (property.equals("cle")) {
      value = tensileStrength[material];
    } else {
      if (property.equals("k")) {
        value = ultimateStrength[material];
      } else {
        if (property.equals("rough")) {
          // Only this table has a column per unit system, and only materials 9 to 12 differ
          // between the columns. Material 9 gives 0.003 / 1000 = 0.000003 in system 0 and
          // 0.0000015 in system 1.
          value = steelHardness[SG1.unitMode][material] / 1000.0;
        } else {
          if (property.equals("den")) {
            value = density[material];
          } else {
            if (property.equals("e")) {
              value = allYield[material];
            }
          }
        }
      }
    }
    return value;
  }

  /**
   * Returns the names of rows whose flag is 1, in row order, and numbers them from 1 in
   * rowByListIndex and listIndexByRow. Unlike getAllPipeNames, it returns "spare" names unchanged.
   */
  public static ArrayList getSelectedPipeNames() {
    int i = 0;
    int count = 0;
    ArrayList names = new ArrayList();
    for (i = 1; i <= rowCount; ++i) {
      if (selectedFlags[i] == 1) {
        names.add(rowNames[i]);
        ++count;
        rowByListIndex[count] = i;
        listIndexByRow[i] = count;
      }
    }
    return names;
  }

  /**
   * Loads startRow's section into slots 1 to tableRowCount of the size arrays, and does nothing
   * when that row is already loaded. Like loadTableIndex, it counts lines from wherever
   * SG1.dataReader stands on entry, and mark/reset returns the reader there when the read
   * succeeds.
   */
  public static void loadTableSection(int startRow) {
    int i = 0;
    if (lastLoadedTable != startRow) {
      // Recorded before the read. If reading fails, the row still counts as loaded, a repeat call
      // with it returns at once, and the reader is left where the failure stopped it.
      lastLoadedTable = startRow;
      // For startRow 3 with firstLineByRow[3] = 40 and [4] = 52 this gives 12. The loops then skip
      // 1 header line, rowCount + 1 index lines and 39 section lines, and parse the next 12.
      tableRowCount = firstLineByRow[startRow + 1] - firstLineByRow[startRow];
      try {
        // Skip the header and index lines, then the sections before this one
        SG1.dataReader.mark(9999999);
        String lineText = SG1.dataReader.readLine();
        for (i = 1; i <= rowCount + 1; ++i) {
          lineText = SG1.dataReader.readLine();
        }
        for (i = 1; i <= firstLineByRow[startRow] - 1; ++i) {
          lineText = SG1.dataReader.readLine();
        }
        for (i = 1; i <= tableRowCount; ++i) {
          lineText = SG1.dataReader.readLine();
          // Each line needs at least four colon-separated fields. A shorter line, or a section
          // over 24 lines, throws into the catch below and leaves the arrays partly filled.
          String[] fields = TextUtils.split(lineText, ":");
          tableValues[0][i] = SG1.parseNumber(fields[0]);
          tableValues[1][i] = SG1.parseNumber(fields[1]);
          innerDiameters[i] = SG1.parseNumber(fields[2]);
          wallThicknesses[i] = SG1.parseNumber(fields[3]);
          flowAreas[i] = Math.PI / 4 * Math.pow(innerDiameters[i], 2.0);
        }
        SG1.dataReader.reset();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * The argument is a row number, and the pipe type depends on that row's material. Material 4
   * gives 2, materials 6 to 8 give 4, and any unlisted material gives 3.
   */
  public static int getPipeType(int row) {
    int pipeType = 3;
    switch (materialByRow[row]) {
      // Materials 1, 2, 3 and 5 give 1.
      case 1:
        pipeType = 1;
        break;
      case 2:
        pipeType = 1;
        break;
      case 3:
        pipeType = 1;
        break;
      case 4:
        pipeType = 2;
        break;
      case 5:
        pipeType = 1;
        break;
      case 6:
        pipeType = 4;
        break;
      case 7:
        pipeType = 4;
        break;
      case 8:
        pipeType = 4;
        break;
      case 9:
        pipeType = 3;
        break;
      case 10:
        pipeType = 3;
        break;
      case 11:
        pipeType = 3;
        break;
      case 12:
        pipeType = 3;
        break;
      case 13:
        pipeType = 3;
        break;
      default:
        pipeType = 3;
        break;
    }
    return pipeType;
  }

  /**
   * First line: row count in its first field. It is followed by rowCount+1 lines of start line,
   * name and material. The extra line marks where the last section ends. rowCount must stay at
   * or below 78 to fit the 80-slot arrays.
   */
  public static void loadTableIndex() {
    int i = 1;
    try {
      // First line holds the row count, followed by one index line per row
      SG1.dataReader.mark(9999999);
      // Index line i fills slot i. A short line throws out of the loop into the catch, which
      // leaves rowCount set, the index partly filled and the reader not reset.
      rowCount = SG1.parseInteger(TextUtils.split(SG1.dataReader.readLine(), ":")[0]);
      for (i = 1; i <= rowCount + 1; ++i) {
        String[] fields = TextUtils.split(SG1.dataReader.readLine(), ":");
        firstLineByRow[i] = SG1.parseInteger(fields[0]);
        rowNames[i] = fields[1];
        materialByRow[i] = SG1.parseInteger(fields[2]);
      }
      SG1.dataReader.reset();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * In unit system 1, a value found in column 0 of the loaded section is shown as its column 1
   * entry. This relies on exact double equality, so the number must come from that same table.
   * Values not found are divided by thicknessFactors[1] instead.
   */
  private static String formatFraction(double number) {
    String str = "";
    if (SG1.unitMode != 0) {
      for (int i = 1; i <= tableRowCount; ++i) {
        if (tableValues[0][i] == number) {
          str = SG1.formatNumber(tableValues[1][i], decimalPlaces[1] + 1);
          return str;
        }
      }
      // For example, 12.7 not found in the table is formatted as 12.7 / 25.4 = 0.5 with two
      // decimals.
      str = SG1.formatNumber(number / thicknessFactors[1], decimalPlaces[1] + 1);
    } else {
      str = SG1.formatNumber(number);
    }
    return str;
  }

  /**
   * Builds a size label from a nominal size and a bore, both in mm. Label type 1 gives the size
   * with a diameter sign, type 11 the bare number, and any other type appends the unit and the
   * bore as an ID in brackets. In unit system 1 the nominal size goes through formatFraction, so
   * it shows the matching table entry when one exists.
   */
  public static String formatSizeLabel(int labelType, double nominalDiameter, double innerDiameter) {
    String str = "";
    if (SG1.unitMode == 0) {
      switch (labelType) {
        case 1:
          str = SG1.formatNumber(nominalDiameter, 0) + "\u00F8";
          break;
        default:
          str = SG1.formatNumber(nominalDiameter, 0) + " mm \u00F8" + "  (" + SG1.formatNumber(innerDiameter / thicknessFactors[SG1.unitMode],
              decimalPlaces[SG1.unitMode] + 2) + " ID)";
          break;
        case 11:
          str = SG1.formatNumber(nominalDiameter, 0);
          break;
      }
    } else {
      str = formatFraction(nominalDiameter).trim();
      // formatFraction gives two decimals, so the text can match one of the five-character slots
      // here. The same position in the second string, which is laid out slot for slot, holds the
      // fraction, so 0.50 becomes 1/2.
      int i = SG1.findPosition("0.31 0.38 0.50 0.63 0.75 ", str.trim());
      if (i != 0) {
        str = SG1.mid("5/16  3/8  1/2  5/8  3/4 ", i, 5);
      } else {
        // Otherwise trailing zeros are cut back, so 2.00 becomes 2 and 1.50 becomes 1.5.
        str = str.replace(".00", "").replace(".50", ".5");
        if (SG1.findPosition(str, ".0") != 0) {
          str = str.replace(".0", "");
        }
      }
      switch (labelType) {
        case 1:
          str = "\u00F8" + str.trim();
          break;
        default:
          str += " in \u00F8" + "  (" + SG1.formatNumber(innerDiameter / thicknessFactors[SG1.unitMode], decimalPlaces[SG1.unitMode] + 2)
              + " ID)";
          break;
        case 11:
          str = str.trim();
          break;
      }
    }
    return str;
  }

  /**
   * Ten names in fixed order; list position p is index p+1 in getInsulationProperty. The spelling of
   * entry 2 follows the unit system.
   */
  public static ArrayList getInsulationNames() {
    ArrayList insulations = new ArrayList();
    String[] insulationNames = new String[11];
    insulationNames[1] = "Mineral wool";
    if (SG1.unitMode == 0) {
      insulationNames[2] = "Glass fibre";
    } else {
      insulationNames[2] = "Glass fiber";
    }
    insulationNames[3] = "Phenolic foam";
    insulationNames[4] = "Foamed rubber";
    insulationNames[5] = "Calcium silicate";
    insulationNames[6] = "Mineral wool, foil face";
    insulationNames[7] = "Glass fibre, foil face";
    insulationNames[8] = "Phenolic foam, foil face";
    insulationNames[9] = "Nitrile rubber, foil face";
    insulationNames[10] = "Calcium silicate, foil face";
    for (int i = 1; i <= 10; ++i) {
      insulations.add(insulationNames[i]);
    }
    return insulations;
  }

  /**
   * insulationType must be 1 to 10, as in getInsulationNames. For "e" it returns the type's den
   * entry: 0.95 for types 1 to 5 and 0.5 for the foil-faced types 6 to 10. Any property other than
   * "k" or "e" gives -999.0. For "k" it returns -999.0 when either temperature exceeds the type's
   * maxTemp. Otherwise it reads conductivities from therm, whose five-character slots line up with
   * 10, 50, 100, 150, 200, 300 and 400 in the temperature string below.
   */
  public static double getInsulationProperty(int insulationType, String property, double fluidTemperature,
      double meanTemperature) {
    int i = 0;
    double upperTemp = 0.0;
    double lowerTemp = 0.0;
    double upperK = 0.0;
    double result = 0.0;
    String[] therm = new String[11];
    double[] den = new double[11];
    double[] maxTemp = new double[11];
    maxTemp[1] = 200.0;
    den[1] = 0.95;
    therm[1] = "0.030 0.035 0.040 0.050 0.055";
    maxTemp[2] = 200.0;
    den[2] = 0.95;
    therm[2] = "0.035 0.045 0.055 0.070 0.080";
    maxTemp[3] = 120.0;
    den[3] = 0.95;
    therm[3] = "0.018 0.020 0.025";
    maxTemp[4] = 100.0;
    den[4] = 0.95;
    therm[4] = "0.035 0.045 0.055";
    maxTemp[5] = 400.0;
    den[5] = 0.95;
    therm[5] = "0.050 0.055 0.060 0.065 0.070 0.085 0.095";
    maxTemp[6] = maxTemp[1];
    den[6] = 0.5;
    therm[6] = therm[1];
    maxTemp[7] = maxTemp[2];
    den[7] = 0.5;
    therm[7] = therm[2];
    maxTemp[8] = maxTemp[3];
    den[8] = 0.5;
    therm[8] = therm[3];
    maxTemp[9] = maxTemp[4];
    den[9] = 0.5;
    therm[9] = therm[4];
    maxTemp[10] = maxTemp[5];
    den[10] = 0.5;
    therm[10] = therm[5];
    if (property.equals("k")) {
      if (fluidTemperature > maxTemp[insulationType] || meanTemperature > maxTemp[insulationType]) {
        return -999.0;
      }
      // A fluid at or below 10 takes the first slot, whatever the mean temperature.
      if (fluidTemperature <= 10.0) {
        result = SG1.parseNumber(SG1.mid(therm[insulationType], 1, 5).trim());
      } else {
        // Find the first tabulated temperature above meanTemperature, or the entry's last one, and
        // interpolate linearly
        for (i = 1; i <= 7; ++i) {
          upperTemp = SG1.parseNumber(SG1.mid("10    50    100   150   200   300   400   ", i * 6 - 5, 5).trim());
          // The length test stops at the entry's last slot, so beyond it the line through the last
          // two slots is extended. Type 3 at mean 120 stops at slot 3 and gives (70 / 50) × 0.005
          // + 0.020 = 0.027.
          if (upperTemp > meanTemperature || i * 6 > therm[insulationType].length()) {
            break;
          }
        }
        lowerTemp = SG1.parseNumber(SG1.mid("10    50    100   150   200   300   400   ", Math.max(1, i - 1) * 6 - 5,
            5).trim());
        upperK = SG1.parseNumber(SG1.mid(therm[insulationType], i * 6 - 5, 5).trim());
        double lowerK = SG1.parseNumber(SG1.mid(therm[insulationType], Math.max(1, i - 1) * 6 - 5, 5).trim());
        // When the first slot already exceeds meanTemperature, both x values come from slot 1 and its
        // entry is returned as is.
        if (upperTemp == lowerTemp) {
          result = upperK;
        } else {
          // For entry 1 with meanTemperature 75: x runs from 50 to 100 and y from 0.035 to 0.040,
          // giving 0.5 × 0.005 + 0.035 = 0.0375.
          result = ((meanTemperature - lowerTemp) / (upperTemp - lowerTemp)) * (upperK - lowerK) + lowerK;
        }
      }
    } else {
      if (property.equals("e")) {
        result = den[insulationType];
      } else {
        result = -999.0;
      }
    }
    return result;
  }

  /**
   * Returns materials 1 to 18 in index order, or only 1 to 14 when mode is "list", so position p
   * in either list is material p + 1 for getPipeProperty. Any mode string other than "list" gives
   * all 18.
   */
  public static ArrayList getMaterialNames(String mode) {
    int j = 0;
    int k = 18;
    ArrayList names = new ArrayList();
    String[] materials = new String[19];
    materials[1] = "Mild steel";
    materials[2] = "Mild steel, galvanised";
    materials[3] = "Mild steel, rusted";
    materials[4] = "Copper";
    materials[5] = "Stainless steel";
    materials[6] = "Aluminium";
    materials[7] = "Cast iron";
    materials[8] = "Lead";
    materials[9] = "ABS";
    materials[10] = "UPVC";
    materials[11] = "CPVC";
    materials[12] = "Polypropylene";
    materials[13] = "Polyethylene";
    materials[14] = "Polybutylene";
    materials[15] = "Concrete";
    materials[16] = "Smoothed cement";
    materials[17] = "Brickwork";
    materials[18] = "Rough brickwork";
    if (mode.equals("list")) {
      k = 14;
    }
    for (j = 1; j <= k; ++j) {
      names.add(materials[j]);
    }
    return names;
  }

  /**
   * Three names in speed order 1 to 3, with still air first; the speeds shown in the other two
   * follow the unit system.
   */
  public static ArrayList getAirSpeedNames() {
    ArrayList speeds = new ArrayList();
    String[] speedStrings = new String[4];
    speedStrings[1] = "Still air";
    if (SG1.unitMode == 0) {
      speedStrings[2] = "Sheltered (1 m/s)";
      speedStrings[3] = "Normal (3 m/s)";
    } else {
      speedStrings[2] = "Sheltered (200 fpm)";
      speedStrings[3] = "Normal (600 fpm)";
    }
    for (int i = 1; i <= 3; ++i) {
      speeds.add(speedStrings[i]);
    }
    return speeds;
  }
}
