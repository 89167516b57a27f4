/*
 * Shows one favourited item as a swipeable list row with image, name, introduction and price. The
 * row lets the user open the item's detail screen, delete it from favourites through a network
 * request, or toggle its selection. Rows and their screen talk only through RxBus: while attached,
 * a row listens for CollectEvent edit and normal states to swap its delete text for a selection
 * button. It posts CollectEvent objects when its selection changes or a delete succeeds.
 * refreshView fills the views from mData and sets click handlers that read mData and mPosition
 * when clicked. A reused loading dialog covers the delete request, and dismissing it cancels the
 * request's subscription.
 */
package com.branobex.travel.app.holder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.travel.WLGoodDetailActivity;
import com.branobex.travel.app.bean.CollectItem;
import com.branobex.travel.app.event.CollectEvent;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.RxBus;
import com.branobex.travel.app.util.UIUtils;
import com.branobex.travel.app.widget.DefaultBgDrawable;
import com.branobex.travel.app.widget.NetImageView;
import com.branobex.travel.app.widget.dialog.DialogFactory;
import com.branobex.travel.app.widget.dialog.LoadingDialog;
import com.branobex.travel.app.widget.dialog.ToastDialog;
import com.branobex.travel.app.widget.fresco.FrescoLoader;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class WLGoodHolder2 extends BaseHolder<CollectItem.ExpiredListEntity> {
    @Bind(R.id.iv_good_image)
    NetImageView          ivGoodImage;
    @Bind(R.id.tv_good_name)
    TextView              tvGoodName;
    @Bind(R.id.tv_good_detail)
    TextView              tvGoodDetail;
    @Bind(R.id.tv_good_price)
    TextView              tvGoodPrice;
    @Bind(R.id.fl_delet)
    FrameLayout           fl_delet;
    @Bind(R.id.tv_delet)
    TextView              tv_delet;
    @Bind(R.id.btn_selected)
    ImageButton           btn_selected;
    @Bind(R.id.rl_main)
    RelativeLayout        rl_main;
    @Bind(R.id.swipe)
    SwipeLayout           swipeLayout;
    /**
     * Holds the most recent delete request. The dialog's dismiss listener reads this field, not a
     * captured copy, so a newer request replaces the one it cancels.
     */
    private Subscription deleteSub;
    /**
     * Non-null only between a window attach and the following detach. The attach listener checks
     * it to avoid subscribing twice, and the detach listener clears it.
     */
    private Subscription busSub;
    /**
     * Created by showLoading on the first delete and kept for later ones. onSuccess and _onError
     * dismiss it, so they rely on doOnSubscribe having called showLoading first.
     */
    private LoadingDialog loadingPage;

    public WLGoodHolder2(Context context) {
        super(context);
    }

    @Override
    protected View initView() {
        // Inflating with a null parent drops the root's layout params from XML, which is why the
        // next line sets full width and a fixed 96dp height by hand.
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_wl_good_2, null);
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, UIUtils.dip2px(96)));
        ButterKnife.bind(this, view);
        // The row starts closed. rl_main's click handler also checks this state, closing an open
        // row instead of opening the detail screen.
        swipeLayout.close();
        // The row listens to the bus while its view is attached to a window. This is handled on
        // the main thread because it changes view visibility. Status codes other than 101 and 102
        // leave the row as it is.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Skips a second subscription if attach is reported again before a detach.
                if (busSub != null) {
                    return;
                }
                busSub = RxBus.getDefault().toObservable(CollectEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CollectEvent>() {
                    @Override
                    public void call(CollectEvent collectEvent) {
                        if (collectEvent.status == CollectEvent.Status_Edit) {//切换为交互
                            tv_delet.setVisibility(View.GONE);
                            btn_selected.setVisibility(View.VISIBLE);
                        } else if (collectEvent.status == CollectEvent.Status_Normal) {
                            tv_delet.setVisibility(View.VISIBLE);
                            btn_selected.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (busSub != null) {
                    // Stops bus events from reaching this row once its view leaves the window. The
                    // next attach subscribes again because the field is reset to null.
                    busSub.unsubscribe();
                    busSub = null;
                }
            }
        });
        return view;
    }

    @Override
    public void refreshView() {
        // The image is requested at 96x96, with a default background drawable shown until it
        // loads.
        FrescoLoader.with(context).load(mData.getImg()).resize(96, 96).placeHolder(new DefaultBgDrawable()).into(ivGoodImage);
        tvGoodName.setText(mData.getName());
        tvGoodDetail.setText(mData.getIntro());
        // The start price is divided by 100 and shown with two decimals, so 1250 becomes "￥ 12.50".
        tvGoodPrice.setText(String.format("￥ %.2f", (float) mData.getStartPrice() / 100));
        // Handlers are replaced on every refresh. They read mData when clicked, so they act on
        // whatever item is bound at that moment.
        tv_delet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCollect(mData.getId());
            }
        });
        // The icon is set from the stored flag on each refresh, so it follows the bound item
        // rather than the row's last click.
        if (mData.isSelected()) {
            btn_selected.setImageResource(R.drawable.icon_contact_checked);
        } else {
            btn_selected.setImageResource(R.drawable.icon_contact_normal);
        }
        btn_selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is chosen from the old state before the flag flips. For example,
                // selected true shows the normal icon, then the flag becomes false.
                if (mData.isSelected()) {
                    btn_selected.setImageResource(R.drawable.icon_contact_normal);
                } else {
                    btn_selected.setImageResource(R.drawable.icon_contact_checked);
                }
                mData.setSelected(!mData.isSelected());
                // The event carries the item and its row position so bus listeners can tell which
                // entry changed.
                CollectEvent event = new CollectEvent(CollectEvent.Status_Selcted);
                event.data = mData;
                event.position = mPosition;
                RxBus.getDefault().post(event);
            }
        });
        rl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a swiped-open row only closes it. A second tap, on the now closed row,
                // opens the detail screen.
                if (swipeLayout.getOpenStatus() == SwipeLayout.Status.Open) {
                    swipeLayout.close();
                } else {
                    Intent intent = new Intent(context, WLGoodDetailActivity.class);
                    // The detail screen gets getDataId, while the delete request in deleteCollect
                    // sends getId.
                    intent.putExtra("id", mData.getDataId());
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * 删除收藏
     *
     * @param id
     */
    private void deleteCollect(int id) {
        // The request body is built from a single-entry map with key id.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // applyIoSchedulers sets the threads for the call. doOnSubscribe shows the loading dialog
        // as soon as the request starts, before any result arrives.
        deleteSub = NetWorkManager.getYDApi().deleteCollect(PostRequestBody.create(map)).compose(SchedulersCompat.<String>applyIoSchedulers()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                showLoading(deleteSub);
            }
        }).subscribe(new BaseHttpResultSubscriber<String>() {
            @Override
            public void onSuccess(String result) {
                // Dismissing runs the dismiss listener, which unsubscribes deleteSub if it is
                // still subscribed.
                loadingPage.dismiss();
                DialogFactory.createToastDialog(context, context.getString(R.string.mine_favorites_delete_success), ToastDialog.ToastType.Success).show();
                // Bus listeners receive the deleted item, its row position and Type_WL.
                CollectEvent event = new CollectEvent(mData, mPosition, CollectEvent.Type_WL);
                RxBus.getDefault().post(event);
            }

            @Override
            public void _onError(ResultException exception) {
                loadingPage.dismiss();
                // The error toast shows both the exception's message and its tip.
                DialogFactory.createToastDialog(context, exception.getMessage(), exception.getTip(), ToastDialog.ToastType.Error).show();
            }
        });
    }
    /**
     * The dialog is created once per holder and reused. Its dismiss listener is attached only at
     * creation and cancels the holder's current subscription.
     */
    public void showLoading(final Subscription deleteSub) {
        if (loadingPage == null) {
            loadingPage = DialogFactory.createLoadingDialog(context, context.getString(R.string.mine_favorites_deleting));
            loadingPage.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // The isUnsubscribed check skips requests that have already finished or been
                    // cancelled.
                    if(WLGoodHolder2.this.deleteSub != null && !WLGoodHolder2.this.deleteSub.isUnsubscribed()){
                        WLGoodHolder2.this.deleteSub.unsubscribe();
                    }
                }
            });
        }
        loadingPage.show();
    }
}
