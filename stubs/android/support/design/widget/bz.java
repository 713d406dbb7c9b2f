// Stand-in for the support library's TabLayout.Tab (obfuscated name bz).
package android.support.design.widget;

import android.view.View;

/** One tab of a TabLayout. */
public final class bz {
    private final TabLayout parent;
    private final int position;
    private final CharSequence text;
    /** The clickable view that shows this tab. */
    final View view;

    bz(TabLayout parent, int position, CharSequence text, View view) {
        this.parent = parent;
        this.position = position;
        this.text = text;
        this.view = view;
    }

    /** Returns this tab's position (getPosition). */
    public int c() {
        return position;
    }

    /** Selects this tab, as a tap on it does. */
    public void select() {
        parent.select(this);
    }

    public CharSequence getText() {
        return text;
    }
}
