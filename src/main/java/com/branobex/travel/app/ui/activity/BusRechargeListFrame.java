/*
 * Offers the ways to recharge a bus card and checks the chosen recharge items before moving on to
 * date picking. getContentFragment reads the card id and pay type and builds the
 * BusCardRechargeFragment. When message 5512 delivers the selected items, they are stored and sent
 * to the service as comma-joined ids with the card id. receiveResult then builds tip rows from the
 * returned items: if any rows result, a confirm dialog is shown whose yes button opens the date
 * picker; otherwise the date picker opens directly, and an empty result or a failure ends in a
 * toast.
 */
package com.branobex.travel.app.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.ui.BaseFragmentActivity;
import com.branobex.travel.app.ui.MAlertDialogBuilder;
import com.branobex.travel.app.ui.fragments.BusCardRechargeFragment;
import com.branobex.travel.core.bean.BusCardPreRechargeInfo;
import com.branobex.travel.core.bean.BusCardPreRechargeItem;
import com.branobex.travel.core.bean.BusRechargeItem;
import com.branobex.travel.core.task.mark.BusCardPreRechargeTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;

import java.util.List;

/**
 * 支持巴士卡充值方式
 */
public class BusRechargeListFrame extends BaseFragmentActivity implements IResultReceiver {

    /**
     * This is assigned only in getContentFragment, defaulting to -49 when the extra is missing. It
     * is later sent as a string both in the pre-recharge request and to the date picker.
     */
    private int cardId;

    @Override
    protected Fragment getContentFragment() {
        cardId = getIntent().getIntExtra("card_id", -49);
        String payType = getIntent().getStringExtra("pay_type");
        return BusCardRechargeFragment.newInstance(payType);
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.toolbar_title_recharge);
    }

    @Override
    public void subHandleMessage(Message msg) {
        super.subHandleMessage(msg);

        switch (msg.what) {
            case 5512:
                // The message object is cast unchecked to the list of chosen recharge items. The
                // list is kept because getPckIds reads it from this field rather than taking it as
                // a parameter.
                busRechargeItemList = (List<BusRechargeItem>) msg.obj;
                loadPreRecharge();
                break;
        }

    }

    private List<BusRechargeItem> busRechargeItemList;

    /**
     * Each call inflates a new dialog layout. A tip row is appended only for items whose
     * getIsNew() is 0, so a list with no such items adds no rows to the root.
     */
    private LinearLayout getTipsView(List<BusCardPreRechargeItem> busCardPreRechargeItemList) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate
                (R.layout.bus_recharge_tips_dialog, null);

        for (BusCardPreRechargeItem rechargeItem : busCardPreRechargeItemList) {
            if (rechargeItem.getIsNew() == 0) {
                View tipsContent = LayoutInflater.from(BusRechargeListFrame.this).inflate(
                        R.layout.bus_recharge_tips_dialog_item, null);
                TextView content = (TextView) tipsContent.findViewById(R.id.content);
                content.setText(rechargeItem.getTips());
                view.addView(tipsContent);
            }
        }

        return view;
    }

    /**
     * Sends the joined item ids and the card id, with this activity as the receiver, so the answer
     * comes back through receiveResult.
     */
    private void loadPreRecharge() {
        BusCardPreRechargeTaskMark taskMark =
                imContext.getTravelModule().getTaskMarkPool().createBusCardPreRechargeTaskMark();
        imContext.getTravelModule().getServiceWrapper().getBusCardPreRechargeItemList(
                BusRechargeListFrame.this, taskMark, getPckIds(), String.valueOf(cardId));
    }

    private void showConfirmDialog(final BusCardPreRechargeInfo busCardPreRechargeInfo, View view) {
        // The dialog is attached to imContext's foreground activity, not to this activity.
        MAlertDialogBuilder builder = new MAlertDialogBuilder(imContext.getForegroundActivity(),
                R.style.Theme_ClientDialog, 1);
        builder.setNegativeButton(R.string.dialog_btn_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The yes button dismisses the dialog before opening the date picker with the same
        // pre-recharge info and card id; the no button only dismisses.
        builder.setView(view).setCancelable(true).setPositiveButton(
                R.string.dialog_btn_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        imContext.getPhoManager().showBusCardPickDateFrame(
                                busCardPreRechargeInfo, String.valueOf(cardId));

                    }
                });

        Dialog dialog = builder.build();
        dialog.show();
    }

    /**
     * Joins item ids with commas by emitting the separator before every id except the first. For
     * example, ids 3, 7 and 9 give "3,7,9", while a null or empty list gives "".
     */
    private String getPckIds() {
        StringBuilder sBuilder = new StringBuilder();
        String prefix = "";
        if (busRechargeItemList != null) {
            for (BusRechargeItem busRechargeItem : busRechargeItemList) {
                sBuilder.append(prefix);
                prefix = ",";
                sBuilder.append(busRechargeItem.getId());
            }
        }
        return sBuilder.toString();
    }

    @Override
    public void receiveResult(ATaskMark taskMark,
                              ActionException exception,
                              Object trackerResult) {
        if (taskMark instanceof BusCardPreRechargeTaskMark) {
            if (taskMark.getTaskStatus() == 0) {
                BusCardPreRechargeInfo busCardPreRechargeInfo =
                        (BusCardPreRechargeInfo) trackerResult;
                // On success with no info or no item list, a toast appears only if an exception
                // was also supplied; otherwise nothing happens.
                if (busCardPreRechargeInfo == null
                        || busCardPreRechargeInfo.getBusCardPreRechargeItemList() == null) {
                    if (exception != null)
                    Toast.makeText(BusRechargeListFrame.this,
                            exception.getExMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    List<BusCardPreRechargeItem> busCardPreRechargeItemList =
                            busCardPreRechargeInfo.getBusCardPreRechargeItemList();
                    if (busCardPreRechargeItemList.size() > 0) {
                        // The confirm dialog appears only when at least one tip row was added to
                        // the view's root; if none was, the flow skips straight to date picking.
                        if (getTipsView(busCardPreRechargeItemList).getChildCount() > 0) {
                            showConfirmDialog(busCardPreRechargeInfo, getTipsView
                                    (busCardPreRechargeItemList));
                        } else {
                            imContext.getPhoManager()
                                    .showBusCardPickDateFrame(busCardPreRechargeInfo,
                                            String.valueOf(cardId));
                        }
                    } else {
                        // A successful but empty item list ends the flow here with a notice and no
                        // navigation.
                        Toast.makeText(BusRechargeListFrame.this,
                                getString(R.string.bus_card_recharge_empty), Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // A non-zero status toasts the exception's message.
                Toast.makeText(BusRechargeListFrame.this,
                        exception.getExMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
