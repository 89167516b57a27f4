/*
 * Shows a bottom sheet of actions for one bus route: follow or unfollow, open the real-time page,
 * view the full route map, or cancel. setRouteItem must be called before the sheet is used, since
 * it labels the follow button and every action except cancel reads the stored route. A follow
 * toggle is sent with this dialog as the receiver, and a successful reply posts message 5529 to
 * the application.
 */
package com.branobex.travel.app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.ui.widget.BaseAlertDialog;
import com.branobex.travel.core.bean.RouteItem;
import com.branobex.travel.core.task.mark.AddOrCancelRouteFollowTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;

public class BusRouteMoreBottomDialog extends BaseAlertDialog implements View.OnClickListener, IResultReceiver {

	private TravelApplication imContext;
	private RouteItem routeItem;
	private TextView follow;

	public BusRouteMoreBottomDialog(Context context) {
		super(context, R.style.CustomTransparentDialog);
		imContext = (TravelApplication) TravelApplication.getInstance();
		
		follow = (TextView) findViewById(R.id.add_follow);
		TextView realTime = (TextView) findViewById(R.id.see_real_time);
		TextView allRoute = (TextView) findViewById(R.id.see_all_route);
		TextView cancel = (TextView) findViewById(R.id.cancel);
		follow.setOnClickListener(this);
		realTime.setOnClickListener(this);
		allRoute.setOnClickListener(this);
		cancel.setOnClickListener(this);
		if (getWindow() != null) {
			// 设置窗口底部
			getWindow().getAttributes().gravity = Gravity.BOTTOM;
		}

	}

	@Override
	protected View getContentView() {
		return LayoutInflater.from(getContext()).inflate(R.layout.dialog_bus_card_more_view, null);
	}

	public void setRouteItem(RouteItem routeItem) {
		this.routeItem = routeItem;
		// A follow flag of 0 means the route is not followed, so the button offers to add it; any
		// other value offers to cancel.
		if (routeItem.getIsFollow() == 0) {
			follow.setText(imContext.getResources().getString(R.string.bus_route_dialog_add_follow));
		} else {
			follow.setText(imContext.getResources().getString(R.string.bus_route_dialog_cancel_follow));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			dismiss();
			break;
		case R.id.add_follow:
			addOrCancelRouteFollow();
			dismiss();
			break;
		case R.id.see_real_time:
			// This action opens a web screen and leaves the sheet open, unlike the other actions.
			imContext.getPhoManager().showWebFrame(routeItem.getDetailUrl(), getContext().getString(R.string.bus_route_time_list_web_title));
			break;
		case R.id.see_all_route:
			showRouteMapDialog();
			dismiss();
			break;
		}
	}

	private void showRouteMapDialog() {
		BusRouteMapDialog dialog = new BusRouteMapDialog(getContext());
		dialog.show();
		dialog.loadImage(routeItem);
	}

	/**
	 * 添加或取消公交关注
	 */
	private void addOrCancelRouteFollow() {
		// Sends the opposite of the current flag: 0 becomes 1 and any other value becomes 0, so a
		// route with flag 1 is sent 0 to unfollow. The stored item itself is not changed here.
		int followValue = routeItem.getIsFollow();
		if (followValue == 0) {
			followValue = 1;
		} else {
			followValue = 0;
		}
		AddOrCancelRouteFollowTaskMark taskMark = imContext.getTravelModule().getTaskMarkPool().createAddOrCancelRouteFollowTaskMark();
		imContext.getTravelModule().getTravelApiServiceWrapper().addOrCancelRouteFollow(this, taskMark, routeItem.getRouteSeq(), routeItem.getType(), followValue);
	}

	@Override
	public void receiveResult(ATaskMark taskMark, ActionException exception, Object trackerResult) {
		// Any task mark with status 0 triggers the message, without checking its type; failures
		// are ignored.
		if (taskMark.getTaskStatus() == 0) {
			imContext.handleMobEmptyMessage(5529);
		}
	}

}
