/*
 * Wraps the Google Play in-app billing service for one-time ("inapp") items. startSetup binds to
 * the service, and the query and purchase methods then call it through mService. queryInventory,
 * queryInventoryAsync and launchPurchaseFlow first pass checkSetupDone, which depends on
 * mSetupDone. The two asynchronous entry points also pass flagStartAsync, which refuses to start
 * while mAsyncInProgress is set. queryInventory pages through owned purchases, keeps only those
 * whose signature verifies against the base64 public key, and can then fetch SKU details.
 * launchPurchaseFlow gets a buy intent, stores the listener and request code, and starts the
 * intent from the given Activity; dispose unbinds and clears the service fields.
 */
package com.valnedex.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

public final class IabHelper {
    /**
     * Tag for this helper's own log calls; the signature checks in queryInventory log under
     * "IABUtil/Security" instead.
     */
    String logTag = "IabHelper";
    /**
     * Only logDebug reads this; errors and warnings are logged whatever its value.
     */
    boolean mDebugLog = false;// Is debug logging enabled?
    /**
     * checkSetupDone throws while this is false, and startSetup throws once it is true; dispose
     * sets it back to false.
     */
    boolean mSetupDone = false;// Have we been set up?
    /**
     * flagStartAsync throws while this is true, so only one asynchronous operation can be started
     * at a time; mAsyncOperation names it in that error.
     */
    boolean mAsyncInProgress = false;// Is an asynchronous operation in progress?
    String mAsyncOperation = ""; // (for logging/debugging)
    // Context we were passed during initialization
    Context mContext;
    /**
     * launchPurchaseFlow sets this to 93612, the same code it passes to
     * startIntentSenderForResult.
     */
    int mRequestCode;// request code used to launch purchase flow
    // Public key for verifying signature, in base64 encoding
    String mSignatureBase64 = null;

    // Connection to IAB service
    ServiceConnection mServiceConnection;
    /**
     * Set just before the buy intent is started; dispose clears it when it unbinds.
     */
    OnIabPurchaseFinishedListener mPurchaseListener;
    /**
     * Every billing call in this class goes through this binder; dispose sets it to null.
     */
    IInAppBillingService mService;

    public IabHelper(Context context, String base64PublicKey) {
        // Keeping the application context means the helper holds no reference to the Context the
        // caller passed in.
        mContext = context.getApplicationContext();
        mSignatureBase64 = base64PublicKey;
        logDebug("IAB helper created.");
    }

