/*
 * Runs the Pipe Data screen, which shows flow results for one pipe size. The static widget fields
 * are shared by validateInputs, showInputs, showResults and populateDiaSpinner and must be
 * assigned before these methods run. validateInputs reads the pipe, diameter, type and condition
 * spinners and the flowrate entry into BP fields and loads that pipe's table section. showResults
 * then derives viscosity, density, roughness and flow area, calls BP.calculate and formats each
 * result through unit factors. errorVisible and flowrateVisible choose which toolbar items
 * onCreateOptionsMenu shows, and a flowrate returned by the calculator screen is written back into
 * the flowrate field.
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

public class Blowpipe_individual extends AppCompatActivity {
	ViewPager viewPager;
	private IndividualPagerAdapter individualAdapter;

	static TextView flowrateLabel;
	static TextView diaLabel;

	static EditText flowrateEdit;

	static EditText pipeSizeText;
	static EditText flowrateResultText;
	static EditText pressureDropText;
	static EditText velocityText;
	static EditText equivLengthText;

	static EditText reynoldsText;
	static EditText frictionFactorText;
	static EditText regimeText;

	static Spinner pipeSpinner;
	static Spinner diaSpinner;
	static Spinner typeSpinner;
	static Spinner conditionSpinner;

	private static MenuItem errorMenuItem = null;
	/**
	 * Read in onCreateOptionsMenu to decide whether the Error item is shown.
	 */
	static boolean errorVisible;
	/**
	 * Decides whether the Flowrate calculator item, id 2, is shown when the menu is built.
	 */
	static boolean flowrateVisible;

	/**
	 * Returns false and sets errorVisible when the flowrate fails checkLimit or readValidated's
	 * range of 0.001 to the maximum; checkLimit failing skips readValidated entirely. Apart from
	 * selectedTable, the BP fields change only on success. Spinner positions are 0-based while
	 * rowByListIndex, tableValues, innerDiameters and the type and condition indices are 1-based,
	 * hence each +1.
	 */
	static boolean validateInputs(Activity activity) {
		BP.selectedTable = PipeTables.rowByListIndex[pipeSpinner.getSelectedItemPosition() + 1];
		double maxFlowrate = BP.maxFlowrate();
		boolean result;
		if(!SG1.checkLimit("Blowpipe", flowrateEdit, maxFlowrate, "flowrate",
				BP.flowrateUnits[BP.flowrateUnitIndex], BP.flowrateDecimals[BP.flowrateUnitIndex])) {
			errorVisible = true;
			android.support.v4.app.a.a(activity);
			result = false;
		} else {
			double flowrate = SG1.readValidated(flowrateEdit, "Flowrate", 0.001, maxFlowrate);
			// -999 marks an invalid entry
			if(flowrate == -999.0) {
				errorVisible = true;
				android.support.v4.app.a.a(activity);
				result = false;
			} else {
				BP.flowrateValue = flowrate;
				BP.selectedDiameter = PipeTables.tableValues[0][diaSpinner.getSelectedItemPosition() + 1];
				BP.typeIndex = typeSpinner.getSelectedItemPosition() + 1;
				BP.conditionIndex = conditionSpinner.getSelectedItemPosition() + 1;
				// innerDiameters is read after this load, at the same 1-based position as the
				// diameter spinner.
				PipeTables.loadTableSection(BP.selectedTable);
				BP.internalDiameter = PipeTables.innerDiameters[diaSpinner.getSelectedItemPosition() + 1];
				errorVisible = false;
				android.support.v4.app.a.a(activity);
				result = true;
			}
		}
		return result;
	}

	/**
	 * Pushes stored state into the widgets. The spinner position is listIndexByRow minus 1,
	 * clamped to 0..count-1, so an unmapped table shows the first entry. populateDiaSpinner runs
	 * last because it reads the pipe spinner's selection and BP.selectedDiameter.
	 */
	static void showInputs(Context thisContext) {
		flowrateLabel.setText("Flowrate (" + BP.flowrateUnits[BP.flowrateUnitIndex] + ")");
		flowrateEdit.setText(SG1.formatNumber(BP.flowrateValue, BP.flowrateDecimals[BP.flowrateUnitIndex]));
		diaLabel.setText("Nominal dia (" + PipeTables.diameterUnits[SG1.unitMode] + ")");
		typeSpinner.setSelection(BP.typeIndex - 1);
		conditionSpinner.setSelection(BP.conditionIndex - 1);
		PipeTables.loadTableSection(BP.selectedTable);
		pipeSpinner.setSelection(Math.min(pipeSpinner.getCount() - 1,
			Math.max(0, PipeTables.listIndexByRow[BP.selectedTable] - 1)));
		populateDiaSpinner(thisContext);
	}

	/**
	 * With hasResults false every result field is cleared. With true it works from the values
	 * validateInputs stored, recomputing the fluid properties each time from the current type and
	 * condition.
	 */
	static void showResults(boolean hasResults) {
		if(hasResults) {
			BP.viscosity = BP.getViscosity(BP.typeIndex, BP.conditionIndex);
			BP.density = BP.getDensity(BP.typeIndex, BP.conditionIndex);
			BP.roughness = PipeTables.getPipeProperty(PipeTables.materialByRow[BP.selectedTable], "rough");
			// Circular area pi/4 × d²; for example d = 0.1 gives about 0.00785.
			BP.flowArea = Math.PI / 4 * Math.pow(BP.internalDiameter, 2.0);
			BP.calculate(BP.internalDiameter, BP.flowrateValue, BP.flowArea, BP.density, BP.viscosity, BP.roughness);
			pipeSizeText.setText(PipeTables.formatSizeLabel(21, BP.selectedDiameter, BP.internalDiameter).trim());
			flowrateResultText.setText(SG1.formatNumber(BP.flowrateValue, BP.flowrateDecimals[BP.flowrateUnitIndex])
				+ " " + BP.flowrateUnits[BP.flowrateUnitIndex]);
			// Stored results are divided by the chosen unit's factor for display; a factor of 1000
			// would show a stored 2500 as 2.5.
			pressureDropText.setText(SG1.formatNumber(BP.pressureDrop / BP.pressureFactors[BP.unitIndex],
				BP.pressureDecimals[BP.unitIndex]) + " " + BP.pressureUnits[BP.unitIndex]);
			velocityText.setText(SG1.formatNumber(BP.velocity / BP.velocityFactors[SG1.unitMode], 1)
				+ " " + BP.velocityUnits[SG1.unitMode]);
			equivLengthText.setText(SG1.formatNumber(BP.equivLength / PipeTables.lengthFactors[SG1.unitMode], 2) + " "
				+ PipeTables.lengthUnits[SG1.unitMode]);
			reynoldsText.setText(SG1.formatNumber(SG1.roundTo(BP.reynoldsNumber, -2), 0));
			frictionFactorText.setText(SG1.formatNumber(BP.frictionFactor, 4));
			// Regime codes 1 and 2 have names; any other value, including 0, shows Turbulent.
			if(BP.flowRegime == 1) {
				regimeText.setText("Laminar");
			} else if(BP.flowRegime == 2) {
				regimeText.setText("Transitional");
			} else {
				regimeText.setText("Turbulent");
			}
		} else {
			pipeSizeText.setText("");
			flowrateResultText.setText("");
			pressureDropText.setText("");
			velocityText.setText("");
			equivLengthText.setText("");
			reynoldsText.setText("");
			frictionFactorText.setText("");
			regimeText.setText("");
		}
	}

	/**
	 * Does nothing when no view has focus, and any exception from the input method service is
	 * ignored.
	 */
	final void hideKeyboard() {
		try {
			View thisView;
			thisView = this.getCurrentFocus();
			if(thisView != null) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(thisView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		} catch(Exception e) {}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The keyboard is hidden whatever the result code.
		hideKeyboard();
		if(resultCode == RESULT_OK) {
			// Only RESULT_OK copies the extra, so a cancelled calculator leaves the field as it
			// was; the extra is cast to String, so it must be stored as text.
			flowrateEdit.setText((String) data.getExtras().get("flowrate"));
		}
	}

	/**
	 * Rebuilds the diameter list for the table chosen in the pipe spinner, keeping the user's
	 * diameter where possible. currentDia is read from tableValues before the new section is
	 * loaded, so it comes from the table shown before. The chosen option is the last row whose
	 * value is not above currentDia. For example, with rows 15, 20 and 25 and currentDia 22,
	 * position 1 (20) is chosen. If currentDia is below every row, position 0 is used.
	 */
	static void populateDiaSpinner(Context thisContext) {
		int selIndex;
		int tableIndex;
		double currentDia;
		double targetDia;

		int optionIndex;
		List<String> optionList = new ArrayList<String>();

		// What is the selected table/type ?
		tableIndex = Math.max(1, pipeSpinner.getSelectedItemPosition() + 1);
		tableIndex = PipeTables.rowByListIndex[tableIndex];
		// What was the user diameter selection ?
		if(diaSpinner.getSelectedItemPosition() == -1) {
			// Nothing selected yet - use the stored diameter
			currentDia = BP.selectedDiameter;
		} else {
			selIndex = Math.max(1, diaSpinner.getSelectedItemPosition() + 1);
			currentDia = PipeTables.tableValues[0][selIndex];
		}
		// Load the table for the selected index
		PipeTables.loadTableSection(tableIndex);
		optionIndex = 0;
		// Populate the spinner with values from the lookup table
		optionList.clear();
		// With a table of zero rows the adapter is empty and optionIndex stays 0.
		for(selIndex=1; selIndex<=PipeTables.tableRowCount; selIndex++) {
			optionList.add(PipeTables.formatSizeLabel(11, PipeTables.tableValues[0][selIndex], 0.0));
			// select the largest size not above currentDia
			targetDia = PipeTables.tableValues[0][selIndex];
			if(currentDia >= targetDia) {
				optionIndex = selIndex - 1;
			}
		}
		List<String> adapterList = new ArrayList<String>();
		adapterList.addAll(optionList);
		ArrayAdapter<String> adapter = new TextSizeArrayAdapter(thisContext, R.layout.spinner_item, adapterList);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		diaSpinner.setAdapter(adapter);
		// Set index to closest match
		diaSpinner.setSelection(optionIndex, true);
		// If the requested position did not take, it falls back to the first option.
		if(diaSpinner.getSelectedItemPosition() == -1) {
			diaSpinner.setSelection(0);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The default handler is process-wide, so this replaces any handler another screen
		// installed.
		Thread.setDefaultUncaughtExceptionHandler( new IndividualCrashHandler( this ) );
		setContentView(R.layout.tabbed_activity);
		final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("Pipe Data");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		individualAdapter = new IndividualPagerAdapter(this, getSupportFragmentManager());
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(individualAdapter);

		// Give the TabLayout the ViewPager
		TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
		tabLayout.setupWithViewPager(viewPager);
		SG1.configureTabs(tabLayout);
		tabLayout.setOnTabSelectedListener( new IndividualTabListener( this ) );
		SG1.lockPortrait(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.setQwertyMode(true);
		Drawable drawable;

		MenuItem mi;

		drawable = getResources().getDrawable(R.drawable.ic_error);
		// The orange tint is applied before the icon is set on the item.
		drawable.setColorFilter(Color.parseColor("#ff8c00"), PorterDuff.Mode.SRC_ATOP);
		// Ids 1 and 2 are the cases handled in onOptionsItemSelected.
		errorMenuItem = menu.add(Menu.NONE, 1, Menu.NONE, "Error");
		errorMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		errorMenuItem.setIcon(drawable);
		errorMenuItem.setVisible(errorVisible);

		mi = menu.add(Menu.NONE, 2, Menu.NONE, "Flowrate");
		mi.setIcon(R.drawable.ic_flowrate);
		mi.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		mi.setVisible(flowrateVisible);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		/* This method gets called when user presses a menu item */
		boolean result;
		result = true;
		Intent intent;
		switch(item.getItemId()) {
			case 2: // flowrate calculator
				// Type and condition are taken straight from the spinners and copied into
				// fluidType and fluidState before the calculator starts. Request code 41 is not
				// checked on return; onActivityResult keys only on RESULT_OK.
				BP.typeIndex = typeSpinner.getSelectedItemPosition() + 1;
				BP.conditionIndex = conditionSpinner.getSelectedItemPosition() + 1;
				BP.fluidType = BP.typeIndex;
				BP.fluidState = BP.conditionIndex;
				intent = new Intent(this, Blowpipe_calculate_flowrate.class);
				startActivityForResult(intent, 41);
				break;
			case 1: // error
				SG1.showDialog("Input Error", SG1.errorMessage,"vbInformation", this);
				break;
			case android.R.id.home:
				// User clicked 'home' - close the activity, then let the superclass handle the item too
				finish();
				result = false;
				break;
			default:
				result = false;
				break;
		}
		if(!result) {
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The default locale is process-wide, so it is set again on every resume.
		Locale.setDefault(Locale.UK);
	}

}
