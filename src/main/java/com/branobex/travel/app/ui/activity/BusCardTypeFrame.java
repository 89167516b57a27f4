/*
 * Shows the card-type choices from dialog_bind_card_view. A tap on a type starts a bind-card check
 * request carrying its type code. receiveResult then opens the matching add-card frame and closes
 * this one. Cancel just finishes.
 */
package com.branobex.travel.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.branobex.travel.app.BaseActivity;
import com.branobex.travel.app.R;
import com.branobex.travel.core.task.mark.BindCardCheckTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * Full-screen form of BindCardAlertBottomDialog: the user picks the card type to add, the server
 * checks that the type may be bound, and only then the matching add-card frame opens.
 */
public class BusCardTypeFrame extends BaseActivity implements View.OnClickListener, IResultReceiver {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_card_view);
        findViewById(R.id.zhongxin).setOnClickListener(this);
        findViewById(R.id.yixiang).setOnClickListener(this);
        findViewById(R.id.evcard).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.toolbar_title_add_card);
    }

    /**
     * Same type codes as the bottom dialog: 1 credit (zhongxin), 2 evcard, 3 yidong (yixiang).
     */
    private void bindCardCheck(int type) {
        // The task mark keeps the type, so receiveResult knows which frame to open when the check
        // returns.
        BindCardCheckTaskMark taskMark = imContext.getTravelModule().getTaskMarkPool().createBindCardCheckTaskMark(type);
        imContext.getTravelModule().getServiceWrapper().bindCardCheck(this, taskMark, String.valueOf(type));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zhongxin:
                bindCardCheck(1);
                break;
            case R.id.evcard:
                bindCardCheck(2);
                break;
            case R.id.yixiang:
                bindCardCheck(3);
                break;
            case R.id.cancel:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void receiveResult(ATaskMark taskMark, ActionException exception, Object trackerResult) {
        // Results for any other kind of task mark are ignored.
        if (!(taskMark instanceof BindCardCheckTaskMark)) {
            return;
        }
        // A non-zero status means the check failed: its message is shown as a toast and the screen
        // stays open for another choice.
        if (taskMark.getTaskStatus() != 0) {
            Toast.makeText(this, exception.getExMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // The type is read back from the mark; a check started by the evcard button (2), for
        // example, opens showAddEvcardCardFrame.
        switch (((BindCardCheckTaskMark) taskMark).getType()) {
            case 1:
                imContext.getPhoManager().showAddCreditCardFrame();
                break;
            case 2:
                imContext.getPhoManager().showAddEvcardCardFrame();
                break;
            case 3:
                imContext.getPhoManager().showAddYidongCardFrame();
                break;
            default:
                // An unknown type returns without finishing.
                return;
        }
        finish();
    }
}
