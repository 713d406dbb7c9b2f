/*
 * Builds the single page that SectionsPagerAdapter supplies: it inflates the list layout and
 * publishes its ListView through the static Blowpipe_main.menuListView. It then fills the list
 * with the menu labels through MenuItemAdapter and routes taps to ItemClickListener.
 */
package com.valnedex.blowpipelite;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valnedex.common.sg1.SG1;

public final class MainListFragment extends Fragment {

    @Override
    public final View a(LayoutInflater inflater, ViewGroup container) {
            // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.silverg_main, container, false);

        // The static is assigned before SG1.setupListView and the adapter use it, and each newly
        // built view replaces the previous reference.
        Blowpipe_main.menuListView = (ListView) rootView.findViewById(R.id.ListView01);
        SG1.setupListView(null, Blowpipe_main.menuListView, g(), true);

        MenuItemAdapter menuItemAdapter = new MenuItemAdapter(this, getActivity(), Blowpipe_main.buildMenuItems());
        Blowpipe_main.menuListView.setAdapter(menuItemAdapter);
        Blowpipe_main.menuListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        Blowpipe_main.menuListView.setOnItemClickListener(new ItemClickListener(this));

        return rootView;
    }

}
