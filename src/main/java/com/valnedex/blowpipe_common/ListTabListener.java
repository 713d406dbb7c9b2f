/*
 * Reacts to a top-level tab selection in Blowpipe_list. It passes tab.c() to activity.pager and
 * hides the keyboard. It then sets the titles, saves settings and sets flowrateMenuVisible
 * according to the tab, and finally invalidates the options menu.
 */
package com.valnedex.blowpipe_common;

/**
 * Performs the necessary actions when a top-level tab is selected
 */
final class ListTabListener implements android.support.design.widget.bu
{
  final Blowpipe_list activity;
  
  ListTabListener( final Blowpipe_list activity )
  {
    this.activity = activity;
  }
  
  @Override
  public final void a( final android.support.design.widget.bz tab )
  {
    activity.pager.a( tab.c() );
    
    // Runs before the switch, so the keyboard is hidden for every tab, including any the switch
    // ignores.
    activity.hideKeyboard();
    
    // Only tabs 0 and 1 are handled; any other tab leaves the titles and flowrateMenuVisible
    // unchanged.
    switch ( tab.c() )
    {
      case 0: // Input tab
      {
        activity.c().a( "Select from List" );
        activity.c().b( "" );
        Blowpipe_list.flowrateMenuVisible = true;
        break;
      }
        
      case 1:
      {
        // saves the settings unless an item is selected
        if ( !Blowpipe_list.itemSelected )
        {
          BP.saveSettings(
            1,
            activity.getBaseContext() );
        }
        
        // show title and subtitle on one line when wide enough, else on
        // separate lines
        if ( BP.screenWidth > 490 )
        {
          // The width must be strictly greater than 490; exactly 490 takes the two-line branch.
          activity.c().a( BP.title + " " + BP.subtitle );
          activity.c().b( "" );
        }
        
        else
        {
          // For example, with BP.screenWidth at 600 the joined title and subtitle are set as a
          // single text, while at 490 or below the two parts are set separately here.
          activity.c().a( BP.title );
          activity.c().b( BP.subtitle );
        }
        
        Blowpipe_list.flowrateMenuVisible = false;
        
        break;
      }
    }
    
    // Rebuilds the options menu so it can reflect the new flowrateMenuVisible value.
    activity.invalidateOptionsMenu();
  }
}
