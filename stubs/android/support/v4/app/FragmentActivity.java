// Stand-in for the support library's FragmentActivity, built on android.app.Activity.
package android.support.v4.app;

import android.app.Activity;

/** Activity that hosts support Fragments through its FragmentManager. */
public class FragmentActivity extends Activity {
    private FragmentManager fragmentManager;

    /** Returns this activity's FragmentManager (one per activity). */
    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(this);
        }
        return fragmentManager;
    }

    /** Same as getSupportFragmentManager(). */
    public FragmentManager b() {
        return getSupportFragmentManager();
    }
}
