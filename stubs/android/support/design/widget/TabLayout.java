// Stand-in for the support library's TabLayout, built on android.widget.LinearLayout.
package android.support.design.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.app.ah;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs, one per page of a ViewPager. Selecting another tab moves the pager and then
 * tells every listener; moving the pager selects its tab.
 */
public class TabLayout extends LinearLayout {
    private final List<bz> tabs = new ArrayList<>();
    private final List<bu> listeners = new ArrayList<>();
    private ViewPager viewPager;
    private int selected = -1;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Makes one tab per page of the pager's adapter, titled by it, and links tabs and pager. */
    public void setupWithViewPager(ViewPager pager) {
        removeAllViews();
        tabs.clear();
        selected = -1;
        viewPager = pager;
        if (pager == null) {
            return;
        }
        ah adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView view = new TextView(getContext());
            view.setText(title);
            view.setGravity(Gravity.CENTER);
            view.setClickable(true);
            // The selected tab shows dark text on a stronger tint than the others.
            view.setTextColor(new ColorStateList(new int[][] {{android.R.attr.state_selected}, {}},
                    new int[] {0xFF0D47A1, 0xFF616161}));
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[] {android.R.attr.state_selected}, new ColorDrawable(0xFF90CAF9));
            view.setBackground(background);
            final bz tab = new bz(this, i, title, view);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    tab.select();
                }
            });
            addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            tabs.add(tab);
        }
        if (count > 0) {
            mark(pager.getCurrentItem());
        }
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position < tabs.size()) {
                    select(tabs.get(position));
                }
            }
        });
    }

    /** Same as setupWithViewPager. */
    public void a(ViewPager pager) {
        setupWithViewPager(pager);
    }

    public void addOnTabSelectedListener(bu listener) {
        listeners.add(listener);
    }

    /** Same as addOnTabSelectedListener. */
    public void setOnTabSelectedListener(bu listener) {
        // Adds the listener next to earlier ones; in the support library setOnTabSelectedListener
        // first removes the listener that call set before.
        addOnTabSelectedListener(listener);
    }

    /** Same as addOnTabSelectedListener. */
    public void a(bu listener) {
        addOnTabSelectedListener(listener);
    }

    public int getTabCount() {
        return tabs.size();
    }

    public bz getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    /** Selects tab: moves the pager, then tells the listeners. The current tab does nothing. */
    void select(bz tab) {
        int position = tab.c();
        // Tapping the current tab returns without telling any listener; the support library calls
        // onTabReselected on its listeners instead.
        if (position == selected) {
            return;
        }
        mark(position);
        if (viewPager != null) {
            viewPager.a(position);
        }
        for (bu listener : new ArrayList<>(listeners)) {
            listener.a(tab);
        }
    }

    /** Marks the tab at position as the selected one. */
    private void mark(int position) {
        selected = position;
        for (bz tab : tabs) {
            tab.view.setSelected(tab.c() == position);
        }
    }
}
