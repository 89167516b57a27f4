/*
 * Shows one group ticket's detail. It reads the ticket id from the launching intent, shows a
 * loading fragment, requests the detail through the travel module's service wrapper, and when the
 * result arrives swaps in the content fragment and fills the drawer with spec items and a starting
 * price. EventBus events rebuild the drawer list or recompute the total. The first press of the
 * reservation button opens the drawer; a press while it is open checks ticket counts and starts
 * TravelReservationDetailFrame with order params. Most later methods assume groupTicketDetail and
 * groupTicketDetailFragment were set by that result.
 */
package com.branobex.travel.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branobex.travel.app.BaseActivity;
import com.branobex.travel.app.R;
import com.branobex.travel.app.event.UpdateTicketDetailEvent;
import com.branobex.travel.app.event.UpdateTravelDetailPriceEvent;
import com.branobex.travel.app.ui.fragments.GroupTicketDetailAllFragment;
import com.branobex.travel.app.ui.travel.TravelDetailReservationDrawerListView;
import com.branobex.travel.app.util.PhoUtil;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.GroupTicketDetail;
import com.branobex.travel.core.bean.TravelDetailDateLimitItem;
import com.branobex.travel.core.bean.TravelDetailTimeSpanItem;
import com.branobex.travel.core.bean.TravelHotelItem;
import com.branobex.travel.core.bean.TravelSpecItem;
import com.branobex.travel.core.bean.TravelViewSpotItem;
import com.branobex.travel.core.params.TravelHotelOrderParams;
import com.branobex.travel.core.task.mark.AddFavoriteTaskMark;
import com.branobex.travel.core.task.mark.GroupTicketDetailTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.mob.util.StringUtil;
import com.branobex.travel.ui.fragments.LoadingFragment;
import com.branobex.travel.ui.widget.VerDrawerLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TravelDetailFrame extends BaseActivity implements IResultReceiver {

    /**
     * Both tags let show methods find an existing fragment in the container and reuse it instead
     * of creating a new one.
     */
    private static final String FRAGMENT_TAG_LOADING = "fragment_tag_loading";
    private static final String FRAGMENT_TAG_CONTENT = "fragment_tag_content";
    private FragmentManager mFragmentManager;

    @Bind(R.id.drawer_view)
    TravelDetailReservationDrawerListView drawerView;
    @Bind(R.id.drawer_layout)
    VerDrawerLayout drawerLayout;

    /**
     * Read from the "group_ticket_id" extra; the default -49 marks the extra as absent.
     */
    private int groupTicketId;
    /**
     * First filled from the module cache, then replaced by the loaded result; the pricing and
     * order methods dereference it.
     */
    private GroupTicketDetail groupTicketDetail;
    private TravelModule travelModule;
    private GroupTicketDetailAllFragment groupTicketDetailFragment;
    /**
     * Set from the detail's collect flag once it loads, and set to true after a successful add.
     * While true, the menu item is hidden and no further add request is sent.
     */
    private boolean isFavorite = false;

    @Bind(R.id.reservation_root_view)
    RelativeLayout reservationRootView;

    @Bind(R.id.reservation_btn)
    Button reservationBtn;

    @Bind(R.id.total_money)
    TextView totalMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.travel_detail_frame);
        // Must follow setContentView, since the bound views are looked up in the layout just
        // inflated.
        ButterKnife.bind(this);
        mFragmentManager = getSupportFragmentManager();
        travelModule = imContext.getTravelModule();
        // Locked closed so the drawer cannot be swiped open; the reservation button and back key
        // still open and close it in code.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        groupTicketId = getIntent().getIntExtra("group_ticket_id", -49);
        // A missing id shows the failure toast and closes the activity without registering on
        // EventBus or making any request.
        if (groupTicketId == -49) {
            Toast.makeText(imContext, this.getString(R.string.travel_detail_fail), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // May be null if the detail was never cached; the menu logic re-reads the cache
            // anyway.
            groupTicketDetail = travelModule.getGroupTicketDetailItemCache().getItemInfoById(String.valueOf(groupTicketId));
            // The loading fragment fills the container until receiveResult replaces it with
            // content.
            showLoadingFragment();
            getGroupTicketDetail(groupTicketId);
            // Registration happens only on this path, so price and drawer events reach only an
            // activity that has requested a detail.
            EventBus.getDefault().register(this);
            reservationBtn.setText(getString(R.string.buy_ticket_reservation_btn));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_favorite, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add_favorite) {
            handleAddFavorite();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected boolean isShowService() {
        return false;
    }

    /**
     * The favorite item is visible only when the cached detail exists, isFavorite is false and the
     * detail is not already collected; any other case hides it.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem favoriteMenu = menu.findItem(R.id.action_add_favorite);
        // Re-read on every prepare, so calling invalidateOptionsMenu after a result picks up the
        // latest cached state.
        groupTicketDetail = travelModule.getGroupTicketDetailItemCache().getItemInfoById(String.valueOf(groupTicketId));
        if (groupTicketDetail == null) {
            favoriteMenu.setVisible(false);
        } else {
            if (isFavorite) {
                favoriteMenu.setVisible(false);
            } else {
                if (groupTicketDetail.isCollect()) {
                    favoriteMenu.setVisible(false);
                } else {
                    favoriteMenu.setVisible(true);
                }
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    private void handleAddFavorite() {
        // With no login token the login screen is shown and no request is sent.
        if (StringUtil.isEmptyString(imContext.getToken())) {
            imContext.getPhoManager().showLoginFrame();
        } else {
            if (!isFavorite) {
                // The same collectType is passed to the task mark and to the service call.
                int collectType = 1;
                AddFavoriteTaskMark addFavoriteTaskMark = travelModule.getTaskMarkPool().createAddFavoriteTaskMark(collectType, groupTicketId);
                travelModule.getServiceWrapper().addFavorite(this, addFavoriteTaskMark, collectType, groupTicketId);
            }
        }
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.toolbar_title_ticket_detail);
    }

    private void getGroupTicketDetail(int groupTicketid) {
        // The mark identifies the request; its result returns to receiveResult with this mark.
        GroupTicketDetailTaskMark taskMark = travelModule.getTaskMarkPool().getGroupTicketDetailTaskMark(groupTicketid);
        travelModule.getServiceWrapper().getGroupTicketDetail(this, taskMark, groupTicketid);
    }

    private void showLoadingFragment() {
        LoadingFragment loadingFragment = (LoadingFragment) mFragmentManager.findFragmentByTag(FRAGMENT_TAG_LOADING);
        if (loadingFragment == null) {
            loadingFragment = new LoadingFragment();
        }
        mFragmentManager.beginTransaction()
                .replace(R.id.travel_detail_frame_container, loadingFragment, FRAGMENT_TAG_LOADING)
                .commit();
    }

    private void showContentFragment(GroupTicketDetail detail) {
        groupTicketDetailFragment = (GroupTicketDetailAllFragment) mFragmentManager.findFragmentByTag(FRAGMENT_TAG_CONTENT);

        if (groupTicketDetailFragment == null) {
            // The detail is passed only when a new fragment is created; a fragment found by tag
            // keeps the detail it was built with.
            groupTicketDetailFragment = GroupTicketDetailAllFragment.newInstance(detail);
        }
        // The reservation bar stays hidden until content exists.
        reservationRootView.setVisibility(View.VISIBLE);
        mFragmentManager.beginTransaction()
                .replace(R.id.travel_detail_frame_container, groupTicketDetailFragment, FRAGMENT_TAG_CONTENT)
                .commit();

        // Type 1 gets only view spot specs. Other types get hotel specs first, then view spot
        // specs, so 2 hotel specs and 3 spot specs give 5 items, hotel ones first.
        List<TravelSpecItem> hotelViewspotList = new ArrayList<>();
        if (detail.getType() == 1) {
            hotelViewspotList.addAll(getTravelSpecItemList(detail));
        } else {
            // Called twice when non-null, and each call rewrites the hotel specs' parent names in
            // place.
            if (getHotelSpecItemList(detail) != null) {
                hotelViewspotList.addAll(getHotelSpecItemList(detail));
            }
            hotelViewspotList.addAll(getTravelSpecItemList(detail));
        }

        drawerView.setType(detail.getType());
        drawerView.setHotelBuyLimit(detail.getBuyLimit());
        drawerView.setTravelHotelItem(detail.getTravelHotelItem());
        drawerView.setTravelSpecItemList(hotelViewspotList);
        drawerView.setFixHeight(true);
        drawerView.initLoadableView();

        // The start price is shown until an UpdateTravelDetailPriceEvent or a button press
        // recomputes the total.
        totalMoney.setText(String.valueOf(detail.getStartPrice()));
    }

    /**
     * Sets each hotel spec's parent name to the hotel name in place, then returns the hotel's own
     * spec list. Returns null when there is no hotel or no spec list.
     */
    public List<TravelSpecItem> getHotelSpecItemList(GroupTicketDetail groupTicketDetail) {
        TravelHotelItem travelHotelItem = groupTicketDetail.getTravelHotelItem();
        List<TravelSpecItem> hotelSpecItemList = null;
        if (travelHotelItem != null && (travelHotelItem.getTravelSpecItemList() != null)) {
            for (TravelSpecItem spec : travelHotelItem.getTravelSpecItemList()) {
                spec.setParentName(travelHotelItem.getName());
            }
            hotelSpecItemList = travelHotelItem.getTravelSpecItemList();
        }
        return hotelSpecItemList;
    }

    /**
     * Flattens every view spot's specs into one new list, spot by spot in order. Specs of viewType
     * 0 spots take the spot's buy limit; all specs take the spot's name as parent name. Spots with
     * no spec list are skipped, but the detail's spot list itself must not be null.
     */
    public List<TravelSpecItem> getTravelSpecItemList(GroupTicketDetail groupTicketDetail) {
        List<TravelSpecItem> viewSpotSpecItemList = new ArrayList<>();
        List<TravelViewSpotItem> travelViewSpotItemList = groupTicketDetail.getTravelViewSpotItemList();
        for (TravelViewSpotItem travelViewSpotItem : travelViewSpotItemList) {
            List<TravelSpecItem> travelSpecItemList = travelViewSpotItem.getTravelSpecItemList();
            if (travelSpecItemList != null) {
                for (TravelSpecItem travelSpecItem : travelSpecItemList) {
                    if (travelViewSpotItem.getViewType() == 0) {
                        //购买限制
                        travelSpecItem.setBuyLimit(travelViewSpotItem.getBuyLimit());
                    }
                    travelSpecItem.setParentName(travelViewSpotItem.getName());
                }
                viewSpotSpecItemList.addAll(travelViewSpotItem.getTravelSpecItemList());
            }
        }
        return viewSpotSpecItemList;

    }

    @Override
    public void receiveResult(ATaskMark mark, ActionException ex, Object result) {
        // The two mark types are handled independently; other marks are ignored.
        if (mark instanceof GroupTicketDetailTaskMark) {
            // Status 0 counts as success; any other status shows the failure toast and closes the
            // activity.
            if (mark.getTaskStatus() == 0) {
                groupTicketDetail = (GroupTicketDetail) result;
                if (groupTicketDetail == null) {
                    Toast.makeText(imContext, this.getString(R.string.travel_detail_fail), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    showContentFragment(groupTicketDetail);
                    isFavorite = groupTicketDetail.isCollect();
                    // Reruns onPrepareOptionsMenu so the favorite item follows the loaded collect
                    // flag.
                    this.invalidateOptionsMenu();
                }

            } else {
                Toast.makeText(imContext, this.getString(R.string.travel_detail_fail), Toast.LENGTH_SHORT).show();
                finish();
            }
        }

        if (mark instanceof AddFavoriteTaskMark) {
            if (mark.getTaskStatus() == 0) {
                Toast.makeText(imContext, this.getString(R.string.favorite_add_success), Toast.LENGTH_SHORT).show();
                // Setting the flag before invalidating the menu hides the item and makes
                // handleAddFavorite a no-op from now on.
                isFavorite = true;
                this.invalidateOptionsMenu();
                imContext.getSharedPrefManager().saveShowCollect(true);
                imContext.handleMobEmptyMessage(5508);
            } else {
                // On failure the exception's message is shown, so ex must be non-null here.
                Toast.makeText(imContext, ex.getExMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open drawer and consumes the key; otherwise the base class handles it.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (drawerLayout.isDrawerOpen(drawerView)) {
                drawerLayout.closeDrawer(drawerView);
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs on the main thread. It rebuilds the drawer from hotel specs (type 2 only), then every
     * view spot spec of the detail, then the fragment's selected specs. Both the detail and the
     * content fragment are dereferenced, so this assumes the detail has already loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDrawerViewEvent(UpdateTicketDetailEvent event) {
        if (event != null) {
            List<TravelSpecItem> oldView = getTravelSpecItemList(groupTicketDetail);
            List<TravelSpecItem> newView = groupTicketDetailFragment.getSelectedSpecItemList();
            List<TravelSpecItem> travelSpecItemList = new ArrayList<TravelSpecItem>();
            if (groupTicketDetail.getType() == 2 && getHotelSpecItemList(groupTicketDetail) != null) {
                travelSpecItemList.addAll(getHotelSpecItemList(groupTicketDetail));
            }
            if (oldView != null) {
                travelSpecItemList.addAll(oldView);
            }
            travelSpecItemList.addAll(newView);
            drawerView.setHotelBuyLimit(groupTicketDetail.getBuyLimit());
            drawerView.setTravelSpecItemList(travelSpecItemList);
            drawerView.initLoadableView();
        }
    }

    /**
     * Delivered on the main thread; the total is recomputed from the drawer's current selections.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTotalPrice(UpdateTravelDetailPriceEvent event) {
        if (event != null) {
            updatePriceText();
        }
    }

    private void updatePriceText() {
        totalMoney.setText(String.valueOf(getTotalPrice()));
    }

    /**
     * Type 1 adds the drawer's hotel total; other types use only the view spot total. Both values
     * go to PhoUtil.addArith.
     */
    public double getTotalPrice() {
        double hotelPrice = 0;
        if (groupTicketDetail.getType() == 1) {
            //如果是酒店
            hotelPrice = drawerView.getHotelTotalPrice();
        }

        double viewSpotTotalPrice = drawerView.getViewSpotTotalPrice();
        return PhoUtil.addArith(hotelPrice, viewSpotTotalPrice);
    }

    /**
     * Binding happens through the generated ViewBinder, which calls this on a debounced click.
     */
    @OnClick(R.id.reservation_btn)
    public void onViewClicked() {
        if (StringUtil.isEmptyString(imContext.getToken())) {
            imContext.getPhoManager().showLoginFrame();
        } else {
            // The price is refreshed on every press, whether the drawer is being opened or closed.
            updatePriceText();
            // Two steps: a press with the drawer closed only opens it, and a press with it open
            // closes it and goes on.
            if (drawerLayout.isDrawerOpen(drawerView)) {
                drawerLayout.closeDrawer(drawerView);
                //判断非单品时，需要选择景点票数
                double viewSpotTotalPrice = drawerView.getViewSpotTotalPrice();
                List<TravelViewSpotItem> detailViewSpotItemList = groupTicketDetail.getTravelViewSpotItemList();
                // When the detail has view spots but the selected spot total is 0, the user is
                // asked to choose ticket counts and no order starts. With no spots, or a non-zero
                // total, the reservation screen opens.
                if (detailViewSpotItemList != null && detailViewSpotItemList.size() > 0 && viewSpotTotalPrice == 0) {
                    Toast.makeText(this, "请选择景点票数", Toast.LENGTH_SHORT).show();
                } else {
                    showReservationDetailFrame();
                }
            } else {
                drawerLayout.openDrawer(drawerView);
            }
        }
    }

    /**
     * Type 1 takes hotel data from the drawer. Other types build it from the detail's hotel item
     * and summed quantities. Both paths read the hotel item's name for orderInfo, which is "" when
     * there is no hotel.
     */
    private void showReservationDetailFrame() {
        Intent intent = new Intent(this, TravelReservationDetailFrame.class);
        TravelHotelOrderParams mTravelHotelOrderParams = new TravelHotelOrderParams();
        mTravelHotelOrderParams.groupTicketId = groupTicketDetail.getId();
        if (groupTicketDetail.getType() == 1) {
            mTravelHotelOrderParams.hotelStr = drawerView.getHotelStr();
            mTravelHotelOrderParams.roomInfo = drawerView.getHotelSpecItem() == null ? "" : drawerView.getHotelSpecItem().getName() + " X " + drawerView.getNumber();
            mTravelHotelOrderParams.peopleNum = drawerView.getHotelInputNumber();
        } else {
            mTravelHotelOrderParams.roomInfo = groupTicketDetail.getTravelHotelItem() == null ? "" : groupTicketDetail.getTravelHotelItem().getName() + " X " + getNumber();
            mTravelHotelOrderParams.hotelStr = getHotelViewSpotItemStr();
            mTravelHotelOrderParams.peopleNum = getNumber();
        }

        //单品景点票（用于单品页面）
        mTravelHotelOrderParams.singleViewspotStr = getSingleViewspotStr();
        mTravelHotelOrderParams.viewspotStr = getViewspotStr();

        // Recomputed here so the order carries the drawer's current selection, not the shown text.
        mTravelHotelOrderParams.totalMoney = getTotalPrice();
        mTravelHotelOrderParams.orderInfo = groupTicketDetail.getTravelHotelItem() == null ? "" : groupTicketDetail.getTravelHotelItem().getName();

        // Null when the detail has no time spans; the span items themselves are passed next.
        mTravelHotelOrderParams.timeArray = getTimeArray();
        mTravelHotelOrderParams.dateArray = getDateArray();
        mTravelHotelOrderParams.timeSpanItemList = groupTicketDetail.getTravelDetailTimeSpanItemList();
        intent.putExtra("params", mTravelHotelOrderParams);
        startActivity(intent);
    }

    /**
     * This sums quantities across the hotel's specs, so quantities 2 and 1 give 3. With no hotel or
     * no spec list it gives 0.
     */
    private int getNumber() {
        int number = 0;
        // This call also rewrites the hotel specs' parent names as a side effect.
        List<TravelSpecItem> travelSpecItemList = getHotelSpecItemList(groupTicketDetail);
        if (travelSpecItemList != null) {
            for (TravelSpecItem travelSpecItem : travelSpecItemList) {
                number = number + travelSpecItem.getQuantity();
            }
        }
        return number;
    }

    /**
     * Starts from the dates PhoUtil.getValidDate gives for the effective start and end, then
     * removes each limit date through PhoUtil.removeSame. With no limit dates the full valid range
     * is returned.
     */
    private String[] getDateArray() {
        List<TravelDetailDateLimitItem> limitDateList = groupTicketDetail.getTravelDetailDateLimitItemList();
        String[] validDate = PhoUtil.getValidDate(groupTicketDetail.getEffectiveStartDate(), groupTicketDetail.getEffectiveDate());
        if (limitDateList == null || limitDateList.size() <= 0) {
            //不需要减，取有效日期
        } else {
            String[] removeSameArray = new String[limitDateList.size()];
            for (int i = 0; i < limitDateList.size(); i++) {
                removeSameArray[i] = limitDateList.get(i).limitDate;
            }
            validDate = PhoUtil.removeSame(validDate, removeSameArray);
        }
        return validDate;
    }

    /**
     * Collects each time span's title in order; no spans gives null rather than an empty array.
     */
    private String[] getTimeArray() {
        List<TravelDetailTimeSpanItem> timeSpanItemList = groupTicketDetail.getTravelDetailTimeSpanItemList();
        if (timeSpanItemList != null && timeSpanItemList.size() > 0) {
            String[] result = new String[timeSpanItemList.size()];
            for (int i = 0; i < timeSpanItemList.size(); i++) {
                result[i] = timeSpanItemList.get(i).title;
            }
            return result;
        }
        return null;
    }

    /**
     * Joins the entries of valid viewType 0 spots from the detail. The separator starts empty and
     * becomes "#", so two spots give "A#B" with no leading separator.
     */
    private String getViewspotStr() {
        StringBuilder builder = new StringBuilder();
        String s = "";
        List<TravelViewSpotItem> travelViewSpotItemList = groupTicketDetail.getTravelViewSpotItemList();
        travelViewSpotItemList = getValidTravelViewSpotItemList(travelViewSpotItemList);
        for (TravelViewSpotItem travelViewSpotItem : travelViewSpotItemList) {
            if (travelViewSpotItem.getViewType() == 0) {
                builder.append(s);
                s = "#";
                builder.append(getViewSpotItemStr(travelViewSpotItem));
            }
        }
        return builder.toString();
    }

    /**
     * Spots with no positive-quantity spec are dropped. Kept spots keep all their specs, so the
     * shared detail and fragment spots are left unchanged. A spot with no spec list is dropped too.
     */
    private List<TravelViewSpotItem> getValidTravelViewSpotItemList(List<TravelViewSpotItem> oldList) {
        List<TravelViewSpotItem> newList = new ArrayList<>();
        for (TravelViewSpotItem oldItem : oldList) {
            List<TravelSpecItem> travelSpecItemList = oldItem.getTravelSpecItemList();
            if (travelSpecItemList == null) {
                continue;
            }
            List<TravelSpecItem> newSpecList = new ArrayList<>();
            for (TravelSpecItem travelSpecItem : travelSpecItemList) {
                if (travelSpecItem.getQuantity() > 0) {
                    newSpecList.add(travelSpecItem);
                }
            }
            if (newSpecList.size() > 0) {
                newList.add(oldItem);
            }
        }
        return newList;
    }

    /**
     * Uses the fragment's spot list, not the detail's, keeping only viewType 1 spots, joined by
     * "#" in the same way.
     */
    private String getSingleViewspotStr() {
        StringBuilder builder = new StringBuilder();
        String s = "";
        List<TravelViewSpotItem> travelViewSpotItemList = groupTicketDetailFragment.getTravelViewSpotItemList();
        travelViewSpotItemList = getValidTravelViewSpotItemList(travelViewSpotItemList);
        for (TravelViewSpotItem travelViewSpotItem : travelViewSpotItemList) {
            if (travelViewSpotItem.getViewType() == 1) {
                //如果是单品才取
                builder.append(s);
                s = "#";
                builder.append(getViewSpotItemStr(travelViewSpotItem));
            }
        }
        return builder.toString();
    }


    /**
     * Builds "hotelId_hotel" followed by "_specId:quantity" for each positive-quantity spec, so
     * hotel 5 with spec 7 at 2 gives "5_hotel_7:2". With no hotel or no spec list it returns "",
     * and if every quantity is 0 just "5_hotel".
     */
    private String getHotelViewSpotItemStr() {
        TravelHotelItem travelHotelItem = groupTicketDetail.getTravelHotelItem();
        if (travelHotelItem == null) {
            return "";
        }
        String s = "hotel";
        String viewSpotId = travelHotelItem.getId();
        StringBuilder specItemStrBuilder = new StringBuilder();
        List<TravelSpecItem> travelSpecItemList = travelHotelItem.getTravelSpecItemList();
        if (travelSpecItemList == null) {
            return "";
        }
        for (TravelSpecItem travelSpecItem : travelSpecItemList) {
            if (travelSpecItem.getQuantity() > 0) {
                specItemStrBuilder.append("_").append(travelSpecItem.getId()).append(":").append(travelSpecItem.getQuantity());
            }
        }
        return viewSpotId + "_" + s + specItemStrBuilder.toString();
    }

    /**
     * Only specs with a positive quantity are written, so spot 3 with specs 8:1, 9:2 and 10:0 gives
     * "3_viewSpotTime_8:1_9:2".
     */
    private String getViewSpotItemStr(TravelViewSpotItem travelViewSpotItem) {
        String s = "viewSpotTime";
        String viewSpotId = travelViewSpotItem.getId();
        StringBuilder specItemStrBuilder = new StringBuilder();
        List<TravelSpecItem> travelSpecItemList = travelViewSpotItem.getTravelSpecItemList();
        // The spec list is iterated directly; both callers pass only spots kept by
        // getValidTravelViewSpotItemList, which drops spots without one.
        for (TravelSpecItem travelSpecItem : travelSpecItemList) {
            if (travelSpecItem.getQuantity() > 0) {
                specItemStrBuilder.append("_").append(travelSpecItem.getId()).append(":").append(travelSpecItem.getQuantity());
            }
        }
        return viewSpotId + "_" + s + specItemStrBuilder.toString();

    }
}
