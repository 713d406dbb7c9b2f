// Stand-in for the support library's ActivityCompat (same helper as a), built on framework classes.
package android.support.v4.app;

import android.app.Activity;

/** Static activity helpers under their plain names. */
public class ActivityCompat {
    /** Rebuilds the activity's options menu. */
    public static boolean invalidateOptionsMenu(Activity activity) {
        return a.a(activity);
    }
}
