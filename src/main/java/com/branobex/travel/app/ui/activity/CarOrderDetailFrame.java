/*
 * Hosts a CarOrderDetailFragment for the "order_id" extra and runs the refund flow. Message 5513
 * carries a refund id and opens a confirm dialog; confirming sends a refund request with this
 * activity as receiver. A successful result is passed to the fragment through handleChainMessage,
 * and message 5514 goes there unchanged.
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
import com.branobex.travel.app.ui.fragments.CarOrderDetailFragment;
import com.branobex.travel.core.task.mark.CarRefundTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * 包车模式下的订单详情
 */
public class CarOrderDetailFrame extends BaseFragmentActivity implements IResultReceiver {

    private CarOrderDetailFragment carOrderDetailFragment;

    @Override
    protected Fragment getContentFragment() {
        // -49 is the value returned when the extra is absent; it goes to the fragment without a
        // check.
        int orderId = getIntent().getIntExtra("order_id", -49);
        // The fragment is kept in a field, so messages and results reach the same instance
        // returned here.
        if (carOrderDetailFragment == null) {
            carOrderDetailFragment = CarOrderDetailFragment.newInstance(orderId);
        }
        return carOrderDetailFragment;
    }

    @Override
    public void subHandleMessage(Message msg) {
        super.subHandleMessage(msg);
        switch (msg.what) {
            case 5513:
                // msg.obj must hold an Integer here; the cast unboxes it into the refund id.
                int refundId = (int) msg.obj;
                handleAlertDialog(refundId);
                break;
            case 5514:
                // Needs getContentFragment to have created the fragment first.
                carOrderDetailFragment.handleChainMessage(msg);
                break;
        }
    }

    private void handleAlertDialog(final int id) {
        MAlertDialogBuilder builder = new MAlertDialogBuilder(imContext.getForegroundActivity(), R.style.Theme_ClientDialog, 1);
        builder.setTitle(getString(R.string.dialog_title_tips));
        builder.setMessage(getString(R.string.dialog_order_refund)).setCancelable(true)
                .setNegativeButton(R.string.dialog_btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(R.string.dialog_btn_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                // Only the confirm button sends the refund; cancel just closes the dialog.
                handleRefund(id);
                dialog.dismiss();
            }
        });
        final Dialog dialog = builder.build();
        dialog.show();
    }

    private void handleRefund(int id) {
        CarRefundTaskMark carRefundTaskMark = imContext.getTravelModule().getTaskMarkPool().createCarRefundTaskMark(id);
        imContext.getTravelModule().getServiceWrapper().carOrderRefund(this, carRefundTaskMark, id);
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.toolbar_title_order_detail);
    }

    @Override
    public void receiveResult(ATaskMark taskMark, ActionException exception, Object trackerResult) {
        if (taskMark instanceof CarRefundTaskMark) {
            if (taskMark.getTaskStatus() == 0) {
                Toast.makeText(imContext, getString(R.string.order_detail_refund_success), Toast.LENGTH_SHORT).show();
                // An empty Message from the pool goes to the same fragment method that handles
                // 5514 messages.
                carOrderDetailFragment.handleChainMessage(Message.obtain());
            } else {
                // On failure the exception's message is shown and the fragment is not told.
                Toast.makeText(imContext, exception.getExMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
