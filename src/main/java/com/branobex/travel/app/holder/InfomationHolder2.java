/*
 * Shows one saved item in a swipeable row with a delete action. refreshView sets the name and two
 * click handlers. Tapping the delete text sends a delete request with the item id. Tapping the
 * body closes an open swipe, or opens the item's url in WebViewActivity if the swipe is closed. A
 * loading dialog shows while the request runs, and dismissing it cancels the request. On success a
 * CollectEvent carrying the item and its position is posted on RxBus.
 */
package com.branobex.travel.app.holder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.WebViewActivity;
import com.branobex.travel.app.bean.CollectItem;
import com.branobex.travel.app.event.CollectEvent;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.RxBus;
import com.branobex.travel.app.widget.DefaultBgDrawable;
import com.branobex.travel.app.widget.NetImageView;
import com.branobex.travel.app.widget.dialog.DialogFactory;
import com.branobex.travel.app.widget.dialog.LoadingDialog;
import com.branobex.travel.app.widget.dialog.ToastDialog;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action0;

public class InfomationHolder2 extends BaseHolder<CollectItem.ExpiredListEntity> {

    @Bind(R.id.tv_delet)
    TextView tvDelet;
    @Bind(R.id.btn_selected)
    ImageButton btnSelected;
    @Bind(R.id.fl_delet)
    FrameLayout flDelet;
    @Bind(R.id.iv_image)
    NetImageView ivImage;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_source)
    TextView tvSource;
    @Bind(R.id.tv_time)
    TextView tvTime;

    @Bind(R.id.rl_main)
    RelativeLayout rlMain;
    @Bind(R.id.swipe)
    SwipeLayout swipeLayout;

    public InfomationHolder2(Context context) {
        super(context);
    }
    /**
     * Latest delete request. The loading dialog's dismiss listener reads this field at dismiss
     * time to cancel it.
     */
    private Subscription deleteSub;

    @Override
    protected View initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_infomation_2, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void refreshView() {
        // Placeholder background reset on every refresh; only the name text is filled here.
        ivImage.setBackgroundDrawable(new DefaultBgDrawable());
        tvName.setText(mData.getName());
        // Listeners are set again on each refresh, so a reused row deletes and opens the item
        // currently in mData.
        tvDelet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCollect(mData.getId());
            }
        });
        rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the row is swiped open, the first tap only closes it; navigation happens
                // only from the closed state.
                if (swipeLayout.getOpenStatus() == SwipeLayout.Status.Open) {
                    swipeLayout.close();
                } else {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("title", "资讯详情");
                    intent.putExtra("url", mData.getUrl());
                    context.startActivity(intent);
                }
            }
        });
    }

    private void deleteCollect(int id) {
        Map<String, Object> map = new HashMap<>();
        // The request body is a map with the single key "id" holding the item id.
        map.put("id", id);
        deleteSub = NetWorkManager.getYDApi().deleteCollect(PostRequestBody.create(map))
                .compose(SchedulersCompat.<String>applyIoSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoading(deleteSub);
                    }
                })
                .subscribe(new BaseHttpResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // Dismissing here also runs the dismiss listener, which unsubscribes
                        // deleteSub if it is still active.
                        loadingPage.dismiss();
                        DialogFactory.createToastDialog(context, "删除成功", ToastDialog.ToastType.Success).show();
                        // The event carries the item, its position from BaseHolder and the Type_ZX
                        // category for RxBus listeners.
                        CollectEvent event = new CollectEvent(mData, mPosition, CollectEvent.Type_ZX);
                        RxBus.getDefault().post(event);
                    }

                    @Override
                    public void _onError(ResultException e) {
                        loadingPage.dismiss();
                        // The error toast uses both the exception message and its tip text.
                        DialogFactory.createToastDialog(context, e.getMessage(), e.getTip(), ToastDialog.ToastType.Error).show();
                    }
                });
    }

    /**
     * Created lazily on the first delete and then reused by this holder for later deletes.
     */
    private LoadingDialog loadingPage;

    /**
     * Only the first call creates the dialog and attaches the dismiss listener; later calls
     * re-show the same dialog.
     */
    public void showLoading(final Subscription deleteSub) {
        if (loadingPage == null) {
            loadingPage = DialogFactory.createLoadingDialog(context, "正在删除");
            loadingPage.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Closing the dialog unsubscribes the current delete subscription if it is still active.
                    Subscription current = InfomationHolder2.this.deleteSub;
                    if (current != null && !current.isUnsubscribed()) {
                        current.unsubscribe();
                    }
                }

            });
        }
        loadingPage.show();
    }
}
