/*
 * Binds one booked trip to a list row and wires its buttons. Which action button shows is fixed
 * per holder by journeyType, while every click handler reads mData and mPosition only when it
 * fires, so a reused row acts on the item it currently shows. Cancelling runs confirmCancel, then
 * cancel, which asks the server, shows a loading dialog the user can dismiss to drop the request,
 * and reports the outcome with a toast and an RxBus event.
 */
package com.branobex.travel.app.holder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.mine.journey.JourneyCommentActivity;
import com.branobex.travel.app.activity.weitie.breakfast.WTBreakFastShowActivity;
import com.branobex.travel.app.base.BaseActivity;
import com.branobex.travel.app.bean.Journey;
import com.branobex.travel.app.event.SeatReserveCancelEvent;
import com.branobex.travel.app.fragment.mine.journey.JourneyFragment;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.RxBus;
import com.branobex.travel.app.widget.dialog.ConfirmationDialog;
import com.branobex.travel.app.widget.dialog.DialogFactory;
import com.branobex.travel.app.widget.dialog.ToastDialog;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action0;

/**
 * One booked trip: line, date and departure, stations, vehicle and seat. The action depends on the
 * list (JourneyFragment type): an unused trip can be cancelled (after a confirmation; success
 * posts SeatReserveCancelEvent with the row position), a used one can be rated or its rating
 * viewed. Every trip can show the breakfast ordered with it.
 */
public class JourneyHolder extends BaseHolder<Journey> {
    /**
     * Assigned in initView, which BaseHolder's constructor calls before this class's own fields
     * are set, so these must keep no initializers or they would overwrite the found views.
     */
    private TextView tvRouteName, tvTime, tvStartStation, tvEndStation, tvVehicleNo, tvSeatCode;
    private Button btnBreakfast, btnAction;
    /**
     * The list type from JourneyFragment; it is assigned after super(context) has already built
     * the row, so initView must not read it.
     */
    private final int journeyType;
    /**
     * Kept so the loading dialog's dismiss listener can unbind the cancel request.
     */
    private Subscription cancelSub;

    public JourneyHolder(Context context, int journeyType) {
        super(context);
        this.journeyType = journeyType;
    }

    @Override
    protected View initView() {
        // context is already set here because BaseHolder stores it before calling initView.
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_journey, null);
        tvRouteName = (TextView) view.findViewById(R.id.tv_route_name);
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        tvStartStation = (TextView) view.findViewById(R.id.tv_start_station);
        tvEndStation = (TextView) view.findViewById(R.id.tv_end_station);
        tvVehicleNo = (TextView) view.findViewById(R.id.tv_vehicle_no);
        tvSeatCode = (TextView) view.findViewById(R.id.tv_seat_code);
        btnBreakfast = (Button) view.findViewById(R.id.btn_breakfast);
        btnAction = (Button) view.findViewById(R.id.btn_action);
        return view;
    }

    @Override
    public void refreshView() {
        tvRouteName.setText(mData.getRouteName());
        tvTime.setText(mData.getReverseDateStr() + " " + mData.getSendOffTime());
        tvStartStation.setText(mData.getStartStationName());
        tvEndStation.setText(mData.getEndSatationName());
        tvVehicleNo.setText(mData.getVehicleNo());
        tvSeatCode.setText(mData.getSeatCode());
        btnBreakfast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WTBreakFastShowActivity.class);
                // The breakfast screen gets the trip id as a String, not as the number getId
                // returns.
                intent.putExtra("id", String.valueOf(mData.getId()));
                context.startActivity(intent);
            }
        });

        // Listeners are set again on every refresh because the holder is reused for other items.
        if (journeyType == JourneyFragment.Type_WSY) {
            btnAction.setVisibility(View.VISIBLE);
            btnAction.setText("取消预约");
            btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the current item and position to the dialog, so the cancel acts on the
                    // row as it was when tapped.
                    confirmCancel(mData, mPosition);
                }
            });
        } else if (journeyType == JourneyFragment.Type_YSY) {
            btnAction.setVisibility(View.VISIBLE);
            final boolean commented = mData.getIsComment() == 1;
            btnAction.setText(commented ? "查看评价" : "评价");
            btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A rated ride opens its rating read-only (commenId only); otherwise the form
                    // for this ride opens (rideId and driverName).
                    Intent intent = new Intent(context, JourneyCommentActivity.class);
                    if (commented) {
                        intent.putExtra("commenId", mData.getRideCommentId());
                    } else {
                        intent.putExtra("rideId", mData.getRideId());
                        intent.putExtra("driverName", mData.getDriverName());
                    }
                    context.startActivity(intent);
                }
            });
        } else {
            btnAction.setVisibility(View.GONE);
            // Clears any listener so a hidden button keeps no handler.
            btnAction.setOnClickListener(null);
        }
    }

    private void confirmCancel(final Journey journey, final int position) {
        DialogFactory.createAlertDialog(context, "确定取消该行程的预约吗？", new ConfirmationDialog.OnButtonClickListener() {
            @Override
            public void onConfirmationClick() {
                cancel(journey, position);
            }

            @Override
            public void onCanelClick() {
            }
        }).show();
    }

    private void cancel(final Journey journey, final int position) {
        // The holder must be built with a BaseActivity as its context, or this cast fails when the
        // user confirms.
        final BaseActivity activity = (BaseActivity) context;
        Map<String, Object> map = new HashMap<>();
        map.put("id", journey.getId());
        cancelSub = NetWorkManager.getYDApi().seatCancelReserve(PostRequestBody.create(map))
                .compose(SchedulersCompat.<String>applyIoSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Dismissing the loading dialog, by the user or by either callback below,
                        // unbinds cancelSub and so stops the request.
                        activity.showLoadDialog("正在取消", new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                activity.unBindSub(cancelSub);
                            }
                        });
                    }
                })
                .subscribe(new BaseHttpResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String data) {
                        activity.dismissLoadDialog();
                        DialogFactory.createToastDialog(context, "取消成功", ToastDialog.ToastType.Success).show();
                        // The position lets the list drop the right row; it is the position
                        // captured at the tap.
                        RxBus.getDefault().post(new SeatReserveCancelEvent(journey, position));
                    }

                    @Override
                    public void _onError(ResultException e) {
                        activity.dismissLoadDialog();
                        // The error toast shows both the message and the tip of the server's
                        // error.
                        DialogFactory.createToastDialog(context, e.getMessage(), e.getTip(), ToastDialog.ToastType.Error).show();
                    }
                });
    }
}
