/*
 * Static helpers and app-wide state shared by every screen. Screens call initialise, attach and
 * configure at start-up. configure sets the text sizes that setupScrollLayout and the spinner
 * adapters read later. Input is read either with readValidated, which returns -999.0 and fills
 * errorMessage on bad text, or with readDouble and parseNumber, which give 0. All of them accept
 * only the NUMBER pattern, so a ',' decimal is never taken. Output goes through roundTo and
 * formatNumber, which work from the double's shortest decimal text with BigDecimal. Temperatures
 * pass through convertTemperature according to unitMode.
 */
package com.valnedex.common.sg1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.regex.Pattern;

/**
 * Shared state and helpers of the app: version state, message boxes, number input and output in
 * '.'-decimal text, unit-system index and display sizes. Everything is static.
 */
public final class SG1 {

    /** Value returned by the range-checked readers for an invalid entry. */
    private static final double INVALID = -999.0;

    /** A number in '.'-decimal text, with optional sign and exponent. */
    private static final Pattern NUMBER = Pattern.compile("[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?");

    // App and version state
    public static String appName = "";
    /**
     * When fullVersion is false, this flag makes the about screen add " Lite" to the app name.
     */
    public static boolean liteApp = false;
    /** True only after a verified purchase of the upgrade. */
    public static boolean fullVersion = false;
    /** Follows fullVersion; set by applyVersion alone. */
    public static boolean licensed = false;
    public static String billingKey = "";
    public static String versionName = "";
    public static String settings = "";
    /** The pipe data file, opened by the main screen. */
    public static BufferedReader dataReader;
    /** Text shown after a return from a crashed screen. */
    public static String crashInfo = "";
    public static int pageCount = 0;

    // Messages
    /** Text of the last input error, shown by each screen's Error item. */
    public static String errorMessage = "";
    /** Button of the last answered vbQuestion dialog (DialogInterface.BUTTON_*), 0 before one. */
    public static int dialogResult = 0;
    /** Duration of showNotice: 1 long, anything else short. */
    public static int noticeKind = 0;

    /** Unit system: 0 metric (°C), 1 imperial (°F). */
    public static int unitMode = 0;

    // Display sizes, set by configure (sp unless noted)
    public static float textSize = 16f;
    /** Row text of the result lists, in dip. */
    public static float listTextSize = 14f;
    public static float baseTextSize = 14f;
    /** Row labels of the capacity lists, in dip. */
    public static float scaleFactor = 16f;
    public static float fontSize = 15f;
    /** 1 normal text, 2 and 3 larger. */
    public static int fontSizeMode = 1;

    // Pump-motor data
    public static double motorEfficiency = 85.0;
    /** Chosen motor size in kW, -1 for none. */
    public static double motorSize = -1.0;
    public static double powerFactor = 0.8;
    public static double singlePhaseVoltage = 230.0;
    public static double threePhaseVoltage = 400.0;

    /**
     * Null until attach runs. showNotice falls back to it when it is given no context.
     */
    private static Context appContext;

    private SG1() {
    }

    // ---------------------------------------------------------------- start-up

    /** Resets messages, answers and the motor data to their defaults. */
    public static void initialise() {
        // Leaves the version state, unitMode and the display sizes untouched.
        errorMessage = "";
        crashInfo = "";
        dialogResult = 0;
        motorEfficiency = 85.0;
        motorSize = -1.0;
        powerFactor = 0.8;
        singlePhaseVoltage = 230.0;
        threePhaseVoltage = 400.0;
    }

    /** Keeps the application context, used for notices without a context of their own. */
    public static void attach(Activity activity) {
        // Keeps the application context rather than the activity, so the stored reference does not
        // hold on to a finished screen.
        appContext = activity.getApplicationContext();
    }

    /** Sets the text sizes from the screen's width: 14 sp below 360 dp, 20 sp from 600 dp, else 16 sp. */
    public static void configure(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Uses the shorter screen side, so rotating the device never changes the result. For
        // example, 1080 by 1920 px at density 3.0 gives 360 dp, which selects 16 sp.
        float widthDp = Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density;
        if (widthDp < 360f) {
            textSize = 14f;
        } else if (widthDp >= 600f) {
            textSize = 20f;
        } else {
            textSize = 16f;
        }
        // The derived sizes follow textSize. At 16 sp, fontSize is 15, baseTextSize and
        // listTextSize are 14, and scaleFactor is 16. fontSizeMode goes back to 1 on every call.
        fontSize = textSize - 1f;
        baseTextSize = textSize - 2f;
        listTextSize = baseTextSize;
        scaleFactor = textSize;
        fontSizeMode = 1;
    }

    /**
     * Derives the version-dependent state from fullVersion, at start-up (upgraded false) and right
     * after a purchase (upgraded true).
     */
    public static void applyVersion(boolean upgraded, Context context) {
        // licensed only copies fullVersion, so fullVersion must be set before this is called.
        licensed = fullVersion;
    }

    /** Whether the inventory query should fetch product details too: only the purchase is needed. */
    public static boolean shouldQueryDetails(Context context) {
        return false;
    }

