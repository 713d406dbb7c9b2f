// Stand-in for the support library's ViewPager, built on android.widget.FrameLayout.
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.ah;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows one page of its adapter at a time. Pages are made in index order within one of the
 * current page, first when the pager is attached to its window (after the activity's onCreate),
 * and are kept as children, so their views can be found by id.
 */
public class ViewPager extends FrameLayout {
    /** Told when another page becomes the current one. */
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    private ah adapter;
    private int currentItem;
    private final SparseArray<View> pages = new SparseArray<>();
    private OnPageChangeListener pageChangeListener;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the adapter; its pages are made once the pager is attached. */
    public void setAdapter(ah adapter) {
        removeAllViews();
        pages.clear();
        this.adapter = adapter;
        currentItem = 0;
        if (isAttachedToWindow()) {
            populate();
        }
    }

    /** Same as setAdapter. */
    public void a(ah adapter) {
        setAdapter(adapter);
    }

    public ah getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Shows the page at item (setCurrentItem); its views exist when this returns. */
    public void a(int item) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != currentItem;
        currentItem = item;
        populate();
        if (changed && pageChangeListener != null) {
            pageChangeListener.onPageSelected(item);
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        populate();
    }

    /** Makes the missing pages next to the current one and shows only the current one. */
    private void populate() {
        if (adapter == null) {
            return;
        }
        int last = Math.min(adapter.getCount() - 1, currentItem + 1);
        for (int i = Math.max(0, currentItem - 1); i <= last; i++) {
            if (pages.indexOfKey(i) < 0) {
                View page = adapter.instantiateItem(this, i);
                pages.put(i, page);
                if (page != null) {
                    addView(page);
                }
            }
        }
        // Made pages are never destroyed here, whereas the support ViewPager destroys pages beyond
        // its offscreen limit of one.
        for (int k = 0; k < pages.size(); k++) {
            View page = pages.valueAt(k);
            if (page != null) {
                // Only the current page is visible and the others are GONE, where the support
                // ViewPager lays pages side by side and scrolls between them.
                page.setVisibility(pages.keyAt(k) == currentItem ? View.VISIBLE : View.GONE);
            }
        }
    }
}
