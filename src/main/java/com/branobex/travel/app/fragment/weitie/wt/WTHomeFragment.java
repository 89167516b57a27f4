/*
 * Shows a screen whose title names the chosen location, with two tabs, "go" and "back", each
 * backed by a WTLineFragment, and a dropdown for picking another location. initData reads the
 * optional RouteLocation argument, builds the two pages and subscribes to WTLocationSelectedEvent
 * on the RxBus to change the title. createLoadedView inflates and binds the views, wires the tabs
 * to the pager and opens the popup on a title click; it needs the fragments list that initData
 * builds. loadData fetches the location list that the popup displays, and every subscription is
 * added to the inherited subscriptions list.
 */
package com.branobex.travel.app.fragment.weitie.wt;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.base.BaseFragment2;
import com.branobex.travel.app.bean.RouteLocation;
import com.branobex.travel.app.event.WTLocationSelectedEvent;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.RxBus;
import com.branobex.travel.app.widget.TitleBar;
import com.branobex.travel.app.widget.app.pop.SelectedWTLocationPop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 微铁的首页
 */

public class WTHomeFragment extends BaseFragment2 {
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.titlebar)
    TitleBar mTitlebar;
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.view_shade)
    View viewShade;
    /**
     * Location passed to create; stays null when the argument is absent, and the pages then
     * receive the sentinel 999.
     */
    private RouteLocation data;
    private String titleName;
    private List<Fragment> fragments;
    /**
     * Created on the first title click and reused for every later click.
     */
    private SelectedWTLocationPop pop;
    /**
     * loadData clears and refills this one instance instead of reassigning it, so the object
     * handed to the popup's setData stays the same reference.
     */
    private ArrayList<RouteLocation> dataList;

    /**
     * Stores the location as a Serializable under "data", the key initData reads back.
     */
    public static WTHomeFragment create(RouteLocation data) {
        WTHomeFragment f = new WTHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected void initData() {
        super.initData();
        showTitleBar(false);
        // getArguments() is dereferenced without a check, so instances must come from create,
        // which always sets a Bundle.
        if (getArguments().get("data") != null) {
            data = (RouteLocation) getArguments().getSerializable("data");
        }
        fragments = new ArrayList<>();
        // 999 stands for "no location": WTLineFragment.create then omits areaPid, so the page
        // falls back to areaPid 0. For example, a location with id 12 gives both pages areaPid 12.
        fragments.add(WTLineFragment.create(0, data == null ? 999 : data.getId()));
        fragments.add(WTLineFragment.create(1, data == null ? 999 : data.getId()));
        dataList = new ArrayList<>();

        Subscription subscribe = RxBus.getDefault().toObservable(WTLocationSelectedEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<WTLocationSelectedEvent>() {
            @Override
            public void call(WTLocationSelectedEvent wtLocationSelectedEvent) {
                // A sub-location name, when present, wins over the parent's; an empty name keeps
                // the old title, and the null check covers events that arrive while no view is
                // bound.
                if (wtLocationSelectedEvent.son != null) {
                    titleName = wtLocationSelectedEvent.son.getName();
                } else {
                    titleName = wtLocationSelectedEvent.selectedData.getName();
                }
                if (!TextUtils.isEmpty(titleName)) {
                    if (tvTitleName != null) {
                        tvTitleName.setText(titleName);
                    }
                }
            }
        });
        subscriptions.add(subscribe);
    }

    @Override
    protected View createLoadedView() {
        // Inflated without a parent; the base class is left to attach the returned view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_wt_home, null);
        ButterKnife.bind(this, view);

        if (data != null) {
            titleName = data.getName();
            tvTitleName.setText(titleName);
        }
        mTitlebar.addServiceBtn();
        final String str_go = getString(R.string.weitie_go);
        final String str_back = getString(R.string.weitie_back);

        tablayout.setTabMode(TabLayout.MODE_FIXED);
        tablayout.addTab(tablayout.newTab().setText(str_go));

        tablayout.addTab(tablayout.newTab().setText(str_back));

        // Pages come from the fixed two-item list; position 0 is titled "go" and any other
        // position "back".
        viewpager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? str_go : str_back;
            }
        });

        // setupWithViewPager rebuilds the tabs from the adapter, so getPageTitle supplies the
        // labels the user actually sees.
        tablayout.setupWithViewPager(viewpager);
        // Re-applies a title that an event may have set before the views existed.
        if (!TextUtils.isEmpty(titleName)) {
            tvTitleName.setText(titleName);
        }
        tvTitleName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built lazily, and its dismiss listener hides the shade that each
                // show makes visible, keeping the two in step.
                if (pop == null) {
                    pop = new SelectedWTLocationPop(mContext);
                    pop.setData(dataList);
                    pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            viewShade.setVisibility(View.GONE);
                        }
                    });
                }
                pop.showAsDropDown(mTitlebar);
                viewShade.setVisibility(View.VISIBLE);
            }
        });
        return view;
    }

    @Override
    public void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "0");
        // The response list is copied into dataList; on failure a localized message is shown
        // instead of the server's.
        Subscription subscribe = NetWorkManager.getYDApi().getRouteLocation(PostRequestBody.create(map)).compose(SchedulersCompat.<List<RouteLocation>>applyIoSchedulers()).subscribe(new BaseHttpResultSubscriber<List<RouteLocation>>() {
            @Override
            public void onSuccess(List<RouteLocation> datas) {
                dataList.clear();
                dataList.addAll(datas);
                showView(5);
            }

            @Override
            public void _onError(ResultException e) {
                setErrorText(getString(R.string.weitie_load_fail));
                showView(3);
            }
        });
        subscriptions.add(subscribe);
    }


}
