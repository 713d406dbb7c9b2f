/*
 * Activity that computes mass flow, volume flow and fluid properties from load, temperature
 * differential, margin and the selected fluid type and state. It shares static view fields with
 * its pages, so they must be assigned before calculate or updateUnitLabels runs. calculate stores
 * the inputs in the BP.standalone fields in base units and fills the result fields. It also sets
 * inputValid and SG1.errorMessage, which the Error menu item shows. Up returns a cancelled result,
 * and no result data is sent back.
 */
package com.valnedex.blowpipe_common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.valnedex.common.sg1.SG1;
import com.valnedex.common.sg3.PipeTables;

import java.util.Locale;

public class Blowpipe_calculate_flowrate_standalone extends AppCompatActivity {

    /**
     * Static so the item can be replaced on each onCreateOptionsMenu.
     */
    private static MenuItem errorMenuItem = null;
    /**
     * Set by calculate; onCreateOptionsMenu shows the Error item only while it is false.
     */
    public static boolean inputValid = false;
    private StandalonePagerAdapter pagerAdapter;
    ViewPager viewPager;

    // local unit settings for flow calcs
    static String[] massUnitLabels = new String[15];
    /**
     * Mass-flow tables indexed by BP.flowrateUnitIndex. Entries 0-8 repeat kg/s, kg/min and kg/h three
     * times, and 9-14 repeat lb/s, lb/min and lb/h twice. Factors convert from kg/s: 2.20462 lb/s
     * per kg/s, times 60 gives 132.2772 lb/min, and times 3600 gives 7936.632 lb/h.
     */
    static double[] massUnitFactors = new double[15];
    /**
     * Index into BP.flowrateUnits for the volume label and conversion; calculate derives it from
     * BP.flowrateUnitIndex.
     */
    static int volumeUnitIndex;

    static EditText massFlowResult;
    static EditText volumeFlowResult;
    static EditText densityResult;
    static EditText specificHeatResult;
    static EditText dynamicViscosityResult;
    static EditText kinematicViscosityResult;

    /**
     * Density from BP.getDensity; calculate uses it for the volume conversion and the shown
     * density and kinematic viscosity.
     */
    static double fluidDensity;
    static double volumeFlow;
    /**
     * Base-unit mass flow until calculate scales it by massUnitFactors for display.
     */
    static double massFlow;
    /**
     * While true, calculate does nothing.
     */
    static boolean skipUpdate = false;

    static EditText loadEditText;
    static EditText tempDiffEditText;
    static EditText marginEditText;

    static TextView loadLabel;
    static TextView tempDiffLabel;

    /**
     * Positions are 0-based, while BP's fluid type and state are 1-based.
     */
    static Spinner fluidTypeSpinner;
    static Spinner fluidConditionSpinner;

