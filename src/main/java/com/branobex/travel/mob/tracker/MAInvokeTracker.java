/*
 * Common base for these trackers. It forwards the application and receiver to AInvokeTracker and
 * makes overHandleInvokeResult a no-op, so subclasses need not supply it.
 */
package com.branobex.travel.mob.tracker;

import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;

public abstract class MAInvokeTracker extends AInvokeTracker {

	public MAInvokeTracker(AMApplication imContext, IResultReceiver resultReceiver) {
		super(imContext, resultReceiver);
	}

	@Override
	protected void overHandleInvokeResult(OperateResult result) {

	}
}
