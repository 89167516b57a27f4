/*
 * Shows a bottom-anchored sheet that offers three card kinds and a cancel button. Tapping a card
 * sends a bind-card check carrying that kind's number and closes the sheet. The dialog itself
 * receives the result: on success receiveResult opens the add-card screen that matches the number
 * stored in the task mark, and on failure it shows the exception's message in a toast. The numbers
 * chosen in onClick and the cases in receiveResult must stay paired: 1 for zhongxin, 3 for
 * yixiang, 2 for evcard.
 */
package com.branobex.travel.app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.ui.toast.ErrorToast;
import com.branobex.travel.app.ui.widget.BaseAlertDialog;
import com.branobex.travel.core.task.mark.BindCardCheckTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;

public class BindCardAlertBottomDialog extends BaseAlertDialog implements View.OnClickListener, IResultReceiver {

	private TravelApplication imContext;

	public BindCardAlertBottomDialog(Context context) {
		super(context, R.style.CustomTransparentDialog);
		imContext = (TravelApplication) TravelApplication.getInstance();
		
		TextView zhongxinCard = (TextView) findViewById(R.id.zhongxin);
		TextView yixiangCard = (TextView) findViewById(R.id.yixiang);
		TextView evCard = (TextView) findViewById(R.id.evcard);
		TextView cancel = (TextView) findViewById(R.id.cancel);
		zhongxinCard.setOnClickListener(this);
		yixiangCard.setOnClickListener(this);
		evCard.setOnClickListener(this);
		cancel.setOnClickListener(this);
		if (getWindow() != null) {
			// 设置窗口底部
			getWindow().getAttributes().gravity = Gravity.BOTTOM;
		}
	}

	@Override
	protected View getContentView() {
		return LayoutInflater.from(getContext()).inflate(R.layout.dialog_bind_card_view, null);
	}
	
	/**
	 * 发送绑定卡请求
	 */
	private void bindCardCheck(int type) {
		// The type is stored in the task mark as well as sent as a string, because receiveResult
		// reads it back from the mark to choose the screen.
		BindCardCheckTaskMark taskMark = imContext.getTravelModule().getTaskMarkPool().createBindCardCheckTaskMark(type);
		imContext.getTravelModule().getServiceWrapper().bindCardCheck(this, taskMark, String.valueOf(type));
	}


	@Override
	public void receiveResult(ATaskMark taskMark, ActionException exception, Object trackerResult) {
		if (taskMark instanceof BindCardCheckTaskMark) {
			// Status 0 counts as success, and a type outside 1 to 3 then does nothing; any other
			// status shows the exception's message.
			if (taskMark.getTaskStatus() == 0) {
				int type = ((BindCardCheckTaskMark) taskMark).getType();
				switch (type) {
				case 1:
					imContext.getPhoManager().showAddCreditCardFrame();
					break;
				case 2:
					imContext.getPhoManager().showAddEvcardCardFrame();
					break;
				case 3:
					imContext.getPhoManager().showAddYidongCardFrame();
					break;
				}
			}else{
				ErrorToast toast = new ErrorToast(getContext());
				toast.setMessage(exception.getExMessage(), "");
				toast.showToast();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			dismiss();
			break;
		// The sheet is dismissed right after the request goes out, and the reply still reaches
		// this object because it was passed in as the receiver.
		case R.id.zhongxin:
			bindCardCheck(1);
			dismiss();
			break;
		case R.id.yixiang:
			bindCardCheck(3);
			dismiss();
			break;
		case R.id.evcard:
			bindCardCheck(2);
			dismiss();
			break;
		default:
			break;
		}
	}

}
