/*
 * Gives the error, flowrate and adjust icon drawables named int constants taken from the generated
 * R class.
 */
package com.valnedex.blowpipe_common;

/**
 * Menu icons used by the screens of this package.
 */
public final class DrawableIds {
    public static final int errorIcon = R.drawable.ic_error;
    public static final int flowrateIcon = R.drawable.ic_flowrate;
    public static final int adjustIcon = R.drawable.ic_adjust;
}
