/*
 * Gives the pipe expansion screen a single page: a returns a new PipeFragment for any position,
 * and b reports one page.
 */
package com.valnedex.common.sg3;

import android.support.v4.app.Fragment;

/**
 * Pager adapter of the pipe expansion screen: one page, PipeFragment.
 */
final class ResultsPagerAdapter extends android.support.v4.app.ah {
  final Silverg3_pipe_expansion activity;

  ResultsPagerAdapter(Silverg3_pipe_expansion activity, android.support.v4.app.x fm) {
    super(fm);
    this.activity = activity;
  }

  @Override
  public final Fragment a(int position) {
    return new PipeFragment();
  }

  @Override
  public final int b() {
    return 1;
  }
}
