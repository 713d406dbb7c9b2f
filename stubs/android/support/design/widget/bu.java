// Stand-in for the support library's TabLayout.OnTabSelectedListener (obfuscated name bu).
package android.support.design.widget;

/** Told when the user selects another tab. */
public interface bu {
    /** Called with the newly selected tab (onTabSelected). */
    void a(bz tab);
}
