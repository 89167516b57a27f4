/*
 * Shows one card's details: its purchased packages, its annual routes and a list of packages that
 * can be bought. loadData posts the card id, keeps the returned CardDetail and calls showView(5),
 * or shows the server message with showView(3); createContentView reads that detail to build the
 * screen. Picking a package row posts a CardSetMealEvent, and the bus subscription made in
 * initData turns it into selectedVip and the total price. The pay button sends selectedVip to
 * CardBuyOrderActivity. Each purchased package gets a refund button which, after confirmation,
 * posts the package id and greys the button on success.
 */
package com.branobex.travel.app.activity.mine.card;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.adapter.CommomAdapter;
import com.branobex.travel.app.base.BaseLoadingActivity;
import com.branobex.travel.app.bean.CardDetail;
import com.branobex.travel.app.event.CardSetMealEvent;
import com.branobex.travel.app.holder.BaseHolder;
import com.branobex.travel.app.holder.CardVipSetMealHolder2;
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
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Describe :  卡片详情
 */
public class CardDetailActivity2 extends BaseLoadingActivity {

    @Bind(R.id.tv_card_name)
    TextView tvCardName;
    @Bind(R.id.tv_card_no)
    TextView tvCardNo;
    @Bind(R.id.tv_change_card)
    TextView tvChangeCard;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.btn_pay)
    Button btnPay;


    /**
     * Card id taken from the launching intent; 999 is the default when the extra is absent, and
     * the same value is passed on to CardBuyOrderActivity.
     */
    private int cardId;
    /**
     * Set only by loadData's success handler; createContentView and the helpers it calls read it
     * without a null check, so they need a loaded result.
     */
    private CardDetail detail;

    /**
     * Copy of detail's purchasable packages backing the adapter; selection is recorded by toggling
     * the selected flag on its entries.
     */
    private List<CardDetail.VipPcksEntity> dataList;
    private CommomAdapter<CardDetail.VipPcksEntity> adapter;
    /**
     * Index in dataList of the chosen row; 999 means nothing is chosen yet, so the first pick has
     * no previous flag to clear.
     */
    private int currentIndex = 999;

    /**
     * Vertical container added as the list's header; purchased package rows and then annual route
     * rows are appended to it, so they scroll above the purchasable packages.
     */
    private LinearLayout ll_head;
    /**
     * Set only from a type 0 CardSetMealEvent; it stays null until a package is picked, and while
     * null the pay button shows an error instead of opening the order screen.
     */
    public CardDetail.VipPcksEntity selectedVip;//购买的套餐

    //vip卡退款请求
    private Subscription vipRefundSub;


    @Override
    protected void initData() {
        super.initData();
        titleBar.setTitleText("卡片详情");
        titleBar.addBackBtn();
        setSwipeBackEnable(false);
        // With the default 999 the activity is finished, because no card was named.
        cardId = getIntent().getIntExtra("cardId", 999);
        if (cardId == 999) {
            finish();
        }
        // Receives the package selections posted by the list rows in createContentView; observing
        // on the main thread lets the handler update tvPrice directly. Only type 0 events carrying
        // a package change the selection. The sale price is divided by 100 and shown with two
        // decimals, so 12990 becomes 129.90.
        Subscription sub = RxBus.getDefault().toObservable(CardSetMealEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CardSetMealEvent>() {
                    @Override
                    public void call(CardSetMealEvent event) {
                        if (event.type == 0 && event.vip != null) {
                            selectedVip = event.vip;
                            tvPrice.setText(String.format("总价 : ￥ %.2f", event.vip.getSalePrice() / 100f));
                        }
                    }
                });
        subscriptions.add(sub);
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_card_detail2, null);
        // Fills the @Bind fields from the inflated view; listview and the text views can only be
        // used after this call.
        ButterKnife.bind(this, view);

        ll_head = new LinearLayout(context);
        ll_head.setOrientation(LinearLayout.VERTICAL);
        // AbsListView.LayoutParams is used because ListView expects that type for its children.
        // The header is added before setAdapter, which older Android versions require.
        ll_head.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        listview.addHeaderView(ll_head);//为listview添加头部

        dataList = new ArrayList<>();
        dataList.addAll(detail.getVipPcks());
        listview.setAdapter(adapter = new CommomAdapter<CardDetail.VipPcksEntity>(listview, dataList) {
            @Override
            protected BaseHolder getHolder() {
                // Each row's click handler reads the holder from the view's tag and uses its
                // position as an index into dataList.
                return new CardVipSetMealHolder2(context, listview, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CardVipSetMealHolder2 hodler = (CardVipSetMealHolder2) v.getTag();
                        final int position = hodler.getPosition();
                        // Picking a new row flags it, clears the previous row's flag, stores the
                        // index and refreshes the list. For example, picking row 2 and then row 0
                        // leaves only row 0 flagged, with currentIndex 0. Clicking the row that is
                        // already chosen does nothing, so a choice can be changed but not cleared.
                        if (position != currentIndex) {
                            dataList.get(position).setSelected(true);
                            hodler.changeChecked();
                            if (currentIndex != 999) {
                                dataList.get(currentIndex).setSelected(false);
                            }
                            currentIndex = position;
                            adapter.notifyDataSetChanged();
                            // This handler does not set selectedVip itself; the subscription made
                            // in initData does that, along with the price, when it receives this
                            // event.
                            RxBus.getDefault().post(new CardSetMealEvent(0, dataList.get(position)));
                        }
                    }
                });
            }
        });

        tvCardName.setText(detail.getCardTypeStr());
        tvCardNo.setText(detail.getCardNo());

        // Purchased packages are added to the header before the annual routes, which fixes their
        // order on screen.
        setBuyVipData();
        addBuyAnnualCard();

        // Card type 3 has no change-card action. For any other type, CardChangeActivity receives
        // 101 for type 1 and 102 for the rest, plus the card id, card number and credit number.
        if (detail.getCardType().equals("3")) {
            tvChangeCard.setVisibility(View.GONE);
        } else {
            tvChangeCard.setVisibility(View.VISIBLE);
            tvChangeCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CardChangeActivity.class);
                    intent.putExtra("cardId", detail.getCardId());
                    intent.putExtra("cardNo", detail.getCardNo());
                    intent.putExtra("creditNo", detail.getCreditNo());
                    intent.putExtra("type", detail.getCardType().equals("1") ? 101 : 102);
                    startActivity(intent);
                }
            });
        }
        btnPay.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          if (selectedVip != null) {
                                              Intent intent = new Intent(context, CardBuyOrderActivity.class);
                                              intent.putExtra("data", selectedVip);
                                              intent.putExtra("cardId", cardId);
                                              startActivity(intent);
                                          } else {
                                              showToastDialog("请选择您要购买的套餐", ToastDialog.ToastType.Error);
                                          }
                                      }
                                  }
        );


        return view;
    }

    @Override
    public void loadData() {
        // The request body holds only cardId.
        Map<String, Object> params = new HashMap<>();
        params.put("cardId", cardId);
        Subscription sub = NetWorkManager.getYDApi().cardDetail(PostRequestBody.create(params))
                .compose(SchedulersCompat.<CardDetail>applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<CardDetail>() {
                    @Override
                    public void onSuccess(CardDetail result) {
                        // The detail is stored before showView(5), so content built afterwards can
                        // read it.
                        detail = result;
                        showView(5);
                    }

                    @Override
                    public void _onError(ResultException e) {
                        // On failure the server's message becomes the error text and the view
                        // switches to showView(3).
                        setErrorText(e.getMessage());
                        showView(3);
                    }
                });
        subscriptions.add(sub);
    }

    /**
     * vip卡退款
     */
    private void vipOrderRefund(final CardDetail.UserPcksEntity userPcksEntity, final Button btnVipRefund) {

        Map<String, Object> params = new HashMap<>();
        // The refund request identifies the package only by its pckId.
        params.put("pckId", userPcksEntity.getPckId());


        // doOnSubscribe shows the loading dialog when the request starts. Its dismiss listener
        // reads vipRefundSub when the dialog closes, not when the listener is created, so closing
        // the dialog unsubscribes this request.
        vipRefundSub = NetWorkManager.getYDApi().vipOrderRefund(PostRequestBody.create(params))
                .compose(SchedulersCompat.<String>applyIoSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadDialog("正在申请", new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                unBindSub(vipRefundSub);
                            }
                        });
                    }
                })
                .subscribe(new BaseHttpResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String result) {
                        dismissLoadDialog();
                        showToastDialog("退款申请成功", ToastDialog.ToastType.Success);
                        // On success the button is greyed, disabled and given the in-progress
                        // label, the same look setBuyVipData gives an isRefund of 2, without
                        // reloading the detail.
                        btnVipRefund.setText("退款中");
                        btnVipRefund.setTextColor(getResources().getColor(R.color.gray));
                        btnVipRefund.setEnabled(false);
                    }

                    @Override
                    public void _onError(ResultException e) {
                        // On failure the loading dialog closes and the error is shown, leaving the
                        // button enabled so the user can try again.
                        dismissLoadDialog();
                        showToastDialog(e);
                    }
                });
        subscriptions.add(vipRefundSub);
    }

    /**
     * 设置购买vip数据
     */
    private void setBuyVipData() {
        // Adds one header row per purchased package; a null or empty list adds none.
        if (detail.getUserPcks() != null && detail.getUserPcks().size() > 0) {
            for (final CardDetail.UserPcksEntity userPcksEntity : detail.getUserPcks()) {
                View headView = LayoutInflater.from(context).inflate(R.layout.layout_card_detail_head, listview, false);
                TextView tvVipName = (TextView) headView.findViewById(R.id.tv_vip_name);
                final Button btnVipRefund = (Button) headView.findViewById(R.id.btn_vip_refund);
                ExpandableTextView etvVipContent = (ExpandableTextView) headView.findViewById(R.id.etv_vip_content);
                RelativeLayout rl_vip = (RelativeLayout) headView.findViewById(R.id.rl_vip);
                tvVipName.setText(userPcksEntity.getName());
                // The body text is the remaining days, then the memo on a new line.
                etvVipContent.setText("剩余:" + userPcksEntity.getDays() + "天\n" + userPcksEntity.getMemo());

                // isRefund 0 enables the refund button; 1 (not refundable) and 2 (refund in
                // progress) grey it and disable it. Any other value keeps the layout's defaults.
                if (userPcksEntity.getIsRefund() == 0) {
                    btnVipRefund.setText("退款");
                    btnVipRefund.setTextColor(getResources().getColor(R.color.drak_blue));
                    btnVipRefund.setEnabled(true);
                } else if (userPcksEntity.getIsRefund() == 1) {
                    btnVipRefund.setText("不可退款");
                    btnVipRefund.setTextColor(getResources().getColor(R.color.gray));
                    btnVipRefund.setEnabled(false);
                } else if (userPcksEntity.getIsRefund() == 2) {
                    btnVipRefund.setText("退款中");
                    btnVipRefund.setTextColor(getResources().getColor(R.color.gray));
                    btnVipRefund.setEnabled(false);
                }

                // The listener is attached in every state, but a disabled button gets no clicks,
                // so only rows with isRefund 0 can start a refund. The refund request is sent only
                // after confirmation, and cancelling does nothing.
                btnVipRefund.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogFactory
                                .createAlertDialog(context, "确定是否退款", new ConfirmationDialog.OnButtonClickListener() {
                                    @Override
                                    public void onConfirmationClick() {
                                        vipOrderRefund(userPcksEntity, btnVipRefund);
                                    }

                                    @Override
                                    public void onCanelClick() {

                                    }
                                }).show();
                    }
                });
                ll_head.addView(headView);
            }
        }
    }

    /**
     * 为卡片添加年卡
     */
    private void addBuyAnnualCard() {
        // Adds one header row per annual route after the purchased packages. The row's refund
        // label follows the same 0, 1 and 2 states for its text, color and enabled flag.
        if (detail.getList() != null && detail.getList().size() > 0) {
            for (int i = 0; i < detail.getList().size(); i++) {
                final CardDetail.ListEntity data = detail.getList().get(i);
                View headView = LayoutInflater.from(context).inflate(R.layout.listitem_card_annualcard, ll_head, false);
                TextView tv_routeName = (TextView) headView.findViewById(R.id.tv_route_name);
                TextView tv_surplus_day = (TextView) headView.findViewById(R.id.tv_surplus_day);
                TextView tv_annual_refund = (TextView) headView.findViewById(R.id.tv_annual_refund);
                tv_routeName.setText(data.getRouteName());
                tv_surplus_day.setText(data.getValidDayStr());
                ll_head.addView(headView);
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
                tv_annual_refund.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }

    }
}
