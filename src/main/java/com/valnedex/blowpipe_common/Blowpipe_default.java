/*
 * Runs the Settings screen, a tabbed ViewPager with static spinner, text and list fields that must
 * be assigned before the show and save methods run. The show methods copy stored values from SG1,
 * BP and PipeTables into those widgets while raising updatingFields, so saveSettings ignores their
 * writes. saveSettings reads the widgets back and rescales stored flowrates when the flowrate unit
 * changes. Leaving by Back or the home button does one of two things: if the reset dialog was
 * confirmed, app data is reset; otherwise the edits are saved and the type selection flags are
 * rebuilt from the checked list rows.
 */
package com.valnedex.blowpipe_common;

import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.Spinner;

import com.valnedex.common.sg1.SG1;
import com.valnedex.common.sg3.PipeTables;

import java.util.Locale;

public class Blowpipe_default extends AppCompatActivity {
	ViewPager viewPager;
	private DefaultPagerAdapter settingsAdapter;

	/**
	 * True only while a show method is writing widgets; saveSettings returns without reading
	 * anything while it is set.
	 */
	static boolean updatingFields;
	/**
	 * Static, so once set it stays set for every later instance in the same process, and
	 * showSaveNotice stays silent from then on.
	 */
	static boolean changesSaved = false;

	static Spinner unitSystemSpinner;
	static Spinner flowrateUnitSpinner;
	static Spinner pressureDropUnitSpinner;

	static EditText singlePhaseVoltageText;
	static EditText threePhaseVoltageText;
	static EditText powerFactorText;
	static EditText motorEfficiencyText;

	static ListView specList;

	static void showSaveNotice(Context thisContext) {
		// Only the first save is announced
		if(!changesSaved) {
			SG1.showNotice(SG1.noticeKind, "Saving changes to the pipe list", thisContext);
		}
		// Set whether or not the notice was shown, so every later call skips it.
		changesSaved = true;
	}

