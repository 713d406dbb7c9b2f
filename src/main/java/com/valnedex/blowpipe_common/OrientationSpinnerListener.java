/*
 * Whenever an orientation is picked, this calls validateInputs on page.h() and uses neither the
 * position, the id nor the boolean result. Clearing the selection does nothing.
 */
package com.valnedex.blowpipe_common;

import android.view.View;
import android.widget.AdapterView;

// Listener for when pipe orientation is changed.
final class OrientationSpinnerListener implements AdapterView.OnItemSelectedListener
{
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id)
    {
		Silverg3_heat_loss.validateInputs(page.h());
    }

	@Override
    public void onNothingSelected(AdapterView<?> parent)
    {
    }

  final HeatLossInputFragment page;

  OrientationSpinnerListener(HeatLossInputFragment page)
  {
    this.page = page;
  }
}
