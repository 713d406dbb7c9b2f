/*
 * Supplies the pages of a Blowpipe_list pager: a BlowpipeInputFragment at position 0 and a
 * ResultListFragment at any other position, with titles that follow the same split.
 */
package com.valnedex.blowpipe_common;

import android.support.v4.app.Fragment;

public final class ListPagerAdapter extends android.support.v4.app.ah
{
    final Blowpipe_list host;
    
	public ListPagerAdapter(Blowpipe_list blowpipeList, android.support.v4.app.x fragmentManager)
	{
		super(fragmentManager);
		this.host = blowpipeList;
	}
	@Override
	public final Fragment a(int position)
	{
		Fragment page;
		// Position 0 gives the input page and any other position gives the result list. A new
		// fragment is created on every call.
		switch (position)
		{
		case 0:
			page = new BlowpipeInputFragment();
			break;
		default:
			page = new ResultListFragment();
			break;
		}
		return page;
	}
	@Override
	public final int b()
	{
		// Returns 2 to match the two outcomes the switches tell apart; adding a page needs a new
		// case in both switches as well.
		return 2;
	}
	@Override
	public final CharSequence b(int position)
	{
		String title;
		// Titles follow the same mapping as the pages: 0 is "Input" and anything else is "List".
		switch (position)
		{
		case 0:
			title = "Input";
			break;
		default:
			title = "List";
			break;
		}
		return title;
	}
}