    /** Keeps the screen in portrait. */
    public static void lockPortrait(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Centres the tabs of a screen. */
    public static void configureTabs(TabLayout tabs) {
        if (tabs != null) {
            tabs.setGravity(Gravity.CENTER_HORIZONTAL);
        }
    }

    // ---------------------------------------------------------------- layout

    /**
     * Sets up an input page: the scroll view fills the screen, the content gets a margin from the
     * screen density, and its labels and fields show at textSize + sizeOffset sp.
     */
    public static void setupScrollLayout(ScrollView scroll, RelativeLayout content, Context context, float sizeOffset) {
        if (scroll != null) {
            // Lets content shorter than the screen stretch to the scroll view's full height.
            scroll.setFillViewport(true);
        }
        if (content != null) {
            // For example, at density 2.0 the margin is 16 px on each side.
            int pad = Math.round(8f * content.getResources().getDisplayMetrics().density);
            content.setPadding(pad, pad, pad, pad);
            float size = textSize + sizeOffset;
            // An offset that brings the size to 0 or below leaves the layout's own text sizes in
            // place.
            if (size > 0f) {
                setTextSizes(content, size);
            }
        }
    }

    /** Text views in a group, spinner and list rows excepted (their adapters size them). */
    private static void setTextSizes(ViewGroup group, float size) {
        // Walks the whole tree. EditText and Button extend TextView, so inputs and buttons are
        // resized as well as labels.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextSize(size);
            } else if (child instanceof ViewGroup && !(child instanceof AdapterView)) {
                setTextSizes((ViewGroup) child, size);
            }
        }
    }

    /**
     * Sets up a list page: a margin from the screen density on both lists; the header list (may
     * be null) does not scroll on its own. A menu list (menu true) shows no scroll bar.
     */
    public static void setupListView(ListView header, ListView items, Context context, boolean menu) {
        if (header != null) {
            // The 4 dp padding goes on the left and right only; top and bottom stay 0.
            int pad = Math.round(4f * header.getResources().getDisplayMetrics().density);
            header.setPadding(pad, 0, pad, 0);
            header.setVerticalScrollBarEnabled(false);
        }
        if (items != null) {
            int pad = Math.round(4f * items.getResources().getDisplayMetrics().density);
            items.setPadding(pad, 0, pad, 0);
            // Menu lists hide the scroll bar, while item lists show it.
            items.setVerticalScrollBarEnabled(!menu);
        }
    }

    // ---------------------------------------------------------------- messages

    /**
     * Message box. Kind "vbQuestion" has Yes and No buttons, and the answer goes to dialogResult;
     * other kinds ("vbInformation", "vbExclamation") have OK alone. An empty title shows none.
     * Column-padded texts (with double spaces) show in a monospace font.
     */
    public static void showDialog(String title, String text, String kind, Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(text);
        if (title != null && title.length() > 0) {
            builder.setTitle(title);
            // An icon is set only when there is a title; a titled dialog of any other kind gets no
            // icon.
            if ("vbExclamation".equals(kind)) {
                builder.setIcon(android.R.drawable.ic_dialog_alert);
            } else if ("vbInformation".equals(kind)) {
                builder.setIcon(android.R.drawable.ic_dialog_info);
            }
        }
        if ("vbQuestion".equals(kind)) {
            // Reset before showing, because show() does not block. The value stays 0 until a
            // button is tapped. Yes stores BUTTON_POSITIVE (-1) and No stores BUTTON_NEGATIVE
            // (-2). Dismissing without a tap leaves it at 0.
            dialogResult = 0;
            DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialogResult = which;
                }
            };
            builder.setPositiveButton("Yes", answer).setNegativeButton("No", answer);
        } else {
            // The null listener means OK only dismisses the dialog.
            builder.setPositiveButton("OK", null);
        }
        AlertDialog dialog = builder.show();
        // The message view is looked up after show(), once the dialog has built it. Any two spaces
        // in a row, as in "Size  kW", switch it to monospace.
        if (text != null && text.contains("  ")) {
            TextView message = (TextView) dialog.findViewById(android.R.id.message);
            if (message != null) {
                message.setTypeface(Typeface.MONOSPACE);
            }
        }
    }

    /** Short notice (a Toast); kind 1 shows it longer. */
    public static void showNotice(int kind, String text, Context context) {
        // With a null context, the application context kept by attach is used.
        Toast.makeText(context != null ? context : appContext, text,
                kind == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    // ---------------------------------------------------------------- reading numbers

    /**
     * Reads a number within min..max. Empty, non-numeric or out-of-range text returns -999.0 and
     * sets errorMessage; a valid entry leaves errorMessage as it was.
     */
    public static double readValidated(EditText field, String label, double min, double max) {
        // A null field counts as empty. Trimming lets " 5 " read as 5.
        String text = field == null ? "" : field.getText().toString().trim();
        // For example, min 0.5 and max 230 give "0.5 to 230".
        String range = formatNumber(min) + " to " + formatNumber(max);
        if (text.length() == 0) {
            errorMessage = label + " is empty: enter a number from " + range + ".";
            return INVALID;
        }
        // The pattern check runs first, so text such as "1,5", "NaN" or "5f" is rejected, even
        // though Double.parseDouble would accept the last two.
        if (!NUMBER.matcher(text).matches()) {
            errorMessage = label + " is not a number: enter a number from " + range + ".";
            return INVALID;
        }
        double value = Double.parseDouble(text);
        // Both bounds are inclusive, so min and max themselves are valid.
        if (value < min || value > max) {
            errorMessage = label + " must be from " + range + ".";
            return INVALID;
        }
        return value;
    }

    /**
     * False, with errorMessage set, when the field holds a number above max; empty or invalid
     * text is left to the readers.
     */
    public static boolean checkLimit(String app, EditText field, double max, String quantity, String unit, int decimals) {
        // Empty or invalid text reads as 0, so it passes unless max is negative.
        double value = readDouble(field);
        if (value > max) {
            // For example, app "X", quantity "flowrate", max 5000, 0 decimals and unit "l/s" give
            // "The maximum flowrate in X is 5000 l/s."
            errorMessage = "The maximum " + quantity + " in " + app + " is "
                    + formatNumber(max, decimals) + " " + unit + ".";
            return false;
        }
        return true;
    }

    /** Reads a field's number; empty or invalid text gives 0. */
    public static double readDouble(EditText field) {
        return field == null ? 0.0 : parseNumber(field.getText().toString());
    }

    /** '.'-decimal number in any locale; empty or invalid text gives 0. */
    public static double parseNumber(String text) {
        if (text == null) {
            return 0.0;
        }
        String s = text.trim();
        // The whole string must match, so "12abc" gives 0, not 12.
        return NUMBER.matcher(s).matches() ? Double.parseDouble(s) : 0.0;
    }

    /** Whole number, rounded from the text's value; empty or invalid text gives 0. */
    public static int parseInteger(String text) {
        // Math.round rounds halves toward positive, so "2.5" gives 3 but "-2.5" gives -2.
        return (int) Math.round(parseNumber(text));
    }

    // ---------------------------------------------------------------- numbers and text

    /** Rounds half away from zero to the given digits; negative digits round left of the point (-2: to 100). */
    public static double roundTo(double value, int digits) {
        // NaN and the infinities are returned unchanged, because BigDecimal cannot hold them.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        // valueOf starts from the double's shortest decimal text, so 2.675 rounds to 2.68, and
        // 1250 at -2 digits gives 1300.
        return BigDecimal.valueOf(value).setScale(digits, RoundingMode.HALF_UP).doubleValue();
    }

    /** Rounds to 2 decimals, dropping float noise. */
    public static double roundValue(double value) {
        return roundTo(value, 2);
    }

    /** Mode 1: display unit to °C; mode 2: °C to display unit. The unit is °F when unitMode is 1. */
    public static double convertTemperature(double value, int mode) {
        // With unitMode 0, both modes return the value unchanged.
        if (unitMode != 1) {
            return value;
        }
        // For example, 212 in mode 1 gives 100, and 100 in mode 2 gives 212. Any mode other than 1
        // converts toward the display unit.
        return mode == 1 ? (value - 32.0) * 5.0 / 9.0 : value * 9.0 / 5.0 + 32.0;
    }

    /** VB InStr: 1-based position of needle in text, 0 when not found. */
    public static int findPosition(String text, String needle) {
        // Empty text gives 0 even for an empty needle. An empty needle in non-empty text gives 1.
        if (text == null || needle == null || text.length() == 0) {
            return 0;
        }
        // A miss (-1) becomes 0. For example, "abc" with "c" gives 3.
        return text.indexOf(needle) + 1;
    }

    /** VB Mid: length characters from 1-based start, clipped to the text; past the end gives "". */
    public static String mid(String text, int start, int length) {
        if (text == null) {
            return "";
        }
        // A start below 1 is treated as 1.
        int from = Math.max(start, 1) - 1;
        if (from >= text.length() || length <= 0) {
            return "";
        }
        // For example, ("abcdef", 2, 3) gives "bcd", and ("abc", 2, 10) is clipped to "bc".
        return text.substring(from, Math.min(text.length(), from + length));
    }

    /** Fixed decimals, '.' decimal point, no grouping, half away from zero. */
    public static String formatNumber(double value, int decimals) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            // These values give "NaN", "Infinity" or "-Infinity".
            return String.valueOf(value);
        }
        // toPlainString never uses an exponent. For example, 2.5 at 0 decimals gives "3", -2.5
        // gives "-3", and 1.2 at 3 decimals gives "1.200".
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }

    /** Shortest plain form (12 significant digits at most): 230, 0.8, 2.2. */
    public static String formatNumber(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return String.valueOf(value);
        }
        // Rounding to 12 significant digits turns 0.1 + 0.2 into "0.3". Stripping zeros and then
        // writing in plain form turns 230.0 into "230" rather than "2.3E+2".
        return BigDecimal.valueOf(value).round(new MathContext(12, RoundingMode.HALF_UP))
                .stripTrailingZeros().toPlainString();
    }

    /** A precision (number of decimals) as text. */
    public static String formatPrecision(int decimals) {
        return Integer.toString(decimals);
    }
}
