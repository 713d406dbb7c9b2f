/*
 * Handles a long press on a result row by asking Blowpipe_list to show that item's details.
 */
package com.valnedex.blowpipe_common;

import android.view.View;
import android.widget.AdapterView;

final class ResultListLongClickListener implements AdapterView.OnItemLongClickListener
{
    final ResultListFragment owner;
    
	ResultListLongClickListener(ResultListFragment f)
	{
		owner = f;
	}
	@Override
	public final boolean onItemLongClick(AdapterView parent, View view, int position, long id)
	{
		// The position is zero-based but the call takes it plus one. Pressing the first row
		// (position 0) requests item 1.
		Blowpipe_list.showItemDetails(position + 1, this.owner.g());
		// Returning false leaves the long click unconsumed.
		return false;
	}
}
