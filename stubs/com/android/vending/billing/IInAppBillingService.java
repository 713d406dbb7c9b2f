/*
 * Stand-in for the store's in-app billing service (billing API 3), which is a host service these
 * machines lack. Only the calls IabHelper makes are declared. The start (Launcher) and the tests
 * bind a StandIn for the service's bind intent, doing the host's part.
 */
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

/** The in-app billing service as IabHelper calls it. */
public interface IInAppBillingService extends IInterface {
    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle)
            throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                        String developerPayload) throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
            throws RemoteException;

    /** Local binder side of the service. */
    abstract class Stub extends Binder implements IInAppBillingService {
        private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

        /**
         * No onTransact is overridden, so calls through this binder from another process are not
         * dispatched to these methods, unlike an AIDL-generated Stub.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service behind a binder in this process; null for null or any other binder. */
        public static IInAppBillingService asInterface(IBinder obj) {
            if (obj == null)
                return null;
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A binder from another process gives null here, where the AIDL-generated asInterface
            // wraps it in a proxy.
            return (iin instanceof IInAppBillingService) ? (IInAppBillingService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    /**
     * Answers as the store does for a user who owns nothing and does not complete a purchase:
     * billing supported, no purchases, no SKU details, every buy request "user cancelled" (1).
     */
    class StandIn extends Stub {
        private final ArrayList<String> skus = new ArrayList<String>();
        private final ArrayList<String> purchaseData = new ArrayList<String>();
        private final ArrayList<String> signatures = new ArrayList<String>();

        /** Lists a purchase as owned (signed purchase JSON); only a test's own call adds one. */
        public synchronized void addPurchase(String sku, String data, String signature) {
            skus.add(sku);
            purchaseData.add(data);
            signatures.add(signature);
        }

        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            return 0;
        }

        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type,
                                    Bundle skusBundle) {
            Bundle b = new Bundle();
            b.putInt("RESPONSE_CODE", 0);
            b.putStringArrayList("DETAILS_LIST", new ArrayList<String>());
            return b;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                                   String developerPayload) {
            Bundle b = new Bundle();
            b.putInt("RESPONSE_CODE", 1);
            return b;
        }

        @Override
        public synchronized Bundle getPurchases(int apiVersion, String packageName, String type,
                                                String continuationToken) {
            // The continuation token is ignored and none is returned, so every listed purchase
            // comes in one page.
            Bundle b = new Bundle();
            b.putInt("RESPONSE_CODE", 0);
            b.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>(skus));
            b.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>(purchaseData));
            b.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>(signatures));
            return b;
        }
    }
}
