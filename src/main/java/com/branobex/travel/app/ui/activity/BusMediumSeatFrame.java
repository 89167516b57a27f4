/*
 * Shows the seat picker for a medium bus on one route schedule. onCreate reads the route,
 * stations, date and time from the intent, puts a loading fragment in the shared container, and
 * asks the travel service for the seat list with this activity as the receiver. receiveResult
 * either swaps in a BusMediumSeatFragment built from the returned seats or toasts the error. While
 * the activity runs, subHandleMessage relays one message type to that fragment and closes the
 * activity on another.
 */
package com.branobex.travel.app.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import com.branobex.travel.app.BaseActivity;
import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.fragments.BusMediumSeatFragment;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.BusSeatItem;
import com.branobex.travel.core.bean.RouteScheduleItem;
import com.branobex.travel.core.task.mark.BusSeatListTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.ui.fragments.LoadingFragment;

import java.util.List;

/**
 * 中型巴士选择座位页面
 */
public class BusMediumSeatFrame extends BaseActivity implements IResultReceiver {

    /**
     * Both fragments go into the same container under these tags, so each show call first looks up
     * an existing instance by tag and reuses it.
     */
    private static final String FRAGMENT_TAG_LOADING = "fragment_tag_loading";
    private static final String FRAGMENT_TAG_CONTENT = "fragment_tag_content";

    private RouteScheduleItem item;
    private String time;
    private String date;
    private int routeSeq;
    private int startSeq;
    private int endSeq;
    private int type;

    private FragmentManager mFragmentManager;
    private BusMediumSeatFragment mediumSeatFragment;

    /**
     * Set in onDestroy and checked by showContentFragment, because the seat-list result can arrive
     * after the activity has been torn down.
     */
    private boolean mDestroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_frame_layout);

        // The schedule item must be present, since getBusSeatItemList reads its vehicle model and
        // route code without a null check; the numeric extras fall back to the defaults shown when
        // absent.
        item = (RouteScheduleItem) getIntent().getSerializableExtra("routes_schedule_item");
        type = getIntent().getIntExtra("route_line_type", 1);
        routeSeq = getIntent().getIntExtra("route_seq", -49);
        startSeq = getIntent().getIntExtra("start_station_seq", -49);
        endSeq = getIntent().getIntExtra("end_station_seq", -49);
        date = getIntent().getStringExtra("reserve_date");
        time = getIntent().getStringExtra("reserve_time");

        mFragmentManager = getSupportFragmentManager();
        // The loading fragment is shown before the request starts, so it stays visible until a
        // non-empty seat list replaces it.
        showLoadingFragment();
        getBusSeatItemList();
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.toolbar_title_bus_ticket_choose_seat);
    }

    @Override
    protected void onDestroy() {
        mDestroyed = true;
        super.onDestroy();
    }

    private void showLoadingFragment() {
        LoadingFragment loadingFragment =
                (LoadingFragment) mFragmentManager.findFragmentByTag(FRAGMENT_TAG_LOADING);
        if (loadingFragment == null) {
            loadingFragment = new LoadingFragment();
        }
        mFragmentManager
                .beginTransaction()
                .replace(R.id.common_frame_container, loadingFragment, FRAGMENT_TAG_LOADING)
                .commit();
    }

    /**
     * If a fragment already exists under the content tag, it is reused as is and the list passed
     * here is not given to it. commitAllowingStateLoss lets the swap go through even when the
     * result arrives after the activity state was saved.
     */
    private void showContentFragment(RouteScheduleItem item,
                                     String time,
                                     List<BusSeatItem> busSeatItemList) {
        if (mDestroyed) {
            return;
        }
        mediumSeatFragment =
                (BusMediumSeatFragment) mFragmentManager.findFragmentByTag(FRAGMENT_TAG_CONTENT);
        if (mediumSeatFragment == null) {
            mediumSeatFragment = BusMediumSeatFragment.newInstance(item, time, busSeatItemList);
        }
        mFragmentManager
                .beginTransaction()
                .replace(R.id.common_frame_container, mediumSeatFragment, FRAGMENT_TAG_CONTENT)
                .commitAllowingStateLoss();
    }

    @Override
    public void subHandleMessage(Message msg) {
        super.subHandleMessage(msg);

        // Message 5522 is forwarded only once the content fragment exists and is otherwise
        // dropped; 5523 closes the activity.
        switch (msg.what) {
            case 5522:
                if (mediumSeatFragment != null) {
                    mediumSeatFragment.handleChainMessage(msg);
                }
                break;
            case 5523:
                finish();
                break;
        }

    }

    /**
     * Passing this activity as the receiver routes the answer to receiveResult; routeSeq is sent
     * as its decimal string, for example 12 becomes "12".
     */
    private void getBusSeatItemList(){
        TravelModule travelModule = imContext.getTravelModule();
        BusSeatListTaskMark taskMark =
                travelModule.getTaskMarkPool().createBusSeatListTaskMark();
        travelModule.getServiceWrapper().getBusSeatItemList(
                BusMediumSeatFrame.this,
                taskMark,
                item.getVehicleModel(),
                String.valueOf(routeSeq),
                item.getRouteCode(),
                type,
                startSeq,
                endSeq,
                date
        );
    }

    @Override
    public void receiveResult(ATaskMark taskMark,
                              ActionException exception,
                              Object trackerResult) {
        // Status 0 is treated as success. A null or empty seat list on success shows nothing new,
        // so the loading fragment remains. Any other status toasts the exception's message.
        if (taskMark instanceof BusSeatListTaskMark){
            if (taskMark.getTaskStatus() == 0){
                List<BusSeatItem> busSeatItemList = (List<BusSeatItem>) trackerResult;
                if (busSeatItemList != null && busSeatItemList.size() > 0){
                    showContentFragment(item, time, busSeatItemList);
                }
            }else {
                Toast.makeText(BusMediumSeatFrame.this,
                        exception.getExMessage(), Toast.LENGTH_SHORT).show();
            }
        }

    }
}
