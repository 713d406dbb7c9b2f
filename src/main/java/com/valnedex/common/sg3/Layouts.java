/*
 * Holds the layout resource ids for the expansion activity, its fragment and the material spinner
 * rows, set once at class load.
 */
package com.valnedex.common.sg3;

public final class Layouts {
  public static final int activityLayout;
  public static final int fragmentLayout;
  public static final int spinnerItemLayout;

  static {
    activityLayout = R.layout.silverg3_pipe_expansion;
    fragmentLayout = R.layout.fragment_pipe_expansion;
    spinnerItemLayout = R.layout.pipe_expansion_spinner_item;
  }
}
