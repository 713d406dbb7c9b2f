// Stand-in for the support library's AppCompatActivity, built on FragmentActivity (android.app.Activity).
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

/** Activity whose action bar is a Toolbar in its layout (the theme must have no action bar). */
public class AppCompatActivity extends FragmentActivity {
    private a supportActionBar;

    /** Makes toolbar this activity's action bar. */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
        supportActionBar = getActionBar() == null ? null : new a(getActionBar());
    }

    /** Same as setSupportActionBar. */
    public void a(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** Returns the action bar, or null before a toolbar is set. */
    public a getSupportActionBar() {
        // Null until setSupportActionBar is called, whereas AppCompatActivity also returns the
        // theme's own action bar when it has one.
        return supportActionBar;
    }

    /** Same as getSupportActionBar(). */
    public a c() {
        return getSupportActionBar();
    }
}
