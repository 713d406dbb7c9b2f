/*
 * Drives the Settings screen through Robolectric as a user would. open() starts the main activity
 * once, keeping it in the field, then picks options item 2 and starts the Settings activity it
 * asked for. leave() presses Home and, when the screen really finishes, hands the cancelled result
 * back to main so main reacts as after a real return. Setting main to null forces a fresh start,
 * which shows whether the choices were stored. SG1.licensed is static, so it is cleared after
 * every test.
 */
package com.valnedex.blowpipe_common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.ViewGroup;

import com.valnedex.TestSupport;
import com.valnedex.blowpipelite.Blowpipe_main;
import com.valnedex.common.sg1.SG1;
import com.valnedex.common.sg3.PipeTables;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/** Settings (main options item 2): units, motor data and pipe list, kept across restarts. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Blowpipe_main main;

    @After
    public void unpaid() { SG1.licensed = false; }

    private Blowpipe_default open() {
        // A null field means a new main activity, which is how the tests imitate a restart;
        // otherwise every open() comes from the same main.
        if (main == null) main = TestSupport.startMain();
        shadowOf(main).clickMenuItem(2);
        return (Blowpipe_default) TestSupport.start(shadowOf(main).getNextStartedActivity());
    }

    /** Leaves Settings by Home; main gets its result as the system hands it on. */
    private void leave(Blowpipe_default def) {
        shadowOf(def).clickMenuItem(android.R.id.home);
        // The result is only delivered when Settings is finishing. A licensed user with no pipe
        // type ticked is kept on the screen, and then main must get nothing.
        if (def.isFinishing()) shadowOf(main).receiveResult(def.getIntent(), Activity.RESULT_CANCELED, null);
    }

    private void answerReset(int button) {
        Blowpipe_default def = open();
        // Options item 1 of Settings asks the Reset App Data question that the caller answers.
        shadowOf(def).clickMenuItem(1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Lets the work posted by the dialog's button run before Settings is left.
        TestSupport.idle();
        leave(def);
    }

    @Test
    public void imperialAndLbPerSecondReachPipeDataAndSurviveRestart() {
        Blowpipe_default def = open();
        Blowpipe_default.unitSystemSpinner.setSelection(1);
        // The position is looked up in BP.flowrateUnits, so reordering that array does not break
        // the test.
        Blowpipe_default.flowrateUnitSpinner.setSelection(Arrays.asList(BP.flowrateUnits).indexOf("lb/s"));
        Blowpipe_default.singlePhaseVoltageText.setText("115");
        leave(def);
        // Pipe Data's stored 1 kg/s of water shows as 2.205 lb/s, sizes in inches
        String data = TestSupport.texts(TestSupport.openRow(main, 1).getWindow().getDecorView()).toString();
        assertTrue(data, data.contains("Nominal dia (in)") && data.contains("Flowrate (lb/s), 2.205"));
        // Drops main so the next open() starts the app again and reads the stored settings.
        main = null;
        def = open();
        assertEquals("Imperial IP", Blowpipe_default.unitSystemSpinner.getSelectedItem());
        assertEquals("lb/s", Blowpipe_default.flowrateUnitSpinner.getSelectedItem());
        assertEquals(115, SG1.singlePhaseVoltage, 0);
        // Reset App Data: No keeps the settings, Yes puts the factory ones back, also after a restart
        leave(def);
        answerReset(DialogInterface.BUTTON_NEGATIVE);
        // Answering No leaves the imperial unit mode (1) set earlier in place.
        assertEquals(1, SG1.unitMode);
        answerReset(DialogInterface.BUTTON_POSITIVE);
        main = null;
        open();
        assertEquals("kg/s", Blowpipe_default.flowrateUnitSpinner.getSelectedItem());
        assertEquals(0, SG1.unitMode);
    }

    private Blowpipe_default untickAll(Blowpipe_default def) {
        ((ViewGroup) def.findViewById(R.id.tabs)).getChildAt(2).performClick();
        // The third tab (child 2) holds the pipe-type list; every entry is unticked before
        // leaving.
        for (int i = 0; i < Blowpipe_default.specList.getCount(); i++) Blowpipe_default.specList.setItemChecked(i, false);
        leave(def);
        return def;
    }

    @Test
    public void pipeListAppliesOnlyWhenPaid() {
        Blowpipe_default def = untickAll(open());
        // Unlicensed, Settings closes anyway and the empty list is ignored: flag 1 is still 1.
        assertTrue(def.isFinishing());
        assertEquals(1, PipeTables.selectedFlags[1]);
        SG1.licensed = true;
        def = untickAll(open());
        // Licensed, an empty list keeps Settings open and shows the selection error instead.
        assertFalse(def.isFinishing());
        assertEquals("At least one type must be selected",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        Blowpipe_default.specList.setItemChecked(2, true);
        leave(def);
        assertTrue(def.isFinishing());
        // Ticking list entry 2 sets flag 3 while entry 0's flag 1 is cleared, so a flag sits one
        // place after its list position.
        assertEquals(0, PipeTables.selectedFlags[1]);
        assertEquals(1, PipeTables.selectedFlags[3]);
    }
}
