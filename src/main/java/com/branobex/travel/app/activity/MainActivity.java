/*
 * Runs the app's main screen: a five-tab FragmentTabHost along the bottom, a left drawer of
 * shortcut buttons, a one-time image guide overlay, a startup update check, and invite sharing to
 * WeChat and QQ. onCreate fills the tab labels and binds the views before initView builds the
 * tabs, drawer and listeners, because both steps read those labels and bound fields. Drawer open
 * and close requests, service URL changes and share results arrive as RxBus events observed on the
 * main thread. Each subscription is added to the inherited subscriptions collection. The fetched
 * Share is cached in a field, and all three share builders read it.
 */
package com.branobex.travel.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.mine.card.CardActivity;
import com.branobex.travel.app.activity.mine.collect.CollectActivity;
import com.branobex.travel.app.base.BaseActivity;
import com.branobex.travel.app.base.BaseApplication;
import com.branobex.travel.app.bean.ServiceUrl;
import com.branobex.travel.app.bean.Share;
import com.branobex.travel.app.bean.Version;
import com.branobex.travel.app.event.DrawerStateChangeEvent;
import com.branobex.travel.app.event.ShareResultEvent;
import com.branobex.travel.app.fragment.HomeFragment;
import com.branobex.travel.app.fragment.LocationFragment;
import com.branobex.travel.app.fragment.MessageFragment;
import com.branobex.travel.app.fragment.MineFragment;
import com.branobex.travel.app.fragment.ServiceFragment;
import com.branobex.travel.app.manager.AppConfigManager;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.JsonUtil;
import com.branobex.travel.app.util.PackageUtils;
import com.branobex.travel.app.util.RxBus;
import com.branobex.travel.app.util.SharePrefs;
import com.branobex.travel.app.widget.app.dialog.ShareDialog;
import com.branobex.travel.app.widget.app.dialog.VersionDialog;
import com.branobex.travel.app.widget.dialog.ConfirmationDialog;
import com.branobex.travel.app.widget.dialog.DialogFactory;
import com.branobex.travel.app.widget.dialog.ToastDialog;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, IUiListener {
    /**
     * Index of the tab that is currently styled as selected. The tab-change listener reads it as
     * the previous tab before overwriting it.
     */
    private int currentTab;
    /**
     * Label colors for unselected and selected tabs. They are read from resources in initView
     * before any tab indicator is built.
     */
    private int ItemNoramlColor;
    private int ItemSelectedColor;

    private LayoutInflater mLayoutInflater;
    // 定义整个Activity页面使用的Fragment
    private Class mFragmentArray[] = { HomeFragment.class, LocationFragment.class,
            MessageFragment.class, ServiceFragment.class, MineFragment.class};
    //定义Fragment界面底部显示的文字
    private String mTextArray[] = null;
    // 定义Fragment界面底部显示的图标【图标未选中状态】
    private int mImageArray[] = {R.drawable.tabbar_item_home_normal,
            R.drawable.tabbar_item_map_normal,
            R.drawable.tabbar_item_msg_normal,
            R.drawable.tabbar_item_kefu_normal,
            R.drawable.tabbar_item_mine_normal};
    // 定义Fragment界面底部显示的图标【图标被选中状态】
    private int mImageArray2[] = {R.drawable.tabbar_item_home_selected,
            R.drawable.tabbar_item_map_selected,
            R.drawable.tabbar_item_msg_selected,
            R.drawable.tabbar_item_kefu_selected,
            R.drawable.tabbar_item_mine_selected};

    private FragmentTabHost mTabHost;
    //左滑菜单
    private DrawerLayout mDrawerLayout;

    @Bind(R.id.btn_collect)
    Button btnCollect;
    @Bind(R.id.btn_card)
    Button btnCard;
    @Bind(R.id.btn_company)
    Button btnCompany;
    @Bind(R.id.btn_car)
    Button btnCar;
    @Bind(R.id.btn_invite)
    Button btnInvite;
    @Bind(R.id.iv_guide)
    ImageView iv_guide;
    @Bind(R.id.tv_version_code)
    TextView tv_version_code;

    /**
     * Handle of the update-check request. It is also added to the subscriptions collection.
     */
    private Subscription versionSub;
    private Subscription shareSub;
    /**
     * Share content cached after the first successful fetch. While it is null, the invite button
     * fetches the content instead of opening the dialog.
     */
    private Share share;
    /**
     * Whether the guide is shown on this launch. It comes from preferences and defaults to true.
     */
    private boolean isShowGuide;
    /**
     * Guide images shown in order, with guideIndex pointing at the one on screen. Four taps step
     * from the first image to the fifth, and a fifth tap hides the overlay.
     */
    private int guide[] = {R.drawable.icon_main_guide_1, R.drawable.icon_main_guide_2,
            R.drawable.icon_main_guide_3, R.drawable.icon_main_guide_4, R.drawable.icon_main_guide_5};
    private int guideIndex = 0;

    /**
     * 微信
     */
    private IWXAPI api;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The labels must be in place before initView, because each tab spec and indicator reads
        // mTextArray by index.
        mTextArray = new String[]{getString(R.string.main_tab_home), getString(R.string.main_tab_location),
                getString(R.string.main_tab_message), getString(R.string.main_tab_service), getString(R.string.main_tab_me)};
        // Stores the running version code under LastStartAppVersion on every launch.
        SharePrefs.set(context, "LastStartAppVersion", PackageUtils.getVersionCode());
        // Binding must come before initView, which sets the text of tv_version_code and attaches
        // click listeners to the drawer buttons.
        ButterKnife.bind(this);
        initView();
        //不允许右滑结束该页面
        setSwipeBackEnable(false);
        // Starts the update check once the view setup is done.
        getVersion();


        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");

        //监听分享结果事件
        Subscription subscribe = RxBus.getDefault().toObservable(ShareResultEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ShareResultEvent>() {
                    @Override
                    public void call(ShareResultEvent shareResultEvent) {
                        // A successful share shows a success toast. A failed or cancelled share
                        // shows the failure text together with the event's message.
                        if (shareResultEvent.isSuccess) {
                            showToastDialog(getString(R.string.share_success), ToastDialog.ToastType.Success);
                        } else {
                            showToastDialog(getString(R.string.share_fail), shareResultEvent.msg,ToastDialog.ToastType.Error);
                        }
                    }
                });
        subscriptions.add(subscribe);
        // The guide is shown by default. The flag is saved as false as soon as the guide appears,
        // so it shows on the first launch only, even if the user leaves before tapping through.
        isShowGuide = SharePrefs.get(context, "IsShowGuide", true);
        if (isShowGuide) {
            iv_guide.setImageResource(guide[guideIndex]);
            iv_guide.setVisibility(View.VISIBLE);
            iv_guide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On the last image the overlay is hidden. Otherwise the index is
                    // pre-incremented and the next image is shown.
                    if (guideIndex == guide.length - 1) {
                        iv_guide.setVisibility(View.GONE);
                    } else {
                        iv_guide.setImageResource(guide[++guideIndex]);
                    }
                }
            });
            SharePrefs.set(context, "IsShowGuide", false);
        } else {
            iv_guide.setVisibility(View.GONE);
        }
    }


    private void initView() {
        //Tab未选中、选中颜色
        ItemNoramlColor = getResources().getColor(R.color.gray);
        ItemSelectedColor = getResources().getColor(R.color.appColor);

        // 初始化Layout解析者
        mLayoutInflater = LayoutInflater.from(this);
        //实例化TabHost对象，得到TabHost
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        //得到 FragmentManager
        //得到内容区域
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        //得到fragment的个数
        int count = mFragmentArray.length;
        // Builds one tab per fragment class: tab i takes label i, both icons at i and fragment i.
        // The label, icon and fragment arrays must therefore keep the same length and order. Each
        // label also serves as its tab's tag.
        for (int i = 0; i < count; i++) {
            // 为每一Tab按钮设置图标、文字和内容
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextArray[i]).setIndicator(getTabItemView(i));
            // 将Tab按钮添加进Tab选项卡中
            mTabHost.addTab(tabSpec, mFragmentArray[i], null);

        }

        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                //获取当前点击的Tab索引
                int current = mTabHost.getCurrentTab();
                // At this point currentTab still holds the previous index. For example, moving
                // from tab 0 to tab 2 grays tab 0's label and restores its normal icon, then
                // colors tab 2's label, sets its selected icon and stores 2.
                View old_view = mTabHost.getTabWidget().getChildTabViewAt(currentTab).
                        findViewById(R.id.tv);
                View new_view = mTabHost.getTabWidget().getChildTabViewAt(current).
                        findViewById(R.id.tv);
                View old_iv = mTabHost.getTabWidget().getChildTabViewAt(currentTab).
                        findViewById(R.id.iv);
                View new_iv = mTabHost.getTabWidget().getChildTabViewAt(current).
                        findViewById(R.id.iv);
                // The icon is cast and updated only when the label view was found in the same
                // indicator.
                if (old_view != null) {
                    TextView tv = (TextView) old_view;
                    tv.setTextColor(ItemNoramlColor);
                    ImageView iv = (ImageView) old_iv;
                    iv.setImageResource(mImageArray[currentTab]);
                }
                if (new_view != null) {
                    TextView tv = (TextView) new_view;
                    tv.setTextColor(ItemSelectedColor);
                    ImageView iv = (ImageView) new_iv;
                    iv.setImageResource(mImageArray2[current]);
                }
                currentTab = current;
            }
        });
        // Starts at 0 to match getTabItemView, which styles tab 0 as selected when it is built.
        currentTab = 0;
        initDrawer();
        addListener();
    }

    /**
     * 初始化左滑菜单
     */
    private void initDrawer() {
        // Reads the last stored service URL as JSON, so its name can be shown after the app
        // version.
        String url = SharePrefs.get(BaseApplication.getApplication(), "LastServiceUrl", "");
        ServiceUrl serviceUrl = JsonUtil.objectFromJson(url, ServiceUrl.class);
        // The text reads "<version label>: <versionName><suffix>". The suffix is the service URL
        // name unless that name contains 正式, in which case it is empty. For example, versionName
        // 2.1.0 with name test gives "...: 2.1.0test".
        tv_version_code.setText(String.format("%s: %s%s", getString(R.string.version_number), AppUtils.getAppVersionName(context), serviceUrl.name.contains("正式") ? "" : serviceUrl.name));
        //左滑菜单
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // The drawer starts locked closed, so it cannot be swiped open and opens only through a
        // DrawerStateChangeEvent. Once opened it is unlocked, and onDrawerClosed does not lock it
        // again, so swiping stays available after that.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // A clickable drawer consumes taps on its empty areas, so they do not reach the
                // content behind it.
                drawerView.setClickable(true);
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        });

        // Posting a DrawerStateChangeEvent opens or closes the left drawer, depending on isOpen.
        subscriptions.add(RxBus.getDefault().toObservable(DrawerStateChangeEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DrawerStateChangeEvent>() {
                    @Override
                    public void call(DrawerStateChangeEvent drawerStateChangeEvent) {
                        if (drawerStateChangeEvent.isOpen) {
                            mDrawerLayout.openDrawer(Gravity.LEFT);
                        } else {
                            mDrawerLayout.closeDrawer(Gravity.LEFT);
                        }
                    }
                }));
        // Each posted ServiceUrl rebuilds the version label with the same format and suffix rule
        // used at startup.
        subscriptions.add(RxBus.getDefault().toObservable(ServiceUrl.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ServiceUrl>() {
                    @Override
                    public void call(ServiceUrl url) {
                        tv_version_code.setText(String.format("%s: %s%s", getString(R.string.version_number), AppUtils.getAppVersionName(context), url.name.contains("正式") ? "" : url.name));
                    }
                }));
    }

    /**
     * All five drawer buttons route to onClick, which tells them apart by view id.
     */
    private void addListener() {
        btnCollect.setOnClickListener(this);
        btnCard.setOnClickListener(this);
        btnCompany.setOnClickListener(this);
        btnCar.setOnClickListener(this);
        btnInvite.setOnClickListener(this);
    }

    /**
     * 给对应选项卡添加文字、图标
     *
     * @param index 当前选项卡所在的数组角标
     * @return view
     */
    private View getTabItemView(int index) {
        // Inflated without a parent because the TabHost attaches it as the tab indicator.
        View view = mLayoutInflater.inflate(R.layout.tab_item, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.iv);
        //初始化所有选项卡为未选中状态
        imageView.setImageResource(mImageArray[index]);
        TextView textView = (TextView) view.findViewById(R.id.tv);
        //设置选项卡文字
        textView.setText(mTextArray[index]);
        //设置第一个选项卡为选中
        if (index == 0) {
            textView.setTextColor(ItemSelectedColor);
            imageView.setImageResource(mImageArray2[index]);
        }
        return view;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only with the drawer closed does it ask for
        // confirmation; confirming calls exitApp and cancelling does nothing.
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.closeDrawers();
        } else {
            DialogFactory.createAlertDialog(this, getString(R.string.whether_to_exit_the_program), new ConfirmationDialog.OnButtonClickListener() {
                @Override
                public void onConfirmationClick() {
                    exitApp();
                }

                @Override
                public void onCanelClick() {

                }
            }).show();
        }

    }

    @Override
    public void onClick(View v) {
        // One Intent is reused, and each case sets the target class it needs.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.btn_collect:
                intent.setClass(context, CollectActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_card:
                intent.setClass(context, CardActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_company:
                intent.setClass(context, WebViewActivity.class);
                intent.putExtra("title", getString(R.string.company_introduce));
                // The web page shown comes from the introduction URL in the config held by
                // AppConfigManager.
                intent.putExtra("url", AppConfigManager.getInstance().getConfig().getIntroduction());
                startActivity(intent);
                break;
            case R.id.btn_car:
                intent.setClass(context, WTMainCarTypeActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_invite://邀请好友
                // The first invite tap fetches the share content, and the dialog opens when that
                // content arrives. Later taps reuse the cached share.
                if (share == null) {
                    getShare();
                } else {
                    showShareDialog(share);
                }
                break;
            default:
                break;
        }
        // Every click closes the drawer afterwards, including ids the switch does not handle.
        mDrawerLayout.closeDrawer(Gravity.LEFT);

    }

    /**
     * 检测更新
     */
    private void getVersion() {
        // Sends the current version code and the OS type. A non-null Version result opens
        // VersionDialog with it; errors are ignored and nothing is shown.
        Map<String, Object> map = new HashMap<>();
        map.put("currentVersion", PackageUtils.getVersionCode());
        map.put("osType", "android");
        versionSub = NetWorkManager.getYDApi().getVersion(PostRequestBody.create(map))
                .compose(SchedulersCompat.<Version>applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<Version>() {
                    @Override
                    public void onSuccess(Version result) {
                        if (result != null) {
                            VersionDialog dialog = new VersionDialog(context);
                            dialog.setData(result);
                            dialog.show();
                        }
                    }

                    @Override
                    public void _onError(ResultException e) {

                    }
                });
        subscriptions.add(versionSub);
    }

    /**
     * 获取分享内容详情
     */
    private void getShare() {
        Map<String, Object> shareParams = new HashMap<>();
        shareParams.put("type", "0");
        // Both outcomes dismiss the loading dialog. On success the result is first stored in
        // share, which the share builders read later.
        final BaseHttpResultSubscriber<Share> shareSubscriber = new BaseHttpResultSubscriber<Share>() {
                    @Override
                    public void onSuccess(Share result) {
                        share = result;
                        dismissLoadDialog();
                        showShareDialog(result);
                    }

                    @Override
                    public void _onError(ResultException e) {
                        dismissLoadDialog();
                        showToastDialog(e);
                    }
                };
        shareSub = NetWorkManager.getYDApi().share(PostRequestBody.create(shareParams))
                .compose(SchedulersCompat.<Share>applyIoSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadDialogWithSub(getString(R.string.wt_loading), shareSubscriber);
                    }
                })
                .subscribe(shareSubscriber);
        subscriptions.add(shareSub);
    }

    /**
     * 显示分享弹框
     */
    private void showShareDialog(Share result) {
        ShareDialog dialog = new ShareDialog(context);
        dialog.setData(result);
        dialog.setOnShareClickListener(new ShareDialog.OnShareClickListener() {
            @Override
            public void onShare(int type) {
                // Any type other than 0, 1 or 2 is ignored.
                if (type == 0) {//微信好友
                    createWechatShare();
                } else if (type == 2) {//QQ
                    createQQShare();
                } else if (type == 1) {//微信朋友圈
                    createWechatTimeLineShare();
                }
            }
        });
        dialog.show();
    }

    /**
     * 微信分享
     */
    private void createWechatShare() {
        //用WXWebpageObject对象初始化一个WXMediaMessage，填写url
        WXWebpageObject webpage = new WXWebpageObject();
        // Reads the cached share, which is filled before showShareDialog can run.
        webpage.webpageUrl = share.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = share.getTitle();
        msg.description = share.getContent();
        // The launcher icon is encoded as PNG bytes and used as the thumbnail.
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        msg.thumbData = ImageUtils.bitmap2Bytes(thumb, Bitmap.CompressFormat.PNG);

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp makes the transaction string differ between calls made in different
        // milliseconds.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        //调用api接口发送数据到微信
        api.sendReq(req);
    }

    /**
     * 朋友圈分享
     */
    private void createWechatTimeLineShare() {
        //用WXWebpageObject对象初始化一个WXMediaMessage，填写url
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = share.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = share.getTitle();
        msg.description = share.getContent();
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        msg.thumbData = ImageUtils.bitmap2Bytes(thumb, Bitmap.CompressFormat.PNG);

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // The only difference from createWechatShare is this timeline scene.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;

        //调用api接口发送数据到微信
        api.sendReq(req);
    }

    /**
     * QQ分享
     */
    private void createQQShare() {
        // A new Tencent instance is created for each share. This activity is passed as the
        // IUiListener, so the outcome reaches onComplete, onError or onCancel.
        Tencent mTencent
                = Tencent.createInstance("YOUR_QQ_APP_ID", BaseApplication.getApplication());
        final Bundle bundle = new Bundle();
        bundle.putString("targetUrl", share.getUrl());
        bundle.putString("title", share.getTitle());
        // QQ receives the logo as an image URL, while the WeChat shares embed the launcher icon
        // bytes.
        bundle.putString("imageUrl", share.getLogo());
        bundle.putString("summary", share.getContent());
        bundle.putString("appName", context.getResources().getString(R.string.app_name));
        mTencent.shareToQQ((MainActivity) context, bundle, this);
    }

    /**
     * QQ分享返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result to the Tencent SDK triggers the IUiListener callbacks below;
        // without it the QQ share outcome would not be reported.
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
    }

    /**
     * QQ分享回调
     */
    @Override
    public void onComplete(Object o) {
        // Each QQ outcome is posted as a ShareResultEvent, which the onCreate subscription turns
        // into a toast.
        RxBus.getDefault().post(new ShareResultEvent(true, null));
    }

    /**
     * QQ 分享错误回调
     */
    @Override
    public void onError(UiError uiError) {
        RxBus.getDefault().post(new ShareResultEvent(false, uiError.errorMessage));
    }

    /**
     * QQ 分享取消回调
     */
    @Override
    public void onCancel() {
        // A cancel is reported as a failed share carrying the cancel message.
        RxBus.getDefault().post(new ShareResultEvent(false, getString(R.string.share_cancel)));
    }

}
