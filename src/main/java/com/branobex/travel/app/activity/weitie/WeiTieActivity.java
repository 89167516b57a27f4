/*
 * Hosts a four-tab bottom bar on a FragmentTabHost, each tab showing one fragment class with a
 * label and an icon that switches between normal and selected versions. Setup reads the intent's
 * type and optional data, passes the data only to the first tab's fragment, and selects the
 * requested tab. A tab-change listener recolours the old and new tabs, using currentTab as the
 * previous index.
 */
package com.branobex.travel.app.activity.weitie;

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
import com.branobex.travel.app.bean.RouteLocation;
import com.branobex.travel.app.fragment.weitie.cqbc.WTLCharteredBusFragment;
import com.branobex.travel.app.fragment.weitie.custom.WTCustomFragment;
import com.branobex.travel.app.fragment.weitie.lsbc.WTTempLineFragment;
import com.branobex.travel.app.fragment.weitie.wt.WTHomeFragment;

public class WeiTieActivity extends BaseActivity {
    private LayoutInflater mLayoutInflater;
    private FragmentTabHost mTabHost;

    /**
     * Fragment classes, labels and both icon arrays are parallel, indexed by tab position 0 to 3;
     * the tab count comes from this array.
     */
    private Class mFragmentArray[] = {
            WTHomeFragment.class,
            WTLCharteredBusFragment.class,
            WTTempLineFragment.class,
            WTCustomFragment.class};
    private String mTextArray[] = null;
    private int mImageArray[] = new int[]{
            R.drawable.tabbar_weitie_weitie_normal,
            R.drawable.tabbar_weitie_baoche_normal,
            R.drawable.tabbar_weitie_lsbc_normal,
            R.drawable.tabbar_weitie_wydz_normal
    };
    private int mImageArray2[] = new int[]{
            R.drawable.tabbar_weitie_weitie_selected,
            R.drawable.tabbar_weitie_baoche_selected,
            R.drawable.tabbar_weitie_lsbc_selected,
            R.drawable.tabbar_weitie_wydz_selected
    };
    /**
     * Colours are read in initView before the tab views are built, because the first tab view is
     * coloured as selected when it is created.
     */
    private int ItemSelectedColor;
    private int ItemNoramlColor;
    /**
     * Index of the tab last shown as selected; the change listener sets that tab back to normal
     * before moving the highlight.
     */
    private int currentTab;
    private int type = WT_Home;

    /**
     * Values 0 to 3 equal tab indices; 4 and 5 have no tab of their own and open the first tab
     * with preset data instead.
     */
    public static final int WT_Home = 0;
    public static final int WT_CQBC = 1;
    public static final int WT_LSBC = 2;
    public static final int WT_WYDZ = 3;
    public static final int WT_YQZX = 4;
    public static final int WT_CYBC = 5;
    private RouteLocation data;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bottom_tab);
        // Labels must be loaded before initView, which uses them as tab tags and indicator text.
        mTextArray = new String[4];
        mTextArray[0] = getString(R.string.wt_tab_micro_rail);
        mTextArray[1] = getString(R.string.wt_tab_long_term_charter);
        mTextArray[2] = getString(R.string.wt_tab_bus_rental);
        mTextArray[3] = getString(R.string.wt_tab_i_want_tailor);
        initView();
        setSwipeBackEnable(false);


    }

    private void initView() {
        // setData runs first so type and data are known when the tabs and the first tab's
        // arguments are built.
        setData();
        ItemNoramlColor = getResources().getColor(R.color.gray);
        ItemSelectedColor = getResources().getColor(R.color.appColor);
        mLayoutInflater = LayoutInflater.from(this);
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        int count = mFragmentArray.length;
        for (int i = 0; i < count; i++) {
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextArray[i])
                    .setIndicator(getTabItemView(i));
            // Only the first tab's fragment receives data, under the key data; it can be null when
            // the intent had none and the type is neither 4 nor 5.
            if (i == 0) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                mTabHost.addTab(tabSpec, mFragmentArray[i], bundle);
            } else {
                mTabHost.addTab(tabSpec, mFragmentArray[i], null);
            }

        }

        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String tabId) {
                //切换 tab 时更新新旧 tab 的文字颜色和图标
                int current = mTabHost.getCurrentTab();
                // Both tabs' views are looked up before currentTab is updated, so old means the
                // previous selection and new the current one; if they are the same tab it ends
                // selected, since the new view is styled last.
                View old_view = mTabHost.getTabWidget()
                        .getChildTabViewAt(currentTab).findViewById(R.id.tv);
                View new_view = mTabHost.getTabWidget()
                        .getChildTabViewAt(current).findViewById(R.id.tv);
                View old_iv = mTabHost.getTabWidget()
                        .getChildTabViewAt(currentTab).findViewById(R.id.iv);
                View new_iv = mTabHost.getTabWidget()
                        .getChildTabViewAt(current).findViewById(R.id.iv);
                if (old_view != null) {
                    TextView tv = ((TextView) old_view);
                    tv.setTextColor(ItemNoramlColor);
                    ((ImageView) old_iv).setImageResource(mImageArray[currentTab]);
                }
                if (new_view != null) {
                    TextView tv = ((TextView) new_view);
                    tv.setTextColor(ItemSelectedColor);
                    ((ImageView) new_iv).setImageResource(mImageArray2[current]);
                }
                currentTab = current;


            }
        });
        // Types 4 and 5 leave the tab host on its first tab; any other type selects the tab with
        // that index.
        if (type != WT_YQZX && type != WT_CYBC)
            mTabHost.setCurrentTab(type);


    }


    private void setData() {
        // Starts at 0 to match getTabItemView, which builds tab 0 already highlighted.
        currentTab = 0;
        type = getIntent().getIntExtra("type", WT_Home);
        if (getIntent().hasExtra("data")) {
            data = (RouteLocation) getIntent().getSerializableExtra("data");
        }
        // Types 4 and 5 replace any data from the intent with a RouteLocation built here, with id
        // -2 or -1 and a fixed name.
        if (type == WT_YQZX) {
            data = new RouteLocation();
            data.setId(-2);
            data.setName(getString(R.string.weitie_special_line));
        } else if (type == WT_CYBC) {
            data =new RouteLocation();
            data.setId(-1);
            data.setName(getString(R.string.mine_follow_title));
        }
    }

    private View getTabItemView(int index) {
        View view = mLayoutInflater.inflate(R.layout.tab_item, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.iv);
        imageView.setImageResource(mImageArray[index]);

        TextView textView = (TextView) view.findViewById(R.id.tv);
        textView.setText(mTextArray[index]);

        // Only tab 0 starts in the selected style, consistent with currentTab starting at 0.
        if (index == 0) {
            textView.setTextColor(ItemSelectedColor);
            imageView.setImageResource(mImageArray2[index]);
        }
        return view;
    }
}
