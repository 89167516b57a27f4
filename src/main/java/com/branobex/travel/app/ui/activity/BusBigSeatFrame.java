/*
 * Shows the seat map for one bus schedule. While the seat list is requested, a loading fragment
 * fills the container, and a successful non-empty result replaces it with a BusBigSeatFragment.
 * onCreate reads the route, station and date extras, shows the loading fragment and starts the
 * request, and the service calls back into receiveResult. Message 5522 is passed on to the seat
 * fragment and 5523 closes the screen.
 */
package com.branobex.travel.app.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.branobex.travel.app.BaseActivity;
import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.fragments.BusBigSeatFragment;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.BusSeatItem;
import com.branobex.travel.core.bean.RouteScheduleItem;
import com.branobex.travel.core.task.mark.BusSeatListTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.ui.fragments.LoadingFragment;

import java.util.List;

public class BusBigSeatFrame extends BaseActivity implements IResultReceiver {

    private static final String FRAGMENT_TAG_LOADING = "fragment_tag_loading";
    private static final String FRAGMENT_TAG_CONTENT = "fragment_tag_content";

    private FragmentManager mFragmentManager;


    private RouteScheduleItem item;
    /**
     * Read from intent extras in onCreate; type defaults to 1 and the three sequence numbers to
     * -49 when absent.
     */
    private int type, routeSeq, startSeq, endSeq;
    private String time, date;

    private BusBigSeatFragment bigSeatFragment;

    /**
     * Set in onDestroy so that a seat list arriving after the activity is gone does not touch its
     * fragments.
     */
    private boolean mDestroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_frame_layout);
        // The schedule item must be present, because getBusSeatItemList reads its vehicle model
        // and route code straight away.
        item = (RouteScheduleItem) getIntent().getSerializableExtra("routes_schedule_item");
        type = getIntent().getIntExtra("route_line_type", 1);
        routeSeq = getIntent().getIntExtra("route_seq", -49);
        startSeq = getIntent().getIntExtra("start_station_seq", -49);
        endSeq = getIntent().getIntExtra("end_station_seq", -49);
        date = getIntent().getStringExtra("reserve_date");
        // time is not sent with the request; it is only handed to the seat fragment.
        time = getIntent().getStringExtra("reserve_time");
        mFragmentManager = getSupportFragmentManager();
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
        LoadingFragment loadingFragment = null;
        // Reuses a loading fragment already registered under its tag before putting it in the
        // container.
        loadingFragment = (LoadingFragment) mFragmentManager.findFragmentByTag(FRAGMENT_TAG_LOADING);
        if (loadingFragment == null)
            loadingFragment = new LoadingFragment();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.replace(R.id.common_frame_container, loadingFragment, FRAGMENT_TAG_LOADING).commit();
    }

    private void showContentFragment(RouteScheduleItem item, String time, List<BusSeatItem> busSeatItemList) {
        if (mDestroyed)
            return;
        // If a content fragment already exists under its tag it is reused as is, so the newly
        // fetched list is not passed to it.
        bigSeatFragment = (BusBigSeatFragment) mFragmentManager.findFragmentByTag(FRAGMENT_TAG_CONTENT);
        if (bigSeatFragment == null)
            bigSeatFragment = BusBigSeatFragment.newInstance(item, time, busSeatItemList);
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // commitAllowingStateLoss lets the swap go through even when the result arrives after the
        // activity state was saved, where a plain commit would throw.
        transaction.replace(R.id.common_frame_container, bigSeatFragment, FRAGMENT_TAG_CONTENT).commitAllowingStateLoss();
    }


    @Override
    public void subHandleMessage(Message msg) {
        super.subHandleMessage(msg);
        switch (msg.what) {
            // Forwarded only once the seat fragment exists; before the list has loaded, this
            // message is dropped.
            case 5522: {
                if (bigSeatFragment != null)
                    bigSeatFragment.handleChainMessage(msg);
                break;
            }
            case 5523: {
                finish();
                break;
            }
        }
    }

    private void getBusSeatItemList() {
        TravelModule travelModule = imContext.getTravelModule();
        BusSeatListTaskMark taskMark = travelModule.getTaskMarkPool().createBusSeatListTaskMark();
        // The route seq goes out as text, and the reply comes back to receiveResult because this
        // activity is passed as the receiver.
        travelModule.getServiceWrapper().getBusSeatItemList(this, taskMark, item.getVehicleModel(), String.valueOf(routeSeq),
                item.getRouteCode(), type, startSeq, endSeq, date);
    }

    @Override
    public void receiveResult(ATaskMark taskMark, ActionException exception, Object trackerResult) {
        if (taskMark instanceof BusSeatListTaskMark) {
            // Status 0 means success; a null or empty list leaves the loading fragment on screen.
            if (taskMark.getTaskStatus() == 0) {
                List<BusSeatItem> busSeatItemList = (List<BusSeatItem>) trackerResult;
                if (busSeatItemList != null && busSeatItemList.size() > 0)
                    showContentFragment(item, time, busSeatItemList);
            } else {
                // Any other status shows the exception's message as a short toast.
                Toast.makeText(this, exception.getExMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
