/*
 * Processes a login result. The action exception carried by the returned account info is copied
 * onto a LoginTaskMark. Its code then decides whether the account is saved to shared preferences
 * or the token becomes the tracker result.
 */
package com.branobex.travel.core.tracker;

import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.AccountInfo;
import com.branobex.travel.core.task.mark.LoginTaskMark;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;
import com.branobex.travel.mob.task.mark.ATaskMark;

public class LoginTracker extends AAccountInvokeTracker {

    /**
     * Set from the constructor argument and read when the account info is saved.
     */
    private TravelModule travelModule;

    @Override
    public String TAG() {
        return LoginTracker.class.getSimpleName();
    }


    public LoginTracker(AMApplication imContext, IResultReceiver resultReceiver, TravelModule travelModule) {
        super(imContext, resultReceiver, travelModule);
        this.travelModule = travelModule;
    }

    @Override
    public void handleResult(OperateResult operateResult) {

        AccountInfo accountInfo = (AccountInfo) operateResult.getResultData();
        if (accountInfo != null) {
            ActionException e = accountInfo.getActionException();
            ATaskMark mark = operateResult.getTaskMark();
            // Other mark types do not receive the exception.
            if (mark instanceof LoginTaskMark) {
                ((LoginTaskMark) mark).setActionException(e);
            }

            // Code 1 saves the account and leaves trackerResult unset; any other code, for example
            // 0, returns the token instead.
            if (e.getExCode() == 1) {
                travelModule.getTravelSharedPrefManager().saveAccountInfo(accountInfo);
            } else {
                trackerResult = accountInfo.getToken();
            }
        }
    }
}
