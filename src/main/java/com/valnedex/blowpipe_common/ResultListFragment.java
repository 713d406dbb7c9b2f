/*
 * Builds the results screen for the list calculation. It stores its two list views in static
 * fields of Blowpipe_list and attaches a long-click listener that opens details for a row.
 */
package com.valnedex.blowpipe_common;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valnedex.common.sg1.SG1;

public final class ResultListFragment extends Fragment
{
	@Override
	public final View a(LayoutInflater inflater, ViewGroup container)
	{
		View view = inflater.inflate(LayoutIds.blowpipeListResults, container, false);
		Blowpipe_list.summaryList = (ListView)view.findViewById(ViewIds.listHeaderView);
		Blowpipe_list.detailList = (ListView)view.findViewById(ViewIds.listItemView);
		// Both lists must be assigned before this call, which gets them together with the result
		// of g().
		SG1.setupListView(Blowpipe_list.summaryList, Blowpipe_list.detailList, g(), false);
		// Only the detail list reacts to long presses; the summary list gets no listener.
		Blowpipe_list.detailList.setOnItemLongClickListener(new ResultListLongClickListener(this));
		return view;
	}
}
