/*
 * Lists the user's bound cards and starts binding a new one. initData prepares an empty list and
 * listens for RefreshCardlistEvent. loadData fetches up to 50 cards for the list's current page
 * into dataList, and createContentView or addCardView draws them as a stack of overlapping
 * CardHolder views, with a no-card message when the list is empty. The bind button opens a sheet
 * of three card types, and the server must pass a check for the chosen type before the matching
 * apply activity starts. That activity posts the refresh event after a successful bind.
 */
package com.branobex.travel.app.activity.mine.card;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.base.BaseLoadingActivity;
import com.branobex.travel.app.bean.BaseList;
import com.branobex.travel.app.bean.Card;
import com.branobex.travel.app.event.RefreshCardlistEvent;
import com.branobex.travel.app.holder.CardHolder;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.RxBus;
import com.branobex.travel.app.util.UIUtils;
import com.branobex.travel.app.widget.dialog.DialogFactory;
import com.branobex.travel.app.widget.dialog.SheetDialog;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class CardActivity extends BaseLoadingActivity implements View.OnClickListener {

    @Bind(R.id.ll_card)
    LinearLayout llCard;
    @Bind(R.id.btn_bind_card)
    Button btnBindCard;
    /**
     * Holds the cards and the paging state across loads; it is created only in initData, so every
     * method that reads it needs initData to have run first.
     */
    private BaseList<Card> dataList;
    /**
     * Built on the first click and reused after that.
     */
    private SheetDialog dialog;
    @Bind(R.id.tv_nocard)
    TextView tvNocard;
    /**
     * Kept in a field so the loading dialog's dismiss listener can reach the running check.
     */
    private Subscription checkCard;


    @Override
    protected void initData() {
        super.initData();
        titleBar.setTitleText(getString(R.string.mine_package_title));
        titleBar.addBackBtn();
        dataList = new BaseList<Card>();
        dataList.init();
        // CardApplyforCreditCardActivity posts this after a successful bind; the handler runs on
        // the main thread because it drives the page's state through showView(1).
        Subscription subscription= RxBus.getDefault().toObservable(RefreshCardlistEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<RefreshCardlistEvent>() {
            @Override
            public void call(RefreshCardlistEvent refreshCardlistEvent) {
                showView(1);
            }
        });
        subscriptions.add(subscription);

    }

    @Override
    public View createContentView() {
        View  contentView = LayoutInflater.from(context).inflate(R.layout.activity_card, null);
        ButterKnife.bind(this,contentView);
        addListener();
        // Cards that arrived before this view existed could not be drawn by loadData, because
        // llCard was still null, so they are drawn here from dataList; an empty list shows the
        // no-card text instead.
        if (dataList.getResult().size()>0){
            addCardView();
            tvNocard.setVisibility(View.GONE);
        }else {
            tvNocard.setVisibility(View.VISIBLE);
        }
        return contentView;
    }
    private void addListener() {
        btnBindCard.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        Map<String, Object> params = new HashMap<>();
        // The page number comes from dataList's paging state, while the page size is fixed at 50
        // per request.
        params.put("pageNo", dataList.getPageNo());
        params.put("pageSize", 50);
        Subscription subscription = NetWorkManager.getYDApi().cardList(PostRequestBody.create(params)).compose(SchedulersCompat.<BaseList<Card>>applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<BaseList<Card>>() {
                    @Override
                    public void onSuccess(BaseList<Card> data) {
                        dataList.setHasNext(data.isHasNext());
                        // A first-page response replaces the list rather than appending to it;
                        // responses for later pages are added after the cards already held.
                        if (dataList.getPageNo() == 1) {
                            dataList.getResult().clear();
                        }
                        if (data.getResult() != null && data.getResult().size() > 0) {
                            dataList.getResult().addAll(data.getResult());
                            // If the content view has not been created yet, llCard is still
                            // unbound. The cards then cannot be added here, and createContentView
                            // draws them from dataList instead; after a refresh the page is
                            // shown again too.
                            if (llCard==null){
                                showView(5);
                            }else {
                                addCardView();
                                showView(5);
                            }
                        }else {
                            showView(5);
                        }
                    }

                    @Override
                    public void _onError(ResultException exception) {
                        // The server's message becomes the error text before the page switches
                        // with showView(3).
                        setErrorText(exception.getMessage());
                        showView(3);
                    }
                });
        subscriptions.add(subscription);
    }

    private void addCardView() {
        // Clearing first lets each call rebuild the whole stack from dataList instead of adding
        // duplicates to views drawn earlier.
        llCard.removeAllViews();
        tvNocard.setVisibility(View.GONE);
        for (int i=0;i<dataList.getResult().size();i++){
            Card card=dataList.getResult().get(i);
            // Each holder receives the card's position i along with the context.
            CardHolder holder=new CardHolder(context,i);
            holder.setData(card);
            LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every card after the first gets a top margin of minus 180dp, converted to pixels,
            // which pulls it up over the one before; with three cards, the second and third each
            // overlap the card above by that amount.
            if (i>0){
                lp.setMargins(0, -UIUtils.dip2px(180),0,0);
            }
            holder.getRootView().setLayoutParams(lp);
            llCard.addView(holder.getRootView());
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_bind_card:
                if (dialog == null) {
                    dialog = DialogFactory.createSheetDialog(context,
                            getString(R.string.mine_package_select_card_type),
                            new String[]{"\u4e2d\u4fe1\u8054\u540d\u5361", "\u9a7f\u4eab\u5361", "EVCARD"},
                            new SheetDialog.OnSheetDialogItemClickListener() {
                                @Override
                                public void onItemClick(int position, String content) {
                                    // Sheet positions map to card types as follows: position 0
                                    // sends 1, position 1 sends 3, position 2 sends 2, and any
                                    // other position keeps the default 1. For example, tapping the
                                    // second label checks cardType 3.
                                    int cardType = 1;

                                    if (position == 0) {
                                        cardType = 1;
                                    } else if (position == 1) {
                                        cardType = 3;

                                    } else if (position == 2) {
                                        cardType = 2;

                                    }
                                    checkIsCanAddCard(cardType);


                                }
                            });
                    dialog.setItemColor(getResources().getColor(R.color.blue));
                }
                dialog.show();

                break;
        }
    }

    /**
     * Asks the server whether a card of cardType may be added; the loading dialog appears when the
     * request is subscribed, before any response.
     */
    private void checkIsCanAddCard(final int cardType) {
        Map<String, Object> params = new HashMap<>();
        params.put("cardType", cardType);
        checkCard = NetWorkManager.getYDApi().addCardCheck(PostRequestBody.create(params)).compose(SchedulersCompat.<String>applyIoSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadDialog(getString(R.string.mine_package_checking), new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // Dismissing the loading dialog hands checkCard to unBindSub.
                                unBindSub(checkCard);
                            }
                        });
                    }
                })
                .subscribe(new BaseHttpResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String data) {
                        dismissLoadDialog();
                        // The type chosen in the sheet picks the apply screen: 1 opens
                        // CardApplyforCreditCardActivity, 2 opens CardApplyforEVCARDActivity and 3
                        // opens CardApplyforYiDongActivity; any other value only closes the
                        // dialog.
                        if (cardType == 1) {
                            startActivity(new Intent(context,CardApplyforCreditCardActivity.class));
                        } else if (cardType == 2) {
                            startActivity(new Intent(context,CardApplyforEVCARDActivity.class));
                        } else if (cardType == 3) {
                            startActivity(new Intent(context,CardApplyforYiDongActivity.class));
                        }
                    }

                    @Override
                    public void _onError(ResultException exception) {
                        dismissLoadDialog();
                        // On failure no screen opens, and the exception is shown to the user
                        // instead.
                        showToastDialog(exception);
                    }
                });
        subscriptions.add(checkCard);
    }

}
