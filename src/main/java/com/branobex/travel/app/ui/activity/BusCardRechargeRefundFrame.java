/*
 * Collects a refund reason and a phone number for one recharge record, then submits a refund
 * request from the toolbar menu. submitClick validates the input and passes it to handleRefund,
 * which builds a task mark from the record's order number and calls the service with this activity
 * as receiver. receiveResult shows the outcome and closes the screen only on success.
 */
package com.branobex.travel.app.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.BaseActivity;
import com.branobex.travel.app.R;
import com.branobex.travel.core.bean.BusCardRechargeRecordItem;
import com.branobex.travel.core.task.mark.BusCardRefundTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.mob.util.StringUtil;

public class BusCardRechargeRefundFrame extends BaseActivity implements IResultReceiver {
    @Bind(R.id.refund_content)
    EditText refundContent;
    @Bind(R.id.refund_mobile)
    EditText refundMobile;
    private BusCardRechargeRecordItem rechargeRecordItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_card_refund_frame);
        ButterKnife.bind(this);
        // The record must be passed in the intent. handleRefund reads its order number without a
        // null check.
        rechargeRecordItem = (BusCardRechargeRecordItem) getIntent().getSerializableExtra("bus_recharge_record_refund");
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.toolbar_title_bus_refund);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_submit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // Only the submit item is handled here. All other items, such as navigation, go to the
        // base class.
        if (item.getItemId() == R.id.action_user_submit) {
            submitClick();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    protected boolean isShowService() {
        return false;
    }

    private void submitClick() {

        String content = refundContent.getText().toString().trim();
        String mobile = refundMobile.getText().toString().trim();

        if (StringUtil.isEmptyString(content)) {
            Toast.makeText(this, getString(R.string.bus_card_recharge_record_refund_content_empty), Toast.LENGTH_SHORT).show();
            return;
        }

        // Only the trimmed length is checked. For example, "1380013800" (10 chars) is rejected,
        // while any value of 11 or more characters passes.
        if (StringUtil.isEmptyString(mobile) || mobile.length() < 11) {
            Toast.makeText(this, getString(R.string.bus_card_recharge_record_refund_mobile_empty), Toast.LENGTH_SHORT).show();
            return;
        }

        handleRefund(mobile, content);
    }

    private void handleRefund(String mobile, String content) {
        // The refund is identified by the record's order number. Of the user's input, only the
        // phone number is sent with the request.
        BusCardRefundTaskMark taskMark = imContext.getTravelModule().getTaskMarkPool().createBusCardRefundTaskMark(rechargeRecordItem.getOrderNo());
        imContext.getTravelModule().getServiceWrapper().getBusCardRefund(this, taskMark, mobile);
    }

    @Override
    public void receiveResult(ATaskMark taskMark, ActionException exception, Object trackerResult) {
        if (taskMark instanceof BusCardRefundTaskMark) {
            if (taskMark.getTaskStatus() == 0) {
                String msg = (String) trackerResult;
                // An empty server message is replaced by the default success text. Either way, the
                // screen finishes after the toast.
                if (StringUtil.isEmptyString(msg)) {
                    Toast.makeText(this, getString(R.string.bus_card_recharge_record_refund_success), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                }
                finish();
            } else {
                // On failure the screen stays open with the user's input intact, so the request
                // can be resubmitted.
                Toast.makeText(this, exception.getExMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
