package com.valnedex.common.sg3;

/**
 * Layout resource IDs for the activity, its fragment and spinner items.
 */
public final class Layouts {
  public static final int activityLayout;
  public static final int fragmentLayout;
  public static final int spinnerItemLayout;

  static {
    activityLayout = 2130903122;
    fragmentLayout = 2130903105;
    spinnerItemLayout = 2130903116;
  }
}
