package com.valnedex.blowpipe_common;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valnedex.common.sg1.SG1;

/**
 * An input screen for Flowrate calculator
 */
public final class FlowrateFragment extends Fragment
{
  public FlowrateFragment()
  {
    
  }
  
  /**
   * Builds the flowrate screen and stores its widgets in static fields of
   * Blowpipe_calculate_flowrate, which updateUnitLabels and calculate rely on.
   */
  @Override
  public final View a( LayoutInflater inflater, ViewGroup container )
  {
    final View inputview = inflater.inflate( LayoutIds.flowrateInput, container, false );
    
    // set the scrollview scale factor
    final ScrollView scrollView =
      ( ScrollView )inputview.findViewById( ViewIds.flowrateScroll );
        
    final RelativeLayout relativeLayout =
      ( RelativeLayout )inputview.findViewById( ViewIds.flowrateLayout );
        
    SG1.setupScrollLayout(
      scrollView,
      relativeLayout,
      g(),
      0f );
    
    // get references to the text boxes and initialise them
    Blowpipe_calculate_flowrate.skipUpdate = true;
    
    Blowpipe_calculate_flowrate.loadLabel =
      ( TextView )inputview.findViewById( ViewIds.flowrateFirstText );
    
    Blowpipe_calculate_flowrate.tempDiffLabel =
      ( TextView )inputview.findViewById( ViewIds.flowrateSecondText );
    
    Blowpipe_calculate_flowrate.loadEditText =
      ( EditText )inputview.findViewById( ViewIds.flowrateFirstEdit );
    
    Blowpipe_calculate_flowrate.tempDiffEditText =
      ( EditText )inputview.findViewById( ViewIds.flowrateSecondEdit );
    
    Blowpipe_calculate_flowrate.marginEditText =
      ( EditText )inputview.findViewById( ViewIds.flowrateThirdEdit );
    
    Blowpipe_calculate_flowrate.resultEditText =
      ( EditText )inputview.findViewById( ViewIds.flowrateFourthEdit );
    
    // initialise the keypress listeners to recalculate when a key is pushed
    final FlowrateTextWatcher watcher =
      new FlowrateTextWatcher( this );
        
    // resultEditText gets no watcher, so typing in it does not notify the watcher.
    Blowpipe_calculate_flowrate.loadEditText.addTextChangedListener( watcher );
    Blowpipe_calculate_flowrate.tempDiffEditText.addTextChangedListener( watcher );
    Blowpipe_calculate_flowrate.marginEditText.addTextChangedListener( watcher );
    
    // The watchers are already attached, so restoring happens while skipUpdate is still true.
    // The flag is cleared only afterwards, and one calculate then follows. Moving updateUnitLabels
    // below the reset would run it with skipUpdate false.
    Blowpipe_calculate_flowrate.updateUnitLabels();
    Blowpipe_calculate_flowrate.skipUpdate = false;
    Blowpipe_calculate_flowrate.calculate( h() );
    
    return inputview;
  }
}
