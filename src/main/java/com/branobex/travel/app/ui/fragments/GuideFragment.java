/*
 * Builds a ViewPager with one full-bleed ImageView per entry of GUIDE_PAGES. Only the last page
 * reacts to taps, and its tap runs finishGuide, which records that the guide was seen and then
 * notifies the host. The number and order of pages come straight from the array.
 */
package com.branobex.travel.app.ui.fragments;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.ui.fragments.MBaseFragment;

/**
 * First-run guide of SplashFrame: a pager of guide pictures. A tap on the last one stores the
 * guide flag and sends the host the preview-over message 18018 again, which now leads to
 * MainFrame.
 */
public class GuideFragment extends MBaseFragment<TravelApplication> {

    /**
     * Adding or reordering drawables here changes the pages; whichever entry is last is the one
     * whose tap ends the guide.
     */
    private static final int[] GUIDE_PAGES = {R.drawable.guide_page_1, R.drawable.guide_page_2, R.drawable.guide_page_3};

    public static GuideFragment newInstance() {
        GuideFragment fragment = new GuideFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewPager viewPager = new ViewPager(mHostActivity);
        viewPager.setAdapter(new GuideAdapter());
        return viewPager;
    }

    private void finishGuide() {
        // The flag is saved before the message goes out, so the host already sees the guide as
        // shown when it handles 18018.
        imContext.getSharedPrefManager().saveShowGuide();
        Message msg = Message.obtain();
        msg.what = 18018;
        notifyMessageToHostActivity(msg);
    }

    private class GuideAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return GUIDE_PAGES.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView page = new ImageView(container.getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setImageResource(GUIDE_PAGES[position]);
            // Earlier pages get no listener, so tapping them does nothing and only swiping moves
            // on.
            if (position == GUIDE_PAGES.length - 1) {
                page.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishGuide();
                    }
                });
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are rebuilt in instantiateItem whenever they are needed again, so the removed
            // view is simply dropped.
            container.removeView((View) object);
        }
    }
}
