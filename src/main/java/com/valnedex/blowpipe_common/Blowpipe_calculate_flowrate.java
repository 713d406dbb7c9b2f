/*
 * Activity that computes a flowrate from load, temperature differential and margin, and returns it
 * to the calling screen. The static view fields are read by the static calculate and
 * updateUnitLabels, so they must be assigned before either runs. calculate converts the inputs to
 * base units in the shared BP fields, shows the formatted result and sets hasValidResult.
 * onPrepareOptionsMenu rebuilds the Use and Error items from that flag, and Use sends back the
 * numeric part of the shown result.
 */
package com.valnedex.blowpipe_common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.valnedex.common.sg1.SG1;
import com.valnedex.common.sg3.PipeTables;

import java.util.Locale;

public class Blowpipe_calculate_flowrate extends AppCompatActivity {

    /**
     * While true, calculate does nothing, so fields can be filled without triggering
     * recalculation.
     */
    static boolean skipUpdate = false;
    /**
     * Decides which menu item is visible: Use when true, Error when false.
     */
    static boolean hasValidResult = false;
    // Menu variables
    private static MenuItem useMenuItem = null;
    /**
     * Both items are reassigned on each onPrepareOptionsMenu.
     */
    private static MenuItem errorMenuItem = null;


    private FlowratePagerAdapter pagerAdapter;
    private ViewPager viewPager;

    // Input and label variables
    static EditText loadEditText;
    /**
     * Static so the static calculate and updateUnitLabels can reach them; a null field here makes
     * those methods throw.
     */
    static EditText marginEditText;
    static EditText resultEditText;
    static EditText tempDiffEditText;
    static TextView loadLabel;
    static TextView tempDiffLabel;

    // Recalculates the flowrate from the inputs and refreshes the options menu
    static void calculate(Activity activity) {
        if (!skipUpdate) {
            // Inputs are stored in base units by multiplying by the factor for SG1.unitMode;
            // updateUnitLabels divides by the same factor to show them again.
            BP.flowrateLoad = SG1.readDouble(loadEditText) * BP.heatFactors[SG1.unitMode];
            BP.flowrateTempDiff = SG1.readDouble(tempDiffEditText) * PipeTables.tempFactors[SG1.unitMode];
            BP.flowratePercent = SG1.readDouble(marginEditText);
            // A zero or negative differential clears the result and marks it invalid. The fixed
            // dialog text in case 2 refers to this case.
            if (BP.flowrateTempDiff <= 0.0) {
                resultEditText.setText("");
                hasValidResult = false;
                android.support.v4.app.a.a(activity);
            } else {
                // The result is "number space label", using BP.flowrateUnitIndex for both the
                // decimals and the label; the Use handler strips that label back off.
                resultEditText.setText(SG1.formatNumber(BP.calculateFlowrate(BP.flowrateLoad, BP.flowratePercent,
                        BP.flowrateTempDiff, BP.fluidType, BP.fluidState), BP.flowrateDecimals[BP.flowrateUnitIndex])
                        + " " + BP.flowrateUnits[BP.flowrateUnitIndex]);
                hasValidResult = true;
                android.support.v4.app.a.a(activity);
            }
        }
    }

    // Shows the unit labels and the stored inputs in the current unit system
    static void updateUnitLabels() {
        // Inverse of calculate's conversion: stored base values are divided by the current unit
        // factors. The differential is shown to 1 decimal and the margin to 0.
        loadLabel.setText("Load (" + BP.heatUnits[SG1.unitMode] + ")");
        tempDiffLabel.setText("Temp. differential (" + PipeTables.temperatureUnits[SG1.unitMode] + ")");
        loadEditText.setText(SG1.formatNumber(BP.flowrateLoad / BP.heatFactors[SG1.unitMode],
                BP.loadDecimals[SG1.unitMode]));
        tempDiffEditText.setText(SG1.formatNumber(BP.flowrateTempDiff / PipeTables.tempFactors[SG1.unitMode], 1));
        marginEditText.setText(SG1.formatNumber(BP.flowratePercent, 0));
    }

    @Override
    public void onCreate(android.os.Bundle bundle) {
        super.onCreate(bundle);
        // Replaces the default uncaught-exception handler for every thread in the process, not
        // just this screen.
        Thread.setDefaultUncaughtExceptionHandler(new CrashExitHandler(this));
        setContentView(R.layout.activity_blowpipe_calculate_flowrate);

        Toolbar toolbar = (Toolbar) findViewById(R.id.CalcFlowrate_ToolBar);
        setSupportActionBar(toolbar);
        c().a("Calculate Flowrate");
        c().a(true);

        // Initialize the ViewPager and set an adapter
        pagerAdapter = new FlowratePagerAdapter(this, b());
        viewPager = (ViewPager) findViewById(R.id.Blowpipe_Calculate_Flowrate_View_Pager);
        viewPager.setAdapter(pagerAdapter);

        SG1.lockPortrait(this);
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        // Menu shortcuts are matched as alphabetic (qwerty) keys rather than numeric ones.
        menu.setQwertyMode(true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        try {
            // Hides the soft keyboard before any item is handled; any exception here is ignored so
            // the selection still proceeds.
            View v = getCurrentFocus();
            if (v != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception ex) {
            // do nothing
        }
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up ends the screen with a cancelled result and no data.
                setResult(RESULT_CANCELED, null);
                finish();
                break;
            case 1:
                // Settings are saved with flag 0x1 before the value is returned.
                BP.saveSettings(0x1, getBaseContext());
                String result_txt = resultEditText.getText().toString().trim();
                // Strips the unit label from the shown result: "1.25 kg/s" minus 4 characters
                // gives "1.25 ", trimmed to "1.25". This relies on the text ending with the label
                // for the current BP.flowrateUnitIndex. Use is only visible while hasValidResult is true.
                String flowrate = result_txt.substring(0, result_txt.length() - BP.flowrateUnits[BP.flowrateUnitIndex].length());

                Bundle data = new Bundle();
                // The caller reads the value under the key "flowrate" as a plain number string
                // without the unit.
                data.putString("flowrate", flowrate.trim());
                Intent result = new Intent();
                result.putExtras(data);
                setResult(RESULT_OK, result);
                finish();

                handled = true;
                break;
            case 2:
                // Item 2 is visible only when hasValidResult is false.
                SG1.showDialog("Input Error", "Temperature differential cannot be zero", "vbInformation", this);
                handled = true;
                break;
        }
        // Home leaves handled false, so the superclass also sees it after finish.
        return handled || super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is rebuilt on every prepare, so item visibility always follows the current
        // hasValidResult.
        menu.clear();
        useMenuItem = menu.add(Menu.NONE, 1, Menu.NONE, "Use");
        useMenuItem.setIcon(R.drawable.service);
        useMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        useMenuItem.setVisible(hasValidResult);
        Drawable icon = getResources()
                .getDrawable(R.drawable.error_icon);
        // The error icon is tinted orange (#ff8c00) over its existing pixels.
        icon.setColorFilter(Color.parseColor("#ff8c00"),
                PorterDuff.Mode.SRC_ATOP);
        errorMenuItem = menu.add(Menu.NONE, 2, Menu.NONE, "Error");
        errorMenuItem.setIcon(icon);
        errorMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        errorMenuItem.setVisible(!hasValidResult);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the process-wide default locale to UK on each resume, so code that formats with the
        // default locale uses UK conventions.
        Locale.setDefault(Locale.UK);
    }

}
