/*
 * A loadable view that fetches the user's bus cards and draws them as a stack of overlapping card
 * views. tryQueryNewItems requests the page described by the current task mark. When a
 * BusCardListTaskMark finishes with status 0, receiveResult stores the list before the parent's
 * handling runs, and notifyDataSetChanged then either rebuilds the stack or, when the list is
 * empty, hides the bottom bar. The add yidong card button first runs a bind check, whose result
 * either opens the add frame or shows an error toast that the next chain message dismisses.
 */
package com.branobex.travel.app.ui.bus;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.ui.dialog.BindCardAlertBottomDialog;
import com.branobex.travel.app.ui.toast.ErrorToast;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.BusCardItem;
import com.branobex.travel.core.task.mark.BindCardCheckTaskMark;
import com.branobex.travel.core.task.mark.BusCardListTaskMark;
import com.branobex.travel.mob.bean.PageInfo;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.mob.util.StringUtil;
import com.branobex.travel.ui.browser.LoadableView;

import java.util.List;

public class BusCardListLoadView extends LoadableView<TravelApplication> implements View.OnClickListener {

    private RelativeLayout cardContainer;
    private LinearLayout bottomLayout;
    private List<BusCardItem> busCardItemList;
    /**
     * Taken from imContext when the field initializer runs, just after the parent constructor.
     */
    private TravelModule travelModule = imContext.getTravelModule();
    /**
     * Kept so that the next chain message can dismiss the toast; it is null before any error and
     * after each dismissal.
     */
    private ErrorToast toastFail;

    public BusCardListLoadView(Context context) {
        super(context);
    }

    public BusCardListLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createContentView() {
        final View contentView = LayoutInflater.from(getContext()).inflate(R.layout.bus_card_list_load_view, null);
        cardContainer = (RelativeLayout) contentView.findViewById(R.id.card_container);
        TextView addCard = (TextView) contentView.findViewById(R.id.add_card_btn);
        bottomLayout = (LinearLayout) contentView.findViewById(R.id.bottom_layout);
        addCard.setOnClickListener(this);
        return contentView;

    }

    @Override
    protected void tryQueryNewItems(int taskType) {
        // Casts the shared mTaskMark, so this view must be set up with a BusCardListTaskMark.
        BusCardListTaskMark taskMark = (BusCardListTaskMark) mTaskMark;
        PageInfo pageInfo = taskMark.getPageInfo();
        travelModule.getServiceWrapper()
                .getBusCardItemList(this, taskMark, pageInfo.getNextPageIndex(), pageInfo.getPageSize());
    }

    @Override
    public boolean isLoadDataEmpty() {
        // A missing list and a zero-length list both count as empty, so a load that never stored
        // data and a user with no cards look the same here.
        return busCardItemList == null || busCardItemList.size() == 0;
    }

