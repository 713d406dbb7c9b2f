// Stand-in for the support library's Fragment: a plain class holding its host FragmentActivity.
package android.support.v4.app;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A page of a ViewPager; the pager adapter sets the host before asking for the view. */
public class Fragment {
    /** The activity this fragment is shown in. */
    FragmentActivity host;

    /** Makes this page's view (onCreateView); subclasses override it. */
    public View a(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** Returns the host activity. */
    public FragmentActivity getActivity() {
        return host;
    }

    /** Same as getActivity(). */
    public FragmentActivity g() {
        return getActivity();
    }

    /** Same as getActivity(). */
    public FragmentActivity h() {
        return getActivity();
    }

    /** Returns the host activity's Resources. */
    public Resources i() {
        // With no host set this throws NullPointerException, where the support Fragment throws
        // IllegalStateException for a fragment not attached.
        return host.getResources();
    }
}
