/*
 * Gives the pipe expansion screen and its page one place for the layout ids they look up. Each
 * constant holds the matching R.id value.
 */
package com.valnedex.common.sg3;

/**
 * View ids looked up by the pipe expansion screen and its page.
 */
public final class ViewIds {
  /**
   * The values are read when the class is first loaded. A new view needs both its layout id and a
   * field here.
   */
  public static final int expansionRateInput = R.id.expansionRateInput;
  public static final int expansionTotalInput = R.id.expansionTotalInput;
  public static final int expansionTypeLabel = R.id.expansionTypeLabel;
  public static final int finalTempInput = R.id.finalTempInput;
  public static final int finalTempLabel = R.id.finalTempLabel;
  public static final int initialTempInput = R.id.initialTempInput;
  public static final int initialTempLabel = R.id.initialTempLabel;
  public static final int lengthInput = R.id.lengthInput;
  public static final int lengthLabel = R.id.lengthLabel;
  public static final int pipeLayout = R.id.pipeLayout;
  public static final int pipeSizeSpinner = R.id.pipeSizeSpinner;
  public static final int scrollView = R.id.scrollView;
  public static final int toolbar = R.id.toolbar;
  public static final int viewPager = R.id.viewPager;
}
