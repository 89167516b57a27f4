/*
 * Shows the detail screen of one bus card as a scrolling list: a card header on top, then the
 * routes already bought, then the packs that can be bought, with a total price and recharge button
 * below. handleLoadNewItems asks the service wrapper for the card's detail. receiveResult handles
 * three kinds of result: card detail, pre-recharge and refund. Picking packs fills
 * selectedItemList and updates the total; recharge sends the picked pack ids, and the reply either
 * opens a tips dialog or goes straight to the pick-date frame. A refund tap opens a confirm
 * dialog, sends the refund, shows a toast and reloads the list. busCardDetailInfo drives every row
 * through getTypeItemList, and it stays null until the first detail load succeeds.
 */
package com.branobex.travel.app.ui.bus;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.ui.dialog.CommonConfirmAlertDialog;
import com.branobex.travel.app.ui.toast.CorrectToast;
import com.branobex.travel.app.ui.toast.ErrorToast;
import com.branobex.travel.app.util.PhoUtil;
import com.branobex.travel.core.bean.BusCardDetailInfo;
import com.branobex.travel.core.bean.BusCardDetailItem;
import com.branobex.travel.core.bean.BusCardDetailPackItem;
import com.branobex.travel.core.bean.BusCardPreRechargeInfo;
import com.branobex.travel.core.bean.BusCardPreRechargeItem;
import com.branobex.travel.core.task.mark.BusCardDetailInfoTaskMark;
import com.branobex.travel.core.task.mark.BusCardPreRechargeTaskMark;
import com.branobex.travel.core.task.mark.BusCardRefundTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.mob.util.StringUtil;
import com.branobex.travel.ui.browser.RecyclerViewItemBrowser;

import java.util.ArrayList;
import java.util.List;

/**
 * List browser for the card detail; its rows, header and footer all depend on the last loaded
 * BusCardDetailInfo.
 */
public class BusCardDetailRecyclerView extends RecyclerViewItemBrowser<TravelApplication> {

    /**
     * Reused buffer of row view types (1 bought route, 2 pack header, 3 pack), rebuilt on each
     * getTypeItemList call.
     */
    private List<Integer> typeItemList = new ArrayList<Integer>();

    /**
     * Packs the user has ticked, in tap order; cleared on every successful detail load, so picks
     * from an older load never carry over.
     */
    private List<BusCardDetailPackItem> selectedItemList = new ArrayList<BusCardDetailPackItem>();

    /**
     * Null until a detail task returns status 0; every row, the header and the recharge request
     * read from it.
     */
    private BusCardDetailInfo busCardDetailInfo;

    /**
     * Found in initBottomView, so updatePrice must only run after a detail load has wired the
     * bottom view.
     */
    private TextView totalMoney;

    /**
     * Held so handleChainMessage can dismiss a toast that is still showing and drop the reference.
     */
    private CorrectToast toastSuccess;
    private ErrorToast toastFail;

    public BusCardDetailRecyclerView(Context context) {
        super(context);
    }

