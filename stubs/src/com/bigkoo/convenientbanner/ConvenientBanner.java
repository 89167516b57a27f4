// Stand-in for ConvenientBanner: a ViewPager banner built in code. setPages gives the holder
// factory and the items; with setCanLoop the pages wrap around; startTurning moves to the next
// page every given interval (paused while touched or detached). Listeners get item positions.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends LinearLayout {
    private static final int LOOP_ROUNDS = 300;
    private final ViewPager mPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private CBViewHolderCreator mCreator;
    private List<T> mData = new ArrayList<>();
    private boolean mCanLoop = true, mTurning;
    private long mInterval;
    private OnItemClickListener mItemClickListener;
    private ViewPager.OnPageChangeListener mPageChangeListener;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (!mTurning) return;
            PagerAdapter adapter = mPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int next = mPager.getCurrentItem() + 1;
                mPager.setCurrentItem(next < adapter.getCount() ? next : 0);
            }
            mHandler.postDelayed(this, mInterval);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        // Only LinearLayout reads the XML attributes here. The library's ConvenientBanner also
        // reads its own canLoop attribute, so in this stub looping can be turned off only through
        // setCanLoop.
        super(context, attrs);
        mPager = new ViewPager(context);
        mPager.setId(View.generateViewId());
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (mPageChangeListener != null && !mData.isEmpty()) {
                    mPageChangeListener.onPageScrolled(position % mData.size(), offset, offsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mPageChangeListener != null && !mData.isEmpty()) {
                    mPageChangeListener.onPageSelected(position % mData.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mPageChangeListener != null) mPageChangeListener.onPageScrollStateChanged(state);
            }
        });
    }

    private boolean looping() {
        return mCanLoop && mData.size() > 1;
    }

    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> data) {
        mCreator = holderCreator;
        mData = data == null ? new ArrayList<T>() : data;
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return looping() ? mData.size() * LOOP_ROUNDS : mData.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, int position) {
                final int real = position % mData.size();
                Holder<T> holder = (Holder<T>) mCreator.createHolder();
                View page = holder.createView(getContext());
                holder.UpdateUI(getContext(), real, mData.get(real));
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) mItemClickListener.onItemClick(real);
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Starting in the middle lets a looping banner be swiped backwards from the first item.
        mPager.setCurrentItem(looping() ? mData.size() * (LOOP_ROUNDS / 2) : 0, false);
        return this;
    }

    public ConvenientBanner setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
        if (mCreator != null) setPages(mCreator, mData);
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
        return this;
    }

    public ConvenientBanner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mPageChangeListener = listener;
        return this;
    }

    /** Turns to the next page every autoTurningTime ms. */
    public ConvenientBanner startTurning(long autoTurningTime) {
        mInterval = Math.max(1, autoTurningTime);
        mTurning = true;
        mHandler.removeCallbacks(mTurn);
        mHandler.postDelayed(mTurn, mInterval);
        return this;
    }

    public void stopTurning() {
        mTurning = false;
        mHandler.removeCallbacks(mTurn);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mInterval > 0) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                mHandler.removeCallbacks(mTurn);
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mTurning) {
                mHandler.postDelayed(mTurn, mInterval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mTurning) {
            mHandler.removeCallbacks(mTurn);
            mHandler.postDelayed(mTurn, mInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }
}
