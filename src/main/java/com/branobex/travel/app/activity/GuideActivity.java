/*
 * Builds the introduction screen in code: a ViewPager of three full-screen drawables, a page
 * indicator near the bottom and a start button above it that starts out hidden. The page listener
 * keeps the indicator on the current page and, on the last page, hides it and shows the button
 * instead. The button and the back key both go through gotoMain, which starts MainActivity and
 * finishes this screen. Swipe-back from the base class is switched off before any views are built.
 */
package com.branobex.travel.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.base.BaseActivity;
import com.branobex.travel.app.widget.PageIndicator;

/**
 * Introduction pages shown on the first start and after an update: swipe through the pictures; the
 * last page's button (or the back key) goes on to MainActivity.
 */
public class GuideActivity extends BaseActivity {
    /**
     * Drawable order is page order; pages.length drives the adapter count, the indicator's dot
     * count and the last-page test, so adding an entry here updates all three.
     */
    private final int[] pages = {R.drawable.guide_page_1, R.drawable.guide_page_2, R.drawable.guide_page_3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        // Density turns the dp margins below into pixels: at 2.0, the 30 dp indicator margin is 60
        // px and the 50 dp button margin is 100 px.
        float d = getResources().getDisplayMetrics().density;
        FrameLayout root = new FrameLayout(this);
        ViewPager viewPager = new ViewPager(this);
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final PageIndicator indicator = new PageIndicator(this);
        indicator.setCount(pages.length);
        FrameLayout.LayoutParams indicatorLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorLp.bottomMargin = (int) (30 * d);
        root.addView(indicator, indicatorLp);

        final Button btnStart = new Button(this);
        btnStart.setText("立即体验");
        // Hidden until the page listener selects the last page.
        btnStart.setVisibility(View.GONE);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoMain();
            }
        });
        FrameLayout.LayoutParams btnLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // The button sits higher than the indicator (50 dp against 30 dp), but the listener never
        // shows both at once.
        btnLp.bottomMargin = (int) (50 * d);
        root.addView(btnStart, btnLp);
        setContentView(root);

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(GuideActivity.this);
                // CENTER_CROP fills the whole screen and crops whatever does not fit the screen's
                // aspect ratio.
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setImageResource(pages[position]);
                container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setCurrentPosition(position);
                // With three pages only position 2 counts as last; swiping back from it hides the
                // button and shows the indicator again.
                boolean last = position == pages.length - 1;
                btnStart.setVisibility(last ? View.VISIBLE : View.GONE);
                indicator.setVisibility(last ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back also goes on to the main screen rather than leaving the app from the guide.
        gotoMain();
    }

    private void gotoMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing here keeps the guide out of the back stack, so back on the main screen does
        // not return to it.
        finish();
    }
}
