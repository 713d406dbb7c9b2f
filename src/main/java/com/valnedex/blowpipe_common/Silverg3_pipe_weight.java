/*
 * Turns a chosen material, nominal diameter and length into pipe weight, contents weight and
 * contents volume, and shows them in the current unit mode. Inputs live in PipeTables and results
 * in static fields, so calculate, loadInputs and updateResults run without an instance. calculate
 * reads the views into PipeTables, computes areas from table diameters converted to metres and
 * hands off to updateResults, which converts for display. loadInputs pushes stored values back
 * into the views and rebuilds the diameter list through loadDiameters.
 */
package com.valnedex.blowpipe_common;

import android.content.Context;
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
import java.util.Locale;

public class Silverg3_pipe_weight extends AppCompatActivity {

	private PipeWeightPagerAdapter pagerAdapter;

	/**
	 * These static view references must be assigned before loadInputs, calculate or updateResults
	 * run, since those methods use them directly.
	 */
	static Spinner materialSpinner;
	static Spinner diameterSpinner;
	static EditText lengthInput;
	static TextView diameterLabel;
	static TextView lengthLabel;
	static EditText totalWeightField;
	static EditText pipeWeightField;
	static EditText contentsWeightField;
	static TextView contentsLabel;
	static EditText innerDiameterField;
	static EditText wallThicknessField;
	static EditText outerDiameterField;

	public static boolean hasResult = false;
	static double pipeWeight;
	static double contentsWeight;
	static double contentsVolume;
	static double innerDiameter;
	static double outerDiameter;

	ViewPager viewPager;
	static boolean updating;

	static void loadInputs(Context context) {
		// Stored length is divided by the unit mode's factor for display, the inverse of the
		// multiplication in calculate.
		lengthLabel.setText("Length (" + PipeTables.lengthUnits[SG1.unitMode] + ")");
		lengthInput.setText(SG1.formatNumber(PipeTables.pipeLength / PipeTables.lengthFactors[SG1.unitMode], 1));
		// weightSizeIndex is one-based against the table, while spinner positions start at 0.
		diameterSpinner.setSelection(PipeTables.weightSizeIndex - 1);
		diameterLabel.setText("Nominal dia (" + PipeTables.diameterUnits[SG1.unitMode] + ")");
		PipeTables.loadTableSection(PipeTables.selectedPipeRow);
		// The one-based material list index is shifted to a position and clamped, so index 0 shows
		// the first item and too large an index shows the last.
		materialSpinner.setSelection(Math.min(materialSpinner.getCount() - 1,
				Math.max(0, PipeTables.listIndexByRow[PipeTables.selectedPipeRow] - 1)));
		// Runs after both selections so loadDiameters reads them when rebuilding the size list for
		// the chosen material.
		loadDiameters(context);
	}

