/*
 * Runs the Pipe Capacity screen. It reads a limiting value, either pressure or velocity, plus a
 * flow or heat input, then shows capacity rows for the chosen pipe table. validateInputs stores
 * the limit and temperature difference after scaling them by unit factors, and records the radio
 * choices as limitMode and capacityMode. showCapacityResults runs BP.calculateCapacity and binds
 * BP.resultRows and BP.capacityRows to the two lists. showRowDetails recomputes one chosen
 * capacity row and reports it in a dialog, restoring the shared flow values afterwards. The static
 * widget fields must be assigned before any of these methods run.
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
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.valnedex.common.sg1.SG1;
import com.valnedex.common.sg3.PipeTables;

import java.util.Locale;

public class Blowpipe_limit extends AppCompatActivity {

	ViewPager viewPager;

	private LimitPagerAdapter limitPagerAdapter;

	static Spinner pipeSpinner;
	static Spinner typeSpinner;
	static Spinner conditionSpinner;

	static ListView resultList;
	static SimpleAdapter resultAdapter;

	static ListView capacityList;
	static SimpleAdapter capacityAdapter;

	/**
	 * Read by showCapacityResults to restore the checked row after the list is rebuilt.
	 */
	static int selectedIndex;

	static EditText limitValueEdit;
	static EditText tempDiffEdit;

	static TextView tempDiffLabel;

	static RadioButton pressureRadio;
	static RadioButton velocityRadio;
	static RadioButton flowRadio;
	static RadioButton heatRadio;

	private static MenuItem errorMenuItem = null;
	/**
	 * Read in onCreateOptionsMenu to decide whether the Error item is shown.
	 */
	static boolean errorVisible;

	/**
	 * row is 1-based: capacityRows.get(row - 1) and the PipeTables arrays at index row must
	 * describe the same size, and rows above tableRowCount are ignored. flowrateValue, and in heat
	 * mode flowrateUnitIndex, are overwritten to calculate the row and then restored along with
	 * selectedDiameter. internalDiameter and flowArea keep the row's values.
	 */
	static void showRowDetails(int row, Context thisContext) {
		if(row <= PipeTables.tableRowCount) {
			BP.selectedRow = BP.capacityRows.get(row - 1);
			// Keep the current values so they can be restored afterwards
			double savedDiameter = BP.selectedDiameter;
			double savedFlowrate = BP.flowrateValue;
			int savedUnitIndex = BP.flowrateUnitIndex;
			String massFlowText = BP.selectedRow.get("mf");
			// Mode 1 treats the row's mf text as the flowrate itself; commas become dots so either
			// decimal mark parses.
			if(BP.capacityMode == 1) {
				BP.flowrateValue = SG1.parseNumber(massFlowText.replace(",", "."));
			} else {
				String heatText = massFlowText.replace(",", ".");
				double shc = BP.getSpecificHeat(BP.typeIndex, BP.conditionIndex);
				// Heat mode: flowrate = heat × heat factor / (specific heat × temperature
				// difference). For example, heat 10, factor 1, shc 4.2 and difference 5 give 10 /
				// 21 ≈ 0.476.
				double derivedFlowrate = SG1.parseNumber(heatText) * BP.heatFactors[SG1.unitMode] / (shc * BP.tempDifference);
				// Unit index 0 goes with the derived flowrate during the calculation and is
				// restored at the end.
				BP.flowrateUnitIndex = 0;
				BP.flowrateValue = derivedFlowrate;
			}
			BP.flowArea = PipeTables.flowAreas[row];
			// internalDiameter is assigned inside the argument list and is not restored
			// afterwards.
			BP.calculate(BP.internalDiameter = PipeTables.innerDiameters[row], BP.flowrateValue, BP.flowArea,
				BP.density, BP.viscosity, BP.roughness);
			String sizeLine = PipeTables.formatSizeLabel(21, PipeTables.tableValues[0][row],
				PipeTables.innerDiameters[row]);
			String withGap = sizeLine + "\n\n";
			String withLength = withGap + "Equiv length:  "
				+ SG1.formatNumber(BP.equivLength / PipeTables.lengthFactors[SG1.unitMode], 2)
				+ PipeTables.lengthUnits[SG1.unitMode] + "\n";
			String withReynolds = withLength + "Reynolds no: " + SG1.formatNumber(SG1.roundTo(BP.reynoldsNumber, -2), 0) + "\n";
			String withFriction = withReynolds + "Friction factor:  " + SG1.formatNumber(BP.frictionFactor, 4) + "\n";
			String withDensity = withFriction + "Density:       "
				+ SG1.formatNumber(BP.density / BP.densityFactors[SG1.unitMode], 1) + BP.densityUnits[SG1.unitMode] + "\n";
			// The two branches differ only in the padding after the SHC label, chosen by unit
			// mode.
			SG1.showDialog("",
				SG1.unitMode == 0
				? withDensity + "SHC:             "
					+ SG1.formatNumber(BP.getSpecificHeat(BP.typeIndex, BP.conditionIndex) / BP.shcFactors[SG1.unitMode], 3)
					+ BP.shcUnits[SG1.unitMode] + "\n"
				: withDensity + "SHC:       "
					+ SG1.formatNumber(BP.getSpecificHeat(BP.typeIndex, BP.conditionIndex) / BP.shcFactors[SG1.unitMode], 3)
					+ BP.shcUnits[SG1.unitMode] + "\n",
				"vbInformation", thisContext);
			BP.selectedDiameter = savedDiameter;
			BP.flowrateValue = savedFlowrate;
			BP.flowrateUnitIndex = savedUnitIndex;
		}
	}

	/**
	 * hasResults chooses between rebuilding both lists and emptying the capacity rows. The text
	 * size depends on fontSizeMode, and the row layouts depend on unitMode. The capacity adapter is
	 * built on BP.capacityRows, which calculateCapacity fills first.
	 */
	static void showCapacityResults(boolean hasResults, Context thisContext) {
		if(hasResults) {
			// fontSizeMode 1 keeps the base size; any other value adds 2.
			if(SG1.fontSizeMode == 1) {
				SG1.listTextSize = SG1.baseTextSize;
			} else {
				SG1.listTextSize = SG1.baseTextSize + 2.0F;
			}
			BP.calculateCapacity();
			if(SG1.unitMode == 0) {
				resultAdapter = new SizedSimpleAdapter(thisContext, BP.resultRows, R.layout.result_row,
					new String[]{"sel1", "dia", "ind_comp", "mf", "dp_or_v", "sel2"},
					new int[]{ViewIds.itemColumn1, ViewIds.itemColumn2, ViewIds.itemColumn3, ViewIds.itemColumn4,
						ViewIds.itemColumn5, ViewIds.itemColumn6});
			} else {
				resultAdapter = new HistorySizeSimpleAdapter(thisContext, BP.resultRows, R.layout.result_row_alt,
					new String[]{"sel1", "dia", "ind_comp", "mf", "dp_or_v", "sel2"},
					new int[]{ViewIds.altItemColumn1, ViewIds.altItemColumn2, ViewIds.altItemColumn3, ViewIds.altItemColumn4,
						ViewIds.altItemColumn5, ViewIds.altItemColumn6});
			}
			resultList.setAdapter(resultAdapter);
			resultList.setClickable(false);
			if(SG1.unitMode == 0) {
				capacityAdapter = new SizedSimpleAdapter(thisContext, BP.capacityRows, R.layout.capacity_row,
					new String[]{"sel1", "dia", "ind_comp", "mf", "dp_or_v", "sel2"},
					new int[]{ViewIds.itemColumn1, ViewIds.itemColumn2, ViewIds.itemColumn3, ViewIds.itemColumn4,
						ViewIds.itemColumn5, ViewIds.itemColumn6});
			} else {
				capacityAdapter = new TitleSizeSimpleAdapter(thisContext, BP.capacityRows, R.layout.capacity_row_alt,
					new String[]{"sel1", "dia", "ind_comp", "mf", "dp_or_v", "sel2"},
					new int[]{ViewIds.altItemColumn1, ViewIds.altItemColumn2, ViewIds.altItemColumn3, ViewIds.altItemColumn4,
						ViewIds.altItemColumn5, ViewIds.altItemColumn6});
			}
			capacityList.setAdapter(capacityAdapter);
			capacityList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			android.support.v4.view.bt.F(capacityList);
			// Position lastIndex - 6 is tried first; if setting it throws, lastIndex itself is
			// used.
			int lastIndex = selectedIndex;
			capacityList.setAdapter(capacityAdapter);
			try {
				capacityList.setSelection(lastIndex - 6);
				capacityList.setItemChecked(lastIndex - 6, true);
			} catch(Exception e) {
				capacityList.setSelection(lastIndex);
				capacityList.setItemChecked(lastIndex, true);
			}
		} else {
			// Empties capacityRows in place and notifies the existing adapter, so capacityAdapter
			// must already exist from an earlier call with true.
			BP.capacityRows.clear();
			capacityAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Both entries are read before either is checked: the limit must lie in 0.1 to 10000 and the
	 * temperature difference in 1 to 100. The temperature difference is validated even in flow
	 * mode, where its field is hidden. On success the limit is multiplied by the current pressure
	 * or velocity factor, so 5 entered with a factor of 100 stores 500; showInputs divides by the
	 * same factor.
	 */
	static boolean validateInputs(Activity activity) {
		BP.selectedTable = PipeTables.rowByListIndex[pipeSpinner.getSelectedItemPosition() + 1];
		double limitValue = SG1.readValidated(limitValueEdit, "Limiting value", 0.1, 10000.0);
		double tempDiff = SG1.readValidated(tempDiffEdit, "Temperature difference", 1.0, 100.0);
		boolean result;
		// -999 marks an invalid entry
		if(limitValue == -999.0 || tempDiff == -999.0) {
			errorVisible = true;
			android.support.v4.app.a.a(activity);
			result = false;
		} else {
			if(pressureRadio.isChecked()) {
				BP.limitMode = 1;
			} else {
				BP.limitMode = 2;
			}
			if(flowRadio.isChecked()) {
				BP.capacityMode = 1;
			} else {
				BP.capacityMode = 2;
			}
			if(BP.limitMode == 1) {
				BP.limitValue = BP.pressureFactors[BP.unitIndex] * limitValue;
			} else {
				BP.limitValue = BP.velocityFactors[SG1.unitMode] * limitValue;
			}
			BP.tempDifference = PipeTables.tempFactors[SG1.unitMode] * tempDiff;
			BP.typeIndex = typeSpinner.getSelectedItemPosition() + 1;
			BP.conditionIndex = conditionSpinner.getSelectedItemPosition() + 1;
			errorVisible = false;
			android.support.v4.app.a.a(activity);
			result = true;
		}
		return result;
	}

	static void hideKeyboard(Blowpipe_limit activity) {
		try {
			View thisView;
			thisView = activity.getCurrentFocus();
			if(thisView != null) {
				InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(thisView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		} catch(Exception e) {}
	}

	/**
	 * Reverses validateInputs: stored values are divided by the same unit factors, and the radio
	 * labels show the current unit names.
	 */
	static void showInputs() {
		if(BP.limitMode == 1) {
			limitValueEdit.setText(SG1.formatNumber(BP.limitValue / BP.pressureFactors[BP.unitIndex],
				BP.pressureDecimals[BP.unitIndex]));
		} else {
			limitValueEdit.setText(SG1.formatNumber(BP.limitValue / BP.velocityFactors[SG1.unitMode],
				BP.velocityDecimals[SG1.unitMode]));
		}
		tempDiffLabel.setText("Temp. differential (" + PipeTables.temperatureUnits[SG1.unitMode] + ")");
		tempDiffEdit.setText(SG1.formatNumber(BP.tempDifference / PipeTables.tempFactors[SG1.unitMode], 1));
		pressureRadio.setText(BP.pressureUnits[BP.unitIndex]);
		velocityRadio.setText(BP.velocityUnits[SG1.unitMode]);
		if(BP.limitMode == 1) {
			pressureRadio.setChecked(true);
		} else {
			velocityRadio.setChecked(true);
		}
		flowRadio.setText(BP.flowrateUnits[BP.flowrateUnitIndex]);
		heatRadio.setText(BP.heatUnits[SG1.unitMode]);
		// The temperature difference only matters when a heat load is given
		if(BP.capacityMode == 1) {
			flowRadio.setChecked(true);
			tempDiffLabel.setVisibility(View.INVISIBLE);
			tempDiffEdit.setVisibility(View.INVISIBLE);
		} else {
			heatRadio.setChecked(true);
			tempDiffLabel.setVisibility(View.VISIBLE);
			tempDiffEdit.setVisibility(View.VISIBLE);
		}
		// Same clamp as the pipe spinner elsewhere: an unmapped table shows position 0.
		pipeSpinner.setSelection(Math.min(pipeSpinner.getCount() - 1,
			Math.max(0, PipeTables.listIndexByRow[BP.selectedTable] - 1)));
		// Type and condition indices are 1-based, hence the -1 for spinner positions.
		typeSpinner.setSelection(BP.typeIndex - 1);
		conditionSpinner.setSelection(BP.conditionIndex - 1);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The default handler is process-wide, so this replaces any handler another screen
		// installed.
		Thread.setDefaultUncaughtExceptionHandler( new LimitCrashExitHandler( this ) );
		setContentView(R.layout.tabbed_activity);
		final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("Pipe Capacity");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		limitPagerAdapter = new LimitPagerAdapter(this, getSupportFragmentManager());
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(limitPagerAdapter);

		// Give the TabLayout the ViewPager
		TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
		tabLayout.setupWithViewPager(viewPager);
		SG1.configureTabs(tabLayout);
		tabLayout.setOnTabSelectedListener( new LimitTabListener( this ) );
		SG1.lockPortrait(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.setQwertyMode(true);
		Drawable drawable;

		drawable = getResources().getDrawable(R.drawable.ic_error);
		drawable.setColorFilter(Color.parseColor("#ff8c00"), PorterDuff.Mode.SRC_ATOP);
		// Id 1 is the only case handled in onOptionsItemSelected besides home.
		errorMenuItem = menu.add(Menu.NONE, 1, Menu.NONE, "Error");
		errorMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		errorMenuItem.setIcon(drawable);
		errorMenuItem.setVisible(errorVisible);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		/* This method gets called when user presses a menu item */
		boolean result;
		result = true;
		switch(item.getItemId()) {
			case 1:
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
