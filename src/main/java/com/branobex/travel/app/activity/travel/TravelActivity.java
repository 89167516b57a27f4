/*
 * Shows five fragment screens behind a bottom tab bar built on FragmentTabHost, each tab drawn
 * from one shared layout holding an icon and a label. onCreate loads the labels, then initView
 * builds one tab per fragment class from parallel arrays indexed by position. A tab-change
 * listener resets the previous tab's icon and text colour to normal and marks the new tab as
 * selected. The launching Intent's "type" extra picks the starting tab.
 */
package com.branobex.travel.app.activity.travel;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.base.BaseActivity;
import com.branobex.travel.app.fragment.travel.WLExhibitionServiceFragment;
import com.branobex.travel.app.fragment.travel.WLFoodFragment;
import com.branobex.travel.app.fragment.travel.WLHomeFragment;
import com.branobex.travel.app.fragment.travel.WLHotelFragment;
import com.branobex.travel.app.fragment.travel.WLViewspotFragment;

public class TravelActivity extends BaseActivity {
    /**
     * Tab positions: each constant is the index of its fragment in mFragmentArray and of its label
     * and icons in the parallel arrays, and is the value callers pass as the "type" extra.
     */
    public static final int WL_Home = 0;
    public static final int WL_Hotel = 1;
    public static final int WL_Food = 2;
    public static final int WL_ViewSpot = 3;
    public static final int WL_Exhibition = 4;

    private FragmentTabHost mTabHost;
    private LayoutInflater mLayoutInflater;
    /**
     * This order fixes the tab positions; initView loops over this array's length, so mTextArray,
     * mImageArray and mImageArray2 need at least as many entries.
     */
    private Class mFragmentArray[] = {WLHomeFragment.class,
            WLHotelFragment.class, WLFoodFragment.class,
            WLViewspotFragment.class, WLExhibitionServiceFragment.class};

    private String mTextArray[] = null;

    private int mImageArray[] = {R.drawable.tabbar_item_home_normal,
            R.drawable.tanbar_travel_jd_normal, R.drawable.tanbar_travel_ms_normal,
            R.drawable.tanbar_travel_jq_normal, R.drawable.tanbar_travel_hz_normal};

    private int mImageArray2[] = {R.drawable.tabbar_item_home_selected, R.drawable.tanbar_travel_jd_selected,
            R.drawable.tanbar_travel_ms_selected, R.drawable.tanbar_travel_jq_selected, R.drawable.tanbar_travel_hz_selected,};

    /**
     * currentTab holds the index last highlighted, so the listener knows which tab to return to
     * normal colours.
     */
    private int currentTab, ItemNoramlColor, ItemSelectedColor;
    private int type = WL_Home;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bottom_tab);
        // Labels must exist before initView runs, because they serve both as tab tags and as
        // visible text.
        mTextArray = new String[]{getString(R.string.wl_tab_culture_experience), getString(R.string.wl_tab_hotel),
                getString(R.string.wl_tab_food), getString(R.string.wl_tab_senic_spot),
                getString(R.string.wl_tab_service)};
        initView();
        setSwipeBackEnable(false);

    }

    private void initView() {

        // Colours are read before the tabs are built because getTabItemView paints tab 0 with
        // ItemSelectedColor.
        ItemNoramlColor = getResources().getColor(R.color.gray);
        ItemSelectedColor = getResources().getColor(R.color.appColor);
        mLayoutInflater = LayoutInflater.from(this);
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

        int count = mFragmentArray.length;

        for (int i = 0; i < count; i++) {
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextArray[i]).setIndicator(getTabItemView(i));
            mTabHost.addTab(tabSpec, mFragmentArray[i], null);
        }

        mTabHost.setOnTabChangedListener(
                new TabHost.OnTabChangeListener() {
                    @Override
                    public void onTabChanged(String tabId) {
                        // Restores the previously highlighted tab to its normal icon and gray
                        // text, then marks the new one; moving from 0 to 2 sets tab 0 to
                        // mImageArray[0] and tab 2 to mImageArray2[2].
                        int current = mTabHost.getCurrentTab();
                        View old_view = mTabHost.getTabWidget().getChildTabViewAt(currentTab).findViewById(R.id.tv);
                        View new_view = mTabHost.getTabWidget().getChildTabViewAt(current).findViewById(R.id.tv);
                        View old_iv = mTabHost.getTabWidget().getChildTabViewAt(currentTab).findViewById(R.id.iv);
                        View new_iv = mTabHost.getTabWidget().getChildTabViewAt(current).findViewById(R.id.iv);
                        if (old_view != null) {
                            TextView tv = (TextView) old_view;
                            tv.setTextColor(ItemNoramlColor);
                            ((ImageView) old_iv).setImageResource(mImageArray[currentTab]);
                        }
                        if (new_view != null) {
                            TextView tv = (TextView) new_view;
                            tv.setTextColor(ItemSelectedColor);
                            ((ImageView) new_iv).setImageResource(mImageArray2[current]);
                        }
                        currentTab = current;
                    }
                }
        );
        // getTabItemView highlights tab 0, so currentTab starts at 0 to match; selecting another
        // start tab then fires the listener, which un-highlights tab 0.
        currentTab = 0;
        type = getIntent().getIntExtra("type", WL_Home);
        mTabHost.setCurrentTab(type);
    }

    /**
     * Inflates one tab indicator; only index 0 starts with the selected icon and colour, since it
     * is the tab shown first.
     */
    private View getTabItemView(int index) {
        View view = mLayoutInflater.inflate(R.layout.tab_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv);
        imageView.setImageResource(mImageArray[index]);
        TextView textView = (TextView) view.findViewById(R.id.tv);
        textView.setText(mTextArray[index]);
        if (index == 0) {
            textView.setTextColor(ItemSelectedColor);
            imageView.setImageResource(mImageArray2[index]);
        }

        return view;
    }

}
