/*
 * Lets the user pick a pipe size for a given flowrate. validateInputs reads the spinners and the
 * flowrate and nominal fields into shared BP values. updateLists rebuilds the summary and detail
 * lists from BP.populateLists, and showItemDetails opens a dialog with the friction results for
 * one list row. updateInputFields works the other way, writing BP values back into the fields in
 * the current units. The views, adapters and flags are static, so these static methods work
 * without an activity instance but need the views assigned before they run; the options menu's
 * error, lookup and adjust items follow hasError and flowrateMenuVisible when the menu is built.
 */
package com.valnedex.blowpipe_common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.valnedex.common.sg1.SG1;
import com.valnedex.common.sg3.PipeTables;

import java.util.ArrayList;
import java.util.Locale;

public class Blowpipe_list
        extends AppCompatActivity {
    // Global variables

    static boolean hasError = false;
    /**
     * Controls whether both the flowrate lookup item and the flowrate adjust item are shown; it is
     * read only when the options menu is built.
     */
    static boolean flowrateMenuVisible = false;
    static boolean itemSelected = false;

    // Position to select in the detail list
    static int selectedIndex;

    // Layout elements
    static Spinner pipeSpinner;
    /**
     * Spinner positions are zero-based here, while BP holds one-based indexes, so each value is
     * shifted by one when it is copied in either direction.
     */
    static Spinner typeSpinner;
    static Spinner conditionSpinner;
    static Spinner recommendationSpinner;
    static EditText flowrateField;
    static EditText nominalField;
    static TextView flowrateLabel;

    /**
     * The checked button decides how the nominal entry is read: pressure drop gives nominalType 1
     * and velocity gives nominalType 2.
     */
    static RadioButton pressureDropRadio;
    static RadioButton velocityRadio;
    static ListView detailList;
    static ListView summaryList;

    // Adapters for main displays
    static SimpleAdapter detailAdapter;
    /**
     * Both adapters are replaced on each updateLists call with show true, and their row layouts
     * depend on SG1.unitMode.
     */
    static SimpleAdapter summaryAdapter;

    // Main display components
    ViewPager pager;
    private ListPagerAdapter pagerAdapter;

    // Error message item
    private static MenuItem errorItem = null;

    // Shows the calculated details for the pipe at the given list position
    static void showItemDetails(int index, Context context) {
        // Indexes above PipeTables.tableRowCount are ignored without a message; a negative index would
        // throw on the array reads.
        if (index <= PipeTables.tableRowCount) {
            // workingValue and flowrate are saved and put back after the dialog; pipeArea and
            // pipeBore stay set to this row.
            double savedWorkingValue = BP.workingValue;
            double savedFlowrate = BP.flowrate;
            // pipeBore and pipeArea come from the tapped row, so BP.calculate works on that pipe.
            // The equivalent length, Reynolds number and friction factor in the text are read only
            // after this call.
            BP.pipeArea = PipeTables.flowAreas[index];
            BP.pipeBore = PipeTables.innerDiameters[index];
            BP.calculate(BP.pipeBore, BP.flowrate, BP.pipeArea, BP.density, BP.viscosity, BP.roughness);
            String text = PipeTables.formatSizeLabel(21, PipeTables.tableValues[0][index], PipeTables.innerDiameters[index]);
            text = text + "\n\n";
            // Stored values are divided by the factor for SG1.unitMode to show them in display
            // units; density and SHC below follow the same pattern.
            text = text + "Equiv length:  "
                    + SG1.formatNumber(BP.equivLength / PipeTables.lengthFactors[SG1.unitMode], 2)
                    + PipeTables.lengthUnits[SG1.unitMode] + "\n";
            text = text + "Reynolds no: " + SG1.formatNumber(SG1.roundTo(BP.reynoldsNumber, -2), 0) + "\n";
            text = text + "Friction factor:  " + SG1.formatNumber(BP.frictionFactor, 4) + "\n";
            text = text + "Density:       "
                    + SG1.formatNumber(BP.density / BP.densityFactors[SG1.unitMode], 1)
                    + BP.densityUnits[SG1.unitMode] + "\n";
            double shc = BP.getSpecificHeat(BP.listTypeIndex, BP.listConditionIndex) / BP.shcFactors[SG1.unitMode];
            // Only the label padding differs by unit mode, which keeps the SHC value lined up with
            // the lines above it.
            if (SG1.unitMode == 0) {
                text = text + "SHC:             " + SG1.formatNumber(shc, 3) + BP.shcUnits[SG1.unitMode] + "\n";
            } else {
                text = text + "SHC:       " + SG1.formatNumber(shc, 3) + BP.shcUnits[SG1.unitMode] + "\n";
            }
            SG1.showDialog("", text, "vbInformation", context);
            BP.workingValue = savedWorkingValue;
            BP.flowrate = savedFlowrate;
            detailList.setSelected(true);
            detailList.setFocusable(true);
        }
    }

    // Adds the entered amount to the flowrate, or subtracts it (never below zero)
    static void adjustFlowrate(EditText amountField, boolean add) {
        double amount = SG1.readDouble(amountField);
        double current = SG1.readDouble(flowrateField);
        // Subtracting more than the current flowrate clamps at zero. With current 5 and amount 8,
        // subtract gives 5 - 8 = -3, shown as 0, and add gives 13. The result is formatted with
        // the decimals of the current flowrate unit.
        double adjusted = Math.max(add ? amount + current : current - amount, 0.0);
        flowrateField.setText(SG1.formatNumber(adjusted, BP.flowrateDecimals[BP.flowrateUnitIndex]));
    }

    /**
     * With show true, the method rebuilds both list adapters and scrolls the detail list. With
     * show false, it empties only the detail data and relies on detailAdapter having been set by
     * an earlier call with show true.
     */
    static void updateLists(boolean show, Context context) {
        if (show) {
            if (SG1.fontSizeMode == 1) {
                // A fontSizeMode of 1 keeps the base size; any other value adds 2.
                SG1.listTextSize = SG1.baseTextSize;
            } else {
                SG1.listTextSize = SG1.baseTextSize + 2.0F;
            }
            // populateLists runs before the adapters are built over BP.summaryData and
            // BP.detailData, and its return value picks the detail row to scroll to.
            selectedIndex = BP.populateLists();
            // Unit mode 0 uses one row layout and column id set, and other modes use the alternate
            // ones. The six map keys are the same in both cases and follow column order.
            if (SG1.unitMode == 0) {
                summaryAdapter = new SummarySizeSimpleAdapter(context, BP.summaryData, LayoutIds.summaryRow,
                        new String[]{"sel1", "dia", "ind_comp", "dp", "v", "sel2"},
                        new int[]{ViewIds.itemColumn1, ViewIds.itemColumn2, ViewIds.itemColumn3,
                                ViewIds.itemColumn4, ViewIds.itemColumn5, ViewIds.itemColumn6});
            } else {
                summaryAdapter = new HistorySizeSimpleAdapter(context, BP.summaryData, LayoutIds.summaryRowAlt,
                        new String[]{"sel1", "dia", "ind_comp", "dp", "v", "sel2"},
                        new int[]{ViewIds.altItemColumn1, ViewIds.altItemColumn2, ViewIds.altItemColumn3,
                                ViewIds.altItemColumn4, ViewIds.altItemColumn5, ViewIds.altItemColumn6});
            }
            summaryList.setAdapter(summaryAdapter);
            summaryList.setClickable(false);
            if (SG1.unitMode == 0) {
                detailAdapter = new DetailSizeSimpleAdapter(context, BP.detailData, LayoutIds.detailRow,
                        new String[]{"sel1", "dia", "ind_comp", "dp", "v", "sel2"},
                        new int[]{ViewIds.itemColumn1, ViewIds.itemColumn2, ViewIds.itemColumn3,
                                ViewIds.itemColumn4, ViewIds.itemColumn5, ViewIds.itemColumn6});
            } else {
                detailAdapter = new TitleSizeSimpleAdapter(context, BP.detailData, LayoutIds.detailRowAlt,
                        new String[]{"sel1", "dia", "ind_comp", "dp", "v", "sel2"},
                        new int[]{ViewIds.altItemColumn1, ViewIds.altItemColumn2, ViewIds.altItemColumn3,
                                ViewIds.altItemColumn4, ViewIds.altItemColumn5, ViewIds.altItemColumn6});
            }
            detailList.setAdapter(detailAdapter);
            detailList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            detailList.setAdapter(detailAdapter);
            // The selected row is placed 45% of the screen height from the top; with screenHeight
            // 1000 it sits 450 pixels down.
            detailList.setSelectionFromTop(selectedIndex, (int) (BP.screenHeight * 0.45));
        } else {
            BP.detailData.clear();
            // Only the detail list is emptied; the summary list keeps its rows.
            detailAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns true and copies the inputs into BP only when the flowrate passes the limit check and
     * both fields read within range. On failure hasError is set, and BP keeps its earlier values
     * apart from pipeType.
     */
    static boolean validateInputs(Activity activity) {
        // The spinner is zero-based while rowByListIndex is read from index 1, so position 0 maps
        // to entry 1. pipeType is set before the maxFlowrate call that supplies the upper bound
        // for the checks below.
        BP.pipeType = PipeTables.rowByListIndex[pipeSpinner.getSelectedItemPosition() + 1];
        double maxFlowrate = BP.maxFlowrate();
        boolean valid;
        if (!SG1.checkLimit("Blowpipe", flowrateField, maxFlowrate, "flowrate",
                BP.flowrateUnits[BP.flowrateUnitIndex], BP.flowrateDecimals[BP.flowrateUnitIndex])) {
            hasError = true;
            android.support.v4.app.a.a(activity);
            valid = false;
        } else {
            // Each value must fall in its range, read in the units the fields show: flowrate from
            // 0.001 up to maxFlowrate, and nominal from 0.001 to 10000.
            double flowrate = SG1.readValidated(flowrateField, "Flowrate", 0.001, maxFlowrate);
            double nominal = SG1.readValidated(nominalField, "Nominal value", 0.001, 10000.0);
            // -999 marks an invalid entry
            if (flowrate == -999.0 || nominal == -999.0) {
                hasError = true;
                android.support.v4.app.a.a(activity);
                valid = false;
            } else {
                if (pressureDropRadio.isChecked()) {
                    BP.nominalType = 1;
                } else {
                    BP.nominalType = 2;
                }
                // The nominal value is stored after scaling by a unit factor. Pressure factors are
                // indexed by BP.unitIndex but velocity factors by SG1.unitMode, and
                // updateInputFields divides by the same factor to show the value again.
                if (BP.nominalType == 1) {
                    BP.nominalValue = BP.pressureFactors[BP.unitIndex] * nominal;
                } else {
                    BP.nominalValue = BP.velocityFactors[SG1.unitMode] * nominal;
                }
                BP.flowrate = flowrate;
                // Positions are stored plus one, matching the one-based indexes passed to
                // getSpecificHeat and the minus-one restore in updateInputFields.
                BP.listTypeIndex = typeSpinner.getSelectedItemPosition() + 1;
                BP.listConditionIndex = conditionSpinner.getSelectedItemPosition() + 1;
                BP.recommendationIndex = recommendationSpinner.getSelectedItemPosition() + 1;
                // hasError drives the error menu item's visibility, and it is cleared only on this
                // successful path.
                hasError = false;
                android.support.v4.app.a.a(activity);
                valid = true;
            }
        }
        return valid;
    }

    /**
     * Builds seven entries with None at position 0, so recommendationIndex 1 stands for None once
     * validateInputs adds one to the position.
     */
    static ArrayList<String> getRecommendationList() {
        int i = 0;
        String[] items = new String[7];
        ArrayList<String> list = new ArrayList<>();
        items[0] = "None";
        items[1] = "UK recommendations DP+V" + " *";
        items[2] = "UK recommendations DP" + " *";
        items[3] = "UK recommendations V" + " *";
        items[4] = "USA recommendations DP+V" + " *";
        items[5] = "USA recommendations DP" + " *";
        items[6] = "USA recommendations V" + " *";
        for (; i <= 6; i++) {
            list.add(items[i]);
        }
        return list;
    }

    /**
     * Mirrors validateInputs: writes BP values back into the fields and spinners and divides the
     * scaled nominal value by the factor it was stored with. It also sets the radio button texts
     * to the current pressure and velocity units.
     */
    static void updateInputFields() {
        flowrateLabel.setText("Flowrate (" + BP.flowrateUnits[BP.flowrateUnitIndex] + ")");
        flowrateField.setText(SG1.formatNumber(BP.flowrate, BP.flowrateDecimals[BP.flowrateUnitIndex]));
        if (BP.nominalType == 1) {
            nominalField.setText(SG1.formatNumber(BP.nominalValue / BP.pressureFactors[BP.unitIndex],
                    BP.pressureDecimals[BP.unitIndex]));
        } else {
            nominalField.setText(SG1.formatNumber(BP.nominalValue / BP.velocityFactors[SG1.unitMode],
                    BP.velocityDecimals[SG1.unitMode]));
        }
        pressureDropRadio.setText(BP.pressureUnits[BP.unitIndex]);
        velocityRadio.setText(BP.velocityUnits[SG1.unitMode]);
        if (BP.nominalType == 1) {
            pressureDropRadio.setChecked(true);
        } else {
            velocityRadio.setChecked(true);
        }
        // The list index from listIndexByRow is made zero-based and clamped to the spinner. With
        // 20 entries, a list index of 25 selects position 19, and a list index of 0 selects
        // position 0.
        pipeSpinner.setSelection(Math.min(pipeSpinner.getCount() - 1,
                Math.max(0, PipeTables.listIndexByRow[BP.pipeType] - 1)));
        typeSpinner.setSelection(BP.listTypeIndex - 1);
        conditionSpinner.setSelection(BP.listConditionIndex - 1);
        recommendationSpinner.setSelection(BP.recommendationIndex - 1);
    }

    /**
     * Hides the soft keyboard only when a view has focus, and any exception is swallowed.
     */
    final void hideKeyboard() {
        try {
            View cv = getCurrentFocus();
            if (cv != null) {
                InputMethodManager mgr = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                mgr.hideSoftInputFromWindow(cv.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        hideKeyboard();
        // Any RESULT_OK result is accepted without checking requestCode. The flowrate calculator
        // started with request 41 returns a "flowrate" extra, which is read as a String into the
        // flowrate field.
        if (resultCode == Activity.RESULT_OK) {
            flowrateField.setText((String) data.getExtras().get("flowrate"));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default handler for uncaught exceptions applies to every thread in the process, not
        // only to this activity.
        Thread.setDefaultUncaughtExceptionHandler(new ExitOnUncaughtExceptionHandler(this));

        setContentView(LayoutIds.mainLayout);

        Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        android.support.v7.app.a ab = c();
        ab.a("Select from List");
        ab.a(true);

        // Set up pages
        pagerAdapter = new ListPagerAdapter(this, b());

        // Get the ViewPager and set it's pagerAdapter so that it can display items
        pager = (ViewPager) findViewById(ViewIds.viewPager);
        pager.setAdapter(pagerAdapter);

        // Set up tabLayout so that it works with the ViewPager. Note that
        // this method automatically adds tabs
        TabLayout tabLayout = (TabLayout) findViewById(ViewIds.tabLayout);
        tabLayout.setupWithViewPager(pager);
        SG1.configureTabs(tabLayout);

        // Whenever a tab is clicked, a tabSelectedListener fires. Handle these
        // (in a dedicated class) so the screen can be updated
        tabLayout.a(new ListTabListener(this));

        SG1.lockPortrait(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.setQwertyMode(true);

        // Set up error icon and item
        Drawable errorIcon = getResources().getDrawable(DrawableIds.errorIcon);
        errorIcon.setColorFilter(Color.parseColor("#ff8c00"), PorterDuff.Mode.SRC_ATOP);
        // Menu ids 1, 2 and 3 are the cases matched in onOptionsItemSelected.
        errorItem = menu.add(Menu.NONE, 1, Menu.NONE, "Error");
        errorItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS |
                MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        errorItem.setIcon(errorIcon);
        // Visibility is read from the static flags when the menu is built, so later changes to
        // them appear only after the menu is created again.
        errorItem.setVisible(hasError);

        //Set up item for flowrate lookup
        MenuItem flowrateItem = menu.add(Menu.NONE, 2, Menu.NONE, "Flowrate");
        flowrateItem.setIcon(DrawableIds.flowrateIcon);
        flowrateItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS |
                MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        flowrateItem.setVisible(flowrateMenuVisible);

        //Set up item for flowrate adjustment
        MenuItem adjustItem = menu.add(Menu.NONE, 3, Menu.NONE, "Adjust Flowrate");
        adjustItem.setIcon(DrawableIds.adjustIcon);
        adjustItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS |
                MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        adjustItem.setVisible(flowrateMenuVisible);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle options menu click

        boolean retValue = false;
        switch (item.getItemId()) {
            // Home leaves retValue false, so after finish the event is also passed to the
            // superclass.
            case android.R.id.home:
                // Home pressed so end the activity
                finish();
                break;

            case 1: // Error
                SG1.showDialog("Input Error", SG1.errorMessage, "vbInformation", this);
                retValue = true;
                break;

            case 2: // Flowrate
                // Set up global parameters and open the flowrate calculator
                BP.listTypeIndex = 1 + typeSpinner.getSelectedItemPosition();
                BP.listConditionIndex = 1 + conditionSpinner.getSelectedItemPosition();
                BP.fluidType = BP.listTypeIndex;
                BP.fluidState = BP.listConditionIndex;
                Intent intent = new Intent(this, Blowpipe_calculate_flowrate.class);
                startActivityForResult(intent, 41);
                retValue = true;
                break;

            case 3: // Adjust flowrate
                final EditText field = new EditText(this);
                // The number class with the decimal flag, so the field accepts a fractional amount.
                field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                // Subtract and Add are wired to separate listeners, and both listeners receive the
                // same amount field.
                new android.support.v7.app.p(this)
                        .a("Adjust Flowrate")
                        .b(field)
                        .b("Subtract", new NegativeDialogClickListener(this, field))
                        .a("Add", new PositiveDialogClickListener(this, field))
                        .c("Cancel", new NoOpDialogClickListener(this))
                        .c();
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
        // Runs on each resume, so the UK default locale is set again when the user returns from
        // another screen.
        super.onResume();
        // Make sure all numbers appear in English format
        Locale.setDefault(Locale.UK);
    }
}
