/*
 * Finishes billing setup from the service-binding callbacks. On connection it stores the service
 * interface on the helper, checks in-app billing support and reports exactly one IabResult to the
 * setup listener. Only the path that passes every check sets the helper's mSetupDone before it
 * reports success.
 */
package com.valnedex.billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

/** Finishes IabHelper.startSetup once the billing service is bound. */
final class IabServiceConnection implements ServiceConnection {
    private final IabHelper helper;
    private final OnIabSetupFinishedListener listener;

    IabServiceConnection(IabHelper helper, OnIabSetupFinishedListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    /**
     * Setup succeeds only with a billing service that supports in-app items; a null binder or
     * service is reported as billing unavailable (3).
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        helper.logDebug("Billing service connected.");
        helper.mService = IInAppBillingService.Stub.asInterface(service);
        // asInterface returns null for a null binder, so a missing service ends setup here with
        // code 3 and mSetupDone left unset.
        if (helper.mService == null) {
            listener.onIabSetupFinished(new IabResult(3, "Billing service unavailable on device."));
            return;
        }
        try {
            // Asks for billing API version 3 with the in-app item type. Any nonzero code from the
            // service goes to the listener unchanged.
            int response = helper.mService.isBillingSupported(3,
                    helper.mContext.getPackageName(), "inapp");
            if (response != 0) {
                listener.onIabSetupFinished(new IabResult(response,
                        "Error checking for billing v3 support."));
                return;
            }
        } catch (RemoteException e) {
            // A failed remote call becomes the helper's own code -1001 instead of an exception.
            listener.onIabSetupFinished(new IabResult(-1001,
                    "RemoteException while setting up in-app billing."));
            return;
        }
        helper.mSetupDone = true;
        listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        helper.logDebug("Billing service disconnected.");
        // Clears the helper's service reference when the binding drops; the setup listener is not
        // called here.
        helper.mService = null;
    }
}
