/*
 * Sizes a pump motor from the entered inputs. validateInputs checks the flowrate, system head and
 * both efficiencies, plus the drive losses for drive type 3, then stores them in BP and SG1 and
 * runs BP.calculatePump. showResults then prints the flowrate, head, density, motor power, the
 * chosen motor size with its margin, and the single- and three-phase currents. updateInputFields
 * refills the inputs from those shared values in the current units. The views are static and must
 * be assigned before these static methods run, and the hasError flag set by validation controls
 * the error menu item when the menu is built.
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

import java.util.Locale;

public class Blowpipe_pumpmotor
	extends AppCompatActivity
{
// Track error state
    static boolean hasError = false;

    private static MenuItem errorItem = null;

    static Spinner driveSpinner;
    static Spinner fluidSpinner;
    static Spinner conditionSpinner;

    /**
     * The fields above the labels are inputs; flowrateOutputField and the fields after it are
     * result displays written by showResults.
     */
    static EditText flowrateField;
    static EditText systemHeadField;
    static EditText motorEfficiencyField;
    static EditText pumpEfficiencyField;
    static EditText driveLossesField;
    static EditText densityField;
    static TextView flowrateLabel;
    static TextView systemHeadLabel;
    static EditText flowrateOutputField;
    static EditText headDisplayField;
    static TextView motorSizeLabel;
    static EditText motorSizeValueField;
    static EditText motorPowerField;
    /**
     * Current fields for single-phase and three-phase supplies, each giving a full-load current, a
     * start range and a run range.
     */
    static EditText singleCurrentField;
    static EditText singleStartField;
    static EditText singleRunField;
    static EditText threeCurrentField;
    static EditText threeStartField;
    static EditText threeRunField;

