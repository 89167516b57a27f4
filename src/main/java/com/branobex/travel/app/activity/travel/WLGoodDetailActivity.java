/*
 * Shows one goods item. initData reads the item id from the launching intent, and loadData fetches
 * the item's detail from the server and stores it. createContentView then fills the name,
 * validity, price, image banner and a three-tab pager for introduction, combos and notice from
 * that detail, so it depends on loadData having succeeded first. Bottom buttons open a reservation
 * screen, dial the hotel, or fetch share content once and offer WeChat and QQ sharing. A title-bar
 * button adds the item to favorites. QQ share outcomes return through onActivityResult to the
 * IUiListener callbacks, which post a ShareResultEvent on RxBus.
 */
package com.branobex.travel.app.activity.travel;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.branobex.travel.app.R;
import com.branobex.travel.app.base.BaseApplication;
import com.branobex.travel.app.base.BaseFragment2;
import com.branobex.travel.app.base.BaseLoadingActivity;
import com.branobex.travel.app.bean.BaseCombo;
import com.branobex.travel.app.bean.Share;
import com.branobex.travel.app.bean.WLGoodDetail;
import com.branobex.travel.app.event.ShareResultEvent;
import com.branobex.travel.app.fragment.travel.home.WLGoodComboFragment;
import com.branobex.travel.app.fragment.travel.home.WLGoodIntroduceFragment;
import com.branobex.travel.app.fragment.travel.home.WLGoodNoticeFragment;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.RxBus;
import com.branobex.travel.app.util.StringUtils;
import com.branobex.travel.app.widget.AutoScrollBanner;
import com.branobex.travel.app.widget.DefaultBgDrawable;
import com.branobex.travel.app.widget.app.dialog.ShareDialog;
import com.branobex.travel.app.widget.dialog.ToastDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class WLGoodDetailActivity extends BaseLoadingActivity implements IUiListener, View.OnClickListener {
    @Bind(R.id.autoScroll)
    AutoScrollBanner autoScroll;
    @Bind(R.id.tv_good_name)
    TextView tvGoodName;
    @Bind(R.id.tv_good_time)
    TextView tvGoodTime;
    @Bind(R.id.tv_good_price)
    TextView tvGoodPrice;
    @Bind(R.id.id_stickynavlayout_indicator)
    TabLayout tablayout;
    @Bind(R.id.id_stickynavlayout_viewpager)
    ViewPager viewPager;
    @Bind(R.id.btn_share)
    Button btnShare;
    @Bind(R.id.btn_phone)
    Button btnPhone;
    @Bind(R.id.btn_reserve)
    Button btnReserve;
    /**
     * Tab titles are filled in initData and read by createContentView and by the pager adapter,
     * whose page count is this array's length, so initData has to run before either of them.
     */
    private String[] tabs = null;
    /**
     * This is the server id of the goods item. The value 999 marks an id that could not be read,
     * and the screen finishes in that case.
     */
    private int id;
    private Subscription addCollectSub, shareSub;
    /**
     * This stays null until the detail request succeeds. createContentView, the pager pages and
     * the click handlers all read it without a null check.
     */
    private WLGoodDetail detail;
    /**
     * getApi creates this on first use and reuses it afterwards.
     */
    private IWXAPI api;
    /**
     * This is the favorites button in the title bar. It stays hidden at first and is shown only
     * when the loaded detail reports an isCollect value other than 1.
     */
    private Button btn_collect;
    /**
     * Share content from the server is cached here after the first successful request, so later
     * share taps open the dialog without another request.
     */
    private Share share;

    @Override
    protected void initData() {
        super.initData();
        titleBar.setTitleText(getString(R.string.wl_detail_title));
        titleBar.addBackBtn();
        tabs = new String[]{getString(R.string.wl_detail_tab_introduction),
                getString(R.string.wl_detail_tab_package),
                getString(R.string.wl_detail_tab_notice)};
        btn_collect = titleBar.addRightBtn(getString(R.string.favorites), Color.BLACK, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCollect();
            }
        });
        // The button stays hidden until createContentView reads isCollect from the detail.
        btn_collect.setVisibility(View.GONE);
        setSwipeBackEnable(false);
        // the id extra may arrive either as an int or as a string
        if (getIntent().hasExtra("id")) {
            id = getIntent().getIntExtra("id", 999);
            // getIntExtra returns the 999 default when the extra holds a value that is not an int,
            // so a string id such as "42" reaches the parse below and becomes 42.
            if (id == 999) {
                try {
                    String id_str = getIntent().getStringExtra("id");
                    // A missing or non-numeric string throws here. The exception is only printed,
                    // and id stays 999.
                    id = Integer.parseInt(id_str);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // An id still equal to 999 here closes the screen.
        if (id == 999) {
            finish();
        }
    }

    @Override
    public View createContentView() {
        // The layout is inflated without a parent, and ButterKnife then fills the @Bind fields
        // from it. Every view access below needs that binding to have happened first.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_wl_good_detail, null);
        ButterKnife.bind(this, view);
        autoScroll.setBackgroundDrawable(new DefaultBgDrawable());
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        for (String tabName : tabs) {
            tablayout.addTab(tablayout.newTab().setText(tabName));
        }
        btnReserve.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnPhone.setOnClickListener(this);
        // This reads detail directly, so the method must run only after loadData has stored a
        // successful response.
        tvGoodName.setText(detail.getName());
        // The validity line is the label, the start date, the "to" label and the end date, with a
        // space between each pair except the first.
        tvGoodTime.setText(String.format("%s%s %s %s", getString(R.string.wl_detail_valid_time),
                detail.getEffectiveStartDate(), getString(R.string.wl_detail_valid_time_to),
                detail.getEffectiveEndDate()));
        // The price is divided by 100 and shown with two decimals, e.g. 9990 becomes "￥99.90".
        tvGoodPrice.setText(String.format("￥%.2f", detail.getStartPrice() / 100.0f));
        // Each detail image becomes one banner entry that carries only its URL and an empty title.
        // An empty image list yields an empty banner.
        List<AutoScrollBanner.AutoScrollBannerBean> beans = new ArrayList<>();
        for (WLGoodDetail.ImgsEntity entity : detail.getImgs()) {
            AutoScrollBanner.AutoScrollBannerBean bean = new AutoScrollBanner.AutoScrollBannerBean();
            bean.imageUrl = entity.getImgUrl();
            bean.title = "";
            beans.add(bean);
        }
        ViewGroup.LayoutParams layoutParams = autoScroll.getLayoutParams();
        // The banner height is 0.533 of the screen width, rounded by adding 0.5 before truncating.
        // For example, a 1080-pixel width gives 575.64, plus 0.5 is 576.14, so the height is 576.
        layoutParams.height = (int) (ScreenUtils.getScreenWidth() * 0.533f + 0.5f);
        autoScroll.setLayoutParams(layoutParams);
        autoScroll.setData(beans);
        autoScroll.setBackgroundDrawable(new DefaultBgDrawable());
        // An isCollect value of 1 keeps the favorites button hidden, and any other value shows it.
        btn_collect.setVisibility(detail.getIsCollect() == 1 ? View.GONE : View.VISIBLE);
        delaySetViewPager();
        return view;
    }

    private void delaySetViewPager() {
        // The method waits 500 ms, then on the main thread gives the pager its adapter and links
        // the tab strip to it. The timer subscription joins the shared subscriptions collection
        // alongside the network requests.
        Subscription sub = Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // FragmentStatePagerAdapter creates pages on demand through getItem and
                        // may destroy and recreate them as the user swipes. getItem therefore
                        // rebuilds each page from detail alone.
                        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                            @Override
                            public Fragment getItem(int position) {
                                BaseFragment2 fragment;
                                // Page 0 uses the summary HTML URL when it is non-empty and falls
                                // back to the plain summary text otherwise.
                                if (position == 0) {
                                    if (StringUtils.isEmpty(detail.getSummaryHtmlUrl())) {
                                        fragment = WLGoodIntroduceFragment.create(detail.getSummary());
                                    } else {
                                        fragment = WLGoodIntroduceFragment.createWithUrl(detail.getSummaryHtmlUrl());
                                    }
                                } else if (position == 1) {
                                    // The combo page lists the hotel first and then every view
                                    // spot. When both are null, the fragment receives an empty
                                    // list.
                                    ArrayList<BaseCombo> data = new ArrayList<>();
                                    if (detail.getHotel() != null) {
                                        data.add(detail.getHotel());
                                    }
                                    if (detail.getViewspot() != null) {
                                        data.addAll(detail.getViewspot());
                                    }
                                    fragment = WLGoodComboFragment.create(data);
                                } else {
                                    // Any position from 2 upward shows the notice. With three
                                    // tabs, only position 2 reaches this branch.
                                    fragment = WLGoodNoticeFragment.create(detail.getNotice());
                                }
                                return fragment;
                            }

                            @Override
                            public int getCount() {
                                return tabs.length;
                            }

                            @Override
                            public CharSequence getPageTitle(int position) {
                                return tabs[position];
                            }
                        });
                        // setupWithViewPager replaces the tabs added in createContentView with
                        // tabs built from getPageTitle, which returns the same titles.
                        tablayout.setupWithViewPager(viewPager);
                    }
                });
        subscriptions.add(sub);
    }

    @Override
    public void loadData() {
        // The request body carries only the item id.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        subscriptions.add(NetWorkManager.getYDApi().groupTicketDetail(PostRequestBody.create(map))
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<WLGoodDetail>() {
                    @Override
                    public void onSuccess(WLGoodDetail wlGoodDetail) {
                        // The detail is stored before showView(5) so that anything built
                        // afterwards can read it. On failure, the server message becomes the error
                        // text and showView(3) is used instead.
                        detail = wlGoodDetail;
                        showView(5);
                    }

                    @Override
                    public void _onError(ResultException e) {
                        setErrorText(e.getMessage());
                        showView(3);
                    }
                }));

    }

    /**
     * Adds this item to favorites, sending the id under the key tickitId together with type 1.
     */
    private void addCollect() {
        Map<String, Object> map = new HashMap<>();
        map.put("tickitId", id);
        map.put("type", 1);
        addCollectSub = NetWorkManager.getYDApi().addCollect(PostRequestBody.create(map))
                .compose(SchedulersCompat.applyIoSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadDialog(getString(R.string.wl_detail_add_collect), new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                unBindSub(addCollectSub);
                            }
                        });
                    }
                })
                .subscribe(new BaseHttpResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String result) {
                        dismissLoadDialog();
                        // After success, the button is hidden so the item cannot be added again
                        // from this screen.
                        btn_collect.setVisibility(View.GONE);
                        showToastDialog(getString(R.string.wl_detail_add_collect_success), ToastDialog.ToastType.Success);
                    }

                    @Override
                    public void _onError(ResultException e) {
                        dismissLoadDialog();
                        // On failure, the favorites button stays visible so the user can try
                        // again, and e.getTip() supplies the detail line.
                        showToastDialog(getString(R.string.wl_detail_add_collect_fail), e.getTip(), ToastDialog.ToastType.Error);
                    }
                });
    }

    /**
     * Creates the WeChat API handle on the first call and returns that same instance on every
     * later call.
     */
    private IWXAPI getApi() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        }
        return api;
    }

    private void getShare() {
        final Map<String, Object> shareParams = new HashMap<>();
        // Requests share content with type "3", which is sent as a string rather than a number.
        shareParams.put("type", "3");
        shareSub = NetWorkManager.getYDApi().share(PostRequestBody.create(shareParams))
                .compose(SchedulersCompat.applyIoSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // This follows the same loading-dialog pattern as addCollect: dismissing
                        // the dialog cancels shareSub.
                        showLoadDialog(getString(R.string.wt_loading), new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                unBindSub(shareSub);
                            }
                        });
                    }
                })
                .subscribe(new BaseHttpResultSubscriber<Share>() {
                    @Override
                    public void onSuccess(Share result) {
                        // The result is stored before the dialog opens, because the share builders
                        // read this field rather than the dialog's data.
                        share = result;
                        dismissLoadDialog();
                        showShareDialog(result);
                    }

                    @Override
                    public void _onError(ResultException e) {
                        dismissLoadDialog();
                        showToastDialog(e);
                    }
                });
        subscriptions.add(shareSub);
    }

    private void showShareDialog(Share result) {
        final ShareDialog dialog = new ShareDialog(WLGoodDetailActivity.this.context);
        dialog.setData(result);
        // Any share type other than 0, 1 or 2 does nothing.
        dialog.setOnShareClickListener(new ShareDialog.OnShareClickListener() {
            @Override
            public void onShare(int type) {
                // 0: WeChat session, 2: QQ, 1: WeChat timeline
                if (type == 0) {
                    createWechatShare();
                } else if (type == 2) {
                    createQQShare();
                } else if (type == 1) {
                    createWechatTimeLineShare();
                }
            }
        });
        dialog.show();
    }

    private void createWechatShare() {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = share.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = share.getTitle();
        msg.description = share.getContent();
        // The thumbnail is the launcher icon encoded as PNG bytes, not the logo returned by the
        // server.
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        msg.thumbData = ImageUtils.bitmap2Bytes(thumb, Bitmap.CompressFormat.PNG);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Appending the current time in milliseconds gives each request its own transaction tag.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // The session scene sends to a single chat. The timeline method below is identical except
        // for its scene.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        getApi().sendReq(req);
    }

    private void createWechatTimeLineShare() {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = share.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = share.getTitle();
        msg.description = share.getContent();
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        msg.thumbData = ImageUtils.bitmap2Bytes(thumb, Bitmap.CompressFormat.PNG);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // The timeline scene posts to the user's moments instead of a chat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        getApi().sendReq(req);
    }

    private void createQQShare() {
        // A new Tencent instance is created for every QQ share.
        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", BaseApplication.getApplication());
        Bundle bundle = new Bundle();
        bundle.putString("targetUrl", share.getUrl());
        bundle.putString("title", share.getTitle());
        // QQ receives the server's logo URL as its image, while both WeChat shares use the local
        // launcher icon.
        bundle.putString("imageUrl", share.getLogo());
        bundle.putString("summary", share.getContent());
        bundle.putString("appName", context.getResources().getString(R.string.app_name));
        // Passing this activity as the listener routes the outcome to onComplete, onError or
        // onCancel. The cast requires that context is this activity.
        mTencent.shareToQQ((WLGoodDetailActivity) context, bundle, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the result to the Tencent SDK so that the QQ share outcome reaches the IUiListener
        // callbacks below.
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
    }

    @Override
    public void onComplete(Object o) {
        // A successful share is reported with no message.
        RxBus.getDefault().post(new ShareResultEvent(true, null));
    }

    @Override
    public void onError(UiError uiError) {
        // A failure carries the SDK's error text. A cancel, below, is also reported as a failure,
        // with the cancel string as its message.
        RxBus.getDefault().post(new ShareResultEvent(false, uiError.errorMessage));
    }

    @Override
    public void onCancel() {
        RxBus.getDefault().post(new ShareResultEvent(false, getString(R.string.share_cancel)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reserve:
                // Passes the item id and type to the time selection screen. Both come from detail,
                // so this needs loaded data.
                Intent intent = new Intent(WLGoodDetailActivity.this.context, WLGoodSelectedTimeActivity.class);
                intent.putExtra("id", detail.getId());
                intent.putExtra("type", detail.getType());
                startActivity(intent);
                break;
            case R.id.btn_phone:
                // Dialing needs a hotel with a non-empty phone number, and otherwise the tap does
                // nothing.
                if (detail.getHotel() != null && !StringUtils.isEmpty(detail.getHotel().getTelephone())) {
                    intent = IntentUtils.getDialIntent(detail.getHotel().getTelephone());
                    startActivity(intent);
                }
                break;
            case R.id.btn_share:
                // The first tap requests share content, and later taps reuse the cached result.
                if (share == null) {
                    getShare();
                } else {
                    showShareDialog(share);
                }
                break;
        }
    }

}
