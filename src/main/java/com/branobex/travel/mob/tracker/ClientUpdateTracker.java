/*
 * Takes the result of a client update call and, when its data is present, hands the
 * ClientUpdateInfo to the application's ClientUpdateManager. It also stores that data as the
 * tracker result. Refresh handling does nothing.
 */
package com.branobex.travel.mob.tracker;

import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.ClientUpdateManager;
import com.branobex.travel.mob.bean.ClientUpdateInfo;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;
import com.branobex.travel.mob.task.mark.ATaskMark;

public class ClientUpdateTracker extends MAInvokeTracker {
	private static final String TAG = ClientUpdateTracker.class.getSimpleName();
	
	public ClientUpdateTracker(AMApplication imContext,
	        IResultReceiver resultReceiver) {
		super(imContext, resultReceiver);
	}

	
	@Override
	protected void handleTaskRefresh(ATaskMark taskMark, OperateResult result) {
		
	}
	
	@Override
	public void handleResult(OperateResult result) {
		// The cast is unchecked, so result data of any other type throws ClassCastException here.
		ClientUpdateInfo updateInfo = (ClientUpdateInfo)result.getResultData();
		if (updateInfo != null) {
			ClientUpdateManager clientUpdateManager = imContext.getClientUpdateManager();
			clientUpdateManager.setClientUpdateInfo(updateInfo);
		}
		// Assigned even when null, so an empty result leaves trackerResult null.
		trackerResult = updateInfo;
	}
	
	@Override
	public String TAG() {
		return TAG;
	}
}
