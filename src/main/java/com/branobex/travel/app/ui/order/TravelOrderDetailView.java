/*
 * Shows the detail of one group-ticket order and turns a tap on its status into a payment or a
 * refund request. The base loadable view calls tryQueryNewItems, which asks the travel service for
 * the detail of the id held in the current task mark. The answer arrives in receiveResult, which
 * keeps it in groupTicketOrderDetail before the base class handles it. notifyDataSetChanged then
 * binds that detail to the recycler view and hooks the status click to onClick. Payment opens the
 * pay manager's frame, and a refund is sent up to the parent view as a message.
 */
package com.branobex.travel.app.ui.order;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.manager.PhoManager;
import com.branobex.travel.core.bean.GroupTicketOrderDetail;
import com.branobex.travel.core.task.mark.GroupTicketOrderDetailTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.ui.browser.LoadableView;

public class TravelOrderDetailView extends LoadableView<TravelApplication> implements View.OnClickListener {

    private TravelOrderDetailRecyclerViewNew travelOrderDetailRecyclerView;
    private GroupTicketOrderDetail groupTicketOrderDetail;

    private PhoManager phoManager;

    public TravelOrderDetailView(Context context) {

        super(context);
    }

    public TravelOrderDetailView(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    @Override
    protected View createContentView() {

        // attachToRoot is false, so this call only builds the view and leaves attaching it to
        // whoever receives the return value.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.travel_order_detail_view, this, false);

        travelOrderDetailRecyclerView = (TravelOrderDetailRecyclerViewNew) view
                .findViewById(R.id.travel_order_detail_recycler_view);
        // Fetched once here and used only in onClick to open the pay frame.
        phoManager = imContext.getPhoManager();

        return view;
    }

    public void notifyDataSetChanged() {

        super.notifyDataSetChanged();

        // Binding runs on every data refresh, so the status listener is set again each time; it is
        // skipped while no detail has arrived.
        initView();
    }

    @Override
    protected void tryQueryNewItems(int taskType) {

        // The cast assumes this view was given a GroupTicketOrderDetailTaskMark; any other mark
        // type throws ClassCastException.
        GroupTicketOrderDetailTaskMark groupTicketOrderDetailTaskMark = (GroupTicketOrderDetailTaskMark) mTaskMark;
        imContext.getTravelModule().getServiceWrapper()
                .getGroupTicketOrderDetail(this, groupTicketOrderDetailTaskMark, groupTicketOrderDetailTaskMark.getId());
    }

    @Override
    public boolean isLoadDataEmpty() {

        // Stays true until receiveResult has stored a non-null detail.
        return groupTicketOrderDetail == null;
    }

    private void initView() {
        if (groupTicketOrderDetail != null) {
            travelOrderDetailRecyclerView.setGroupTicketOrderDetail(groupTicketOrderDetail);
            travelOrderDetailRecyclerView.initLoadableView();
            // a tap on the status pays or refunds (onClick), as the status does in the order list
            travelOrderDetailRecyclerView.status.setOnClickListener(this);
        }
    }

    @Override
    public void receiveResult(ATaskMark taskMark, ActionException exception, Object trackerResult) {

        // Stored before the super call, so the base class already sees the new detail when it
        // processes the result; a null result stays null through the cast and leaves the view
        // empty.
        groupTicketOrderDetail = (GroupTicketOrderDetail) trackerResult;
        super.receiveResult(taskMark, exception, trackerResult);
    }

    @Override
    public void onClick(View v) {

        if (groupTicketOrderDetail != null) {
            // Status 0 opens the pay frame with this order's amount and number, status 1 goes to
            // the refund checks, and every other value ignores the tap.
            switch (groupTicketOrderDetail.getPayStatus()) {
                case 0:
                    phoManager.showPayFrame(1, groupTicketOrderDetail.getPayMoney(), groupTicketOrderDetail.getOrderNo());
                    break;
                case 1:
                    handleRefund();
                    break;
                default:
                    break;
            }
        }
    }

    private void handleRefund() {

        if (groupTicketOrderDetail != null) {
            switch (groupTicketOrderDetail.getPayStatus()) {
                case 1:
                    // A refund is refused with a toast once the order is delivered (deliverStatus
                    // 1) or used (useStatus 1); delivery is checked first, so an order that is
                    // both delivered and used shows only the delivered message.
                    if (groupTicketOrderDetail.getDeliverStatus() == 1) {
                        Toast.makeText(imContext, getResources().getString(R.string.order_detail_has_send),
                                Toast.LENGTH_SHORT).show();
                    } else if (groupTicketOrderDetail.getUseStatus() == 1) {
                        Toast.makeText(imContext, getResources().getString(R.string.order_detail_has_used),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        applyRefund();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void applyRefund() {

        Message message = Message.obtain();
        // refund request handled by the parent view
        message.what = 5513;
        // The parent receives the order id as an Integer; an id that is not a decimal int makes
        // parseInt throw NumberFormatException before anything is sent.
        message.obj = Integer.parseInt(groupTicketOrderDetail.getId());
        notifyMessageToParent(message);
    }

}