	static void hideKeyboard(Silverg3_pipe_weight activity) {
		try {
			View currentFocus = activity.getCurrentFocus();
			// With no focused view there is no window token to pass, so nothing is hidden; any
			// exception here is swallowed.
			if (currentFocus != null) {
				((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		} catch (Exception e) {
		}
	}

	public static void updateResults() {

		if (!hasResult) {
			pipeWeightField.setText("");
			contentsWeightField.setText("");
			totalWeightField.setText("");
			innerDiameterField.setText("");
			wallThicknessField.setText("");
			outerDiameterField.setText("");
			contentsLabel.setText("Contents");
		} else {
			pipeWeightField.setText(SG1.formatNumber(pipeWeight / PipeTables.weightFactors[SG1.unitMode], 2) + " " + PipeTables.weightUnits[SG1.unitMode]);
			contentsWeightField.setText(SG1.formatNumber(contentsWeight / PipeTables.weightFactors[SG1.unitMode], 2) + " " + PipeTables.weightUnits[SG1.unitMode]);
			// Volume is multiplied by 1000 before the mode's volume factor divides it, and the
			// label shows it to two decimals.
			double contentsVolumeShown = 1000 * contentsVolume / PipeTables.volumeFactors[SG1.unitMode];
			contentsLabel.setText("Contents (" + SG1.formatNumber(contentsVolumeShown, 2) + " " + PipeTables.volumeUnits[SG1.unitMode] + ")");
			totalWeightField.setText(SG1.formatNumber((pipeWeight + contentsWeight) / PipeTables.weightFactors[SG1.unitMode], 2) + " " + PipeTables.weightUnits[SG1.unitMode]);
			// Inner diameter and wall thickness come straight from the tables in millimetres,
			// while the outer diameter is turned back from metres by 1000; each shows two more
			// decimals than the mode's default.
			innerDiameterField.setText(SG1.formatNumber(PipeTables.innerDiameters[PipeTables.weightSizeIndex] / PipeTables.thicknessFactors[SG1.unitMode], PipeTables.decimalPlaces[SG1.unitMode] + 2) + " " + PipeTables.diameterUnits[SG1.unitMode]);
			wallThicknessField.setText(SG1.formatNumber(PipeTables.wallThicknesses[PipeTables.weightSizeIndex] / PipeTables.thicknessFactors[SG1.unitMode], PipeTables.decimalPlaces[SG1.unitMode] + 2) + " " + PipeTables.diameterUnits[SG1.unitMode]);
			outerDiameterField.setText(SG1.formatNumber(1000 * outerDiameter / PipeTables.thicknessFactors[SG1.unitMode], PipeTables.decimalPlaces[SG1.unitMode] + 2) + " " + PipeTables.diameterUnits[SG1.unitMode]);
		}

	}

	static void calculate() {
		if (!updating) {
			PipeTables.pipeLength = SG1.readDouble(lengthInput) * PipeTables.lengthFactors[SG1.unitMode];
			PipeTables.selectedPipeRow = PipeTables.rowByListIndex[materialSpinner.getSelectedItemPosition() + 1];
			PipeTables.weightSizeIndex = diameterSpinner.getSelectedItemPosition() + 1;
			// A length of zero or below clears the results instead of computing a zero or negative
			// weight.
			if (PipeTables.pipeLength <= 0.0) {
				hasResult = false;
				try {
					updateResults();
				} catch (Exception e) {
				}
			} else {
				double materialDensity = PipeTables.getPipeProperty(PipeTables.materialByRow[PipeTables.selectedPipeRow], "den");
				// Table dimensions are in millimetres; convert to metres
				innerDiameter = PipeTables.innerDiameters[PipeTables.weightSizeIndex] * 0.001;
				// The outer diameter adds two wall thicknesses, and
				// the areas use pi/4 times the square. For example, a 100 mm bore with a 5 mm wall
				// gives 0.1 m and 0.11 m, so the wall section is about 0.00165 m².
				outerDiameter = innerDiameter + PipeTables.wallThicknesses[PipeTables.weightSizeIndex] * 2.0 * 0.001;
				contentsVolume = Math.pow(innerDiameter, 2.0) * (Math.PI / 4.0) * PipeTables.pipeLength;
				// Pipe weight is material density times the ring area between outer and inner
				// circles times length; the contents weight below applies the fluid density to the
				// bore volume.
				pipeWeight = materialDensity * ((Math.pow(outerDiameter, 2.0) - Math.pow(innerDiameter, 2.0)) * (Math.PI / 4.0)) * PipeTables.pipeLength;
				contentsWeight = contentsVolume * FluidLabels.getFluidProperty("den");
				hasResult = true;
				// Display errors are swallowed, so the computed values and hasResult stay set even
				// if a view update fails.
				try {
					updateResults();
				} catch (Exception e) {
				}
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home: {
				// Home reports a cancelled result and finishes, yet the item still passes to the
				// superclass.
				this.setResult(RESULT_CANCELED);
				finish();
				break;
			}
		}
		return super.onOptionsItemSelected(item);
	}

	static void loadDiameters(Context context) {
		ArrayList<String> diameterList = new ArrayList<String>();
		// Math.max turns a position of -1, meaning no selection, into table index 1.
		int pipeRow = PipeTables.rowByListIndex[Math.max(1, materialSpinner.getSelectedItemPosition() + 1)];
		// The old diameter must be read before loadTableSection reloads the table for the new
		// material, since the loop compares against it.
		double selectedDiameter = PipeTables.tableValues[0][Math.max(1, diameterSpinner.getSelectedItemPosition() + 1)];
		PipeTables.loadTableSection(pipeRow);
		int selectedItem = 0;
		for (int i = 1; i <= PipeTables.tableRowCount; i++) {
			diameterList.add(PipeTables.formatSizeLabel(11, PipeTables.tableValues[0][i], 0.0));
			// Keeps the position of the last row whose size does not exceed the old diameter; for
			// example old 100 against sizes 80, 100 and 125 gives position 1, and if every size is
			// larger position 0 remains.
			if (selectedDiameter >= PipeTables.tableValues[0][i]) {
				selectedItem = i - 1;
			}
		}
		ArrayList<String> sizeList = new ArrayList<String>();
		sizeList.addAll(diameterList);
		ArrayAdapter<String> diameterAdapter = new PipeWeightTextSizeAdapter(context, R.layout.multiline_spinner_item, sizeList);
		diameterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		diameterSpinner.setAdapter(diameterAdapter);
		diameterSpinner.setSelection(selectedItem, true);
		if (diameterSpinner.getSelectedItemPosition() == -1) {
			diameterSpinner.setSelection(0);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume resets the JVM default locale to the UK, so later default-locale formatting
		// and parsing follow its conventions.
		Locale.setDefault(Locale.UK);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Installed first as the default handler for all threads, so failures in the setup below
		// reach it.
		Thread.setDefaultUncaughtExceptionHandler(new PipeWeightCrashHandler(this));
		setContentView(R.layout.activity_silverg3_pipe_weight);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		a(toolbar);
		c().a("Pipe Weight");
		c().a(true);
		pagerAdapter = new PipeWeightPagerAdapter(this, b());
		viewPager = (ViewPager) findViewById(R.id.tbViewPager);
		viewPager.a(pagerAdapter);
		TabLayout tabLayout = (TabLayout) findViewById(R.id.tbTabLayout);
		tabLayout.a(viewPager);
		SG1.configureTabs(tabLayout);
		tabLayout.a(new PipeWeightTabListener(this));
		SG1.lockPortrait(this);
	}

}
