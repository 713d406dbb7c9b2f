/*
 * Hosts the app's main screen: onCreate fills the shared SG1 and BP statics, installs a one-page
 * ViewPager whose fragment lists the calculators, and starts in-app billing setup. Billing runs
 * through listener objects that read and write this activity's fields. A successful setup triggers
 * an inventory query, and a purchase that is found or completed calls enableFullVersion. The
 * options menu offers settings, help and, until the full version is owned, an upgrade purchase
 * guarded by billingBusy.
 */
package com.valnedex.blowpipelite;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import com.valnedex.billing.IabHelper;
import com.valnedex.billing.QueryInventoryFinishedListener;
import com.valnedex.billing.OnIabPurchaseFinishedListener;
import com.valnedex.blowpipe_common.BP;
import com.valnedex.blowpipe_common.Blowpipe_default;
import com.valnedex.common.sg1.SG1;
import com.valnedex.common.sg1.Silverg_about;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Locale;

public class Blowpipe_main extends AppCompatActivity {
    private SectionsPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    /**
     * Replaced on every initBilling call and disposed in onDestroy; it stays null whenever
     * SG1.fullVersion was already true at initBilling time.
     */
    IabHelper billing;
    QueryInventoryFinishedListener queryListener = new UpgradeCheckListener(this);
    OnIabPurchaseFinishedListener purchaseListener = new UpgradeResultListener(this);
    /**
     * Written by ErrorCheckListener with the setup failure text and cleared on success; the
     * upgrade menu item offers the purchase only while this is empty.
     */
    static String billingError = "";
    /**
     * Static, so it outlives the activity instance; true from confirming the purchase dialog until
     * the purchase finishes, the dialog is cancelled, the activity restarts or a child returns,
     * and while true the upgrade item does nothing.
     */
    static boolean
            billingBusy = false
    ;
    static ListView menuListView;

    /**
     * Slot 0 is never filled, so each list position is its slot minus one, and ItemClickListener
     * switches on those positions: "Flowrate" in slot 5 is position 4. Slot 4 is a blank spacer at
     * position 3, which has no click case, so reordering here needs matching changes there.
     */
    static ArrayList buildMenuItems(){
        ArrayList items = new ArrayList();
        String[] itemText = new String[10];

        itemText[1] = "Select from List";
        itemText[2] = "Pipe Data";
        itemText[3] = "Pipe Capacity";
        itemText[4] = "  ";
        itemText[5] = "Flowrate";
        itemText[6] = "Pipe Expansion";
        itemText[7] = "Pipe Weight";
        itemText[8] = "Pipe Heat Transfer";
        itemText[9] = "Pump Motor";
        for (int i=1; i<=9; i++){
            items.add(itemText[i]);
        }
        return items;
    }

    /**
     * ' Lite' is appended only for a lite build that is not yet upgraded, which is why
     * enableFullVersion recomputes the title.
     */
    private static String getAppTitle() {
        String appTitle = SG1.appName;
        if (!SG1.liteApp || SG1.fullVersion) {
            return appTitle;
        }else {
            return appTitle + " Lite";
        }
    }

    /**
     * Any earlier helper is disposed and dropped first so only one is live, and failures while
     * disposing are ignored. A new helper is made only while the upgrade is not owned, and its
     * setup finishes asynchronously in ErrorCheckListener.
     */
    private void initBilling(Context context){
        try {
            if (billing != null)billing.dispose();
            billing = null;
        }catch (Exception e){
            ;
        }
        if (!SG1.fullVersion) {
            billing = new IabHelper(this, SG1.billingKey);
            billing.startSetup(new ErrorCheckListener(this, context));
        }
    }

    public final void showBillingMessage(String message){ //called by the billing listeners
        SG1.showDialog("In-app Billing", message, "vbInformation", this);
    }

