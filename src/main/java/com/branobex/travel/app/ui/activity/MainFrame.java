/*
 * Hosts the app's home screen: onCreate inflates the layout, binds views, registers for EventBus
 * events, builds the toolbar and a side drawer whose list rows and header open other screens, and
 * places a HomeFragment in the content area. Drawer clicks close the drawer and open the next
 * screen through mHandler 300 ms later, so the handler must exist until onDestroy removes its
 * callbacks. The scan icon goes through a login check and a server validation answered in
 * receiveResult, then opens the camera activity, whose JSON result onActivityResult parses for a
 * car number. Login state is re-read in updateLoginStatus on resume and on selected handler
 * messages. Two back presses within three seconds clear the cache and close all activities.
 */
package com.branobex.travel.app.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.BMapManager;
import com.igexin.sdk.PushManager;
import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.bean.DrawerListItem;
import com.branobex.travel.app.event.BarCodeScanRetrtEvent;
import com.branobex.travel.app.event.ForceUpdateEvent;
import com.branobex.travel.app.event.MainHomeNoticeEvent;
import com.branobex.travel.app.fresco.CommonDraweeView;
import com.branobex.travel.app.manager.PhoSharedPrefManager;
import com.branobex.travel.app.ui.dialog.HomeActivityDialog;
import com.branobex.travel.app.ui.fragments.HomeFragment;
import com.branobex.travel.core.bean.AccountInfo;
import com.branobex.travel.core.bean.BannerItem;
import com.branobex.travel.core.task.mark.BannerItemTaskMark;
import com.branobex.travel.core.task.mark.ValidateReserveTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.mob.util.DeviceUtil;
import com.branobex.travel.mob.util.ImageUtil;
import com.branobex.travel.mob.util.StringUtil;
import com.branobex.travel.ui.AActivity;
import com.branobex.travel.ui.util.StatusBarCompat;
import com.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainFrame extends AActivity<TravelApplication> implements IResultReceiver, View.OnClickListener {

    /**
     * Created in onCreate and nulled in onDestroy; delayed navigation runnables and the notice
     * auto-hide are posted here, so they are dropped when the activity is destroyed.
     */
    private Handler mHandler;

    private DrawerLayout mDrawerLayout;

    private ListView mDrawerList;

    /**
     * The drawer panel itself; every closeDrawer call passes it, and initView sets its width to
     * 70% of the display.
     */
    private RelativeLayout mDrawerContainer;

    private ListViewAdapter drawerListAdapter;

    private ActionBarDrawerToggle mDrawerToggle;

    /**
     * Kept so that loadData can be called again each time the drawer closes and on every resume.
     */
    private HomeFragment homeFragment;

    private Toolbar toolbar;

    /**
     * These header views are assigned in getHeaderView and stay null until initView runs it;
     * updateLoginStatus depends on them.
     */
    private CommonDraweeView iconView;

    private TextView userName;

    private LinearLayout loginLayout;

    private LinearLayout logoutLayout;
    /**
     * Bound by ButterKnife.bind in onCreate; onNoticeEvent shows or hides the notice banner, and
     * the close button hides it.
     */
    @Bind(R.id.notice_content)
    TextView mNoticeContent;
    @Bind(R.id.home_notice_layout)
    RelativeLayout mHomeNoticeLayout;

    /**
     * Time of the previous back press in ms; 0 means there has been none yet, and exitClient
     * treats that as the start of a new chain.
     */
    private long lastPressBackMillis;

    /**
     * Number of back presses in the current chain; exitClient exits the client on any value other
     * than 1.
     */
    private int pressBackCount;

    /**
     * Set when the first shown notice appears, so later notice events for this activity instance
     * never show the banner again.
     */
    private boolean hasShowNotice = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind and the findViewById calls below, which
        // all read from it.
        setContentView(R.layout.main_frame);
        ButterKnife.bind(this);
        PushManager.getInstance().initialize(this);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.list_view);
        mDrawerContainer = (RelativeLayout) findViewById(R.id.drawer_container);
        ImageView mSetting = (ImageView) findViewById(R.id.setting);
        mSetting.setOnClickListener(this);
        // Unregistered in onDestroy; the three @Subscribe methods receive events on the main
        // thread.
        EventBus.getDefault().register(this);
        // initToolBar must run before initView, which hands the toolbar to setSupportActionBar and
        // to the drawer toggle.
        initToolBar();
        initView();
        mHandler = new Handler();
        imContext.checkClientUpdate(true, false);

        FragmentManager fragmentManager = getSupportFragmentManager();
        homeFragment = HomeFragment.newInstance();
        // Replaces whatever is in real_tab_content with a new HomeFragment.
        fragmentManager.beginTransaction().replace(R.id.real_tab_content, homeFragment).commit();
        StatusBarCompat.setStatusBarColor(MainFrame.this, R.drawable.statusbar_window_bg_home_shape, getResources().getColor(R.color.main_status_bar_color), true);
        StatusBarCompat.miuiSetStatusBarLightMode(getWindow(), true);
        StatusBarCompat.flymeSetStatusBarLightMode(getWindow(), true);
        // The banner reply arrives asynchronously in receiveResult, which may show a dialog over
        // this screen.
        loadAdvertisement();

    }

    private void initToolBar() {
        toolbar = (Toolbar) findViewById(R.id.common_toolbar);
        // Starts the toolbar with no logo, navigation icon or title; the scan icon is the only
        // control wired here.
        toolbar.setLogo(null);
        toolbar.setNavigationIcon(null);
        toolbar.setTitle("");

        ImageView scan = (ImageView) findViewById(R.id.scan_img);
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scanning first checks for a login and runs a server validation before the camera
                // opens.
                handleScanBarCode();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Dropping all pending callbacks stops delayed navigations and the notice auto-hide from
        // running after destruction.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    private void initView() {


        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        mDrawerToggle = new ActionBarDrawerToggle(MainFrame.this, mDrawerLayout, toolbar
                , R.string.app_name, R.string.app_name) {
            @Override
            public void onDrawerClosed(View view) {
                // Every drawer close reloads the home fragment's data.
                invalidateOptionsMenu();
                if (homeFragment != null)
                    homeFragment.loadData();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                invalidateOptionsMenu();
            }
        };
        int width = DeviceUtil.getDisplayWidthPX(MainFrame.this);
        // Example: a 1080 px wide display gives a 756 px drawer; the int cast drops any fraction.
        mDrawerContainer.getLayoutParams().width = (int) (width * 0.7);
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        drawerListAdapter = new ListViewAdapter();
        mDrawerList.setAdapter(drawerListAdapter);
        // The header holds the avatar and the signed-in and signed-out rows, whose clicks go to
        // this activity's onClick.
        mDrawerList.addHeaderView(getHeaderView());
    }


    /**
     * Builds a fresh six-entry list on every call, reading points and the three marker flags from
     * shared preferences, so the adapter always shows current values. The order here must match
     * the position switch in ListViewAdapter.initItemView: 0 points, 1 collection, 2 card, 3
     * route, 4 travel, 5 message.
     */
    private List<DrawerListItem> getDrawerList() {
        List<DrawerListItem> drawerListItems = new ArrayList<>();
        DrawerListItem itemOne = new DrawerListItem();
        itemOne.id = R.id.drawer_item_integration;
        itemOne.name = getString(R.string.drawer_item_integration);
        AccountInfo accountInfo = imContext.getTravelModule().getTravelSharedPrefManager().getAccountInfo();
        // Points are shown only when positive; null account info, zero and negative values all
        // show "0". Example: an integral of 120 shows "120".
        if (accountInfo != null && accountInfo.getIntegral() > 0) {
            itemOne.remark = accountInfo.getIntegral() + "";
        } else {
            itemOne.remark = "0";
        }
        PhoSharedPrefManager prefManager = imContext.getSharedPrefManager();
        DrawerListItem itemTwo = new DrawerListItem();
        itemTwo.id = R.id.drawer_item_collection;
        itemTwo.name = getString(R.string.drawer_item_collection);
        // showMark decides whether the row's blue marker is visible.
        itemTwo.showMark = prefManager.hasShowDrawerCollect();


        DrawerListItem itemThree = new DrawerListItem();
        itemThree.id = R.id.drawer_item_card;
        itemThree.name = getString(R.string.drawer_item_card);

        DrawerListItem itemFour = new DrawerListItem();
        itemFour.id = R.id.drawer_item_route;
        itemFour.name = getString(R.string.drawer_item_route);
        itemFour.showMark = prefManager.hasShowDrawerTicket();

        DrawerListItem itemFive = new DrawerListItem();
        itemFive.id = R.id.drawer_item_travel;
        itemFive.name = getString(R.string.drawer_item_travel);

        DrawerListItem itemSix = new DrawerListItem();
        itemSix.id = R.id.drawer_item_message;
        itemSix.name = getString(R.string.drawer_item_message);
        itemSix.showMark = prefManager.hasShowDrawerMessage();

        drawerListItems.add(itemOne);
        drawerListItems.add(itemTwo);
        drawerListItems.add(itemThree);
        drawerListItems.add(itemFour);
        drawerListItems.add(itemFive);
        drawerListItems.add(itemSix);
        return drawerListItems;
    }

    @Override
    public void onClick(View view) {
        // Handles the setting icon and both header rows; each case closes the drawer and opens its
        // target 300 ms later through mHandler.
        switch (view.getId()) {
            case R.id.setting:
                mDrawerLayout.closeDrawer(mDrawerContainer);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The token is checked when the runnable runs, not at click time; with no
                        // token the login screen opens instead of settings.
                        if (StringUtil.isEmptyString(imContext.getToken())) {
                            imContext.getPhoManager().showLoginFrame();
                        } else {
                            imContext.getPhoManager().showSettingFrame();
                        }
                    }
                }, 300);
                break;
            // logout_layout is the row shown while signed out (see updateLoginStatus), so it opens
            // login; login_layout, shown while signed in, opens user info.
            case R.id.logout_layout:
                mDrawerLayout.closeDrawer(mDrawerContainer);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imContext.getPhoManager().showLoginFrame();
                    }
                }, 300);
                break;
            case R.id.login_layout:
                mDrawerLayout.closeDrawer(mDrawerContainer);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imContext.getPhoManager().showUserInfoFrame();
                    }
                }, 300);
                break;
            default:
                break;
        }
    }

    /**
     * Requests the banner list, using 9 both as the task-mark key and as the request argument; the
     * reply is handled in receiveResult.
     */
    private void loadAdvertisement() {
        BannerItemTaskMark bannerItemTaskMark = imContext.getTravelModule().getTaskMarkPool()
                .getBannerItemTaskMark(9);
        imContext.getTravelModule().getServiceWrapper().getBannerItemList(this, bannerItemTaskMark, 9);
    }

    /**
     * Shows a notice at most once per activity instance and schedules it to hide itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticeEvent(final MainHomeNoticeEvent event) {
        // A null event hides the banner.
        if (event == null) {
            mHomeNoticeLayout.setVisibility(View.GONE);
        } else {
            // Only a notice flagged show is displayed; a missing or unflagged notice hides the
            // banner, even after one was shown.
            if (event.mNoticeInfo != null && event.mNoticeInfo.show) {
                if (!hasShowNotice) {
                    hasShowNotice = true;
                    // The hide is scheduled for showTime seconds; for example, showTime 5 hides
                    // the banner after 5000 ms. If the close button hid it earlier, the scheduled
                    // hide has no visible effect.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mHomeNoticeLayout.setVisibility(View.GONE);
                        }
                    }, event.mNoticeInfo.showTime * 1000);
                    mHomeNoticeLayout.setVisibility(View.VISIBLE);
                    mNoticeContent.setText(event.mNoticeInfo.content);
                }
            } else {
                mHomeNoticeLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the camera scanner directly, without the login check and validation that the scan icon
     * goes through.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void retryBarCode(BarCodeScanRetrtEvent event) {
        if (event != null) {
            handleQRCode();
        }
    }

    /**
     * Any non-null ForceUpdateEvent finishes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void forceUpdate(ForceUpdateEvent event) {
        if (event != null) {
            finish();
        }
    }

    @OnClick(R.id.notice_close)
    public void onViewClicked() {
        mHomeNoticeLayout.setVisibility(View.GONE);
    }

    /**
     * Caches a row's child views in the row's tag so recycled rows skip findViewById.
     */
    private class ViewHolder {
        TextView name;
        TextView remark;
        ImageView blueMark;
    }

    private class ListViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // getCount and getItem both rebuild the list, so notifyDataSetChanged is enough to
            // pick up new preference values.
            return getDrawerList().size();
        }

        @Override
        public DrawerListItem getItem(int i) {
            return getDrawerList().get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        private View createItemView(ViewGroup viewGroup) {
            ViewHolder viewHolder = new ViewHolder();
            View itemView = LayoutInflater.from(BMapManager.getContext())
                    .inflate(R.layout.drawer_list_item, viewGroup, false);
            viewHolder.name = (TextView) itemView.findViewById(R.id.name);
            viewHolder.remark = (TextView) itemView.findViewById(R.id.remark);
            viewHolder.blueMark = (ImageView) itemView.findViewById(R.id.blue_mark);
            itemView.setTag(viewHolder);
            return itemView;
        }

        /**
         * Text, marker and click listener are rebound on every call, since a recycled row may have
         * shown another position.
         */
        private void initItemView(View convertView, DrawerListItem msgItem, final int position) {
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.name.setText(msgItem.name);
            if (msgItem.showMark) {
                viewHolder.blueMark.setVisibility(View.VISIBLE);
            } else {
                viewHolder.blueMark.setVisibility(View.GONE);
            }
            viewHolder.remark.setText(msgItem.remark);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The switch is by list position, so it must stay in step with the order in
                    // getDrawerList.
                    switch (position) {
                        case 0:
                            mDrawerLayout.closeDrawer(mDrawerContainer);
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    imContext.getPhoManager().showMyIntegrationFrame();
                                }
                            }, 300);
                            break;
                        case 1:
                            mDrawerLayout.closeDrawer(mDrawerContainer);
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    imContext.getSharedPrefManager().saveShowMessage(false);
                                    imContext.getPhoManager().showFavoriteFrame();
                                }
                            }, 300);
                            break;
                        case 2:
                            mDrawerLayout.closeDrawer(mDrawerContainer);
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    imContext.getPhoManager().showBusCardListFrame();
                                }
                            }, 300);
                            break;
                        case 3:
                            mDrawerLayout.closeDrawer(mDrawerContainer);
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    imContext.getPhoManager().showBusTicketReservationRecordFrame();
                                }
                            }, 300);
                            break;
                        case 4:
                            mDrawerLayout.closeDrawer(mDrawerContainer);
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    imContext.getPhoManager().showTravelOrderIndicatorFrame(0);
                                }
                            }, 300);
                            break;
                        case 5:
                            mDrawerLayout.closeDrawer(mDrawerContainer);
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Clears the stored show-message flag before opening the
                                    // message screen.
                                    imContext.getSharedPrefManager().saveShowMessage(false);
                                    imContext.getPhoManager().showMessageFrame();
                                }
                            }, 300);
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated only when convertView is null; otherwise the recycled row and
            // its ViewHolder tag are reused.
            if (view == null) {
                view = createItemView(viewGroup);
            }
            DrawerListItem item = getItem(i);
            if (item != null) {
                initItemView(view, item, i);
            }
            return view;
        }
    }

    /**
     * Builds the drawer header, stores its views in fields, points both login rows at onClick,
     * then lets updateLoginStatus fill it for the current token.
     */
    private View getHeaderView() {
        View view = LayoutInflater.from(BMapManager.getContext()).inflate(R.layout.drawer_list_header, null);
        iconView = (CommonDraweeView) view.findViewById(R.id.icon_view);
        iconView.setEmptyIconRes(R.drawable.drawer_list_header_default);
        loginLayout = (LinearLayout) view.findViewById(R.id.login_layout);
        logoutLayout = (LinearLayout) view.findViewById(R.id.logout_layout);
        userName = (TextView) view.findViewById(R.id.name);
        logoutLayout.setOnClickListener(this);
        loginLayout.setOnClickListener(this);
        updateLoginStatus();
        return view;
    }

    /**
     * Chooses the header state from the token. With a token and stored account info it shows the
     * avatar, the name (or the phone when the name is empty) and the signed-in row. Without a
     * token it shows the default avatar and the signed-out row. With a token but no account info
     * nothing changes, so the header keeps its previous state.
     */
    private void updateLoginStatus() {
        if (!StringUtil.isEmptyString(imContext.getToken())) {
            AccountInfo accountInfo = imContext.getTravelModule().getTravelSharedPrefManager().getAccountInfo();
            if (accountInfo != null) {
                iconView.loadMediaInfo(accountInfo.getHeadIcon());
                if (!StringUtil.isEmptyString(accountInfo.getName())) {
                    userName.setText(accountInfo.getName());
                } else {
                    userName.setText(accountInfo.getPhone());
                }
                loginLayout.setVisibility(View.VISIBLE);
                logoutLayout.setVisibility(View.GONE);
            }

        } else {
            loginLayout.setVisibility(View.GONE);
            iconView.loadMediaInfo(ImageUtil.generateLocalResUri(MainFrame.this, R.drawable.drawer_list_header_default));
            logoutLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the toggle's indicator with the drawer state restored in onCreate, as
        // ActionBarDrawerToggle requires.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded so the toggle can update its indicator for the new configuration.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }


    private void handleQRCode() {
        Intent openCameraIntent = new Intent(this, CaptureActivity.class);
        // Uses request code 0; onActivityResult treats any RESULT_OK reply as a scan result.
        startActivityForResult(openCameraIntent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanner's text under the "result" extra must be a JSON object with a non-empty
        // carNo. Example: {"carNo":"A12"} opens the scan result screen for A12, while {} or text
        // that is not JSON shows the failure toast.
        if (resultCode == RESULT_OK) {
            String scanResult = data.getExtras().getString("result");
            try {
                JSONObject jsonObject = new JSONObject(scanResult);
                String carNo = jsonObject.optString("carNo");
                if (StringUtil.isEmptyString(carNo)) {
                    Toast.makeText(this, getString(R.string.home_bar_code_fail), Toast.LENGTH_SHORT).show();
                } else {
                    imContext.getPhoManager().showBusBarCodeScanResultFrame(carNo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(this, getString(R.string.home_bar_code_fail), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void handleScanBarCode() {
        // With no token the user is sent to login instead of scanning.
        if (StringUtil.isEmptyString(imContext.getToken())) {
            imContext.getPhoManager().showLoginFrame();
        } else {
            isCanGoCar();
        }

    }

    /**
     * Sends the validation request; receiveResult opens the scanner when its task status is 0 and
     * shows the error message otherwise.
     */
    private void isCanGoCar() {
        ValidateReserveTaskMark taskMark = imContext.getTravelModule().getTaskMarkPool().createValidateReserveTaskMark();
        imContext.getTravelModule().getServiceWrapper().getBusBarCodeScanValidate(this, taskMark);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back is always consumed here, so the default back handling never runs; other keys go to
        // the superclass.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            exitClient();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Counts back presses that come within 3000 ms of each other: the first press in a chain only
     * shows a toast, and any later press clears the cache and closes all activities.
     */
    private void exitClient() {
        long currentMillis = System.currentTimeMillis();
        // A new chain starts on the very first press, or when more than 3000 ms have passed since
        // the previous press.
        if (lastPressBackMillis == 0 || currentMillis - lastPressBackMillis > 3000) {
            pressBackCount = 1;
        } else {
            ++pressBackCount;
        }
        lastPressBackMillis = currentMillis;
        // Example: presses at 10000 and 12000 ms count 1 then 2, so the second one exits. A press
        // at 14000 ms after one at 10000 ms resets the count to 1 and only toasts. The timestamp
        // moves on each press, so the window is measured from the last press.
        if (pressBackCount == 1) {
            Toast.makeText(MainFrame.this, R.string.press_next_quit_client, Toast.LENGTH_SHORT).show();
        } else {
            imContext.clearCache();
            closeAllActivity();
        }
    }

    @Override
    public void subHandleMessage(Message message) {
        // Messages that arrive while the activity is finishing are ignored.
        if (!isFinishing()) {
            switch (message.what) {
                // These codes refresh the header's login state; the next group is swallowed
                // without action, and any other code goes to the superclass.
                case 101:
                case 4502:
                case 4503:
                    updateLoginStatus();
                    break;
                case 4504:
                case 4505:
                case 4506:
                case 4507:
                case 5504:
                    break;
                default:
                    super.subHandleMessage(message);
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The header, the drawer list (rebuilt from preferences by the adapter) and the home data
        // are all refreshed on every resume.
        updateLoginStatus();
        if (drawerListAdapter != null) {
            drawerListAdapter.notifyDataSetChanged();
        }
        if (homeFragment != null) {
            homeFragment.loadData();
        }
    }

    @Override
    public void receiveResult(ATaskMark aTaskMark, ActionException e, Object o) {
        // Banner replies are used only with task status 0 and a non-empty list, and only the first
        // banner is shown, in a HomeActivityDialog.
        if (aTaskMark instanceof BannerItemTaskMark && aTaskMark.getTaskStatus() == 0) {
            List<BannerItem> bannerItemList = (List<BannerItem>) o;
            if (bannerItemList != null && bannerItemList.size() > 0) {
                BannerItem bannerItem = bannerItemList.get(0);
                HomeActivityDialog dialog = new HomeActivityDialog(MainFrame.this);
                dialog.loadImage(bannerItem);
                dialog.show();
            }
        }
        // A validation reply with status 0 opens the scanner; any other status shows the
        // exception's message.
        if (aTaskMark instanceof ValidateReserveTaskMark) {
            if (aTaskMark.getTaskStatus() == 0) {
                handleQRCode();
            } else {
                Toast.makeText(MainFrame.this, e.getExMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
