/*
 * Confirms a group-ticket order. It builds a WLOrderData from the launching Intent and asks the
 * server for the total price. It then creates the order and, if payment is due, hands it to a
 * pay-type dialog and OrderPayManager. Contact details and coupons are picked on other screens and
 * come back as RxBus events that update both orderData and the price shown. After an order is
 * created, its number and amount are kept so the next button reopens payment for that order rather
 * than creating another. All money values are integer cents, shown divided by 100.
 */
package com.branobex.travel.app.activity.travel;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.order.OrderListActivity;
import com.branobex.travel.app.activity.weitie.WTSelectedYouhuiActivity;
import com.branobex.travel.app.adapter.CommomAdapter;
import com.branobex.travel.app.base.BaseLoadingActivity;
import com.branobex.travel.app.bean.BasicInfo;
import com.branobex.travel.app.bean.BuyHotelSpec;
import com.branobex.travel.app.bean.BuyViewSpotSpec;
import com.branobex.travel.app.bean.TimeSpan;
import com.branobex.travel.app.bean.WLOrderData;
import com.branobex.travel.app.bean.WLOrderTicketItem;
import com.branobex.travel.app.bean.WTYouhui;
import com.branobex.travel.app.event.SelectedYouhuiEvent;
import com.branobex.travel.app.holder.BaseHolder;
import com.branobex.travel.app.holder.WLConfirmOrderHolder;
import com.branobex.travel.app.manager.OrderPayManager;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.RxBus;
import com.branobex.travel.app.util.StringUtils;
import com.branobex.travel.app.widget.MyListView;
import com.branobex.travel.app.widget.UserCenterItem;
import com.branobex.travel.app.widget.app.OrderItemView;
import com.branobex.travel.app.widget.app.dialog.OrderPayTypeDialog;
import com.branobex.travel.app.widget.dialog.ToastDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class WLConfirmOrderActivity extends BaseLoadingActivity implements View.OnClickListener {
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.listView)
    MyListView listView;
    @Bind(R.id.oi_date)
    OrderItemView oiDate;
    @Bind(R.id.oi_time)
    OrderItemView oiTime;
    @Bind(R.id.uc_basic_info)
    UserCenterItem ucBasicInfo;
    @Bind(R.id.uc_youhui)
    UserCenterItem ucYouhui;

    @Bind(R.id.oi_user_name)
    OrderItemView oiUserName;

    @Bind(R.id.oi_user_phone)
    OrderItemView oiUserPhone;

    @Bind(R.id.oi_user_idcard)
    OrderItemView oiUserIdcard;

    @Bind(R.id.oi_user_address)
    OrderItemView oiUserAddress;

    @Bind(R.id.oi_user_youhui)
    OrderItemView oiUserYouhui;

    @Bind(R.id.ll_info)
    LinearLayout llInfo;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.btn_next)
    Button btnNext;

    /**
     * Request payload built up across the screen; its maps feed both the price call and the
     * create-order call.
     */
    private WLOrderData orderData;

    private String ticketName;
    private int wlTicketType;
    private TimeSpan timeSpan;
    /**
     * Order total in cents as returned by the price request; 0 until that request succeeds.
     */
    private int totalMoney;
    private WTYouhui youhui;
    private List<WLOrderTicketItem> itemsList;
    /**
     * Set only by a successful createOrder. Together with needPayMoney it decides whether the next
     * button creates an order or reopens payment.
     */
    private String orderNo;
    private int needPayMoney;

    private OrderPayManager manager;
    private OrderPayTypeDialog orderPayTypeDialog;

    private Subscription orderSub;

    @Override
    protected void initData() {
        super.initData();
        titleBar.setTitleText(getString(R.string.wl_order_confirm_title));
        titleBar.addBackBtn();

        itemsList = new ArrayList<>();
        ticketName = getIntent().getStringExtra("ticketName");
        // Type 1 is the only value handled specially; any other value, including a missing extra,
        // takes the hotel-only branch below, except that 1 is also the default.
        wlTicketType = getIntent().getIntExtra("type", 1);
        orderData = new WLOrderData();
        // Falls back to 999 when the caller passes no id.
        orderData.groupTicketId = getIntent().getIntExtra("id", 999);
        orderData.playDate = getIntent().getStringExtra("playDate");

        // The timeSpan extra must be present, because it is dereferenced on the next line and
        // again when the content view is filled.
        timeSpan = (TimeSpan) getIntent().getSerializableExtra("timeSpan");
        orderData.timeSpanId = timeSpan.getGroupTicketTimeSpanId();
        if (wlTicketType == 1) {
            BuyHotelSpec buyHotelSpec = (BuyHotelSpec) getIntent().getSerializableExtra("hotel");
            // Encodes the hotel as id_playDate_spec; for example, hotel id 12, play date P and
            // spec string S give "12_P_S".
            String hotelStr = String.format("%d_%s_%s", buyHotelSpec.hotel.getId(), orderData.playDate, buyHotelSpec.getViewspotStr());
            orderData.hotelStr = hotelStr;
            // In this branch only the first hotel detail is listed; every viewspot detail after it
            // is listed in full.
            itemsList.add(new WLOrderTicketItem(buyHotelSpec.hotel.getName(), buyHotelSpec.buyDetail.get(0).data.getName(), buyHotelSpec.buyDetail.get(0).buyNumber));
            if (getIntent().hasExtra("viewspots")) {
                // Each viewspot is encoded like the hotel and joined with "#": spots 3 and 5 give
                // "3_P_a#5_P_b" once the trailing separator is removed below.
                ArrayList<BuyViewSpotSpec> viewSpotSpecs = (ArrayList) getIntent().getSerializableExtra("viewspots");
                StringBuilder viewspotSB = new StringBuilder();
                for (BuyViewSpotSpec viewSpotSpec : viewSpotSpecs) {
                    viewspotSB.append(String.format("%d_%s_%s", viewSpotSpec.viewspot.getId(), orderData.playDate, viewSpotSpec.getViewspotStr()));
                    viewspotSB.append("#");
                    for (BuyViewSpotSpec.BuyViewSpotDetail buyDetail : viewSpotSpec.buyDetail) {
                        itemsList.add(new WLOrderTicketItem(viewSpotSpec.viewspot.getName(), buyDetail.data.getName(), buyDetail.buyNumber));
                    }

                }
                // Drops the "#" appended after the last viewspot.
                viewspotSB.deleteCharAt(viewspotSB.lastIndexOf("#"));
                String viewspotStr = viewspotSB.toString();
                orderData.viewspotStr = viewspotStr;
            }
            // peopleNum is only set for type 1; the other branch leaves the WLOrderData default.
            orderData.peopleNum = getIntent().getIntExtra("peopleNum", 0);
        } else {
            BuyHotelSpec buyHotelSpec = (BuyHotelSpec) getIntent().getSerializableExtra("hotel");
            String hotelStr = String.format("%d_%s_%s", buyHotelSpec.hotel.getId(), orderData.playDate, buyHotelSpec.getViewspotStr());
            orderData.hotelStr = hotelStr;
            // Here every detail of the hotel becomes one row, with no viewspots.
            for (BuyHotelSpec.BuyHotelDetail hotelDetail : buyHotelSpec.buyDetail) {
                itemsList.add(new WLOrderTicketItem(buyHotelSpec.hotel.getName(), hotelDetail.data.getName(), hotelDetail.buyNumber));
            }
        }
        // Both RxBus subscriptions are registered during initData, so events sent by the
        // basic-info and coupon screens reach this activity while it is alive.
        addBasicInfoLinstener();
        addYouhuiListener();
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_wl_confirm_order, null);
        ButterKnife.bind(this, view);

        // Cents to yuan with two decimals after a fullwidth yuan sign: 12345 shows as "¥123.45".
        tvPrice.setText(String.format("%s : \uffe5%.2f", getString(R.string.wl_order_total), totalMoney / 100F));
        tvName.setText(ticketName);
        oiDate.setText(orderData.playDate);
        oiTime.setText(String.format("%s-%s", timeSpan.getStartTime(), timeSpan.getEndTime()));
        listView.setAdapter(new CommomAdapter<WLOrderTicketItem>(listView, itemsList) {
            @Override
            protected BaseHolder getHolder() {
                return new WLConfirmOrderHolder(WLConfirmOrderActivity.this.context);
            }
        });

        addListener();

        return view;
    }

    @Override
    public void loadData() {
        // The same createWLOrder endpoint is called here with the price map. Only totalMoney is
        // read from the reply, and no order number is kept.
        Map<String, Object> priceMap = orderData.getPriceMap();
        Subscription priceSub = NetWorkManager.getYDApi().createWLOrder(PostRequestBody.create(priceMap))
                .compose(SchedulersCompat.<Map>applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<Map>() {
                    @Override
                    public void onSuccess(Map result) {

                        if (result.get("totalMoney") != null) {
                            // The JSON number arrives as a Double and is truncated to int cents;
                            // if the key is absent, totalMoney stays 0.
                            totalMoney = (int) ((double) ((Double) result.get("totalMoney")));
                        }
                        // The success and error paths switch to different view states; on error,
                        // the server message is shown first.
                        showView(5);
                    }

                    @Override
                    public void _onError(ResultException e) {
                        setErrorText(e.getMessage());
                        showView(3);
                    }
                });
        subscriptions.add(priceSub);
    }

    /**
     * One listener, this activity, serves every clickable item, and onClick dispatches on the view
     * id.
     */
    private void addListener() {
        btnNext.setOnClickListener(this);
        ucBasicInfo.setOnClickListener(this);
        ucYouhui.setOnClickListener(this);

        oiUserName.setOnClickListener(this);
        oiUserPhone.setOnClickListener(this);
        oiUserIdcard.setOnClickListener(this);
        oiUserAddress.setOnClickListener(this);
        oiUserYouhui.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Contact details are mandatory; orderData.info is only filled by a BasicInfo
                // event that has a contact.
                if (orderData.info == null) {
                    showToastDialog(getString(R.string.wl_order_please_fill_in_basic_information), ToastDialog.ToastType.Error);
                    return;
                }
                // With no order number yet, or a stored amount of 0, a new order is created;
                // otherwise the existing order goes straight to the pay dialog, so a repeated tap
                // after a failed payment does not create a duplicate.
                if (TextUtils.isEmpty(orderNo) || needPayMoney == 0) {
                    createOrder();
                } else {
                    showOrderPayDialog(needPayMoney, orderNo);
                }

                break;

            case R.id.uc_basic_info:
            case R.id.oi_user_name:
            case R.id.oi_user_phone:
            case R.id.oi_user_idcard:
            case R.id.oi_user_address:
                // The current info, which may be null, is passed along for editing; the result
                // returns through the BasicInfo RxBus event, not as an activity result.
                Intent basicIntent = new Intent(context, WLBasicInfoActivity.class);
                basicIntent.putExtra("id", orderData.groupTicketId);
                basicIntent.putExtra("info", orderData.info);
                startActivity(basicIntent);
                break;

            case R.id.uc_youhui:
            case R.id.oi_user_youhui:
                Intent intent = new Intent(context, WTSelectedYouhuiActivity.class);
                // The coupon screen receives the undiscounted total in cents, a selection type of
                // 2, and the coupon already chosen if there is one.
                intent.putExtra("payment", totalMoney);
                intent.putExtra("selectedType", 2);
                if (youhui != null) {
                    intent.putExtra("alreadySelected", youhui);
                }
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    private void addBasicInfoLinstener() {
        Subscription subscribe = RxBus.getDefault().toObservable(BasicInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BasicInfo>() {
                    @Override
                    public void call(BasicInfo data) {

                        // A filled contact swaps the two entry items for the detail block; blank
                        // ID card or address fields show a "not filled in" text. Without a
                        // contact, the entry items return, but orderData.info keeps any earlier
                        // value.
                        if (data != null && data.getContact() != null) {
                            llInfo.setVisibility(View.VISIBLE);
                            ucBasicInfo.setVisibility(View.GONE);
                            ucYouhui.setVisibility(View.GONE);
                            orderData.info = data;
                            oiUserName.setText(data.getContact().getContactName());
                            oiUserPhone.setText(data.getContact().getContactPhone());
                            if (!TextUtils.isEmpty(data.getContact().getIdCard())) {
                                oiUserIdcard.setText(data.getContact().getIdCard());
                            } else {
                                oiUserIdcard.setText(getString(R.string.wl_order_did_not_fill_in));
                            }
                            if (!TextUtils.isEmpty(data.getContact().getContactAddress())) {
                                oiUserAddress.setText(data.getContact().getContactAddress());
                            } else {
                                oiUserAddress.setText(getString(R.string.wl_order_did_not_fill_in));
                            }

                        } else {
                            llInfo.setVisibility(View.GONE);
                            ucBasicInfo.setVisibility(View.VISIBLE);
                            ucYouhui.setVisibility(View.VISIBLE);
                        }

                    }
                });
        subscriptions.add(subscribe);
    }


    private void addYouhuiListener() {
        Subscription subscribe = RxBus.getDefault().toObservable(SelectedYouhuiEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SelectedYouhuiEvent>() {
                    @Override
                    public void call(SelectedYouhuiEvent selectedYouhuiEvent) {
                        // A null coupon in the event means the selection was cleared.
                        youhui = selectedYouhuiEvent.dataList;
                        if (youhui != null) {
                            int youhuiPrice = youhui.getMoney();
                            oiUserYouhui.setText(String.format("- \uffe5%.2f", youhuiPrice / 100F));
                            ucYouhui.setRightText(String.format("- \uffe5%.2f", youhuiPrice / 100F));
                            // Discounted price in cents, clamped at zero: total 5000 with coupon
                            // 8000 gives -3000, shown as "¥0.00". Only the label changes;
                            // totalMoney itself is untouched.
                            int newPrice = totalMoney - youhuiPrice;
                            if (newPrice < 0) {
                                newPrice = 0;
                            }
                            tvPrice.setText(String.format("%s : \uffe5%.2f", getString(R.string.wl_order_total), newPrice / 100F));
                            // The coupon id is stored as its decimal string, and it is reset to ""
                            // when cleared.
                            orderData.couponIds = youhui.getId() + "";
                        } else {
                            oiUserYouhui.setText(getString(R.string.wl_order_no_coupons));
                            ucYouhui.setRightText(getString(R.string.wl_order_no_coupons));
                            tvPrice.setText(String.format("%s : \uffe5%.2f", getString(R.string.wl_order_total), totalMoney / 100F));
                            orderData.couponIds = "";
                        }
                    }
                });
        subscriptions.add(subscribe);
    }


    private void createOrder() {
        // The create-order map goes to the same endpoint as the price request; the reply carries
        // orderNo, type and totalMoney.
        Map<String, Object> map = orderData.getCreateOrderMap();
        orderSub = NetWorkManager.getYDApi().createWLOrder(PostRequestBody.create(map))
                .compose(SchedulersCompat.<Map>applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<Map>() {
                    @Override
                    public void onSuccess(Map map) {
                        dismissLoadDialog();
                        orderNo = (String) map.get("orderNo");
                        //1下单成功待人工确认，2下单成功，3待付款
                        int type = (int) ((double) map.get("type"));
                        // Amount due in cents, kept with orderNo for the next button; like the
                        // price, it is truncated from a Double.
                        needPayMoney = (int) ((double) map.get("totalMoney"));
                        // Type 3 (awaiting payment) opens the pay dialog. Types 1 (awaiting manual
                        // confirmation) and 2 (placed) show a success toast and, once it is
                        // dismissed, open the full order list and close this screen. Any other
                        // type does nothing after the loading dialog closes.
                        if (type == 3) {
                            showOrderPayDialog(needPayMoney, orderNo);
                        } else if (type == 1) {
                            showToastDialog(getString(R.string.wl_order_create_succes_and_wait), ToastDialog.ToastType.Success, new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    startActivity(new Intent(context, OrderListActivity.class).putExtra("orderType", OrderListActivity.Order_All));
                                    finish();
                                }
                            });
                        } else if (type == 2) {
                            showToastDialog(getString(R.string.wl_order_create_success), ToastDialog.ToastType.Success, new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    startActivity(new Intent(context, OrderListActivity.class).putExtra("orderType", OrderListActivity.Order_All));
                                    finish();
                                }
                            });
                        }
                    }

                    @Override
                    public void _onError(ResultException e) {
                        dismissLoadDialog();
                        showToastDialog(e);
                    }
                });
        // The loading dialog is given the subscription, and both callbacks dismiss it before
        // acting on the reply.
        showLoadDialogWithSub(getString(R.string.wl_order_creating_order), orderSub);
        subscriptions.add(orderSub);
    }

    private void getOrderInfo(String orderNo, int payType) {
        // Each payment attempt builds a fresh manager and listener, replacing the previous one.
        manager = new OrderPayManager(this);
        manager.setOnOrderPayListener(new OrderPayManager.OnOrderPayListener() {
            @Override
            public void onResult(OrderPayManager.MyPayResult result) {
                if (result.isSuccess) {
                    showToastDialog(getString(R.string.wl_book_pay_success), ToastDialog.ToastType.Success, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            finish();
                        }
                    });
                } else {
                    // On failure, any message from the payment result is added after the generic
                    // failure text.
                    if (StringUtils.isEmpty(result.msg)) {
                        showToastDialog(getString(R.string.wl_book_pay_fail), ToastDialog.ToastType.Error);
                    } else {
                        showToastDialog(getString(R.string.wl_book_pay_fail) + "," + result.msg, ToastDialog.ToastType.Error);
                    }
                }
            }
        });
        // Starts payment for the order with the pay type chosen in the dialog.
        manager.payOrder(orderNo, payType, 0);
    }

    private void showOrderPayDialog(int price, final String orderNo) {
        orderPayTypeDialog = new OrderPayTypeDialog(context);
        // UnionPay is hidden, so only the dialog's other pay types can be chosen.
        orderPayTypeDialog.isShowUnionpay(false);
        orderPayTypeDialog.setOnDialogResultListener(new OrderPayTypeDialog.OnDialogResultListener() {
            @Override
            public void onPaymentTypeChecked(int payType) {
                getOrderInfo(orderNo, payType);
            }
        });
        // The price shown in the dialog is the amount in cents that the create-order reply
        // returned.
        orderPayTypeDialog.setPrice(price);
        orderPayTypeDialog.show();
    }
}