    @Override
    public void notifyDataSetChanged() {
        // The stack is rebuilt before the parent refresh runs. On empty, old card views are not
        // removed; only the bottom bar is hidden.
        if (isLoadDataEmpty()) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            updateView();
            bottomLayout.setVisibility(View.VISIBLE);
        }
        super.notifyDataSetChanged();
    }

    private void updateView() {
        // Clearing first means each refresh leaves exactly one view per card.
        cardContainer.removeAllViews();
        int cardHeight = getResources().getDimensionPixelOffset(R.dimen.bus_card_list_height);
        int marginTop = getResources().getDimensionPixelOffset(R.dimen.bus_card_list_margin_top);
        for (int k = 0; k < busCardItemList.size(); k++) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, cardHeight);
            // Each card starts one margin step lower than the card before it and keeps its full
            // height, so the cards overlap. With a 40px step, cards 0, 1 and 2 sit at 0, 40 and
            // 80px.
            layoutParams.topMargin = k * marginTop;
            View itemView = getItemView(busCardItemList.get(k));
            cardContainer.addView(itemView, layoutParams);
        }
    }

    private View getItemView(final BusCardItem busCardItem) {
        View convertView = LayoutInflater.from(getContext()).inflate(R.layout.bus_card_list_item, null);
            TextView cardName = (TextView) convertView.findViewById(R.id.card_name);
            TextView cardNum = (TextView) convertView.findViewById(R.id.card_num);
            TextView cardDesc = (TextView) convertView.findViewById(R.id.card_des);
        cardNum.setText(getResources().getString(R.string.bus_card_item_card_num, busCardItem.getCardNo()));
        cardDesc.setText(getResources().getString(R.string.bus_card_list_route_count, String.valueOf(busCardItem.getRouteCount())));
        // An empty card type means type 1. Types 1 and 2 get their own name and background, and
        // every other number falls through to the yidong ones. A non-numeric type throws
        // NumberFormatException.
        int cardType = 1;
            if (StringUtil.isEmptyString(busCardItem.getCardType())) {
                cardType = 1;
            } else {
                cardType = Integer.parseInt(busCardItem.getCardType());
            }
            switch (cardType) {
                case 1:
                    cardName.setText(getResources().getString(R.string.bus_card_item_card_credit_name));
                    convertView.setBackgroundResource(R.drawable.bus_card_list_credit_bg);
                    break;
                case 2:
                    cardName.setText(getResources().getString(R.string.bus_card_item_card_evcard_name));
                    convertView.setBackgroundResource(R.drawable.bus_card_list_evcard_bg);
                    break;
                default:
                    cardName.setText(getResources().getString(R.string.bus_card_item_card_yidong_name));
                    convertView.setBackgroundResource(R.drawable.bus_card_list_yidong_bg);
                    break;
            }
        // The listener captures this card, so a tap opens the detail frame for exactly the card
        // that this view was built from.
        convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imContext.getPhoManager().showBusCardDetailFrame(busCardItem);
                }
            });
        return convertView;
    }

    @Override
    protected View createEmptyView() {
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.bus_card_empty_add, null);
        Button addCard = (Button) emptyView.findViewById(R.id.add_card_btn);
        addCard.setOnClickListener(this);
        Button addYidong = (Button) emptyView.findViewById(R.id.add_yidong_card_btn);
        addYidong.setOnClickListener(this);
        return emptyView;
    }

    @Override
    public void handleChainMessage(Message msg) {
        super.handleChainMessage(msg);

        // Any chain message closes a showing error toast, so the failure toast lasts only until
        // the next message arrives.
        if (toastFail != null) {
            toastFail.dismissToast();
            toastFail = null;
        }
    }

    @Override
    public void receiveResult(ATaskMark sourceTaskMark, ActionException e, Object resultData) {

        if (sourceTaskMark instanceof BindCardCheckTaskMark) {
            // Status 0 is treated as success and opens the add frame; any other status shows the
            // exception's message in an error toast.
            if (sourceTaskMark.getTaskStatus() == 0) {
                imContext.getPhoManager().showAddYidongCardFrame();
            } else {
                toastFail = new ErrorToast(imContext.getForegroundActivity());
                toastFail.setMessage(e.getExMessage(), "");
                toastFail.show();
            }
        }

        // The list is replaced only on status 0, so a failed reload keeps the previously stored
        // cards.
        if (sourceTaskMark instanceof BusCardListTaskMark && sourceTaskMark.getTaskStatus() == 0) {
            busCardItemList = (List) resultData;
        }
        // The parent is called last, so anything it does with this result already sees the stored
        // list.
        super.receiveResult(sourceTaskMark, e, resultData);
    }

    /**
     * Creates a bind-check task mark for the provider id and sends the id as a string;
     * receiveResult handles the answer.
     */
    private void bindCardCheck(int cardProviderId) {
        BindCardCheckTaskMark taskMark = imContext.getTravelModule().getTaskMarkPool()
                .createBindCardCheckTaskMark(cardProviderId);
        imContext.getTravelModule().getServiceWrapper().bindCardCheck(this, taskMark, String.valueOf(cardProviderId));
    }

    @Override
    public void onClick(View v) {
        // Yidong cards go through the service bind check first, while the general add button opens
        // the bind-card dialog directly.
        switch (v.getId()) {
            case R.id.add_yidong_card_btn:
                bindCardCheck(3);
                break;
            case R.id.add_card_btn:
                BindCardAlertBottomDialog bindCardDialog = new BindCardAlertBottomDialog(getContext());
                bindCardDialog.show();
                break;
            default:
                break;
        }
    }
}
