/*
 * Builds the pipes page. It stores the list in Blowpipe_default.specList and fills it with every
 * name from PipeTables.getAllPipeNames in multiple-choice mode. Blowpipe_default then applies its
 * type checks to the list.
 */
package com.valnedex.blowpipe_common;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valnedex.common.sg1.SG1;
import com.valnedex.common.sg3.PipeTables;

public final class DefaultPipesFragment extends Fragment {
    @Override
    public View a(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(LayoutIds.defaultPipes, container, false);

        Blowpipe_default.specList = (ListView) v.findViewById(ViewIds.pipeList);
        SG1.setupListView(null, Blowpipe_default.specList, g(), false);

        // Row positions follow the order of getAllPipeNames, so position n is the nth pipe name.
        PipeListAdapter pipeAdapter = new PipeListAdapter(this, getActivity(), LayoutIds.pipeListItem, PipeTables.getAllPipeNames());
        Blowpipe_default.specList.setAdapter(pipeAdapter);
        Blowpipe_default.specList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        // Runs last, once the list has both its adapter and multiple-choice mode, so whatever it
        // applies meets the final rows and mode.
        Blowpipe_default.showTypeChecks();

        return v;
    }
}