    public BusCardDetailRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(imContext);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new ItemAdapter();
    }

    @Override
    protected void handleLoadNewItems(ATaskMark taskMark) {
        // Casts the field mTaskMark, not the taskMark parameter; it must be a
        // BusCardDetailInfoTaskMark, and its card id is what gets sent.
        BusCardDetailInfoTaskMark busCardDetailInfoTaskMark = (BusCardDetailInfoTaskMark) mTaskMark;
        imContext.getTravelModule().getServiceWrapper()
                .getBusCardDetailInfo(this, busCardDetailInfoTaskMark, busCardDetailInfoTaskMark.getCardId());
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {

        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

                // Bought-route rows (type 1) get no gap, so they sit flush together; header and
                // pack rows get a top gap of the divider height.
                int padding = getResources().getDimensionPixelOffset(R.dimen.list_view_divider_height);
                int position = parent.getChildAdapterPosition(view);
                int itemType = parent.getAdapter().getItemViewType(position);

                if (itemType == 1) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    outRect.set(0, padding, 0, 0);
                }

            }
        };
        return itemDecoration;
    }

    @Override
    protected View createBottomView(Context context) {
        // Inflated with no parent and left empty here; initBottomView fills in the total and the
        // button listener after data arrives.
        View view = LayoutInflater.from(context).inflate(R.layout.bus_card_recharge_bottom, null);

        return view;
    }

    @Override
    protected View createTopView(Context context) {
        // Placeholder header, filled by initTopView once a detail load succeeds.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.bus_card_detail_card_info_item, null);
        return view;
    }

    /**
     * Fills the header from busCardDetailInfo; it does nothing when no detail has loaded yet.
     */
    private void initTopView() {

        TextView name = (TextView) topView.findViewById(R.id.card_name);
        TextView number = (TextView) topView.findViewById(R.id.card_num);
        TextView change = (TextView) topView.findViewById(R.id.change_card);

        if (busCardDetailInfo != null) {

            // cardType must be a decimal string, since parseInt throws on null or non-numeric
            // text.
            final int type = Integer.parseInt(busCardDetailInfo.cardType);

            // 1 picks the credit name and 2 the evcard name; 0, 3 and any other number fall back
            // to the yidong name.
            switch (type) {
                case 1:
                    name.setText(getResources().getString(R.string.bus_card_item_card_credit_name));
                    break;
                case 2:
                    name.setText(getResources().getString(R.string.bus_card_item_card_evcard_name));
                    break;
                case 0:
                case 3:
                default:
                    name.setText(getResources().getString(R.string.bus_card_item_card_yidong_name));
                    break;

            }

            number.setText(busCardDetailInfo.cardNo);

            // The change button opens the frame that matches the same type value, captured as a
            // final so the listener can use it later.
            change.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (type) {
                        case 1:
                            imContext.getPhoManager().showBusCardCreditChangeFrame(busCardDetailInfo);
                            break;
                        case 2:
                            imContext.getPhoManager().showBusCardEvcardChangeFrame(busCardDetailInfo);
                            break;
                        case 0:
                        case 3:
                        default:
                            imContext.getPhoManager().showBusCardYidongChangeFrame(busCardDetailInfo);
                            break;

                    }
                }
            });

        }

    }

    private void initBottomView() {
        totalMoney = (TextView) bottomView.findViewById(R.id.total_price);
        // Resets the total to a rendered 0, which matches selectedItemList having just been
        // cleared by the detail load.
        totalMoney.setText(PhoUtil.renderPrice(getContext(), 0.00d));

        Button recharge = (Button) bottomView.findViewById(R.id.recharge_btn);
        // This listener is wired only after a detail load, so loadPreRecharge can rely on
        // busCardDetailInfo not being null.
        recharge.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPreRecharge();
            }
        });
    }

    private void loadPreRecharge() {
        // An empty id string means nothing is ticked: a short toast is shown and no request is
        // sent.
        if (StringUtil.isEmptyString(getPckIds())) {
            Toast.makeText(imContext, "请选择套餐", Toast.LENGTH_SHORT).show();
        } else {
            BusCardPreRechargeTaskMark taskMark = imContext.getTravelModule().getTaskMarkPool().createBusCardPreRechargeTaskMark();
            // The reply comes back to receiveResult as a BusCardPreRechargeTaskMark, together with
            // the card's id.
            imContext.getTravelModule().getServiceWrapper().getBusCardPreRechargeItemList(this, taskMark, getPckIds(), String.valueOf(busCardDetailInfo.id));
        }
    }

    /**
     * Joins the ids of the ticked packs with commas, in tap order; example ids 4 then 9 give
     * "4,9", and no picks give "".
     */
    private String getPckIds() {
        StringBuilder sb = new StringBuilder();
        String prefix = "";
        for (BusCardDetailPackItem busRechargeItem : selectedItemList) {
            // The prefix starts empty and becomes "," after the first pass, so no comma leads or
            // trails.
            sb.append(prefix);
            prefix = ",";
            sb.append(busRechargeItem.id);
        }
        return sb.toString();
    }

    private void updatePrice() {

        // With no picks the label gets a bare "0" instead of going through renderPrice.
        if (selectedItemList.size() == 0) {
            totalMoney.setText("0");
        } else {
            double result = 0d;
            for (BusCardDetailPackItem item : selectedItemList) {
                // A pack whose hasModufy is not 1, or whose modifyPayment is exactly 0, counts as
                // no changed price, and normalPayment is used instead. Example: (modify 0, normal
                // 20) and (modify 15, normal 18) total 35.
                double itemPrice = item.modifyPayment;
                if (item.hasModufy != 1 || itemPrice == 0d) {
                    itemPrice = item.normalPayment;
                }

                // Sums through PhoUtil.addArith instead of plain + on doubles.
                result = PhoUtil.addArith(result, itemPrice);
            }
            // Only a non-empty selection shows a total formatted by renderPrice.
            totalMoney.setText(String.valueOf(PhoUtil.renderPrice(getContext(), result)));
        }
    }

    /**
     * The passed view holds the tip rows built by getTipsView; the dialog is shown on the current
     * foreground activity.
     */
    private void showConfirmDialog(final BusCardPreRechargeInfo busCardPreRechargeInfo, View view) {

        CommonConfirmAlertDialog dialog = new CommonConfirmAlertDialog(imContext.getForegroundActivity());

        dialog.addContentView(view);

        dialog.setOnCancelBtnListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        dialog.setOnConfirmBtnListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming moves on to the pick-date frame with the pre-recharge reply and this
                // card's id; cancel does nothing beyond the dialog's own handling.
                imContext.getPhoManager().showBusCardPickDateFrame(busCardPreRechargeInfo, String.valueOf(busCardDetailInfo.id));
            }
        });

        dialog.show();
    }

    /**
     * Builds one row per pre-recharge item whose getIsNew() is 0; items with any other value add
     * nothing.
     */
    private LinearLayout getTipsView(List<BusCardPreRechargeItem> busCardPreRechargeItemList) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.bus_recharge_tips_dialog, null);

        for (BusCardPreRechargeItem rechargeItem : busCardPreRechargeItemList) {

            // receiveResult counts the children of the returned view to decide between showing the
            // tips dialog and skipping it.
            if (rechargeItem.getIsNew() == 0) {
                View tipsContent = LayoutInflater.from(getContext())
                        .inflate(R.layout.bus_recharge_tips_dialog_item, null);

                TextView content = (TextView) tipsContent.findViewById(R.id.content);

                content.setText(rechargeItem.getTips());

                view.addView(tipsContent);

            }

        }

        return view;
    }

    /**
     * Builds the refund dialog body: a message, the amount, and an optional list of tip lines.
     */
    private View getRefundTipsView(String[]tips,double money, String message) {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.bus_card_refund_dialog_view, null);

        TextView moneyText = (TextView) view.findViewById(R.id.money);
        TextView messageText = (TextView) view.findViewById(R.id.message);

        messageText.setText(message);


        // money is already in yuan here, and String.valueOf prints it as a double, e.g. 12.5 for a
        // refund of 1250.
        moneyText.setText(getResources().getString(R.string.common_price_label, String.valueOf(money)));

        LinearLayout container = (LinearLayout) view.findViewById(R.id.container);

        // A null or empty tips array hides the container so no empty block shows.
        if (tips != null && tips.length > 0) {

            container.setVisibility(View.VISIBLE);
            for (String item : tips) {
                View tipsContent = LayoutInflater.from(getContext())
                        .inflate(R.layout.bus_refund_tips_dialog_item, null);

                TextView content = (TextView) tipsContent.findViewById(R.id.content);

                content.setText(item);
                container.addView(tipsContent);
            }

        } else {
            container.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Confirming sends the refund for lineId; cancelling sends nothing.
     */
    private void showRefundDialog(String[] tips,double money, String message, final String lineId) {

        CommonConfirmAlertDialog dialog = new CommonConfirmAlertDialog(imContext.getForegroundActivity());

        dialog.addContentView(getRefundTipsView(tips, money, message));

        dialog.setOnCancelBtnListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        dialog.setOnConfirmBtnListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handleRefund(lineId);
            }
        });

        dialog.show();
    }

    /**
     * The task mark is created for this lineId, and the result arrives in receiveResult as a
     * BusCardRefundTaskMark.
     */
    private void handleRefund(String lineId) {
        BusCardRefundTaskMark taskMark = imContext.getTravelModule().getTaskMarkPool()
                .createBusCardRefundTaskMark(lineId);

        imContext.getTravelModule().getServiceWrapper().getBusCardRefund(this, taskMark, lineId);
    }

    @Override
    public void handleChainMessage(Message message) {

        // After the base handling, any toast still showing is dismissed and its reference cleared,
        // so the next result creates a fresh toast.
        super.handleChainMessage(message);

        if (toastSuccess != null) {
            toastSuccess.dismissToast();
            toastSuccess = null;
        }

        if (toastFail != null) {
            toastFail.dismissToast();
            toastFail = null;
        }

    }

    @Override
    public void receiveResult(ATaskMark taskMark, ActionException exception, Object trackerResult) {

        // Each branch checks the concrete task mark type, and a status of 0 is the only case that
        // reads trackerResult.
        if (taskMark instanceof BusCardDetailInfoTaskMark) {

            if (taskMark.getTaskStatus() == 0) {

                busCardDetailInfo = (BusCardDetailInfo) trackerResult;
                // The new detail may hold different packs, so old picks are dropped before the
                // header and footer are rebuilt.
                selectedItemList.clear();

                initTopView();
                initBottomView();

            }

        }

        if (taskMark instanceof BusCardPreRechargeTaskMark) {

            // The error toast is created before the status check because every failure path below
            // shows it.
            toastFail = new ErrorToast(imContext.getForegroundActivity());

            if (taskMark.getTaskStatus() == 0) {

                BusCardPreRechargeInfo busCardPreRechargeInfo = (BusCardPreRechargeInfo) trackerResult;

                // A null reply or a null item list falls to the same repeat-message toast as an
                // empty list.
                if (busCardPreRechargeInfo != null && busCardPreRechargeInfo.getBusCardPreRechargeItemList() != null) {

                    List<BusCardPreRechargeItem> busCardPreRechargeItemList = busCardPreRechargeInfo.getBusCardPreRechargeItemList();

                    if (busCardPreRechargeItemList.size() > 0) {

                        // The tips view is built once to count its rows; if there are any, a
                        // freshly built one goes into the dialog, and if not, the user goes
                        // straight to the pick-date frame.
                        if (getTipsView(busCardPreRechargeItemList).getChildCount() > 0) {
                            showConfirmDialog(busCardPreRechargeInfo, getTipsView(busCardPreRechargeItemList));
                        } else {
                            imContext.getPhoManager().showBusCardPickDateFrame(busCardPreRechargeInfo, String.valueOf(busCardDetailInfo.id));
                        }

                    } else {
                        toastFail.setMessage(getResources().getString(R.string.bus_card_detail_repeat_message), null);
                        toastFail.showToast();
                    }

                } else {
                    toastFail.setMessage(getResources().getString(R.string.bus_card_detail_repeat_message), null);
                    toastFail.showToast();
                }

            } else {
                // Any non-zero status shows the exception's message and tip.
                toastFail.setMessage(exception.getExMessage(), exception.getTip());
                toastFail.showToast();
            }

        }

        if (taskMark instanceof BusCardRefundTaskMark) {

            if (taskMark.getTaskStatus() == 0) {


                // On success, a toast with the success message and tip is shown, and the list
                // reloads so the route's new refund state appears.
                toastSuccess = new CorrectToast(imContext.getForegroundActivity());
                toastSuccess.setMessage(getResources().getString(R.string.bus_card_detail_refund_success), getResources().getString(R.string.bus_card_detail_refund_tips));
                toastSuccess.showToast();
                handleRefreshLoadItem();

            } else {

                toastFail = new ErrorToast(imContext.getForegroundActivity());
                toastFail.setMessage(exception.getExMessage(), exception.getTip());
                toastFail.showToast();
            }
        }

        // The base class is called last, after busCardDetailInfo and the views above have been
        // updated.
        super.receiveResult(taskMark, exception, trackerResult);
    }

    /**
     * Row layout: one type 1 per bought route, then, only if packs exist, one type 2 header and
     * one type 3 per pack; 2 routes and 3 packs give [1,1,2,3,3,3].
     */
    public List<Integer> getTypeItemList() {

        // Before any detail loads, a new empty list is returned, so the adapter reports zero rows.
        if (busCardDetailInfo == null) {
            return new ArrayList<Integer>();
        } else {
            // The shared list is cleared first, so repeated calls rebuild it instead of appending.
            typeItemList.clear();

            List<BusCardDetailItem> mBusCardDetailItemList = busCardDetailInfo.mBusCardDetailItemList;

            if (mBusCardDetailItemList != null && mBusCardDetailItemList.size() > 0) {
                for (int index = 0; index < mBusCardDetailItemList.size(); index ++){
                    typeItemList.add(1);
                }
            }

            List<BusCardDetailPackItem> mBusCardDetailPackItemList = busCardDetailInfo.mBusCardDetailPackItemList;
            if (mBusCardDetailPackItemList != null && mBusCardDetailPackItemList.size() > 0) {
                // With no packs, neither the header nor any pack rows are added.
                typeItemList.add(2);

                for (int index = 0; index < mBusCardDetailPackItemList.size(); index++) {
                    typeItemList.add(3);
                }
            }

        }
        return typeItemList;
    }

    /**
     * Row for a bought route; the refund label's tag holds the BusCardDetailItem set in
     * onBindViewHolder.
     */
    private class HasBuyedViewHolder extends RecyclerView.ViewHolder {

        TextView refund;
        TextView cardName;
        TextView daysLeft;

        public HasBuyedViewHolder(View itemView) {
            super(itemView);

            refund = (TextView) itemView.findViewById(R.id.refund);
            cardName = (TextView) itemView.findViewById(R.id.card_name);
            daysLeft = (TextView) itemView.findViewById(R.id.days_left);


            refund.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is set only when the row was bound with a non-empty route list, so
                    // it can be null.
                    BusCardDetailItem item = (BusCardDetailItem) v.getTag();
                    if (item != null) {
                        int number = item.getIsHasOrther();
                        // Only getIsRefund() 0 opens a dialog; rows showing other states ignore
                        // the tap, even though 3 shares the same label.
                        if (item.getIsRefund() == 0) {
                            // getIsHasOrther 1 picks the multi message and 0 the single message;
                            // any other value shows nothing. The amount is divided by 100, so 350
                            // becomes 3.5.
                            if (number == 1) {
                                showRefundDialog(item.getRefundRoutes(),item.getRefundMoney()/100d, getResources().getString(R.string.bus_card_detail_refund_multi), item.getId());
                            } else if (number == 0) {
                                showRefundDialog(item.getRefundRoutes(),item.getRefundMoney()/100d, getResources().getString(R.string.bus_card_detail_refund_single), item.getId());
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Header row above the packs; its text is set in onBindViewHolder.
     */
    private class ChooseBuyTitleViewHolder extends RecyclerView.ViewHolder {

        TextView title;

        public ChooseBuyTitleViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.title);
        }
    }

    /**
     * Row for a pack; tapping it toggles whether the pack is ticked.
     */
    private class BuyItemViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        TextView oldPrice;
        TextView newPrice;
        TextView cardName;
        TextView daysLeft;
        TextView validDays;
        ImageView couponIcon;
        ImageView checkIcon;

        public BuyItemViewHolder(View itemView) {
            super(itemView);

            rootView = itemView.findViewById(R.id.root_view);
            oldPrice = (TextView) itemView.findViewById(R.id.old_price);
            newPrice = (TextView) itemView.findViewById(R.id.new_price);

            cardName = (TextView) itemView.findViewById(R.id.card_name);
            daysLeft = (TextView) itemView.findViewById(R.id.days_left);
            validDays = (TextView) itemView.findViewById(R.id.valid_days);

            couponIcon = (ImageView) itemView.findViewById(R.id.coupon_icon);
            checkIcon = (ImageView) itemView.findViewById(R.id.check_icon);

            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The tag is the pack set by onBindViewHolder, so a tap always refers to the
                    // pack now bound to this row.
                    BusCardDetailPackItem item = (BusCardDetailPackItem) v.getTag();

                    // List.contains uses the pack's equals. Both branches update the icon and
                    // border at once instead of waiting for a rebind.
                    if (selectedItemList.contains(item)) {
                        checkIcon.setBackgroundResource(R.drawable.common_bottom_un_check_icon);
                        rootView.setBackgroundDrawable(null);
                        selectedItemList.remove(item);

                    } else {
                        checkIcon.setBackgroundResource(R.drawable.common_bottom_checked_icon);
                        rootView.setBackgroundResource(R.drawable.common_card_selected_border_shape);
                        selectedItemList.add(item);
                    }
                    // The total is recomputed from the whole selection after every toggle.
                    updatePrice();
                }
            });
        }
    }

    /**
     * Type numbers come from getTypeItemList and must match the cases in onCreateViewHolder and
     * onBindViewHolder.
     */
    private class ItemAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder holder = null;

            // getTypeItemList only yields 1, 2 or 3, so each case here covers one row kind.
            switch (viewType) {
                case 1:
                    View view = LayoutInflater.from(BusCardDetailRecyclerView.this.getContext())
                            .inflate(R.layout.bus_card_detail_has_buyed_item, parent, false);
                    holder = new HasBuyedViewHolder(view);
                    break;
                case 2:
                    View title = LayoutInflater.from(BusCardDetailRecyclerView.this.getContext())
                            .inflate(R.layout.bus_card_detail_choose_title_item, parent, false);
                    holder = new ChooseBuyTitleViewHolder(title);
                    break;
                case 3:
                    View buy = LayoutInflater.from(BusCardDetailRecyclerView.this.getContext())
                            .inflate(R.layout.bus_card_detail_buy_info_item, parent, false);
                    holder = new BuyItemViewHolder(buy);
                    break;
            }

            return holder;
        }

        /**
         * Each call rebuilds the type list, so the type always matches the current
         * busCardDetailInfo.
         */
        @Override
        public int getItemViewType(int position) {
            return getTypeItemList().get(position);
        }

        /**
         * Routes fill the first positions, so a type 1 position indexes the route list directly.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int type = getItemViewType(position);

            switch (type) {
                case 1:

                    HasBuyedViewHolder hasHolder = (HasBuyedViewHolder) holder;

                    List<BusCardDetailItem> mBusCardDetailItemList = busCardDetailInfo.mBusCardDetailItemList;

                    if (mBusCardDetailItemList != null && mBusCardDetailItemList.size() > 0) {
                        // Route rows start at position 0, so position equals the route index.
                        BusCardDetailItem detailItem = mBusCardDetailItemList.get(position);

                        hasHolder.cardName.setText(detailItem.getRouteName());
                        hasHolder.daysLeft.setText(getResources().getString(R.string.bus_card_detail_days_left, ""+detailItem.getValidDay()));

                        int refund = detailItem.getIsRefund();

                        // 1 shows not-allowed and 2 shows in-progress; 0, 3 and any other value
                        // show the normal refund label in blue.
                        switch (refund) {
                            case 1:
                                hasHolder.refund.setText(getResources().getString(R.string.bus_card_detail_refund_not_allowed));
                                hasHolder.refund.setTextColor(getResources().getColor(R.color.card_detail_refund_not_allowed_color));
                                break;
                            case 2:
                                hasHolder.refund.setText(getResources().getString(R.string.bus_card_detail_refund_ing));
                                hasHolder.refund.setTextColor(getResources().getColor(R.color.card_detail_refund_ing_color));
                                break;
                            case 0:
                            case 3:
                            default:
                                hasHolder.refund.setText(getResources().getString(R.string.bus_card_detail_refund));
                                hasHolder.refund.setTextColor(getResources().getColor(R.color.common_color_1068ae));
                                break;
                        }

                        // The tag is what the refund click listener reads back.
                        hasHolder.refund.setTag(detailItem);
                    }
                    break;
                case 2:

                    ChooseBuyTitleViewHolder titleHolder = (ChooseBuyTitleViewHolder) holder;

                    titleHolder.title.setText(getResources().getString(R.string.bus_card_detail_can_buy_title));

                    break;
                case 3:

                    // Pack rows come after all route rows and the header.
                    BuyItemViewHolder buyHolder = (BuyItemViewHolder) holder;

                    List<BusCardDetailPackItem> packItemList = busCardDetailInfo.mBusCardDetailPackItemList;

                    if (packItemList != null && packItemList.size() > 0) {

                        // pack items are listed last, in reverse order
                        int newPosition = getItemCount() - position - 1;

                        // With 2 routes and 3 packs the count is 6; positions 3, 4 and 5 map to
                        // 6-3-1=2, then 1, then 0.
                        BusCardDetailPackItem busCardDetailPackItem = packItemList.get(newPosition);

                        buyHolder.itemView.setTag(busCardDetailPackItem);

                        // Holders are recycled, so the ticked look is reset from selectedItemList
                        // on every bind, not kept from an earlier row.
                        if (selectedItemList.contains(busCardDetailPackItem)) {
                            buyHolder.checkIcon.setBackgroundResource(R.drawable.common_bottom_checked_icon);
                            buyHolder.rootView.setBackgroundResource(R.drawable.common_card_selected_border_shape);
                        } else {
                            buyHolder.checkIcon.setBackgroundResource(R.drawable.common_bottom_un_check_icon);
                            buyHolder.rootView.setBackgroundDrawable(null);
                        }

                        buyHolder.daysLeft.setText(getResources().getString(R.string.bus_card_detail_valid_day, "" + busCardDetailPackItem.days));
                        buyHolder.cardName.setText(busCardDetailPackItem.routeName);
                        // A value of 1 shows the modified price with the normal price struck
                        // through, plus the valid-day line and coupon icon.
                        if (busCardDetailPackItem.hasModufy == 1) {
                            buyHolder.oldPrice.setText(getResources().getString(R.string.bus_card_detail_old_price, String.valueOf(busCardDetailPackItem.normalPayment)));
                            buyHolder.newPrice.setText(getResources().getString(R.string.bus_card_detail_new_price, String.valueOf(busCardDetailPackItem.modifyPayment)));

                            buyHolder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            buyHolder.oldPrice.setVisibility(View.VISIBLE);

                            String text = getResources().getString(R.string.bus_card_detail_valid_day_left, String.valueOf(busCardDetailPackItem.validDay));
                            SpannableString sp = new SpannableString(text);
                            // Colors only the single character at index 7 of the formatted text,
                            // so the string must be at least 8 characters long or setSpan throws.
                            sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_title_color)), 7, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            buyHolder.validDays.setText(sp);
                            buyHolder.validDays.setVisibility(View.VISIBLE);

                            buyHolder.couponIcon.setVisibility(View.VISIBLE);
                        } else {
                            // Hides the extras that a recycled holder may still show from an
                            // earlier pack with modified prices; the only price shown is
                            // normalPayment.
                            buyHolder.oldPrice.setVisibility(View.GONE);
                            buyHolder.newPrice.setText(getResources().getString(R.string.bus_card_detail_new_price, String.valueOf(busCardDetailPackItem.normalPayment)));
                            buyHolder.validDays.setVisibility(View.GONE);
                            buyHolder.couponIcon.setVisibility(View.GONE);
                        }


                    }

                    break;
            }

        }

        /**
         * The same rebuilt type list as getItemViewType, so the count and types always agree.
         */
        @Override
        public int getItemCount() {
            return getTypeItemList().size();
        }


    }
}
