/*
 * Shows one tappable title per adapter page in a sideways-scrolling row and keeps the highlighted
 * title in step with the bound ViewPager. setViewPager makes this object the pager's page listener
 * and builds the titles through notifyDataSetChanged. A tap calls setCurrentItem, a page change
 * calls onPageSelected, and both lead to selectTab, which marks one title selected and scrolls it
 * toward the centre. notifyDataSetChanged reads the bound pager's adapter, so setViewPager must
 * come first.
 */
package com.branobex.travel.ui.view.tabpageindicator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branobex.travel.ui.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * A row of page titles for a ViewPager, scrolling sideways when they do not fit. A tap selects
 * the page; the selected title takes the primary colour and is scrolled into view. Page events
 * are passed on to the listener given to setOnPageChangeListener.
 */
public class TabPageIndicator extends MagicIndicator implements PageIndicator {

    /**
     * Holds one TextView per page, with child i standing for page i; selectTab relies on this when
     * it compares indices.
     */
    private final LinearLayout tabLayout;
    private final HorizontalScrollView scrollView;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        // Stretches the row to the scroll view's width when the titles are narrower, so a short
        // row still spans the strip.
        scrollView.setFillViewport(true);
        tabLayout = new LinearLayout(context);
        // Wrap-content width lets the row grow wider than the view, which is what makes it scroll
        // sideways.
        scrollView.addView(tabLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
        addView(scrollView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Binding the same pager again does nothing, so the listener is not added twice.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            // Detaches from the previous pager so that pager no longer drives this indicator.
            viewPager.removeOnPageChangeListener(this);
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = view;
        view.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        // Runs after the titles exist, so selectTab can find the tab to highlight.
        setCurrentItem(initialPosition);
    }

    /**
     * Rebuilds the titles from the pager's adapter; icons come from an IconPagerAdapter.
     */
    @Override
    public void notifyDataSetChanged() {
        // Clears the old titles first, so rebuilding after an adapter change does not append
        // duplicates.
        tabLayout.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int primary = getResources().getColor(R.color.mui__colorPrimary);
        for (int i = 0; i < adapter.getCount(); i++) {
            // A per-iteration copy of i, because the click listener needs an effectively final
            // value.
            final int index = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            // Converts 16 dp of side padding to pixels; at density 2.0 this is 32 px.
            int padding = (int) (16 * getResources().getDisplayMetrics().density);
            tab.setPadding(padding, 0, padding, 0);
            // The first matching state wins, so the selected state must come before the empty set.
            // The empty set matches every other state and keeps the TextView's default colour.
            tab.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{primary, tab.getCurrentTextColor()}));
            if (adapter instanceof IconPagerAdapter) {
                // Puts the icon to the left of the title; the zeros leave the top, right and
                // bottom without a drawable.
                tab.setCompoundDrawablesWithIntrinsicBounds(((IconPagerAdapter) adapter).getIconResId(i), 0, 0, 0);
            }
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(index);
                }
            });
            // Gives every tab the same weight.
            tabLayout.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // Restores the highlight on the pager's current page, since the new views start
        // unselected.
        selectTab(viewPager.getCurrentItem());
    }

    @Override
    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        // When the page really changes, the pager also calls onPageSelected, which selects the
        // same tab. The direct call below covers the case where the page was already current and
        // no callback comes.
        viewPager.setCurrentItem(item);
        selectTab(item);
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Selects only the tab at index item; an index outside the row leaves every tab unselected and
     * scrolls nowhere.
     */
    private void selectTab(int item) {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            View tab = tabLayout.getChildAt(i);
            tab.setSelected(i == item);
            if (i == item) {
                // Computes the scroll target that centres the tab. With left 400, width 100 and a
                // 300-wide view, the target is 400 - 100 = 300, which shows 300..600 around the
                // tab at 400..500. The scroll view clamps negative targets near the first tab.
                scrollView.smoothScrollTo(tab.getLeft() - (scrollView.getWidth() - tab.getWidth()) / 2, 0);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Updates the highlight before the listener hears of the new page.
        selectTab(position);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
