/*
 * Builds the Blowpipe limit input screen: it inflates the layout, fits it into its scroll view,
 * then looks up each text field, dropdown and radio button and publishes it to a static field of
 * Blowpipe_limit. Each dropdown, radio button and text field gets a listener that reruns
 * validateInputs and showCapacityResults, and two radio buttons hide or show the second text field
 * before doing so. The text watchers are attached only after showInputs.
 */
package com.valnedex.blowpipe_common;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.valnedex.common.sg1.SG1;
import com.valnedex.common.sg3.PipeTables;

import java.util.ArrayList;
import java.util.List;

/**
 * An input screen for Blowpipe limit
 */
public final class InputFragment extends Fragment
{
  /**
   * Public no-argument constructor, which the fragment framework uses to recreate the fragment, so
   * it has to stay.
   */
  public InputFragment()
  {
    
  }
  
  /**
   * Builds the input screen and stores its widgets in static fields of Blowpipe_limit, where the
   * listeners and the calculation read them. Each field must be assigned before showInputs runs
   * and before any listener can fire.
   */
  @Override
  public final View a( LayoutInflater inflater, ViewGroup container )
  {
    // Inflated with attachToRoot false, so the container only supplies layout parameters and the
    // caller attaches the returned view.
    View inputview = inflater.inflate( LayoutIds.limitInput, container, false );
    
    // set the scrollview scale factor
    final ScrollView scrollView =
      ( ScrollView )inputview.findViewById( ViewIds.limitScroll );
        
    final RelativeLayout relativeLayout =
      ( RelativeLayout )inputview.findViewById( ViewIds.limitLayout );
        
    // The context comes from g(); how the 0f value is applied is up to setupScrollLayout.
    SG1.setupScrollLayout(
      scrollView,
      relativeLayout,
      g(),
      0f );
    
    // input text boxes
    Blowpipe_limit.limitValueEdit = ( EditText )inputview.findViewById( ViewIds.limitFirstEdit );
    // tempDiffEdit and tempDiffLabel are the pair the hide and show radio buttons toggle, so both
    // must be assigned before those listeners can fire.
    Blowpipe_limit.tempDiffEdit = ( EditText )inputview.findViewById( ViewIds.limitSecondEdit );
    
    Blowpipe_limit.tempDiffLabel = ( TextView )inputview.findViewById( ViewIds.limitSecondLabel );
    
    // first dropdown
    Blowpipe_limit.pipeSpinner = ( Spinner )inputview.findViewById( ViewIds.limitFirstSpinner );
    
    // The names are copied into a new ArrayList, so the adapter works on its own list rather than
    // the collection PipeTables returns.
    final List<String> array1 = new ArrayList<String>();
    array1.addAll( PipeTables.getSelectedPipeNames() );
    
    final ArrayAdapter<String> adapter1 =
      new FirstSpinnerAdapter( this,
                               g(),
                               LayoutIds.spinnerItem,
                               array1 );
    // The closed spinner uses LayoutIds.spinnerItem, resized by FirstSpinnerAdapter, while the
    // opened list uses the platform's stock dropdown item layout, which that adapter's getView
    // does not resize.
    adapter1.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
    
    Blowpipe_limit.pipeSpinner.setAdapter( adapter1 );
    
    // The listener is attached before showInputs, so a restored or initial selection can
    // already trigger a recalculation.
    Blowpipe_limit.pipeSpinner.setOnItemSelectedListener(
      new FirstSpinnerSelectionListener( this ) );
    
    // second dropdown
    Blowpipe_limit.typeSpinner = ( Spinner )inputview.findViewById( ViewIds.limitSecondSpinner );
    
    final List<String> array2 = new ArrayList<String>();
    // Copied into a new list in the same way as the pipe names.
    array2.addAll( BP.getTypeNames() );
    
    final ArrayAdapter<String> adapter2 =
      new SecondSpinnerAdapter( this,
                                g(),
                                LayoutIds.spinnerItem,
                                array2 );
    adapter2.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );

    Blowpipe_limit.typeSpinner.setAdapter( adapter2 );
    
    Blowpipe_limit.typeSpinner.setOnItemSelectedListener(
      new SecondSpinnerSelectionListener( this ) );

    // third dropdown
    Blowpipe_limit.conditionSpinner = ( Spinner )inputview.findViewById( ViewIds.limitThirdSpinner );
    
    final List<String> array3 = new ArrayList<String>();
    // Condition names are copied the same way.
    array3.addAll( BP.getConditionNames() );
    
    final ArrayAdapter<String> adapter3 =
      new ThirdSpinnerAdapter( this,
                               g(),
                               LayoutIds.spinnerItem,
                               array3 );
    adapter3.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
    
    Blowpipe_limit.conditionSpinner.setAdapter( adapter3 );
    
    Blowpipe_limit.conditionSpinner.setOnItemSelectedListener(
      new ThirdSpinnerSelectionListener( this ) );

    // radio buttons which trigger a recalculation
    Blowpipe_limit.pressureRadio =
      ( RadioButton )inputview.findViewById( ViewIds.limitFirstRadio );
    
    Blowpipe_limit.velocityRadio =
      ( RadioButton )inputview.findViewById( ViewIds.limitSecondRadio );
    
    // The pressure and velocity radios only recalculate and change no visibility.
    Blowpipe_limit.pressureRadio.setOnClickListener(
      new FirstRadioClickListener( this ) );
    
    Blowpipe_limit.velocityRadio.setOnClickListener(
      new SecondRadioClickListener( this ) );
    
    // radio buttons which hide or show the second input
    Blowpipe_limit.flowRadio =
      ( RadioButton )inputview.findViewById( ViewIds.limitHideRadio );
    
    Blowpipe_limit.heatRadio =
      ( RadioButton )inputview.findViewById( ViewIds.limitShowRadio );
    
    // The one-argument setTextSize uses scaled pixels, the same unit the spinner adapters use.
    Blowpipe_limit.flowRadio.setTextSize( SG1.textSize );
    Blowpipe_limit.heatRadio.setTextSize( SG1.textSize );
    Blowpipe_limit.pressureRadio.setTextSize( SG1.textSize );
    Blowpipe_limit.velocityRadio.setTextSize( SG1.textSize);
    
    // flowRadio hides the second field and heatRadio shows it, and each then recalculates.
    Blowpipe_limit.flowRadio.setOnClickListener(
      new HideFieldsClickListener( this ) );
    
    Blowpipe_limit.heatRadio.setOnClickListener(
      new ShowFieldsClickListener( this ) );
        
    // Every static widget field is assigned by now. The spinner and radio listeners are already
    // attached, but the text watchers are not, so any text this writes into the two edit fields
    // does not trigger RecalcTextWatcher.
    Blowpipe_limit.showInputs();
    
    // initialise the keypress listeners to recalculate when a key is pushed
    final RecalcTextWatcher watcher =
      new RecalcTextWatcher( this );
    
    // One watcher serves both fields and does not tell them apart.
    Blowpipe_limit.limitValueEdit.addTextChangedListener( watcher );
    Blowpipe_limit.tempDiffEdit.addTextChangedListener( watcher );
    
    return inputview;
  }
}
