// Stand-in for the support library's FragmentPagerAdapter (obfuscated name ah), built on framework classes.
package android.support.v4.app;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager adapter that gives one Fragment per position. Subclasses override either the obfuscated
 * names (a(int), b(), b(int)) or the plain ones (getItem, getCount, getPageTitle); each plain name
 * calls its obfuscated one, so either set works.
 */
public abstract class ah {
    private final x fragmentManager;
    private final SparseArray<Fragment> fragments = new SparseArray<>();

    public ah(x fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** Returns the fragment for a position (getItem). */
    public Fragment a(int position) {
        return null;
    }

    public Fragment getItem(int position) {
        return a(position);
    }

    /** Returns the number of pages (getCount). */
    public int b() {
        return 0;
    }

    public int getCount() {
        return b();
    }

    /** Returns the title of a page (getPageTitle). */
    public CharSequence b(int position) {
        return null;
    }

    public CharSequence getPageTitle(int position) {
        return b(position);
    }

    /**
     * Makes the view of a page inside container (not attached to it). The fragment of a position
     * is asked for once and kept.
     */
    public View instantiateItem(ViewGroup container, int position) {
        // Unlike FragmentPagerAdapter, which adds the fragment in a FragmentManager transaction
        // and returns the fragment itself, this stub caches it in a SparseArray and returns its
        // view, unattached.
        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            fragment = getItem(position);
            fragments.put(position, fragment);
        }
        if (fragment == null) {
            return null;
        }
        fragment.host = fragmentManager.host;
        return fragment.a(fragment.host.getLayoutInflater(), container);
    }
}
