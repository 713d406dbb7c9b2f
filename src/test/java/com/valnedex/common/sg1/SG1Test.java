/*
 * Tests SG1's static helpers one by one. readValidated returns -999 and writes SG1.errorMessage on
 * a bad or out-of-range entry. formatNumber and parseNumber must ignore the default locale. mid
 * and findPosition count from 1. showDialog records an answer in SG1.dialogResult only for the
 * vbQuestion style. errorMessage and dialogResult are static and shared, so each check clears them
 * first.
 */
package com.valnedex.common.sg1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Locale;

/** The number readers, formatters, VB string helpers and message boxes the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class SG1Test {

    private static EditText field(Activity activity, String text) {
        EditText field = new EditText(activity);
        field.setText(text);
        return field;
    }

    @Test
    public void rangeCheckedReadersRejectEmptyTextAndOutOfRange() {
        // A bare Activity is enough as the Context for the EditTexts and the dialogs.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Empty, letters, trailing junk, a comma decimal and 150 above the maximum of 100 must all
        // fail.
        String[] bad = {"", "abc", "12x", "1,5", "150"};
        for (String text : bad) {
            // Cleared each round so the contains checks see only this entry's message.
            SG1.errorMessage = "";
            assertEquals(text, -999.0, SG1.readValidated(field(activity, text), "Motor efficiency", 10.0, 100.0), 0.0);
            assertTrue(SG1.errorMessage, SG1.errorMessage.contains("Motor efficiency"));
            assertTrue(SG1.errorMessage, SG1.errorMessage.contains("10 to 100"));
        }
        // A later valid entry keeps the earlier error; bounds are inside the range.
        assertEquals(0.0, SG1.readValidated(field(activity, " 0 "), "Insulation thickness", 0.0, 500.0), 0.0);
        assertEquals(500.0, SG1.readValidated(field(activity, "500"), "Insulation thickness", 0.0, 500.0), 0.0);
        // A valid read does not clear errorMessage, so a caller must clear it itself.
        assertTrue(SG1.errorMessage.contains("Motor efficiency"));
        // Plain readers give 0 for empty or bad text.
        assertEquals(0.0, SG1.readDouble(field(activity, "")), 0.0);
        assertEquals(0.0, SG1.readDouble(field(activity, "x")), 0.0);
        assertEquals(-2.5, SG1.readDouble(field(activity, "-2.5")), 0.0);
        // The flowrate cap names quantity, limit and unit.
        assertFalse(SG1.checkLimit("Blowpipe", field(activity, "30"), 26.5, "flowrate", "l/s", 2));
        assertEquals("The maximum flowrate in Blowpipe is 26.50 l/s.", SG1.errorMessage);
        // An empty field passes the limit check.
        assertTrue(SG1.checkLimit("Blowpipe", field(activity, ""), 26.5, "flowrate", "l/s", 2));
    }

    @Test
    public void formattedNumbersReadBackInAnyLocale() {
        Locale saved = Locale.getDefault();
        // German formatting would write a decimal comma; the helpers must still write and read a
        // point.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("1234.57", SG1.formatNumber(1234.5678, 2));
            assertEquals(1234.57, SG1.parseNumber(SG1.formatNumber(1234.5678, 2)), 0.0);
            // 0.625 becomes 0.63 and -1.25 becomes -1.3, so halves round away from zero, not to
            // even.
            assertEquals("0.63", SG1.formatNumber(0.625, 2));
            assertEquals("-1.3", SG1.formatNumber(-1.25, 1));
            // Whole values lose their decimals, and 0.1 + 0.2 (0.30000000000000004) shows as 0.3.
            assertEquals("230", SG1.formatNumber(230.0));
            assertEquals("0.3", SG1.formatNumber(0.1 + 0.2));
            // Negative digits round to tens, hundreds and so on: 1249.9 goes to 1200, and the half
            // 1250 goes up to 1300.
            assertEquals(1200.0, SG1.roundTo(1249.9, -2), 0.0);
            assertEquals(1300.0, SG1.roundTo(1250.0, -2), 0.0);
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void vbStringHelpersAreOneBased() {
        // "0.38" starts at zero-based index 5, so the one-based result is 6; 0 means not found.
        assertEquals(6, SG1.findPosition("0.31 0.38 0.50 0.63 0.75 ", "0.38"));
        assertEquals(0, SG1.findPosition("2.5", ".0"));
        // Characters 6 to 10 of "5/16  3/8 ..." are " 3/8 ".
        assertEquals(" 3/8 ", SG1.mid("5/16  3/8  1/2  5/8  3/4 ", 6, 5));
        // A length running past the end is cut: from 7 in the 9-character string only "400"
        // remains, and a start beyond the end gives "".
        assertEquals("400", SG1.mid("300   400", 7, 5));
        assertEquals("", SG1.mid("300   400", 43, 5));
    }

    @Test
    public void onlyTheQuestionDialogRecordsAnAnswer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Cleared so the next check shows that the information box leaves it untouched.
        SG1.dialogResult = 0;
        SG1.showDialog("Selection error.", "At least one type must be selected", "vbExclamation", activity);
        AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        // The vbExclamation box hides its negative button and shows only OK.
        assertEquals(View.GONE, info.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        info.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, SG1.dialogResult);

        SG1.showDialog("Reset App Data", "Continue?", "vbQuestion", activity);
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        // The question's positive button reads Yes, and pressing it stores BUTTON_POSITIVE in
        // dialogResult.
        assertEquals("Yes", question.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DialogInterface.BUTTON_POSITIVE, SG1.dialogResult);
    }
}
