// Stand-in for the support library's FragmentManager (same object as x), built on framework classes.
package android.support.v4.app;

/** Support FragmentManager under its plain name; usable wherever an x is expected. */
public class FragmentManager extends x {
    FragmentManager(FragmentActivity host) {
        super(host);
    }
}
