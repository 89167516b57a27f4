/*
 * Builds a black full-screen ViewPager with a position label at the bottom centre, all in code.
 * Subclasses supply the URLs through getPhotoUrlList and the first page through getStartPosition.
 * onCreate reads both once, and the adapter and label share the resulting list. Each page is a
 * CommonDraweeView that loads one URL and finishes the activity when tapped.
 */
package com.branobex.travel.app.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.branobex.travel.app.BaseActivity;
import com.branobex.travel.app.R;
import com.branobex.travel.app.fresco.CommonDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen photo pager with a "n/total" label; a tap on a photo closes it. This frame shows the
 * url list "bus_route_item_list"; the banner previews reuse it and only turn their banner items
 * into urls and start at "banner_item_position".
 */
public class PhotoPreviewFrame extends BaseActivity {

    private TextView positionLabel;
    private List<String> photoUrlList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null list becomes empty, so getCount and showPosition need no null checks.
        photoUrlList = getPhotoUrlList();
        if (photoUrlList == null) {
            photoUrlList = new ArrayList<String>();
        }

        FrameLayout content = new FrameLayout(this);
        content.setBackgroundColor(Color.BLACK);
        ViewPager viewPager = new ViewPager(this);
        content.addView(viewPager);
        positionLabel = new TextView(this);
        positionLabel.setTextColor(Color.WHITE);
        int margin = (int) (16 * getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        labelParams.bottomMargin = margin;
        content.addView(positionLabel, labelParams);
        setContentView(content);

        // The listener updates the label on each page change; the label for the starting page is
        // set by hand below.
        viewPager.setAdapter(new PhotoAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
        // An index outside the list is pulled back into it.
        int position = Math.max(0, Math.min(getStartPosition(), photoUrlList.size() - 1));
        // With 3 photos a start of 5 becomes 2 and -1 becomes 0; with none, min gives -1 and max
        // raises it to 0.
        viewPager.setCurrentItem(position, false);
        showPosition(position);
    }

    /**
     * Default source: the serializable extra bus_route_item_list, cast unchecked to a list of
     * strings; the result may be null.
     */
    protected List<String> getPhotoUrlList() {
        return (List<String>) getIntent().getSerializableExtra("bus_route_item_list");
    }

    /**
     * Subclasses override this; the default opens at the first page.
     */
    protected int getStartPosition() {
        return 0;
    }

    @Override
    protected boolean isShowToolBar() {
        // No toolbar, so the pager fills the screen.
        return false;
    }

    private void showPosition(int position) {
        if (photoUrlList.isEmpty()) {
            positionLabel.setText("");
        } else {
            // The label counts from one: page index 2 of 5 photos passes 3 and 5 to the
            // banner_item_position format.
            positionLabel.setText(getString(R.string.banner_item_position, position + 1, photoUrlList.size()));
        }
    }

    private class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Follows photoUrlList, which is fixed once onCreate has read it.
            return photoUrlList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key is the view itself, because instantiateItem returns the view it added.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new view is made for each page the pager asks for; destroyItem removes it again.
            CommonDraweeView photoView = new CommonDraweeView(container.getContext());
            photoView.setEmptyIconRes(R.drawable.banner_default_icon);
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            photoView.loadMediaInfo(photoUrlList.get(position));
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned as this page's key.
            container.removeView((View) object);
        }
    }
}
