/*
 * Tracks the multi-image upload and keeps the string data from the server's HttpResult reply as
 * the tracker result.
 */
package com.branobex.travel.app.tracker;

import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.bean.HttpResult;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;
import com.branobex.travel.mob.tracker.MAInvokeTracker;
import com.branobex.travel.mob.util.StringUtil;

/**
 * Description 上传多张图片跟踪器
 */
public class UploadImageTracker extends MAInvokeTracker {
    public UploadImageTracker(AMApplication imContext, IResultReceiver resultReceiver) {
        super(imContext, resultReceiver);
    }

    @Override
    public String TAG() {
        return UploadImageTracker.class.getSimpleName();
    }

    @Override
    public void handleResult(OperateResult result) {
       // The result data is expected to be an HttpResult; any other type fails this cast with
       // ClassCastException.
       HttpResult<String> uploadImageResp = (HttpResult<String>) result.getResultData();
        // A null reply or empty data leaves trackerResult unchanged.
        if (uploadImageResp != null && !StringUtil.isEmptyString(uploadImageResp.data)) {
            trackerResult = uploadImageResp.data;
        }
    }
}