    /**
     * Reads RESPONSE_CODE from a service bundle. A missing code counts as 0 (OK). An Integer is
     * returned as is, and a Long is narrowed with an int cast. Any other type is logged and raises
     * a RuntimeException, which the RemoteException and JSONException handlers in queryInventory
     * do not catch.
     */
    private int getResponseCode(Bundle bundle) {
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null) {
            logDebug("Bundle with null response code, assuming OK (known issue)");
            return 0;
        } else if ((code instanceof Integer)) {
            return ((Integer) code).intValue();
        } else if ((code instanceof Long)) {
            return (int) ((Long) code).longValue();
        } else {
            logError("Unexpected type for bundle response code.");
            logError(code.getClass().getName());
            throw new RuntimeException(
                    "Unexpected type for bundle response code: "
                            + code.getClass().getName());
        }
    }

    /**
     * Asks the service for details of every owned SKU plus moreSkus. The return value is 0 on
     * success or an error code; inv.skuDetailsMap is filled in place. An empty combined list
     * returns 0 without calling the service. Duplicates are not removed, and a later detail entry
     * for the same sku overwrites an earlier one in the map. A JSONException from a malformed
     * entry propagates to the caller.
     */
    private int querySkuDetails(Inventory inv, List<String> moreSkus)
            throws RemoteException, JSONException {
        logDebug("Querying SKU details.");
        ArrayList<String> skuList = new ArrayList<String>();
        // Owned SKUs come from inv.purchaseMap, so queryInventory must fill it before calling
        // this.
        skuList.addAll(new ArrayList<String>(inv.purchaseMap.keySet()));
        if (moreSkus != null)
            skuList.addAll(moreSkus);
        if (skuList.size() == 0) {
            logDebug("queryPrices: nothing to do because there are no SKUs.");
            return 0;
        } else {
            Bundle querySkus = new Bundle();
            querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
            Bundle skuDetails = mService.getSkuDetails(3, mContext.getPackageName(),
                    "inapp", querySkus);

            // Without a detail list, a non-zero response code is passed through. A zero code with
            // no list is treated as a bad response (-1002).
            if (!skuDetails.containsKey("DETAILS_LIST")) {
                int response = getResponseCode(skuDetails);
                if (response != 0) {
                    logDebug("getSkuDetails() failed: "
                            + getResponseDesc(response));
                    return response;
                } else {
                    logError("getSkuDetails() returned a bundle with neither an error nor a detail list.");
                    return -1002;
                }
            } else {
                ArrayList<String> detailsJsonList = skuDetails
                        .getStringArrayList("DETAILS_LIST");
                for (Iterator detailsJson = detailsJsonList.iterator(); detailsJson
                        .hasNext();) {
                    // Each entry is a JSON string that SkuDetails parses; its sku field becomes
                    // the map key.
                    SkuDetails skuDetail = new SkuDetails(
                            (String) detailsJson.next());
                    logDebug((new StringBuilder()).append("Got sku details: ")
                            .append(skuDetail).toString());
                    inv.skuDetailsMap.put(skuDetail.sku, skuDetail);
                }

                return 0;
            }
        }
    }

    /**
     * Maps a code to a "code:text" string. Helper codes of -1000 or less index the second table by
     * -1000 - code, so -1003 gives index 3, "-1003:Purchase signature verification failed".
     * Exactly -1000 gives index 0, "0:OK". -1009 gives index 9, past the nine entries, so it
     * returns "-1009:Unknown IAB Helper Error". Codes 0 to 8 index the first table, so 5 gives
     * "5:Developer Error". Codes from -999 to -1, and 9 or more, return "code:Unknown".
     */
    public static String getResponseDesc(int code) {
        String iab_msgs[] = "0:OK/1:User Canceled/2:Unknown/3:Billing Unavailable/4:Item unavailable/5:Developer Error/6:Error/7:Item Already Owned/8:Item not owned"
                .split("/");
        String iabhelper_msgs[] = "0:OK/-1001:Remote exception during initialization/-1002:Bad response received/-1003:Purchase signature verification failed/-1004:Send intent failed/-1005:User cancelled/-1006:Unknown purchase response/-1007:Missing token/-1008:Unknown error"
                .split("/");
        if (code <= -1000) {
            int index = -1000 - code;
            if (index >= 0 && index < iabhelper_msgs.length)
                return iabhelper_msgs[index];
            else
                return (new StringBuilder()).append(String.valueOf(code))
                        .append(":Unknown IAB Helper Error").toString();
        }
        if (code < 0 || code >= iab_msgs.length)
            return (new StringBuilder()).append(String.valueOf(code))
                    .append(":Unknown").toString();
        else
            return iab_msgs[code];
    }

    /**
     * Logs and then throws IllegalStateException when setup has not completed; the operation name
     * only labels the messages.
     */
    private void checkSetupDone(String operation) {
        if (!mSetupDone) {
            logError((new StringBuilder())
                    .append("Illegal state for operation (").append(operation)
                    .append("): IAB helper is not set up.").toString());
            throw new IllegalStateException(
                    (new StringBuilder())
                            .append("IAB helper is not set up. Can't perform operation: ")
                            .append(operation).toString());
        } else {
            return;
        }
    }

    /**
     * Throws if another operation is flagged, naming both operations; otherwise records this one
     * and sets the flag.
     */
    private void flagStartAsync(String operation) {
        if (mAsyncInProgress)
            throw new IllegalStateException(
                    (new StringBuilder())
                            .append("Can't start async operation (")
                            .append(operation).append(") because another async operation(")
                            .append(mAsyncOperation).append(") is in progress.")
                            .toString());
        mAsyncOperation = operation;
        mAsyncInProgress = true;
        logDebug((new StringBuilder())
                .append("Starting async operation: ").append(operation).toString());
    }

    /**
     * Always logged, regardless of mDebugLog.
     */
    private void logError(String msg) {
        Log.e(logTag, (new StringBuilder())
                .append("In-app billing error: ").append(msg).toString());
    }

    private void logWarn(String msg) {
        Log.w(logTag, (new StringBuilder())
                .append("In-app billing warning: ").append(msg).toString());
    }

    /***********************************************************************************************
     * Initializes the in-app Billing Helper
     **********************************************************************************************/
    public final void startSetup(
            final OnIabSetupFinishedListener listener) {
        // A second startSetup without dispose in between is rejected.
        if (mSetupDone) {
            IllegalStateException ex = new IllegalStateException(
                    "IAB helper is already set up.");
            throw ex;
        }
        logDebug("Starting in-app billing setup.");
        // IabServiceConnection receives this helper and the listener; the bind result is delivered
        // through it.
        mServiceConnection = new IabServiceConnection(this, listener);

        Intent serviceIntent = new Intent(
                "com.android.vending.billing.InAppBillingService.BIND");
        // Setting the package makes the intent explicit, which bindService requires on Android 5.0
        // and later.
        serviceIntent.setPackage("com.android.vending");
        mContext.bindService(serviceIntent, this.mServiceConnection,
                Context.BIND_AUTO_CREATE);
    }

    /**
     * Dispose function on the helper
     */
    public final void dispose() {
        logDebug("Disposing.");
        // Cleared before unbinding, so checkSetupDone rejects operations even when no connection
        // exists.
        mSetupDone = false;
        // Unbinding happens only when a connection was created; calling dispose again skips this
        // block because the field is nulled.
        if (mServiceConnection != null) {
            logDebug("Unbinding from service.");
            if (mContext != null)
                mContext.unbindService(mServiceConnection);
            mServiceConnection = null;
            mService = null;
            mPurchaseListener = null;
        }
    }

    /**
     * Writes to the debug log only when mDebugLog is true.
     */
    final void logDebug(String msg) {
        if (mDebugLog)
            Log.d(logTag, msg);
    }

    /***********************************************************************************************
     * Inventory queries
     **********************************************************************************************/
    public final Inventory queryInventory(boolean querySkuDetails,
                                          List<String> moreSKus) throws IabException {
        // Runs synchronously on the caller's thread and throws IllegalStateException before setup.
        // Owned items are read page by page; verification failures are remembered and reported
        // only after the last page.
        checkSetupDone("queryInventory");
        try {
            Inventory inv = new Inventory();
            int r = 0;
            logDebug("Querying owned items...");
            logDebug((new StringBuilder())
                    .append("Package name: ").append(mContext.getPackageName()).toString());
            boolean verificationFailed = false;
            // null asks for the first page; each later request passes the token from the previous
            // response.
            String s_continueToken = null;
            while (true) {
                logDebug((new StringBuilder())
                        .append("Calling getPurchases with continuation token: ")
                        .append(s_continueToken).toString());
                Bundle ownedItems = mService.getPurchases(3,
                        mContext.getPackageName(), "inapp", s_continueToken);
                int response = getResponseCode(ownedItems);
                logDebug((new StringBuilder())
                        .append("Owned items response: ").append(String.valueOf(response)).toString());
                // A non-zero service code stops paging and becomes the exception code below.
                if (response != 0) {
                    logDebug((new StringBuilder())
                            .append("getPurchases() failed: ").append(getResponseDesc(response)).toString());
                    r = response;
                    break;
                }
                // All three parallel lists are required; if any is missing, paging stops with
                // -1002 (bad response).
                if (!ownedItems.containsKey("INAPP_PURCHASE_ITEM_LIST")
                        || !ownedItems.containsKey("INAPP_PURCHASE_DATA_LIST")
                        || !ownedItems.containsKey("INAPP_DATA_SIGNATURE_LIST")) {
                    logError("Bundle returned from getPurchases() doesn't contain required fields.");
                    r = -1002;
                    break;
                }
                ArrayList<String> ownedSkus = ownedItems
                        .getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                ArrayList<String> purchaseDataList = ownedItems
                        .getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatureList = ownedItems
                        .getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                // The three lists are parallel, so index i is the same purchase in each; the loop
                // is bounded by the data list's size.
                for (int i = 0; i < purchaseDataList.size(); i++) {
                    String purchaseData = purchaseDataList.get(i);
                    String signature = signatureList.get(i);
                    String sku = ownedSkus.get(i);
                    // A purchase is only accepted with a signature that matches its data
                    boolean verified;
                    if (purchaseData == null) {
                        Log.e("IABUtil/Security", "data is null");
                        verified = false;
                    } else if (TextUtils.isEmpty(signature)) {
                        Log.e("IABUtil/Security", "signature is empty");
                        verified = false;
                    } else if (!Security.verify(Security.generatePublicKey(mSignatureBase64),
                                    purchaseData, signature)) {
                        Log.w("IABUtil/Security", "signature does not match data.");
                        verified = false;
                    } else {
                        verified = true;
                    }
                    if (verified) {
                        logDebug((new StringBuilder())
                                .append("Sku is owned: ").append(sku).toString());
                        Purchase purchase = new Purchase(purchaseData, signature);
                        // An empty token is only logged; the purchase is still added.
                        if (TextUtils.isEmpty(purchase.token)) {
                            logWarn("BUG: empty/null token!");
                            logDebug((new StringBuilder())
                                    .append("Purchase data: ").append(purchaseData).toString());
                        }
                        // Keyed by the sku parsed from the purchase data, not by ownedSkus; a
                        // second purchase of the same sku replaces the first.
                        inv.purchaseMap.put(purchase.sku, purchase);
                    } else {
                        logWarn("Purchase signature verification **FAILED**. Not adding item.");
                        logDebug((new StringBuilder())
                                .append("   Purchase data: ").append(purchaseData).toString());
                        logDebug((new StringBuilder())
                                .append("   Signature: ").append(signature).toString());
                        // The unverified item is skipped, but paging continues, so the whole query
                        // still fails with -1003 after the last page.
                        verificationFailed = true;
                    }
                }

                s_continueToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");
                logDebug((new StringBuilder())
                        .append("Continuation token: ").append(s_continueToken).toString());
                // A missing or empty token ends paging. For example, one unverified item on page
                // one and a clean page two gives r = -1003, and the inventory is discarded.
                if (TextUtils.isEmpty(s_continueToken)) {
                    r = ((verificationFailed) ? -1003 : 0);
                    break;
                }
            }
            // On any failure the partly filled inventory is dropped and only the exception reaches
            // the caller.
            if (r != 0)
                throw new IabException(r,
                        "Error refreshing inventory (querying owned items).");
            // SKU details are fetched only after owned items succeed, because querySkuDetails
            // reads the SKUs from inv.purchaseMap.
            if (querySkuDetails) {
                r = querySkuDetails(inv, moreSKus);
                if (r != 0)
                    throw new IabException(r,
                            "Error refreshing inventory (querying prices of items).");
            }
            return inv;
        } catch (RemoteException e) {
            // RemoteException maps to -1001, and JSON parse errors from Purchase or SkuDetails map
            // to -1002; the cause is kept.
            throw new IabException(-1001,
                    "Remote exception while refreshing inventory.", e);
        } catch (JSONException e) {
            throw new IabException(-1002,
                    "Error parsing JSON response while refreshing inventory.",
                    e);
        }
    }

    public final void queryInventoryAsync(boolean querySkuDetails,
                                          final QueryInventoryFinishedListener listener) {
        // The Handler is bound to the calling thread's Looper, so this must be called from a
        // thread that has one; it is created before the setup check.
        Handler handler = new Handler();
        // Failures here report "queryInventory", and flagStartAsync records "refresh inventory" as
        // the running operation.
        checkSetupDone("queryInventory");
        flagStartAsync("refresh inventory");
        // The work runs on a new thread; InventoryRefresher receives the helper, the flag, the
        // handler and the listener.
        new Thread(new InventoryRefresher(this, querySkuDetails, handler, listener))
                .start();
    }

    /**
     * Gets a buy intent for an "inapp" SKU and starts it with request code 93612, so the
     * Activity's result callback will carry that code. Service errors and send or remote failures
     * are reported to the listener, which may be null, rather than thrown.
     */
    public final void launchPurchaseFlow(Activity act, String sku,
                                         OnIabPurchaseFinishedListener listener, String extraData) {
        checkSetupDone("launchPurchaseFlow");
        flagStartAsync("launchPurchaseFlow");
        try {
            logDebug((new StringBuilder())
                    .append("Constructing buy intent for ").append(sku).toString());

            Bundle buyIntentBundle = mService.getBuyIntent(3,
                    mContext.getPackageName(), sku, "inapp",
                    extraData);
            Bundle bundle = buyIntentBundle;
            int response = getResponseCode(bundle);
            // A non-zero code from getBuyIntent is reported with that same code, and nothing is
            // launched.
            if (response != 0) {
                logError((new StringBuilder())
                        .append("Unable to buy item, Error response: ")
                        .append(getResponseDesc(response)).toString());
                IabResult result = new IabResult(response,
                        "Unable to buy item");
                if (listener != null)
                    listener.onIabPurchaseFinished(result);
                return;
            }
            PendingIntent pendingIntent = (PendingIntent) buyIntentBundle
                    .getParcelable("BUY_INTENT");
            logDebug((new StringBuilder())
                    .append("Launching buy intent for ").append(sku)
                    .append(". Request code: 93612")
                    .toString());
            // The request code and listener are stored before the intent starts, so they are in
            // place when a result for 93612 arrives.
            mRequestCode = 93612;
            mPurchaseListener = listener;
            // An empty fill-in intent, with flagsMask, flagsValues and extraFlags all 0.
            act.startIntentSenderForResult(pendingIntent.getIntentSender(),
                    93612,
                    new Intent(),
                    Integer.valueOf(0).intValue(),
                    Integer.valueOf(0).intValue(),
                    Integer.valueOf(0).intValue());
        } catch (IntentSender.SendIntentException e) {
            logError((new StringBuilder())
                    .append("SendIntentException while launching purchase flow for sku ")
                    .append(sku).toString());
            e.printStackTrace();
            // Failing to send the intent is reported as -1004.
            IabResult result = new IabResult(-1004, "Failed to send intent.");
            if (listener != null)
                listener.onIabPurchaseFinished(result);
        } catch (RemoteException e) {
            logError((new StringBuilder())
                    .append("RemoteException while launching purchase flow for sku ")
                    .append(sku).toString());
            e.printStackTrace();
            // A binder failure while getting the buy intent is reported as -1001.
            IabResult result = new IabResult(-1001,
                    "Remote exception while starting purchase flow");
            if (listener != null)
                listener.onIabPurchaseFinished(result);
        }
    }
}
