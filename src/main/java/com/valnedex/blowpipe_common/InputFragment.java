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
   * An empty public constructor lets the framework recreate the fragment.
   */
  public InputFragment()
  {
    
  }
  
  /**
   * Builds the input screen and stores its widgets in static fields of Blowpipe_limit, where the
   * listeners and the calculation read them. Each field must be assigned before restoreInputs runs
   * and before any listener can fire.
   */
  @Override
  public final View a( LayoutInflater inflater, ViewGroup container )
  {
    // attachToRoot is false because the returned view is attached by the caller; the container
    // only supplies layout parameters.
    View inputview = inflater.inflate( LayoutIds.limitInput, container, false );
    
    // set the scrollview scale factor
    final ScrollView scrollView =
      ( ScrollView )inputview.findViewById( ViewIds.limitScroll );
        
    final RelativeLayout relativeLayout =
      ( RelativeLayout )inputview.findViewById( ViewIds.limitLayout );
        
    SG1.scaleScrollView(
      scrollView,
      relativeLayout,
      g(),
      0f );
    
    // input text boxes
    Blowpipe_limit.firstEdit = ( EditText )inputview.findViewById( ViewIds.limitFirstEdit );
    Blowpipe_limit.secondEdit = ( EditText )inputview.findViewById( ViewIds.limitSecondEdit );
    
    Blowpipe_limit.secondLabel = ( TextView )inputview.findViewById( ViewIds.limitSecondLabel );
    
    // first dropdown
    Blowpipe_limit.firstSpinner = ( Spinner )inputview.findViewById( ViewIds.limitFirstSpinner );
    
    // The names are copied into a new list owned by the adapter. An empty result leaves the
    // spinner with no items and no selection to report.
    final List<String> array1 = new ArrayList<String>();
    array1.addAll( PipeTables.getSelectedPipeNames() );
    
    final ArrayAdapter<String> adapter1 =
      new FirstSpinnerAdapter( this,
                               g(),
                               LayoutIds.spinnerItem,
                               array1 );
    // Drop-down rows use the platform layout, so the adapter's getView override affects only the
    // closed spinner, not the open list.
    adapter1.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
    
    Blowpipe_limit.firstSpinner.setAdapter( adapter1 );
    
    // The listener is attached before restoreInputs, so a restored or initial selection can
    // already trigger a recalculation.
    Blowpipe_limit.firstSpinner.setOnItemSelectedListener(
      new FirstSpinnerSelectionListener( this ) );
    
    // second dropdown
    Blowpipe_limit.secondSpinner = ( Spinner )inputview.findViewById( ViewIds.limitSecondSpinner );
    
    final List<String> array2 = new ArrayList<String>();
    array2.addAll( BP.getSecondItems() );
    
    final ArrayAdapter<String> adapter2 =
      new SecondSpinnerAdapter( this,
                                g(),
                                LayoutIds.spinnerItem,
                                array2 );
    adapter2.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );

    Blowpipe_limit.secondSpinner.setAdapter( adapter2 );
    
    Blowpipe_limit.secondSpinner.setOnItemSelectedListener(
      new SecondSpinnerSelectionListener( this ) );

    // third dropdown
    Blowpipe_limit.thirdSpinner = ( Spinner )inputview.findViewById( ViewIds.limitThirdSpinner );
    
    final List<String> array3 = new ArrayList<String>();
    array3.addAll( BP.getThirdItems() );
    
    final ArrayAdapter<String> adapter3 =
      new ThirdSpinnerAdapter( this,
                               g(),
                               LayoutIds.spinnerItem,
                               array3 );
    adapter3.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
    
    Blowpipe_limit.thirdSpinner.setAdapter( adapter3 );
    
    Blowpipe_limit.thirdSpinner.setOnItemSelectedListener(
      new ThirdSpinnerSelectionListener( this ) );

    // radio buttons which trigger a recalculation
    Blowpipe_limit.firstRadio =
      ( RadioButton )inputview.findViewById( ViewIds.limitFirstRadio );
    
    Blowpipe_limit.secondRadio =
      ( RadioButton )inputview.findViewById( ViewIds.limitSecondRadio );
    
    // These fire on user clicks only; checking a radio button from code does not call an
    // OnClickListener.
    Blowpipe_limit.firstRadio.setOnClickListener(
      new FirstRadioClickListener( this ) );
    
    Blowpipe_limit.secondRadio.setOnClickListener(
      new SecondRadioClickListener( this ) );
    
    // radio buttons which hide or show the second input
    Blowpipe_limit.hideFieldsRadio =
      ( RadioButton )inputview.findViewById( ViewIds.limitHideRadio );
    
    Blowpipe_limit.showFieldsRadio =
      ( RadioButton )inputview.findViewById( ViewIds.limitShowRadio );
    
    // setTextSize without a unit uses scaled pixels, unlike the list adapters, which size their
    // columns in dip.
    Blowpipe_limit.hideFieldsRadio.setTextSize( SG1.textSize );
    Blowpipe_limit.showFieldsRadio.setTextSize( SG1.textSize );
    Blowpipe_limit.firstRadio.setTextSize( SG1.textSize );
    Blowpipe_limit.secondRadio.setTextSize( SG1.textSize);
    
    Blowpipe_limit.hideFieldsRadio.setOnClickListener(
      new HideFieldsClickListener( this ) );
    
    Blowpipe_limit.showFieldsRadio.setOnClickListener(
      new ShowFieldsClickListener( this ) );
        
    // Restoring runs before the text watcher is attached, so filling the edit boxes here does not
    // start a recalculation for each box.
    Blowpipe_limit.restoreInputs();
    
    // initialise the keypress listeners to recalculate when a key is pushed
    final RecalcTextWatcher watcher =
      new RecalcTextWatcher( this );
    
    // One watcher serves both boxes and recalculates whichever of them changed.
    Blowpipe_limit.firstEdit.addTextChangedListener( watcher );
    Blowpipe_limit.secondEdit.addTextChangedListener( watcher );
    
    Blowpipe_limit.firstRadio.setTextSize( SG1.textSize );
    
    Blowpipe_limit.secondRadio.setTextSize( SG1.textSize );
    
    return inputview;
  }
}
