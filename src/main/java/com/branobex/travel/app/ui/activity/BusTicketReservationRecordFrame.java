/*
 * Hosts the reservation record list and handles cancelling one reservation. Message 5520 carries
 * the reservation id in arg2; a confirmation dialog is shown, and on confirm a cancel request goes
 * through the service wrapper. receiveResult reports the outcome with a success or error toast,
 * and on success it passes an empty message to the list fragment. The fragment reference is
 * captured when the base class asks for the content fragment. The toasts are kept in fields so
 * onDestroy can dismiss them.
 */
package com.branobex.travel.app.ui.activity;

import android.content.DialogInterface;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.BaseFragmentActivity;
import com.branobex.travel.app.ui.dialog.CommonConfirmAlertDialog;
import com.branobex.travel.app.ui.fragments.BusTicketReservationRecordFragment;
import com.branobex.travel.app.ui.toast.CorrectToast;
import com.branobex.travel.app.ui.toast.ErrorToast;
import com.branobex.travel.core.task.mark.CancelBusReservationTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;

public class BusTicketReservationRecordFrame extends BaseFragmentActivity implements IResultReceiver {
  private BusTicketReservationRecordFragment fragment;
  private CorrectToast toastSuccess;
  private ErrorToast toastFail;

  @Override
  protected Fragment getContentFragment() {
    // The stored instance is the one receiveResult later signals, so this must run before any
    // cancel result arrives.
    fragment = BusTicketReservationRecordFragment.newInstance();
    return fragment;
  }

  @Override
  protected String getToolBarTitle() {
    return getString(R.string.toolbar_title_bus_ticket_reservation_record);
  }

  @Override
  public void subHandleMessage(Message msg) {
    super.subHandleMessage(msg);
    switch (msg.what) {
      // request to confirm cancelling a reservation; arg2 carries its id
      case 5520: {
        int id = msg.arg2;
        showConfirmDialog(id);
        break;
      }
    }
  }

  private void showConfirmDialog(final int id) {
    CommonConfirmAlertDialog dialog = new CommonConfirmAlertDialog(this);
    dialog.setMessage(getString(R.string.bus_reservation_cancel_message));
    dialog.show();

    dialog.setOnCancelBtnListener(new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int i) {

      }
    });

    dialog.setOnConfirmBtnListener(new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int i) {
        // The id is captured as final, so the listener cancels the reservation that opened this
        // dialog.
        handleCancelReservation(id);
      }
    });
  }

  private void handleCancelReservation(int id) {
    CancelBusReservationTaskMark taskMark = imContext.getTravelModule().getTaskMarkPool()
      .createCancelBusReservationTaskMark();
    imContext.getTravelModule().getServiceWrapper().cancelBusReservation(this, taskMark, id);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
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
    if (taskMark instanceof CancelBusReservationTaskMark) {
      if (taskMark.getTaskStatus() == 0) {
        // Each result creates a new toast and replaces the field. Only the latest toast is
        // dismissed in onDestroy.
        toastSuccess = new CorrectToast(this);
        toastSuccess.setMessage("预约已取消", "");
        toastSuccess.showToast();

        // After a successful cancel, an empty pooled Message is passed to the fragment's
        // handleChainMessage.
        fragment.handleChainMessage(Message.obtain());
      } else {
        toastFail = new ErrorToast(this);
        // The error toast shows the exception's message together with its tip.
        toastFail.setMessage(exception.getExMessage(), exception.getTip());
        toastFail.showToast();
      }
    }
  }
}