    // Recalculates mass flow, volume flow and fluid properties, then refreshes the options menu
    static void calculate(Activity activity) {
        // The unit tables are refilled on every calculation that is not skipped.
        if (!skipUpdate) {
            massUnitLabels[0] = "kg/s";
            massUnitLabels[1] = "kg/min";
            massUnitLabels[2] = "kg/h";
            massUnitLabels[3] = "kg/s";
            massUnitLabels[4] = "kg/min";
            massUnitLabels[5] = "kg/h";
            massUnitLabels[6] = "kg/s";
            massUnitLabels[7] = "kg/min";
            massUnitLabels[8] = "kg/h";
            massUnitLabels[9] = "lb/s";
            massUnitLabels[10] = "lb/min";
            massUnitLabels[11] = "lb/h";
            massUnitLabels[12] = "lb/s";
            massUnitLabels[13] = "lb/min";
            massUnitLabels[14] = "lb/h";
            massUnitFactors[0] = 1.0;
            massUnitFactors[1] = 60.0;
            massUnitFactors[2] = 3600.0;
            massUnitFactors[3] = 1.0;
            massUnitFactors[4] = 60.0;
            massUnitFactors[5] = 3600.0;
            massUnitFactors[6] = 1.0;
            massUnitFactors[7] = 60.0;
            massUnitFactors[8] = 3600.0;
            massUnitFactors[9] = 2.20462;
            massUnitFactors[10] = 132.2772;
            massUnitFactors[11] = 7936.632;
            massUnitFactors[12] = 2.20462;
            massUnitFactors[13] = 132.2772;
            massUnitFactors[14] = 7936.632;
            BP.standaloneLoad = SG1.readDouble(loadEditText) * BP.heatFactors[SG1.unitMode];
            BP.standaloneTempDiff = SG1.readDouble(tempDiffEditText) * PipeTables.tempFactors[SG1.unitMode];
            BP.standalonePercent = SG1.readDouble(marginEditText);
            // Spinner position 0 becomes type or state 1; updateUnitLabels subtracts 1 to restore
            // the selection.
            BP.standaloneFluidType = fluidTypeSpinner.getSelectedItemPosition() + 1;
            BP.standaloneFluidState = fluidConditionSpinner.getSelectedItemPosition() + 1;
            fluidDensity = BP.getDensity(BP.standaloneFluidType, BP.standaloneFluidState);
            // massFlow = (1 + margin/100) * load / (tempDiff * specific heat). For example, load
            // 100, margin 10, tempDiff 10 and specific heat 4 give 1.1 * 100 / 40 = 2.75. A zero
            // differential gives Infinity here, or NaN with zero load; the check below keeps these
            // from being shown.
            massFlow = (BP.standalonePercent * 0.01 + 1.0) * BP.standaloneLoad
                    / (BP.standaloneTempDiff * BP.getSpecificHeat(BP.standaloneFluidType, BP.standaloneFluidState));
            // Volume labels and conversion use volumeUnitIndex: flowrateUnitIndex 0-2 maps to 3-5,
            // 12-14 maps to 9-11, and other values are used as they are, so flowrateUnitIndex 13
            // reads index 10. The mass value always uses massUnitFactors[flowrateUnitIndex].
            switch (BP.flowrateUnitIndex) {
                case 0:
                case 1:
                case 2:
                    volumeUnitIndex = BP.flowrateUnitIndex + 3;
                    volumeFlow = BP.toBaseFlow(0, massFlow, fluidDensity);
                    volumeFlow = BP.fromBaseFlow(volumeUnitIndex, volumeFlow, fluidDensity);
                    // Mass flow is scaled only after it has fed the volume conversion; scaling
                    // first would pass a display-unit value into BP.toBaseFlow.
                    massFlow *= massUnitFactors[BP.flowrateUnitIndex];
                    break;
                case 12:
                case 13:
                case 14:
                    volumeUnitIndex = BP.flowrateUnitIndex - 3;
                    volumeFlow = BP.toBaseFlow(0, massFlow, fluidDensity);
                    volumeFlow = BP.fromBaseFlow(volumeUnitIndex, volumeFlow, fluidDensity);
                    massFlow *= massUnitFactors[BP.flowrateUnitIndex];
                    break;
                default:
                    volumeUnitIndex = BP.flowrateUnitIndex;
                    volumeFlow = BP.toBaseFlow(0, massFlow, fluidDensity);
                    // Same as passing volumeUnitIndex, which equals BP.flowrateUnitIndex in this
                    // branch.
                    volumeFlow = BP.fromBaseFlow(BP.flowrateUnitIndex, volumeFlow, fluidDensity);
                    massFlow *= massUnitFactors[BP.flowrateUnitIndex];
                    break;
            }
            // Checked after computing, so an invalid differential still runs the conversions, but
            // their results are not shown.
            if (BP.standaloneTempDiff <= 0.0) {
                // The Error menu dialog shows this text.
                SG1.errorMessage = "Temperature differential cannot be zero";
                inputValid = false;
                massFlowResult.setText("");
                volumeFlowResult.setText("");
                android.support.v4.app.a.a(activity);
            } else {
                // Mass uses the local label table and volume uses BP.flowrateUnits at the mapped
                // index; both use the decimals for BP.flowrateUnitIndex.
                massFlowResult.setText(SG1.formatNumber(massFlow, BP.flowrateDecimals[BP.flowrateUnitIndex]) + " "
                        + massUnitLabels[BP.flowrateUnitIndex]);
                volumeFlowResult.setText(SG1.formatNumber(volumeFlow, BP.flowrateDecimals[BP.flowrateUnitIndex]) + " "
                        + BP.flowrateUnits[volumeUnitIndex]);
                SG1.errorMessage = "";
                inputValid = true;
                android.support.v4.app.a.a(activity);
            }
            // Any exception while filling the property fields is ignored, which can leave them
            // partly filled.
            try {
                if (!inputValid) {
                    densityResult.setText("");
                    specificHeatResult.setText("");
                    dynamicViscosityResult.setText("");
                    kinematicViscosityResult.setText("");
                } else {
                    // Density is divided by the current unit factor and shown to 1 decimal;
                    // specific heat is shown to 3.
                    densityResult.setText(SG1.formatNumber(fluidDensity / BP.densityFactors[SG1.unitMode], 1)
                            + " " + BP.densityUnits[SG1.unitMode]);
                    specificHeatResult.setText(SG1.formatNumber(
                            BP.getSpecificHeat(BP.standaloneFluidType, BP.standaloneFluidState)
                                    / BP.shcFactors[SG1.unitMode], 3)
                            + " " + BP.shcUnits[SG1.unitMode]);
                    dynamicViscosityResult.setText(SG1.formatNumber(
                            BP.getViscosity(BP.standaloneFluidType, BP.standaloneFluidState)
                                    / BP.viscosityUnitFactors[SG1.unitMode],
                            BP.viscosityDecimals[SG1.unitMode])
                            + " " + BP.viscosityUnitLabels[SG1.unitMode]);
                    // Kinematic viscosity = dynamic viscosity / (density / 1000), then divided by
                    // the unit factor. For example, viscosity 1.0 and density 1000 give 1.0 before
                    // that factor.
                    kinematicViscosityResult.setText(SG1.formatNumber(
                            BP.getViscosity(BP.standaloneFluidType, BP.standaloneFluidState)
                                    / (fluidDensity / 1000.0)
                                    / BP.kinematicViscosityUnitFactors[SG1.unitMode],
                            BP.kinematicViscosityDecimals[SG1.unitMode])
                            + " " + BP.kinematicViscosityUnitLabels[SG1.unitMode]);
                }
            } catch (Exception ex) {
                // do nothing
            }
        }
    }

