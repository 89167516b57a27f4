/*
 * Renders one Infomation item as a list row and opens its url in WebViewActivity when the row is
 * tapped. If a search key is set, either from the constructor or from an InfomationSearchEvent
 * posted on RxBus while the row is attached, the first match of the key in the title is drawn in
 * blue. initView must run before refreshView, because it binds the views and registers the attach
 * listener. refreshView reads mData, so it needs data set first.
 */
package com.branobex.travel.app.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SpannableStringUtils;
import com.blankj.utilcode.util.Utils;
import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.WebViewActivity;
import com.branobex.travel.app.bean.Infomation;
import com.branobex.travel.app.event.InfomationSearchEvent;
import com.branobex.travel.app.util.DateUtil;
import com.branobex.travel.app.util.RxBus;
import com.branobex.travel.app.util.StringUtils;
import com.branobex.travel.app.widget.DefaultBgDrawable;
import com.branobex.travel.app.widget.NetImageView;
import com.branobex.travel.app.widget.fresco.FrescoLoader;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class InfomationHolder extends BaseHolder<Infomation> {
    @Bind(R.id.iv_image)
    NetImageView ivImage;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_source)
    TextView tvSource;
    @Bind(R.id.tv_time)
    TextView tvTime;
    /**
     * Search text to highlight; null or empty shows the title plain. Each incoming event
     * overwrites it.
     */
    private String key;
    /**
     * Non-null only between attach and detach.
     */
    private Subscription subscription;

    public InfomationHolder(Context context) {
        super(context);
    }

    public InfomationHolder(Context context, String key) {
        super(context);
        this.key = key;
    }

    @Override
    protected View initView() {
        // Inflated with a null parent, so the layout root gets no layout params from its parent
        // here.
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_infomation, null);
        ButterKnife.bind(this, view);
        // Each holder subscribes while its view is attached to a window. Events are handled on the main
        // thread because refreshView touches views.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // A reattach while still subscribed returns early, so the row never holds two
                // subscriptions to the same event stream.
                if (subscription != null) {
                    return;
                }
                subscription = RxBus.getDefault().toObservable(InfomationSearchEvent.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<InfomationSearchEvent>() {
                            @Override
                            public void call(InfomationSearchEvent infomationSearchEvent) {
                                // The key is kept even when no data is set yet, so the next
                                // refreshView still applies it.
                                key = infomationSearchEvent.key;
                                if (mData != null) {
                                    refreshView();
                                }
                            }
                        });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (subscription != null) {
                    // Nulling after unsubscribing lets the next attach create a fresh
                    // subscription.
                    subscription.unsubscribe();
                    subscription = null;
                }
            }
        });
        return view;
    }

    @Override
    public void refreshView() {
        // The placeholder background is reset on every refresh, before Fresco loads the new image.
        ivImage.setBackgroundDrawable(new DefaultBgDrawable());
        if (TextUtils.isEmpty(key)) {
            tvName.setText(mData.getTitle());
        } else {
            // indexOf is case-sensitive and finds only the first match. For the title "city tour"
            // and the key "tour", i is 5, so the parts are "city ", "tour" in blue, and "".
            int i = mData.getTitle().indexOf(key);
            if (i >= 0) {
                tvName.setText(new SpannableStringUtils.Builder()
                        .append(mData.getTitle().substring(0, i))
                        .append(mData.getTitle().substring(i, i + key.length()))
                        .setForegroundColor(context.getResources().getColor(R.color.blue))
                        .append(mData.getTitle().substring(i + key.length(), mData.getTitle().length()))
                        .create());
            } else {
                tvName.setText(mData.getTitle());
            }
        }

        FrescoLoader.with(context).load(mData.getTitleImg()).into(ivImage);
        // Reparses the create time from a full timestamp pattern and keeps only the date part.
        tvTime.setText(DateUtil.changeTimeFormat("yyyy-MM-dd HH:mm:ss",mData.getCreateTime(),"yyyy-MM-dd"));
        // When StringUtils.isEmpty reports the source empty, the label "来源 : " is shown with
        // nothing after it.
        tvSource.setText(String.format("来源 : %s", StringUtils.isEmpty(mData.getSource())? "":mData.getSource()));

        // The listener is set again on each refresh and reads mData at click time, so it opens the
        // url of the item last bound.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                // The title string comes from the application context via Utils, not from the
                // holder's context.
                intent.putExtra("title", Utils.getContext().getString(R.string.info_title));
                intent.putExtra("url", mData.getUrl());
                context.startActivity(intent);
            }
        });
    }
}
