/*
 * Shows one card's details, fetched by card id, with its VIP package status, annual card list, a
 * tabbed pager of VIP packages and a pay button. initData reads the id and listens on RxBus for
 * package choices, and loadData posts the detail request. On success the result is stored in
 * detail before showView(5) is called. createContentView and the two section builders dereference
 * detail, so they depend on that request having succeeded first. The chosen package in selectedVip
 * links the RxBus listener to the pay button, which passes it on to the order screen.
 */
package com.branobex.travel.app.activity.mine.card;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.base.BaseLoadingActivity;
import com.branobex.travel.app.bean.CardDetail;
import com.branobex.travel.app.event.CardSetMealEvent;
import com.branobex.travel.app.fragment.mine.card.CardAnnualCardSetMealFragment;
import com.branobex.travel.app.fragment.mine.card.CardVipSetMealFragment;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.RxBus;
import com.branobex.travel.app.widget.app.ExpandableTextView;
import com.branobex.travel.app.widget.dialog.ConfirmationDialog;
import com.branobex.travel.app.widget.dialog.DialogFactory;
import com.branobex.travel.app.widget.dialog.ToastDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class CardDetailActivity extends BaseLoadingActivity {

    @Bind(R.id.tv_card_name)
    TextView tvCardName;
    @Bind(R.id.tv_card_no)
    TextView tvCardNo;
    @Bind(R.id.tv_change_card)
    TextView tvChangeCard;
    @Bind(R.id.tv_vip_name)
    TextView tvVipName;
    @Bind(R.id.btn_vip_refund)
    Button btnVipRefund;
    @Bind(R.id.etv_vip_content)
    ExpandableTextView etvVipContent;
    @Bind(R.id.rl_vip)
    RelativeLayout rlVip;
    @Bind(R.id.ll_annual_card)
    LinearLayout llAnnualCard;
    @Bind(R.id.id_stickynavlayout_indicator)
    TabLayout tablayou;
    @Bind(R.id.id_stickynavlayout_viewpager)
    ViewPager viewPager;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.btn_pay)
    Button btnPay;
    /**
     * Holds 999 when the intent carried no card id.
     */
    private int cardId;
    /**
     * Kept in a field so the loading dialog's cancel callback can unbind the refund request once
     * it has started.
     */
    private Subscription vipRefundSub;
    /**
     * Null until the detail request succeeds; every view builder below reads it without a null
     * check.
     */
    private CardDetail detail;

    /**
     * Set only by RxBus events of type 0 that carry a non-null vip; the pay button refuses to
     * proceed while it is null.
     */
    public CardDetail.VipPcksEntity selectedVip;

    /**
     * getCount returns this array's length, so with one entry the pager only ever asks for
     * position 0.
     */
    private static final String tabs[] = {
            "VIP套餐"
    };

    @Override
    protected void initData() {
        super.initData();
        titleBar.setTitleText("卡片详情");
        titleBar.addBackBtn();
        setSwipeBackEnable(false);
        // 999 is the fallback when the extra is absent, and the check below treats it as no card.
        cardId = getIntent().getIntExtra("cardId", 999);
        if (cardId == 999) {
            // finish() does not return from initData, so the RxBus subscription below is still set
            // up.
            finish();
        }

        //rxBus
        Subscription rxBusSubscription = RxBus.getDefault().toObservable(CardSetMealEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cardSetMealEvent -> {
                    if (cardSetMealEvent.type == 0) {
                        if (cardSetMealEvent.vip != null) {
                            selectedVip = cardSetMealEvent.vip;
                            // The sale price is divided by 100.0f and shown with two decimals; for
                            // example, 12345 displays as "总价 : ￥ 123.45".
                            tvPrice.setText(String.format("总价 : ￥ %.2f", cardSetMealEvent.vip.getSalePrice() / 100.0f));
                        }
                    }
                });
        // Collected with the other subscriptions in the shared list from the base activity.
        subscriptions.add(rxBusSubscription);
    }

    @Override
    public View createContentView() {
        View view = View.inflate(context, R.layout.activity_card_detail, null);
        // Must run before any bound field is touched, since the fields are null until ButterKnife
        // fills them from this view.
        ButterKnife.bind(this, view);
        tvCardName.setText(detail.getCardTypeStr());
        tvCardNo.setText(detail.getCardNo());
        setBuyVipData();
        addBuyAnnualCard();
        // setupWithViewPager later rebuilds the tabs from the adapter's page titles, so the labels
        // shown come from getPageTitle.
        for (String tabName : tabs) {
            tablayou.addTab(tablayou.newTab().setText(tabName));
        }
        tablayou.setTabMode(TabLayout.MODE_FIXED);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = null;
                if (position == 0) {
                    // Position 0 gets the VIP package list. The raw ArrayList cast assumes
                    // getVipPcks returns an ArrayList at runtime.
                    fragment = CardVipSetMealFragment.create((ArrayList) detail.getVipPcks());
                } else {
                    fragment = CardAnnualCardSetMealFragment.create((ArrayList) detail.getCardPck());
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
        tablayou.setupWithViewPager(viewPager);

        // Card type "3" has no change option. Any other type opens CardChangeActivity, passing 101
        // for type "1" and 102 otherwise. A null card type would throw here.
        if (detail.getCardType().equals("3")) {
            tvChangeCard.setVisibility(View.GONE);
        } else {
            tvChangeCard.setVisibility(View.VISIBLE);
            tvChangeCard.setOnClickListener(v -> {
                Intent intent = new Intent(context, CardChangeActivity.class);
                intent.putExtra("cardId", detail.getCardId());
                intent.putExtra("cardNo", detail.getCardNo());
                intent.putExtra("creditNo", detail.getCreditNo());
                intent.putExtra("type", detail.getCardType().equals("1") ? 101 : 102);
                startActivity(intent);
            });
        }

        btnPay.setOnClickListener(v -> {
            // Only a package chosen through the RxBus event can be bought; otherwise an error
            // toast asks the user to pick one.
            if (selectedVip != null) {
                Intent intent = new Intent(context, CardBuyOrderActivity.class);
                intent.putExtra("data", selectedVip);
                intent.putExtra("cardId", cardId);
                startActivity(intent);
            } else {
                showToastDialog("请选择您要购买的套餐", ToastDialog.ToastType.Error);
            }
        });
        return view;
    }

    @Override
    public void loadData() {
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("cardId", cardId);
        // The request runs on the schedulers from applyIoSchedulers. The subscription goes into
        // subscriptions like the RxBus one.
        Subscription detailSub = NetWorkManager.getYDApi().cardDetail(PostRequestBody.create(body))
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<CardDetail>() {
                    @Override
                    public void onSuccess(CardDetail result) {
                        detail = result;
                        // detail must be assigned before showView, since the content built from it
                        // reads detail directly.
                        showView(5);
                    }

                    @Override
                    public void _onError(ResultException e) {
                        setErrorText(e.getMessage());
                        // The error text is set first so the error state shown by showView(3)
                        // carries the server message.
                        showView(3);
                    }
                });
        subscriptions.add(detailSub);
    }

    private void vipOrderRefund() {
        Map<String, Object> body = new HashMap<String, Object>();
        // Refunds only the first user package. This is reached only from the refund button, which
        // setBuyVipData wires up only when userPcks is non-empty.
        body.put("pckId", detail.getUserPcks().get(0).getPckId());

        vipRefundSub = NetWorkManager.getYDApi().vipOrderRefund(PostRequestBody.create(body))
                .compose(SchedulersCompat.applyIoSchedulers())
                .doOnSubscribe(() -> {
                    showLoadDialog("正在申请", dialog -> {
                        unBindSub(vipRefundSub);
                    });
                })
                .subscribe(new BaseHttpResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String result) {
                        dismissLoadDialog();
                        showToastDialog("退款申请成功", ToastDialog.ToastType.Success);
                        // Puts the button into the same grey, disabled "退款中" state that
                        // setBuyVipData uses for isRefund 2, without reloading the detail.
                        btnVipRefund.setText("退款中");
                        btnVipRefund.setTextColor(getResources().getColor(R.color.gray));
                        btnVipRefund.setEnabled(false);
                    }

                    @Override
                    public void _onError(ResultException e) {
                        dismissLoadDialog();
                        showToastDialog(e);
                    }
                });
        subscriptions.add(vipRefundSub);
    }

    // 设置vip部分的内容
    private void setBuyVipData() {
        // A null or empty package list hides the whole VIP block.
        if (detail.getUserPcks() != null && detail.getUserPcks().size() > 0) {
            rlVip.setVisibility(View.VISIBLE);
            CardDetail.UserPcksEntity userPck = detail.getUserPcks().get(0);
            tvVipName.setText(userPck.getName());
            // Shows the remaining days on one line and the memo on the next; for example, 30 days
            // and memo "m" give "剩余:30天" then "m".
            etvVipContent.setText("剩余:" + userPck.getDays() + "天\n" + userPck.getMemo());
            // isRefund 0 enables the button. Values 1 and 2 disable it with different labels. Any
            // other value leaves the button as the layout defined it.
            if (userPck.getIsRefund() == 0) {
                btnVipRefund.setText("退款");
                btnVipRefund.setTextColor(getResources().getColor(R.color.drak_blue));
                btnVipRefund.setEnabled(true);
            } else if (userPck.getIsRefund() == 1) {
                btnVipRefund.setText("不可退款");
                btnVipRefund.setTextColor(getResources().getColor(R.color.gray));
                btnVipRefund.setEnabled(false);
            } else if (userPck.getIsRefund() == 2) {
                btnVipRefund.setText("退款中");
                btnVipRefund.setTextColor(getResources().getColor(R.color.gray));
                btnVipRefund.setEnabled(false);
            }
            // The listener is attached in every state, but a disabled button does not deliver
            // clicks, so only state 0 can reach the confirmation dialog.
            btnVipRefund.setOnClickListener(v -> {
                DialogFactory.createAlertDialog(context, "确定是否退款", new ConfirmationDialog.OnButtonClickListener() {
                    @Override
                    public void onCanelClick() {

                    }

                    @Override
                    public void onConfirmationClick() {
                        // Only the confirm path starts the refund; cancel does nothing.
                        vipOrderRefund();
                    }
                }).show();
            });

        } else {
            rlVip.setVisibility(View.GONE);
        }

    }

    // 添加年票信息到年票部分
    private void addBuyAnnualCard() {
        // Clearing first means calling this again rebuilds the rows instead of appending
        // duplicates.
        llAnnualCard.removeAllViews();
        if (detail.getList() != null && detail.getList().size() > 0) {
            for (int i = 0; i < detail.getList().size(); i++) {
                CardDetail.ListEntity data = detail.getList().get(i);
                // The row is inflated against llAnnualCard for its layout params but not attached,
                // because addView below attaches it.
                View view = LayoutInflater.from(context).inflate(R.layout.listitem_card_annualcard, llAnnualCard, false);
                TextView tv_routeName = (TextView) view.findViewById(R.id.tv_route_name);
                TextView tv_surplus_day = (TextView) view.findViewById(R.id.tv_surplus_day);
                TextView tv_annual_refund = (TextView) view.findViewById(R.id.tv_annual_refund);
                tv_routeName.setText(data.getRouteName());
                tv_surplus_day.setText(data.getValidDayStr());
                // Uses the same refund-state mapping as the VIP button, 0 enabled, 1 and 2
                // disabled, applied to each annual card row.
                if (data.getIsRefund() == 0) {
                    tv_annual_refund.setText("退款");
                    tv_annual_refund.setTextColor(getResources().getColor(R.color.drak_blue));
                    tv_annual_refund.setEnabled(true);
                } else if (data.getIsRefund() == 1) {
                    tv_annual_refund.setText("不可退款");
                    tv_annual_refund.setTextColor(getResources().getColor(R.color.gray));
                    tv_annual_refund.setEnabled(false);
                } else if (data.getIsRefund() == 2) {
                    tv_annual_refund.setText("退款中");
                    tv_annual_refund.setTextColor(getResources().getColor(R.color.gray));
                    tv_annual_refund.setEnabled(false);
                }
                tv_annual_refund.setOnClickListener(v -> {
                    // 年票退款点击暂不处理
                });
                llAnnualCard.addView(view);
            }
            // The section is shown only when at least one row was added; a null or empty list
            // hides it.
            llAnnualCard.setVisibility(View.VISIBLE);
        } else {
            llAnnualCard.setVisibility(View.GONE);
        }
    }
}
