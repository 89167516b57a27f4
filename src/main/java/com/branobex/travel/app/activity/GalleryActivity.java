/*
 * Builds a full-screen image pager in code, with no layout file: a black FrameLayout holds a
 * ViewPager that fills it and a small white counter near the bottom. The image list is read from
 * the intent once in onCreate and shared by the adapter, the page listener and showIndex, so all
 * three work from the same count. Each page is a new SimpleDraweeView that FrescoLoader fills when
 * the pager asks for it, and it is removed again when the pager drops it. The start index is
 * clamped into range before the pager moves there, and the counter is then set by hand.
 */
package com.branobex.travel.app.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.branobex.travel.app.base.BaseActivity;
import com.branobex.travel.app.widget.fresco.FrescoLoader;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen images on black, one page each, with "n/total" at the bottom. Extras: "data", the
 * list of image URLs, and "index", the page to open first. A tap on an image closes the screen.
 */
public class GalleryActivity extends BaseActivity {
    private List<String> images;
    private TextView tvIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unchecked cast of the extra; when it is missing the result is null, and the empty list
        // below lets getCount and showIndex work with zero pages.
        images = (List<String>) getIntent().getSerializableExtra("data");
        if (images == null) {
            images = new ArrayList<>();
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager viewPager = new ViewPager(this);
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tvIndex = new TextView(this);
        tvIndex.setTextColor(Color.WHITE);
        tvIndex.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Converts 20 dp to pixels; at a density of 3.0 the counter sits 60 px above the bottom
        // edge.
        lp.bottomMargin = (int) (20 * getResources().getDisplayMetrics().density);
        root.addView(tvIndex, lp);
        setContentView(root);

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the view itself, because instantiateItem returns the view it
                // added, so identity is the right match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                SimpleDraweeView image = new SimpleDraweeView(GalleryActivity.this);
                // FIT_CENTER keeps the whole picture visible and leaves the rest of the page
                // black.
                FrescoLoader.with(GalleryActivity.this).load(images.get(position))
                        .scaleType(ScalingUtils.ScaleType.FIT_CENTER).into(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The view must be attached to the container here; the pager only keeps the
                // returned object and does not add it itself.
                container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the page the pager drops, so only the pages it keeps around stay in the
                // view tree.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Clamps the requested page into range: with 5 images, index 9 becomes min(9, 4) = 4 and
        // index -2 becomes 0; with no images min gives -1 and max lifts it to 0.
        int index = Math.max(0, Math.min(getIntent().getIntExtra("index", 0), images.size() - 1));
        viewPager.setCurrentItem(index);
        // Called directly because setCurrentItem(0) on a pager already at page 0 reports no page
        // change, so the listener would leave the counter empty.
        showIndex(index);
    }

    private void showIndex(int position) {
        // Position is zero-based, so page 2 of 5 shows "3/5"; an empty list shows no text instead
        // of "1/0".
        tvIndex.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
    }
}
