/*
 * Shows information articles in tabs, one per type the server returns, with each page an
 * InfomationFragment keyed by its tab's seq. initData creates the empty tab list and reads the
 * starting tab. loadData requests the tabs and appends them to that list, then calls showView(5);
 * on failure it sets an error text and calls showView(3). createContentView builds the tab strip
 * and pager from whatever the tab list holds when it runs. The search button opens
 * InfomationSearchActivity limited to the type of the page being shown.
 */
package com.branobex.travel.app.activity.information;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.base.BaseLoadingActivity;
import com.branobex.travel.app.bean.InfomationTab;
import com.branobex.travel.app.fragment.InfomationFragment;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InformationActivity extends BaseLoadingActivity implements View.OnClickListener {


    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.btn_search)
    ImageButton btnSearch;
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    private List<InfomationTab> tabs;


    /**
     * Index of the page to open first, read from the "tab" extra with 0 as the default; a negative
     * value is raised to 0.
     */
    private int currentTab;

    @Override
    protected void initData() {
        super.initData();
        showTitleBar(false);
        tabs = new ArrayList<>();
        setSwipeBackEnable(false);
        currentTab = getIntent().getIntExtra("tab", 0);
        if (currentTab < 0) {
            currentTab = 0;
        }
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_infomation, null);
        ButterKnife.bind(this, view);
        for (InfomationTab tab : tabs) {
            tablayout.addTab(tablayout.newTab().setText(tab.getName()));
        }

        viewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Builds a new fragment on each call, passing the tab's seq as a string; for
                // example, seq 4 becomes "4".
                return InfomationFragment.create(tabs.get(position).getSeq() + "");
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).getName();
            }
        });

        // Ties the tab strip to the pager, so tab titles come from getPageTitle and selecting in
        // either one moves the other.
        tablayout.setupWithViewPager(viewpager);

        // Set after the adapter is attached, so the index refers to one of its pages.
        viewpager.setCurrentItem(currentTab);

        btnBack.setOnClickListener(this);
        btnSearch.setOnClickListener(this);

        return view;
    }

    @Override
    public void loadData() {
        // The tab request sends no parameters, so its body is built from an empty map.
        Map<String, Object> map = new HashMap<String, Object>();

        subscriptions.add(NetWorkManager.getYDApi().infomationTab(PostRequestBody.create(map))
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<List<InfomationTab>>() {
                    @Override
                    public void onSuccess(List<InfomationTab> infomationTabs) {
                        // Appended to the same list that the pager adapter and the search button
                        // read.
                        tabs.addAll(infomationTabs);
                        showView(5);
                    }

                    @Override
                    public void _onError(ResultException e) {
                        setErrorText(getString(R.string.info_load_type_fail));
                        showView(3);
                    }
                }));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_back:
                finish();
                break;

            case R.id.btn_search:
                // With no tabs loaded there is no type to search in, so the tap does nothing.
                if (tabs.isEmpty()) {
                    break;
                }
                Intent intent = new Intent(context, InfomationSearchActivity.class);
                // The search screen reads this as its "typeId" extra and sends it as the request's
                // type; it is the current page's seq as a string.
                intent.putExtra("typeId", tabs.get(viewpager.getCurrentItem()).getSeq() + "");
                startActivity(intent);
                break;

        }
    }


}
