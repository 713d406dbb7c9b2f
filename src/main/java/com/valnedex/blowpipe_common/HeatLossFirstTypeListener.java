/*
 * Any selection on the material spinner calls Silverg3_heat_loss.reloadSizeOptions with page.g(),
 * whatever the position. Clearing the selection does nothing.
 */
package com.valnedex.blowpipe_common;

import android.view.View;
import android.widget.AdapterView;

final class HeatLossFirstTypeListener implements AdapterView.OnItemSelectedListener
{

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id)
    {
		Silverg3_heat_loss.reloadSizeOptions(page.g());
    }

	@Override
    public void onNothingSelected(AdapterView<?> parent)
    {
    }

	final HeatLossInputFragment page;

    HeatLossFirstTypeListener(HeatLossInputFragment page)
    {
    	this.page = page;
    }
}
