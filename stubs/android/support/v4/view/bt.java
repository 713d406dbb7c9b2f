// Stand-in for the support library's ViewCompat (obfuscated name bt).
package android.support.v4.view;

import android.view.View;

/** Static view helpers. */
public class bt {
    /** One-argument view call whose effect is not needed here: does nothing. */
    public static void F(View view) {
    }
}