    /**
     * Sets the owned flag before SG1.applyVersion(true) and before getAppTitle runs, so the new
     * title no longer carries ' Lite'.
     */
    public final void enableFullVersion(){ //called by the billing listeners
        SG1.fullVersion=true;
        SG1.applyVersion(true, this);
        getSupportActionBar().a(getAppTitle());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any uncaught exception on a thread without its own handler now ends the process through
        // ExitOnCrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(new ExitOnCrashHandler(this));

        setContentView(R.layout.silverg_tab_host_no_tabs);

        SG1.appName = "Blowpipe";
        SG1.liteApp = true;

        pagerAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager());

        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);

        // base64 encoded public key for in-app billing
        SG1.billingKey = "YOUR_BASE64_PUBLIC_KEY";

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        BP.screenDensity = metrics.density;
        BP.screenWidth = metrics.widthPixels;
        BP.screenHeight = metrics.heightPixels;
        // applyVersion runs with false, the not-yet-upgraded state; initBilling then reads
        // SG1.fullVersion to decide whether a billing helper is needed.
        SG1.initialise();
        SG1.attach(this);
        SG1.configure(this);
        SG1.settings = BP.defaultSettings;
        SG1.applyVersion(false, this);
        this.initBilling(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().a(getAppTitle());
        getSupportActionBar().a();

        // ISO-8859-1 maps each byte to one character; the reader is stored in SG1.dataReader and
        // is not closed here.
        InputStream inputstream = getResources().openRawResource(R.raw.blowpipe1a);
        InputStreamReader inputreader = new InputStreamReader(inputstream, Charset.forName("ISO-8859-1"));
        SG1.dataReader = new BufferedReader(inputreader);

        //get this package's version name
        PackageManager pm = getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo("com.valnedex.blowpipelite", 0);
            SG1.versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            SG1.versionName = "0.0";
            e.printStackTrace();
        }
        BP.update(2, this);

        BP.loadSettings(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.setQwertyMode(true);
        // Ids 2, 3 and 4 are the values onOptionsItemSelected switches on.
        MenuItem settingsItem = menu.add(Menu.NONE, 2, Menu.NONE, "Settings");
        settingsItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        settingsItem.setIcon(R.drawable.ic_settings_white_24dp);

        MenuItem aboutItem = menu.add(Menu.NONE, 3, Menu.NONE, "About, Help");
        aboutItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        aboutItem.setIcon(R.drawable.ic_help_outline_white_24dp);

        if (!SG1.fullVersion) {
            MenuItem upgradeItem = menu.add(Menu.NONE, 4, Menu.NONE, "Upgrade to Full Version");
            upgradeItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            upgradeItem.setIcon(R.drawable.ic_shop_white_24dp);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            if (billing != null) {
                billing.dispose();
            }
            billing = null;
        } catch(Exception e) {
            ;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case 2:
                Intent settingsIntent = new Intent(this, Blowpipe_default.class );
                startActivityForResult(settingsIntent,0);
                handled = true;
                break;

            case 3:
                Intent aboutIntent = new Intent(this, Silverg_about.class);
                aboutIntent.putExtra("url", "file:///android_asset/blowpipe.html");
                startActivity(aboutIntent);
                handled = true;
                break;

            case 4:
                // A tap while a purchase is in progress is ignored but still counts as handled.
                // Otherwise an owned upgrade gets an info dialog, a recorded setup error is shown
                // with its text, and only with no error does the confirmation dialog appear, with
                // its OK button starting the purchase.
                if (!this.billingBusy) {
                    if (SG1.fullVersion) {
                        SG1.showDialog("In-app Billing", "No additional upgrades to " + SG1.appName + " are available", "vbInformation", Blowpipe_main.this);
                    } else if (billingError.equals("")) {
                        new AlertDialog.Builder(this)
                                .setTitle("Upgrade " + SG1.appName)
                                .setMessage("Please note that no refund is available for this purchase.\n\n" + SG1.appName + " may need to be restarted if the upgrade is not applied automatically.")
                                .setPositiveButton("OK", new DialogConfirmListener(this))
                                .setNegativeButton("Cancel", new DialogCancelListener(this))
                                .show();
                    } else {
                        SG1.showDialog("In-app Billing", "There has been an error initiating in-app billing (error: " + billingError + ")", "vbInformation", Blowpipe_main.this);
                    }
                }
                handled = true;
                break;

            default:
                break;
        }
        return handled || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // resultCode -999 marks a return after a crash
        super.onActivityResult(requestCode, resultCode, data);
        // A child returning -999 gets a crash toast instead of BP.update(1). In either case the
        // busy flag is cleared and billing is set up again from the base context.
        if (resultCode != -999) BP.update(1, this);
        else {
            Toast.makeText(this, "CRASH RECOVERY - " + SG1.crashInfo, Toast.LENGTH_LONG).show();
        }
        this.billingBusy = false;
        this.initBilling(this.getBaseContext());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Clears the busy flag so that an abandoned purchase cannot block the upgrade item after
        // the activity comes back.
        this.billingBusy = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the JVM default locale on every resume, so formatting with the default locale
        // follows UK conventions such as '.' as the decimal separator.
        Locale.setDefault(Locale.UK);
    }

}
