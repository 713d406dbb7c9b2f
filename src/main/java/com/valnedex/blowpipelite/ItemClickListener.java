/*
 * Opens the calculator screen for a tapped row of the main list, always with request code 0, so
 * that the hosting activity's onActivityResult is called on return.
 */
package com.valnedex.blowpipelite;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valnedex.blowpipe_common.Blowpipe_calculate_flowrate_standalone;
import com.valnedex.blowpipe_common.Blowpipe_individual;
import com.valnedex.blowpipe_common.Blowpipe_limit;
import com.valnedex.blowpipe_common.Blowpipe_list;
import com.valnedex.blowpipe_common.Blowpipe_pumpmotor;
import com.valnedex.blowpipe_common.Silverg3_heat_loss;
import com.valnedex.blowpipe_common.Silverg3_pipe_weight;
import com.valnedex.common.sg3.Silverg3_pipe_expansion;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    final MainListFragment fragment;

    ItemClickListener(MainListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The fragment's current activity serves as both the intent context and the caller that
        // receives the result.
        Activity activity = fragment.getActivity();
        // Positions are buildMenuItems slots minus one: 0 list selection, 1 pipe data, 2 pipe
        // capacity, 4 flowrate, 5 expansion, 6 weight, 7 heat transfer and 8 pump motor. Position
        // 3 is the blank spacer and has no case, so tapping it starts nothing; any position
        // outside these cases also falls through silently.
        switch (position) {
            case 0:
                activity.startActivityForResult(new Intent(activity, Blowpipe_list.class), 0);
                break;
            case 1:
                activity.startActivityForResult(new Intent(activity, Blowpipe_individual.class), 0);
                break;
            case 2:
                activity.startActivityForResult(new Intent(activity, Blowpipe_limit.class), 0);
                break;
            case 4:
                activity.startActivityForResult(new Intent(activity, Blowpipe_calculate_flowrate_standalone.class), 0);
                break;
            case 5:
                activity.startActivityForResult(new Intent(activity, Silverg3_pipe_expansion.class), 0);
                break;
            case 6:
                activity.startActivityForResult(new Intent(activity, Silverg3_pipe_weight.class), 0);
                break;
            case 7:
                activity.startActivityForResult(new Intent(activity, Silverg3_heat_loss.class), 0);
                break;
            case 8:
                activity.startActivityForResult(new Intent(activity, Blowpipe_pumpmotor.class), 0);
                break;
        }
    }
}
