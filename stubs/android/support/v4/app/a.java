// Stand-in for the support library's ActivityCompat (obfuscated name a), built on framework classes.
package android.support.v4.app;

import android.app.Activity;

/** Static activity helpers. */
public class a {
    /** Rebuilds the activity's options menu. */
    public static boolean a(Activity activity) {
        activity.invalidateOptionsMenu();
        return true;
    }
}
