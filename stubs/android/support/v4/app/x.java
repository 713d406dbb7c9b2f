// Stand-in for the support library's FragmentManager (obfuscated name x), built on framework classes.
package android.support.v4.app;

/**
 * Support FragmentManager under its obfuscated name. It only carries the host activity to the
 * pager adapters; no method is called on it.
 */
public class x {
    /** The activity whose pages this manager serves. */
    final FragmentActivity host;

    x(FragmentActivity host) {
        this.host = host;
    }
}
