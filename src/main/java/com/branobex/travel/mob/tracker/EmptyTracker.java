/*
 * Tracker whose handleResult ignores every result. Beyond the base behaviour it only reports a
 * tag, which is the class's simple name.
 */
package com.branobex.travel.mob.tracker;

import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;

public class EmptyTracker extends MAInvokeTracker{
    public static final String TAG = EmptyTracker.class.getSimpleName();

    public EmptyTracker(AMApplication imContext, IResultReceiver resultReceiver) {
        super(imContext, resultReceiver);
    }

    @Override
    public void handleResult(OperateResult result) {

    }

    @Override
    public String TAG() {
        return TAG;
    }
}
