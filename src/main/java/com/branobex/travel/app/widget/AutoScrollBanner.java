/*
 * Builds its children in code: a full-size ViewPager under a bottom bar that holds a one-line
 * title and a PageIndicator. setData replaces the list and the adapter, and the page-change
 * listener keeps the title and the dot in step with the pager. A single self-reposting Runnable
 * drives the scrolling. It is removed before every post, so at most one is pending; restart or
 * attachment starts it, and detachment stops it.
 */
package com.branobex.travel.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branobex.travel.app.widget.fresco.FrescoLoader;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Image banner: pages of network images with the page title and dots along the bottom. With more
 * than one page it moves to the next page every few seconds while it is attached to a window; a
 * tap reports the page index.
 */
public class AutoScrollBanner extends FrameLayout {
    /**
     * Delay in ms before each automatic page move, including the first one.
     */
    private static final int INTERVAL = 4000;

    private ViewPager viewPager;
    private TextView tvTitle;
    private PageIndicator indicator;
    private final List<AutoScrollBannerBean> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // Reposts itself only while there are at least two pages, so shrinking the list stops
            // the cycle on its next run. Wraps with modulo: with 3 pages, page 2 moves to (2+1)%3
            // = 0.
            if (data.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % data.size(), true);
                postDelayed(this, INTERVAL);
            }
        }
    };

    public AutoScrollBanner(Context context) {
        this(context, null);
    }

    public AutoScrollBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        // 8 dp horizontal and 4 dp vertical padding, e.g. 16 and 8 px at density 2.
        int pad = dip2px(8);
        bottom.setPadding(pad, pad / 2, pad, pad / 2);
        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvTitle.setSingleLine();
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        // Zero width with weight 1 gives the title all the space the indicator leaves, cut with an
        // ellipsis at the end.
        bottom.addView(tvTitle, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        indicator = new PageIndicator(context);
        bottom.addView(indicator);
        LayoutParams bottomLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Bottom gravity places the bar over the lower edge of the images.
        bottomLp.gravity = Gravity.BOTTOM;
        addView(bottom, bottomLp);

        // Fires for swipes and timed moves alike, so the title and dot follow both.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    /**
     * Replaces the pages with the given list and starts again at the first page.
     */
    public void setData(List<AutoScrollBannerBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        // A new adapter makes the pager drop the old pages and build them again from the new list.
        viewPager.setAdapter(new BannerAdapter());
        indicator.setCount(data.size());
        indicator.setVisibility(data.size() > 1 ? VISIBLE : GONE);
        if (!data.isEmpty()) {
            // The title and dot for page 0 are set here directly, not left to the page listener.
            showPage(0);
        } else {
            tvTitle.setText("");
        }
        // Restarts the timer from zero; if the view is not attached yet, onAttachedToWindow starts
        // it instead.
        restart();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private void showPage(int position) {
        // position must index into data; the pager only reports pages that its adapter counted
        // from data.
        tvTitle.setText(data.get(position).title);
        indicator.setCurrentPosition(position);
    }

    private void restart() {
        removeCallbacks(scrollTask);
        // getWindowToken is null until attachment, so nothing is posted while the banner is
        // detached.
        if (data.size() > 1 && getWindowToken() != null) {
            postDelayed(scrollTask, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing any pending task first keeps a single copy of the cycle running.
        removeCallbacks(scrollTask);
        if (data.size() > 1) {
            postDelayed(scrollTask, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the cycle so a detached banner does not keep paging.
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    private int dip2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so an identity check is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page the pager asks for gets a new image view, and Fresco loads the URL into
            // it.
            SimpleDraweeView image = new SimpleDraweeView(getContext());
            FrescoLoader.with(getContext()).load(data.get(position).imageUrl).into(image);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so one set after the pages were built
                    // still gets taps; position is the index captured when the page was made.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(image, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages beyond the pager's offscreen limit are removed here and built again when
            // needed.
            container.removeView((View) object);
        }
    }

    /**
     * One banner page.
     */
    public static class AutoScrollBannerBean {
        /**
         * Passed to FrescoLoader as it is.
         */
        public String imageUrl;
        /**
         * Shown in the bottom bar while this page is selected.
         */
        public String title;
    }

    /**
     * Receives the index of the tapped page within the list given to setData.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