	/**
	 * Does nothing when no view has focus; any exception from the input method service is caught
	 * and ignored.
	 */
	static void hideKeyboard(Blowpipe_default activity) {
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
	 * Copies the list's checked state into PipeTables.selectedFlags and reports whether a usable
	 * type remains. List position p maps to flag and row-name index p+1 because those arrays are
	 * 1-based, so with three rows, positions 0..2 write indices 1..3. A checked row named spare
	 * still gets flag 0 and does not count. When SG1.licensed is false, no flags change and the
	 * result is true.
	 */
	private static boolean validateTypeSelection(Context thisContext) {
		int rowCount;
		int listIndex;
		int anySelected;
		
		boolean result;
		result = true;
		try {
			rowCount = Blowpipe_default.specList.getCount();
		} catch(Exception e) {
			return result;
		}
		if(SG1.licensed) {
			anySelected = 0;
			for(listIndex=1; listIndex<=rowCount; ++listIndex) {
				if(specList.isItemChecked(listIndex - 1)) {
					// an item has been checked in the list
					if(!PipeTables.rowNames[listIndex].equals("spare")) {
						PipeTables.selectedFlags[listIndex] = 1;
						anySelected = 1;
					} else {
						PipeTables.selectedFlags[listIndex] =  0;
					}
				} else {
					PipeTables.selectedFlags[listIndex] =  0;
				}
			}
			if(anySelected != 1) {
				// A false result lets the home handler keep the screen open so the list can be
				// corrected.
				SG1.showDialog("Selection error.", "At least one type must be selected", "vbExclamation", thisContext);
				result = false;
			}
		}
		return result;
	}

	/**
	 * Each stored index is used directly as a spinner position, with no offset, unlike the 1-based
	 * type flags.
	 */
	static void showSpinnerSelections() {
		updatingFields = true;
		unitSystemSpinner.setSelection(SG1.unitMode);
		flowrateUnitSpinner.setSelection(BP.flowrateUnitIndex);
		pressureDropUnitSpinner.setSelection(BP.unitIndex);
		updatingFields = false;
	}

	static void showValueFields() {
		updatingFields = true;
		singlePhaseVoltageText.setText(SG1.formatNumber(SG1.singlePhaseVoltage));
		threePhaseVoltageText.setText(SG1.formatNumber(SG1.threePhaseVoltage));
		powerFactorText.setText(SG1.formatNumber(SG1.powerFactor));
		motorEfficiencyText.setText(SG1.formatNumber(SG1.motorEfficiency));
		updatingFields = false;
	}

	/**
	 * Reverses validateTypeSelection's copy: flag index p+1 drives list position p, and only a
	 * flag of exactly 1 checks a row.
	 */
	static void showTypeChecks() {
		updatingFields = true;
		int rowCount = specList.getCount();
		for(int listIndex=1; listIndex<=rowCount; listIndex++) {
			specList.setItemChecked(listIndex - 1, PipeTables.selectedFlags[listIndex] == 1);
		}
		updatingFields = false;
	}

	/**
	 * dialogResult is cleared after both saves so a confirmed reset is not applied again on a
	 * later Back or home press.
	 */
	private void resetAppData() {
		BP.saveSettings(0, this);
		BP.saveSettings(2, this);
		SG1.dialogResult = 0;
	}

	/**
	 * Does nothing while updatingFields is set, so values the show methods write into the widgets
	 * are not read back as edits. The old flowrate unit index is captured before the spinner
	 * overwrites BP.flowrateUnitIndex. Each convertValue call needs both the old and the new index
	 * to rescale the stored flows of Pipe Data and Capacity, Heat Transfer and Select from List.
	 */
	static void saveSettings() {
		if(!updatingFields) {
			SG1.singlePhaseVoltage = SG1.readDouble(singlePhaseVoltageText);
			SG1.threePhaseVoltage = SG1.readDouble(threePhaseVoltageText);
			SG1.powerFactor = SG1.readDouble(powerFactorText);
			SG1.motorEfficiency = SG1.readDouble(motorEfficiencyText);

			int oldIndex;
			oldIndex = BP.flowrateUnitIndex;
			SG1.unitMode = unitSystemSpinner.getSelectedItemPosition();
			BP.flowrateUnitIndex = flowrateUnitSpinner.getSelectedItemPosition();
			BP.unitIndex = pressureDropUnitSpinner.getSelectedItemPosition();

			BP.flowrateValue = BP.convertValue(oldIndex, BP.flowrateUnitIndex,
				BP.flowrateValue, BP.typeIndex, BP.conditionIndex);
			// The table flowrate is converted with fixed 2 and 1 as the last two arguments, not
			// with a stored selection.
			PipeTables.flowrate = BP.convertValue(oldIndex, BP.flowrateUnitIndex,
				PipeTables.flowrate, 2, 1);
			BP.flowrate = BP.convertValue(oldIndex, BP.flowrateUnitIndex,
				BP.flowrate, BP.listTypeIndex, BP.listConditionIndex);

			SG1.pageCount = -999;
		}
	}

	@Override
	public void onBackPressed() {
		// A confirmed reset takes priority: the edited fields are not saved and resetAppData runs
		// instead.
		if(SG1.dialogResult == DialogInterface.BUTTON_POSITIVE) {
			resetAppData();
		} else {
			saveSettings();
			// The returned flag is ignored here, so Back closes the screen whatever the selection;
			// the flags are still rebuilt from the list.
			validateTypeSelection(this);
		}
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The default handler is process-wide, so this replaces any handler installed by another
		// screen.
		Thread.setDefaultUncaughtExceptionHandler( new DefaultCrashHandler( this ) );
		setContentView(R.layout.tabbed_activity);
		final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("Settings");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		settingsAdapter = new DefaultPagerAdapter(this, getSupportFragmentManager());
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(settingsAdapter);

		// Give the TabLayout the ViewPager
		TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
		tabLayout.setupWithViewPager(viewPager);
		SG1.configureTabs(tabLayout);
		tabLayout.setOnTabSelectedListener( new DefaultTabListener( this ) );
		SG1.lockPortrait(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.setQwertyMode(true);

		MenuItem mi;
		// Id 1 is matched in onOptionsItemSelected; the reset itself waits until the screen is
		// left after a positive answer.
		mi = menu.add(Menu.NONE, 1, Menu.NONE, "Reset App Data");
		mi.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		mi.setIcon(R.drawable.ic_reset);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		/* This method gets called when user presses a menu item */
		boolean result;
		switch(item.getItemId()) {
			case 1:
				// Only asks the question; Back and home later compare SG1.dialogResult with
				// BUTTON_POSITIVE.
				SG1.showDialog("Reset App Data", "Blowpipe will be returned to 'factory' settings after the Settings page is closed.\n\nContinue?", "vbQuestion", this);
				result = true;
				break;
			case android.R.id.home:
				// User clicked 'home' - close the activity and return control
				if(SG1.dialogResult == DialogInterface.BUTTON_POSITIVE) {
					resetAppData();
				} else {
					saveSettings();
					// On failure the switch ends with result false, so the activity is not
					// finished and the superclass handles the item.
					if(!validateTypeSelection(this)) {
						result = false;
						break;
					}
				}
				finish();
				result = true;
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
		// The default locale is process-wide, so it is set again on every resume for
		// locale-dependent formatting.
		Locale.setDefault(Locale.UK);
	}

}
