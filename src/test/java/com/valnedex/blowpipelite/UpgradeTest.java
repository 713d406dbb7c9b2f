/*
 * Runs the upgrade flow of the main activity against a test Store bound through TestSupport.
 * tapUpgrade builds the options menu, selects item 4 and idles the main looper so the dialog the
 * app posts appears. press clicks a dialog button and idles again. text() collects the visible
 * text of a dialog's view tree so messages can be matched. reset() clears the static billing and
 * version flags so one test's outcome cannot carry into the next.
 */
package com.valnedex.blowpipelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnedex.TestSupport;
import com.valnedex.billing.IabHelper;
import com.valnedex.billing.IabResult;
import com.valnedex.billing.Purchase;
import com.valnedex.common.sg1.SG1;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

/** Upgrade to Full Version against the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
    /**
     * Product id used both in the signed purchase data and in the hasPurchase lookup.
     */
    private static final String SKU = "blowpipe_lite_upgrade";

    /** The stand-in, noting the buy requests too. */
    static final class Store extends TestSupport.Store {
        /**
         * Counts getBuyIntent calls before passing each one on, so the tests can tell whether a
         * purchase was really requested.
         */
        volatile int buyRequests;

        @Override
        public Bundle getBuyIntent(int v, String pkg, String sku, String type, String payload) {
            buyRequests++;
            return super.getBuyIntent(v, pkg, sku, type, payload);
        }
    }

    @Before
    public void reset() {
        // These fields are static and live beyond one activity, so each test starts from unpaid,
        // no error and not busy.
        SG1.fullVersion = false;
        Blowpipe_main.billingError = "";
        Blowpipe_main.billingBusy = false;
    }

    /** Taps the menu's upgrade item and returns the dialog shown last. */
    private static Dialog tapUpgrade(Blowpipe_main activity) {
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        // The id is 4, and the title is checked too so a changed id fails here and not later.
        MenuItem item = menu.findItem(4);
        assertEquals("Upgrade to Full Version", item.getTitle().toString());
        activity.onOptionsItemSelected(item);
        // The dialog is shown through the main looper, so it only exists after idling.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void press(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view) {
        StringBuilder sb = new StringBuilder();
        // Buttons are TextViews too, so their labels are collected along with the message, depth
        // first in child order.
        if (view instanceof TextView)
            sb.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                sb.append(text(((ViewGroup) view).getChildAt(i)));
        return sb.toString();
    }

    private static String text(Dialog dialog) {
        return text(dialog.getWindow().getDecorView());
    }

    @Test
    public void unpaidUserIsOfferedUpgradeAndStoreRefusalIsShown() throws Exception {
        Store store = TestSupport.bind(new Store());
        Blowpipe_main activity = TestSupport.startMain(store);
        assertEquals("Blowpipe Lite", activity.getActionBar().getTitle().toString());
        assertFalse(SG1.fullVersion);

        Dialog offer = tapUpgrade(activity);
        assertTrue(text(offer), text(offer).contains("no refund is available"));
        press(offer, DialogInterface.BUTTON_NEGATIVE);
        // Declining posts no new dialog and sends no buy request.
        assertSame(offer, ShadowDialog.getLatestDialog());
        assertEquals(0, store.buyRequests);
        assertFalse(Blowpipe_main.billingBusy);

        // Accepting sends exactly one buy request. The Store's reply, response 1 (User Canceled),
        // comes back as the app's error dialog, and the busy flag is cleared again.
        press(tapUpgrade(activity), DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, store.buyRequests);
        String shown = text(ShadowDialog.getLatestDialog());
        assertTrue(shown, shown.contains("There has been an error upgrading (error: Unable to buy item (response: 1:User Canceled))"));
        assertFalse(Blowpipe_main.billingBusy);
        assertFalse(SG1.fullVersion);
    }

    @Test
    public void failedSetupMakesUpgradeShowTheSetupError() throws Exception {
        // No Store is bound here, so billing setup fails and the upgrade item reports that setup
        // error instead of offering a purchase.
        Blowpipe_main activity = TestSupport.startMain();
        String shown = text(tapUpgrade(activity));
        assertTrue(shown, shown.contains("There has been an error initiating in-app billing (error: Billing service unavailable"));
    }

    @Test
    public void purchaseCountsOnlyWhenSignedForTheAppKey() throws Exception {
        // A fresh 2048-bit RSA pair signs the purchase JSON with SHA1withRSA, and the Base64
        // signature is stored with it in the Store, so only this pair's public key can verify it.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        String data = "{\"productId\":\"" + SKU + "\",\"purchaseToken\":\"token-1\"}";
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(data.getBytes(StandardCharsets.UTF_8));
        Store store = TestSupport.bind(new Store());
        store.addPurchase(SKU, data, Base64.getEncoder().encodeToString(signer.sign()));

        // The app's placeholder key verifies nothing: -1003, still Lite.
        Blowpipe_main activity = TestSupport.startMain(store);
        // The inventory query runs at start-up and its -1003 failure is shown at once, without any
        // tap.
        String shown = text(ShadowDialog.getLatestDialog());
        assertTrue(shown, shown.contains("error acquiring available upgrades (error: ")
                && shown.contains("-1003:Purchase signature verification failed"));
        assertFalse(SG1.fullVersion);
        assertEquals("Blowpipe Lite", activity.getActionBar().getTitle().toString());

        // The key that signed it accepts it.
        IabHelper helper = new IabHelper(activity,
                Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
        // A one-element array lets the lambda hand its result out, since a captured local must be
        // effectively final.
        IabResult[] setup = new IabResult[1];
        helper.startSetup(result -> setup[0] = result);
        // Setup completes through the main looper, so the result is only set after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(String.valueOf(setup[0]), setup[0].isSuccess());
        // false asks for no product details, so only owned purchases are read.
        assertTrue(helper.queryInventory(false, null).hasPurchase(SKU));
        // getSku is called on the Purchase class, not on an instance, and must give the SKU from
        // the signed data.
        assertEquals(SKU, Purchase.getSku());
        helper.dispose();
    }
}