    // Hides the soft keyboard if a view has focus
    static void hideKeyboard(Blowpipe_calculate_flowrate_standalone activity) {
        // Any exception is ignored so callers never fail on keyboard handling.
        try {
            View v = activity.getCurrentFocus();
            if (v != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception ex) {
            // do nothing
        }
    }

    // Shows the unit labels and the stored inputs in the current unit system
    static void updateUnitLabels() {
        loadLabel.setText("Load (" + BP.heatUnits[SG1.unitMode] + ")");
        tempDiffLabel.setText("Temp. differential (" + PipeTables.temperatureUnits[SG1.unitMode] + ")");
        loadEditText.setText(SG1.formatNumber(BP.standaloneLoad / BP.heatFactors[SG1.unitMode],
                BP.loadDecimals[SG1.unitMode]));
        tempDiffEditText.setText(SG1.formatNumber(BP.standaloneTempDiff / PipeTables.tempFactors[SG1.unitMode], 1));
        marginEditText.setText(SG1.formatNumber(BP.standalonePercent, 0));
        // Restores the spinners from the stored 1-based values.
        fluidTypeSpinner.setSelection(BP.standaloneFluidType - 1);
        fluidConditionSpinner.setSelection(BP.standaloneFluidState - 1);
    }

    @Override
    public void onCreate(android.os.Bundle bundle) {
        super.onCreate(bundle);
        // Installs FlowrateCrashHandler as the default uncaught-exception handler for every thread
        // in the process.
        Thread.setDefaultUncaughtExceptionHandler(new FlowrateCrashHandler(this));
        setContentView(R.layout.activity_blowpipe_calculate_flowrate_standalone);

        Toolbar toolbar;
        toolbar = (Toolbar) findViewById(R.id.CalcFlowrate_ToolBar);
        setSupportActionBar(toolbar);
        c().a("Calculate Flowrate");
        c().a(true);

        pagerAdapter = new StandalonePagerAdapter(this, b());

        viewPager = (ViewPager) findViewById(R.id.Blowpipe_Calculate_Flowrate_View_Pager);
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.Blowpipe_Calculate_Flowrate_Tab_Layout);
        // Tabs follow the pager's pages, and FlowrateTabListener receives this activity.
        tabLayout.setupWithViewPager(viewPager);
        SG1.configureTabs(tabLayout);
        tabLayout.a(new FlowrateTabListener(this));

        SG1.lockPortrait(this);
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        menu.setQwertyMode(true);
        Drawable icon = getResources()
                .getDrawable(R.drawable.error_icon);
        icon.setColorFilter(Color.parseColor("#ff8c00"),
                PorterDuff.Mode.SRC_ATOP);

        errorMenuItem = menu.add(Menu.NONE, 1, Menu.NONE, "Error");
        errorMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        errorMenuItem.setIcon(icon);
        // Visibility reflects inputValid at the time the menu is created.
        errorMenuItem.setVisible(!inputValid);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up is the only way this screen finishes, always with a cancelled result.
                setResult(RESULT_CANCELED, null);
                finish();
                break;
            case 1:
                // Shows the message stored by the last calculate that ran.
                SG1.showDialog("Input Error", SG1.errorMessage, "vbInformation", this);
                handled = true;
                break;
        }
        return handled || super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the process-wide default locale to UK on each resume.
        Locale.setDefault(Locale.UK);
    }

}