// Main display components
    ViewPager pager;
    private PumpmotorPagerAdapter pagerAdapter;

    /**
     * Returns true only after every entry reads within range. The three spinner positions are
     * stored plus one in BP before the value checks, so they change even when validation fails.
     */
    static boolean validateInputs(Activity activity)
    {
        double maxFlowrate = BP.maxFlowrate();
        boolean valid;
        if (!SG1.checkLimit("Blowpipe", flowrateField, maxFlowrate, "flowrate",
                BP.flowrateUnits[BP.flowrateUnitIndex], BP.flowrateDecimals[BP.flowrateUnitIndex])) {
            hasError = true;
            android.support.v4.app.a.a(activity);
            valid = false;
        } else {
            BP.pumpTypeIndex = fluidSpinner.getSelectedItemPosition() + 1;
            BP.driveType = driveSpinner.getSelectedItemPosition() + 1;
            BP.listConditionIndex = conditionSpinner.getSelectedItemPosition() + 1;
            // The allowed ranges are: flowrate 0.001 to maxFlowrate, head 0.1 to 10000, and each
            // efficiency 10 to 100.
            double flowrate = SG1.readValidated(flowrateField, "Flowrate", 0.001, maxFlowrate);
            double head = SG1.readValidated(systemHeadField, "System head", 0.1, 10000.0);
            double motorEfficiency = SG1.readValidated(motorEfficiencyField, "Motor efficiency", 10.0, 100.0);
            double pumpEfficiency = SG1.readValidated(pumpEfficiencyField, "Pump efficiency", 10.0, 100.0);
            // -999 marks an invalid entry
            if (flowrate == -999.0 || head == -999.0 || motorEfficiency == -999.0 || pumpEfficiency == -999.0) {
                hasError = true;
                android.support.v4.app.a.a(activity);
                valid = false;
            } else {
                // Drive type 3 needs the drive losses
                if (BP.driveType == 3) {
                    // Drive losses must lie between 0 and 95; for other drive types BP.driveLosses
                    // keeps its earlier value.
                    double losses = SG1.readValidated(driveLossesField, "Drive losses (%)", 0.0, 95.0);
                    if (losses == -999.0) {
                        hasError = true;
                        android.support.v4.app.a.a(activity);
                        return false;
                    }
                    BP.driveLosses = losses;
                }
                BP.pumpFlowrate = flowrate;
                // Head is stored multiplied by the factor for BP.unitIndex. showResults and
                // updateInputFields divide by the same factor, so a typed 12.5 reads back as 12.5.
                BP.systemHead = BP.headFactors[BP.unitIndex] * head;
                SG1.motorEfficiency = motorEfficiency;
                BP.pumpEfficiency = pumpEfficiency;
                // calculatePump runs only after every input is stored, and showResults reads its
                // figures from BP and SG1 after this call.
                BP.calculatePump();
                hasError = false;
                android.support.v4.app.a.a(activity);
                valid = true;
            }
        }
        return valid;
    }

    /**
     * Static version of the keyboard hiding that takes the activity. It does nothing without a
     * focused view and swallows any exception.
     */
    static void hideKeyboard(Blowpipe_pumpmotor activity)
    {
        try {
            View cv = activity.getCurrentFocus();
            if (cv != null) {
                InputMethodManager mgr = (InputMethodManager)
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                mgr.hideSoftInputFromWindow(cv.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {

        }
    }

    /**
     * With show true, writes the results from BP and SG1. With show false, blanks every output and
     * resets the motor size label.
     */
    static void showResults(boolean show)
    {
        if (show) {
            flowrateOutputField.setText(SG1.formatNumber(BP.pumpFlowrate, BP.flowrateDecimals[BP.flowrateUnitIndex])
                    + " " + BP.flowrateUnits[BP.flowrateUnitIndex]);
            headDisplayField.setText(SG1.formatNumber(BP.systemHead / BP.headFactors[BP.unitIndex],
                    BP.headDecimals[BP.unitIndex]) + " " + BP.headUnits[BP.unitIndex]);
            // Density is looked up from the stored pump type and condition rather than taken from
            // the density field, then shown in the unit for SG1.unitMode with one decimal.
            densityField.setText(SG1.formatNumber(BP.getDensity(BP.pumpTypeIndex, BP.listConditionIndex)
                    / BP.densityFactors[SG1.unitMode], 1) + " " + BP.densityUnits[SG1.unitMode]);
            motorPowerField.setText(SG1.formatNumber(BP.motorPower / BP.powerFactors[SG1.unitMode], 2)
                    + " " + BP.powerUnits[SG1.unitMode]);
            // A motor size of -1 means no motor is selected
            if (SG1.motorSize == -1.0) {
                motorSizeValueField.setText("No selection");
                motorSizeLabel.setText("Motor size");
            } else {
                motorSizeValueField.setText(SG1.formatNumber(SG1.roundValue(SG1.motorSize / BP.powerFactors[SG1.unitMode])) + " "
                        + BP.powerUnits[SG1.unitMode]);
                // The margin is how far the motor size exceeds the required power: a size of 5.5
                // against a power of 5.0 gives 100 * (5.5 / 5.0 - 1) = 10%.
                motorSizeLabel.setText("Motor size ("
                        + SG1.formatNumber(100.0 * (SG1.motorSize / BP.motorPower - 1.0), 0) + "% margin)");
            }
            // Exceptions from the current fields are caught here, so a failure leaves the outputs
            // written above in place.
            try {
                if (SG1.motorSize == -1.0) {
                    singleCurrentField.setText("");
                    singleStartField.setText("");
                    singleRunField.setText("");
                    threeCurrentField.setText("");
                    threeStartField.setText("");
                    threeRunField.setText("");
                } else {
                    // A zero voltage or power factor would divide by zero, so the fields show a
                    // message instead. motorEfficiency is not part of this check; validateInputs
                    // keeps it between 10 and 100.
                    if (SG1.singlePhaseVoltage * SG1.powerFactor == 0.0) {
                        singleCurrentField.setText("invalid motor data");
                        singleStartField.setText("invalid motor data");
                        singleRunField.setText("invalid motor data");
                    } else {
                        // Full-load current = motorSize * 1000 / (voltage * powerFactor *
                        // efficiency / 100). Size 5.5 at 230 V, power factor 0.8 and efficiency 90
                        // gives 5500 / 165.6 = 33.2 A. Start current is 6 to 7 times that (199.3
                        // to 232.5 A), and run current is 2 to 7/3 times it (66.4 to 77.5 A).
                        double current = SG1.motorSize * 1000.0
                                / (SG1.singlePhaseVoltage * SG1.powerFactor * SG1.motorEfficiency / 100.0);
                        singleCurrentField.setText(SG1.formatNumber(current, 1) + " A");
                        singleStartField.setText(SG1.formatNumber(6.0 * current, 1) + " to "
                                + SG1.formatNumber(7.0 * current, 1) + " A");
                        singleRunField.setText(SG1.formatNumber(6.0 * current / 3.0, 1) + " to "
                                + SG1.formatNumber(current * 7.0 / 3.0, 1) + " A");
                    }
                    if (SG1.threePhaseVoltage * SG1.powerFactor == 0.0) {
                        threeCurrentField.setText("invalid motor data");
                        threeStartField.setText("invalid motor data");
                        threeRunField.setText("invalid motor data");
                    } else {
                        // The three-phase formula adds a factor of the square root of 3. At 400 V
                        // with the same size, power factor and efficiency this gives 5500 / 498.8
                        // = 11.0 A.
                        double current = SG1.motorSize * 1000.0 / (SG1.threePhaseVoltage * Math.pow(3.0, 0.5)
                                * SG1.powerFactor * SG1.motorEfficiency / 100.0);
                        threeCurrentField.setText(SG1.formatNumber(current, 1) + " A");
                        threeStartField.setText(SG1.formatNumber(6.0 * current, 1) + " to "
                                + SG1.formatNumber(7.0 * current, 1) + " A");
                        threeRunField.setText(SG1.formatNumber(6.0 * current / 3.0, 1) + " to "
                                + SG1.formatNumber(current * 7.0 / 3.0, 1) + " A");
                    }
                }
            } catch (Exception e) {

            }
        } else {
            flowrateOutputField.setText("");
            headDisplayField.setText("");
            densityField.setText("");
            motorPowerField.setText("");
            motorSizeValueField.setText("");
            motorSizeLabel.setText("Motor size");
            // As above, a failure is swallowed: the current fields are null until their page is
            // built.
            try {
                singleCurrentField.setText("");
                singleStartField.setText("");
                singleRunField.setText("");
                threeCurrentField.setText("");
                threeStartField.setText("");
                threeRunField.setText("");
            } catch (Exception e) {

            }
        }
    }

    /**
     * Restores the inputs from BP and SG1, dividing head by the factor it was stored with. The
     * spinners take the stored one-based indexes minus one.
     */
    static void updateInputFields()
    {
        flowrateField.setText(SG1.formatNumber(BP.pumpFlowrate, BP.flowrateDecimals[BP.flowrateUnitIndex]));
        systemHeadField.setText(SG1.formatNumber(BP.systemHead / BP.headFactors[BP.unitIndex],
                BP.headDecimals[BP.unitIndex]));
        motorEfficiencyField.setText(SG1.formatNumber(SG1.motorEfficiency, 0));
        pumpEfficiencyField.setText(SG1.formatNumber(BP.pumpEfficiency, 0));
        driveLossesField.setText(SG1.formatNumber(BP.driveLosses, 0));
        flowrateLabel.setText("Flowrate (" + BP.flowrateUnits[BP.flowrateUnitIndex] + ")");
        systemHeadLabel.setText("System head (" + BP.headUnits[BP.unitIndex] + ")");
        driveSpinner.setSelection(BP.driveType - 1);
        fluidSpinner.setSelection(BP.pumpTypeIndex - 1);
        conditionSpinner.setSelection(BP.listConditionIndex - 1);
    }

    @Override
    public void onCreate(Bundle pBundle)
    {
    	super.onCreate(pBundle);

    	// Replaces the default uncaught exception handler for every thread in the process.
    	Thread.setDefaultUncaughtExceptionHandler(new ExitOnCrashHandler(this));

    	setContentView(LayoutIds.mainLayout);

        Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        android.support.v7.app.a ab = c();
        ab.a("Pump Motor");
        ab.a(true);

      	// Set up pages
        pagerAdapter = new PumpmotorPagerAdapter(this, b());

      	// Get the ViewPager and set it's pagerAdapter so that it can display items
      	pager = (ViewPager) findViewById(ViewIds.viewPager);
      	pager.setAdapter(pagerAdapter);

      	// Set up tabLayout so that it works with the ViewPager. Note that
      	// this method automatically adds tabs
      	TabLayout tabLayout = (TabLayout) findViewById(ViewIds.tabLayout);
      	tabLayout.setupWithViewPager(pager);
      	SG1.configureTabs(tabLayout);

        /*
         * Whenever a tab is clicked, a tabSelectedListener fires. Handle these
         * (in a dedicated class) so the screen can be updated
         */
      	tabLayout.a(new PumpmotorTabListener(this));

      	SG1.lockPortrait(this);

    } // onCreate

    // ----------------------------------------------------------------------------------

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        menu.setQwertyMode(true);

        // Set up error icon and item
        Drawable errorIcon = getResources().getDrawable(DrawableIds.errorIcon);
        errorIcon.setColorFilter(Color.parseColor("#ff8c00"), PorterDuff.Mode.SRC_ATOP);
        // This screen's menu has only the error item, which is shown when hasError was true at the
        // time the menu was created.
        errorItem = menu.add(Menu.NONE, 1, Menu.NONE, "Error");
        errorItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS |
                MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        errorItem.setIcon(errorIcon);
        errorItem.setVisible(hasError);

    	return super.onCreateOptionsMenu(menu);
    }

// ----------------------------------------------------------------------------------

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean retValue = false;
        switch (item.getItemId())
        {
            // retValue stays false for home, so the event also reaches the superclass after
            // finish.
            case android.R.id.home:
                // Home pressed so end the activity
                finish();
                break;

        case 1: // Error
            SG1.showDialog("Input Error", SG1.errorMessage, "vbInformation", this);

            retValue = true;
            break;

        default:
            retValue = false;
            break;
		}
        return retValue || super.onOptionsItemSelected(item);
	}

    @Override
    public void onResume() {
        // Sets the UK default locale again on every resume, including a return from another
        // screen.
        super.onResume();
        // Make sure all numbers appear in English format
        Locale.setDefault(Locale.UK);
    }

} // main class
