/*
 * Hosts the pipe expansion screen. onCreate installs a crash handler, the layout, the toolbar and
 * a view pager, while PipeFragment's view setup assigns the static view fields below.
 * calculateExpansion reads the length, the temperatures and the spinner, stores them in PipeTables
 * in metric form, and writes the rate and the total length change, or "n/a" when the material's
 * coefficient is -999. fillInputs writes the stored values back in the current unit system. Both
 * need the static views assigned first, and updatingFields stops calculation while fields are
 * being filled.
 */
package com.valnedex.common.sg3;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.valnedex.common.sg1.SG1;

import java.util.Locale;

public class Silverg3_pipe_expansion extends AppCompatActivity {
  static Spinner materialSpinner;
  static TextView initialTempLabel;
  static TextView finalTempLabel;
  static TextView lengthLabel;
  static EditText initialTempInput;
  static EditText finalTempInput;
  static EditText lengthInput;
  static EditText expansionRateInput;
  static EditText expansionTotalInput;
  static TextView expansionTypeLabel;
  /**
   * True while code fills the fields, which makes text-change callbacks to calculateExpansion do
   * nothing.
   */
  static boolean updatingFields;
  private ResultsPagerAdapter pagerAdapter;
  private ViewPager viewPager;

  static void calculateExpansion() {
    if (!updatingFields) {
      double expansionCoeff = 0.0;

      // Integrity check: quits when the unit tables are not set up
      if (PipeTables.expansionUnits[SG1.unitMode].equals(null)) {
        System.exit(2);
      }

      // Converted to metres, so PipeTables.pipeLength stays metric in either unit system.
      PipeTables.pipeLength = SG1.readDouble(lengthInput) * PipeTables.lengthFactors[SG1.unitMode];
      PipeTables.initialTemp = SG1.convertTemperature(SG1.readDouble(initialTempInput), 1);
      PipeTables.finalTemp = SG1.convertTemperature(SG1.readDouble(finalTempInput), 1);
      // Spinner position 0 is material 1, matching the getMaterialNames order.
      PipeTables.expansionMaterial = materialSpinner.getSelectedItemPosition() + 1;
      expansionCoeff = PipeTables.getPipeProperty(PipeTables.expansionMaterial, "cle");

      if (expansionCoeff == -999.0) {
        expansionRateInput.setText("n/a");
        expansionTotalInput.setText("n/a");
      } else {
        expansionRateInput.setText(
            SG1.formatNumber(expansionCoeff / PipeTables.expansionFactors[SG1.unitMode], 2)
                + " " + PipeTables.expansionUnits[SG1.unitMode]);
        // A coefficient of 11.3 with a rise from 20 to 70 over 10 m gives 11.3 × 0.001 × 50 × 10 =
        // 5.65. The lines below show this as 5.65 mm, or about 0.22 in after dividing by 25.4.
        expansionCoeff = expansionCoeff * 0.001 * (PipeTables.finalTemp - PipeTables.initialTemp)
            * PipeTables.pipeLength;

        // Zero counts as expansion. A temperature fall gives a negative value, which is labelled
        // Contraction and shown by its magnitude.
        if (expansionCoeff >= 0.0) {
          expansionTypeLabel.setText("Expansion");
        } else {
          expansionTypeLabel.setText("Contraction");
        }

        expansionTotalInput.setText(
            SG1.formatNumber(Math.abs(expansionCoeff) / PipeTables.thicknessFactors[SG1.unitMode], 2) + " "
                + PipeTables.diameterUnits[SG1.unitMode]);
      }
    }
  }

  /**
   * Writes the labels with the current units, then converts the stored metric values back for
   * display. Callers should raise updatingFields first, as PipeFragment does, or each setText
   * recalculates from a half-filled form.
   */
  static void fillInputs() {
    initialTempLabel.setText("Initial temp." + " (" + PipeTables.temperatureUnits[SG1.unitMode] + ")");
    finalTempLabel.setText("Final temp." + " (" + PipeTables.temperatureUnits[SG1.unitMode] + ")");
    lengthLabel.setText("Length" + " (" + PipeTables.lengthUnits[SG1.unitMode] + ")");
    initialTempInput.setText(SG1.formatNumber(SG1.convertTemperature(PipeTables.initialTemp, 2), 1));
    finalTempInput.setText(SG1.formatNumber(SG1.convertTemperature(PipeTables.finalTemp, 2), 1));
    lengthInput.setText(SG1.formatNumber(PipeTables.pipeLength / PipeTables.lengthFactors[SG1.unitMode], 1));
    materialSpinner.setSelection(PipeTables.expansionMaterial - 1);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Threads without their own handler then end the process with status 2 on any uncaught
    // exception.
    Thread.setDefaultUncaughtExceptionHandler(new ExitOnCrashHandler(this));
    setContentView(Layouts.activityLayout);
    Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar);
    setSupportActionBar(toolbar);
    c().a("Pipe Expansion");
    c().a(true);

    pagerAdapter = new ResultsPagerAdapter(this, b());
    viewPager = (ViewPager) findViewById(ViewIds.viewPager);
    viewPager.a(pagerAdapter);

    SG1.lockPortrait(this);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // The home button closes the screen with RESULT_CANCELED and no data.
        setResult(RESULT_CANCELED, null);
        finish();
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Set on every resume, so locale-sensitive formatting after this point follows UK conventions.
    Locale.setDefault(Locale.UK);
  }
}
