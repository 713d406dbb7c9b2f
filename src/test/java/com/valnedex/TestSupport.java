/*
 * Test helpers built on Robolectric. They register a billing service for the app's bind intent,
 * start the launcher, click its menu rows and collect the texts shown. Each activity goes through
 * setup(), and then the main looper is idled so posted work runs before assertions. With a Store
 * bound, startMain also waits for the inventory query, which runs on a thread of its own, before
 * returning.
 */
package com.valnedex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.valnedex.blowpipelite.Blowpipe_main;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Starts the app as a user does and reads what its screens show. */
public final class TestSupport {
    private TestSupport() {}

    /** The store's billing stand-in, noting the thread that queries the inventory. */
    public static class Store extends IInAppBillingService.StandIn {
        /**
         * Written on the querying thread and polled from the test thread, which is why it is
         * volatile.
         */
        public volatile Thread queryThread;

        @Override
        public synchronized Bundle getPurchases(int v, String pkg, String type, String token) {
            queryThread = Thread.currentThread();
            return super.getPurchases(v, pkg, type, token);
        }
    }

    /** Binds the store for the billing service's intent, as the host's store is bound on a phone. */
    public static <T extends Store> T bind(T store) {
        // The action and package must match the app's bind request; otherwise Robolectric binds
        // nothing.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND")
                .setPackage("com.android.vending");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                bind, new ComponentName("com.android.vending", "InAppBillingService"), store);
        return store;
    }

    /** Starts the launcher screen through its whole onCreate, with its menu page built. */
    public static Blowpipe_main startMain() {
        return startMain(null);
    }

    /** Starts the launcher; with a store, waits for the inventory query and delivers its answer. */
    public static Blowpipe_main startMain(Store store) {
        // setup() takes the activity through create, start, resume and becoming visible.
        Blowpipe_main main = Robolectric.buildActivity(Blowpipe_main.class).setup().get();
        if (store != null) try {
            long end = System.currentTimeMillis() + 5000;
            // Polls for up to 5 s, idling the main looper on each pass so the work that starts the
            // query can run.
            while (store.queryThread == null && System.currentTimeMillis() < end) {
                idle();
                Thread.sleep(10);
            }
            if (store.queryThread == null) throw new AssertionError("inventory not queried");
            // Waits up to 5 s for the query thread to end. The idle below then delivers whatever
            // the thread posted back.
            store.queryThread.join(5000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle();
        return main;
    }

    /** Taps a row of the main menu and starts the screen it asks for. */
    public static Activity openRow(Blowpipe_main main, int row) {
        ListView list = (ListView) main.findViewById(com.valnedex.blowpipelite.R.id.ListView01);
        // performItemClick needs a row view, so one is built from the adapter. The row index is
        // also used as the id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // If the click started nothing, the intent is null and start fails with a
        // NullPointerException.
        return start(shadowOf(main).getNextStartedActivity());
    }

    /** Builds and shows the activity an intent names, as the system would. */
    public static Activity start(Intent intent) {
        try {
            // The class comes from the intent's component name. An unknown name becomes an
            // AssertionError.
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs what is queued on the main thread. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of every shown TextView (and EditText) under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty and null texts are left out, so the list holds only texts that are shown.
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
