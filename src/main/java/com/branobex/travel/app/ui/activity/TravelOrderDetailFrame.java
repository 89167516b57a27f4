/*
 * Shows one travel order's details in a fragment built from the "order_id" intent extra, and
 * handles refunding that order. A handler message with what 5513 carries an order id and opens a
 * confirmation dialog. Confirming it creates a refund task mark and asks the travel module's
 * service wrapper to refund, with this activity as the result receiver. receiveResult then either
 * toasts success and pokes the fragment to refresh, or toasts the error message. Messages with
 * what 5514 are forwarded straight to the fragment.
 */
package com.branobex.travel.app.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.BaseFragmentActivity;
import com.branobex.travel.app.ui.MAlertDialogBuilder;
import com.branobex.travel.app.ui.fragments.TravelOrderDetailFragment;
import com.branobex.travel.core.task.mark.GroupTicketRefundTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * 旅游订单详情页
 */
public class TravelOrderDetailFrame extends BaseFragmentActivity implements IResultReceiver{

    /**
     * Set only in getContentFragment; the 5514 branch and the refund result call methods on it, so
     * they rely on that method having run first.
     */
    private TravelOrderDetailFragment travelOrderDetailFragment;

    @Override
    protected Fragment getContentFragment() {
        // A missing extra yields -49, which is passed to the fragment unchanged.
        int orderId = getIntent().getIntExtra("order_id", -49);
        // Built once and reused, so later calls return the same fragment even if the intent has
        // changed since.
        if(travelOrderDetailFragment == null){
            travelOrderDetailFragment = TravelOrderDetailFragment.newInstance(orderId);
        }
        return travelOrderDetailFragment;
    }

    @Override
    public void subHandleMessage(Message msg) {
        super.subHandleMessage(msg);
        switch (msg.what){
            case 5513://退订确认弹出框
                // obj must be a boxed Integer; the cast unboxes it, so a null or another type
                // throws here.
                int id = (int)msg.obj;
                handleAlertDialog(id);
                break;
            case 5514:
                travelOrderDetailFragment.handleChainMessage(msg);
                break;
        }
    }

    private void handleAlertDialog(final int id) {
        // The dialog is attached to the foreground activity held by imContext, not necessarily to
        // this instance.
        MAlertDialogBuilder builder = new MAlertDialogBuilder(imContext.getForegroundActivity(), R.style.Theme_ClientDialog, 1);

        builder.setTitle(getString(R.string.dialog_title_tips));

        builder.setMessage(getString(R.string.dialog_travel_order_refund))
                .setCancelable(true)
                .setNegativeButton(R.string.dialog_btn_cancel,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton(R.string.dialog_btn_confirm,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The refund request starts before the dialog closes; its outcome
                                // arrives later in receiveResult.
                                handleRefund(id);
                                dialog.dismiss();
                            }
                        });

        Dialog dialog = builder.build();
        dialog.show();
    }

    private void handleRefund(int id){
        // The pool creates a mark tied to this order id, and receiveResult recognises the reply by
        // this mark's type.
        GroupTicketRefundTaskMark groupTicketRefundTaskMark = imContext.getTravelModule().getTaskMarkPool().createGroupTicketRefundTaskMark(id);
        imContext.getTravelModule().getServiceWrapper().groupTicketOrderRefund(this, groupTicketRefundTaskMark, id);
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.toolbar_title_order_detail);
    }

    @Override
    public void receiveResult(ATaskMark taskMark, ActionException exception, Object trackerResult) {
        if(taskMark instanceof GroupTicketRefundTaskMark){
            // Any non-zero status takes the else branch, which reads the message from exception.
            if(taskMark.getTaskStatus() == 0){//退订成功
                Toast.makeText(imContext, getString(R.string.order_detail_refund_success), Toast.LENGTH_SHORT).show();
                // Message.obtain() gives an empty message with what 0, used here only as a refresh
                // signal.
                travelOrderDetailFragment.handleChainMessage(Message.obtain());//发送消息刷新界面
            }else{
                Toast.makeText(imContext, exception.getExMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
