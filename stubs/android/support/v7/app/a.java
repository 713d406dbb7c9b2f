// Stand-in for the support library's ActionBar (obfuscated name a), wrapping android.app.ActionBar.
package android.support.v7.app;

import android.app.ActionBar;

/** The activity's action bar. */
public class a {
    private final ActionBar actionBar;

    a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Sets the title. */
    public void a(CharSequence title) {
        actionBar.setTitle(title);
    }

    /** Same as a(CharSequence). */
    public void setTitle(CharSequence title) {
        a(title);
    }

    /** Sets the subtitle. */
    public void b(CharSequence subtitle) {
        actionBar.setSubtitle(subtitle);
    }

    /** Shows or hides the home/up arrow, which reports android.R.id.home when tapped. */
    public void a(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** Same as a(boolean). */
    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        a(showHomeAsUp);
    }

    /** Shows the action bar. */
    public void a() {
        actionBar.show();
    }
}
