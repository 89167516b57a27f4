package com.branobex.travel.app.widget.app.face;

import android.content.Context;

import com.sensetime.dms.DmsMutableBoolean;
import com.sensetime.dms.DmsImage;
import com.sensetime.dms.DmsStatus;
import com.sensetime.dms.faceDetect.FaceDetect;
import com.sensetime.dms.faceDetect.common.DmsFaceDetectHandle;
import com.sensetime.dms.faceDetect.common.DmsFaceDetectResultDesc;

/**
 * Runs the face detector: init creates its handle and result buffer, processFrame runs one image
 * and records whether a face was found (read with getHasFace), destroy frees both.
 */
public class FaceDTWork {
    private final FaceDetect faceDetect = new FaceDetect();
    private final DmsFaceDetectHandle handle = new DmsFaceDetectHandle();
    private final DmsFaceDetectResultDesc resultDesc = new DmsFaceDetectResultDesc();
    private final DmsMutableBoolean hasFace = new DmsMutableBoolean();
    private boolean initialized;

    public DmsStatus init(Context context) {
        DmsStatus status = faceDetect.initHandle(handle, context);
        if (status.equal(DmsStatus.Status.ST_DMS_SUCCESS)) {
            status = faceDetect.initResultDesc(resultDesc);
            if (status.equal(DmsStatus.Status.ST_DMS_SUCCESS)) {
                initialized = true;
            } else {
                faceDetect.destroyHandle(handle);
            }
        }
        return status;
    }

    /**
     * Detects a face in one frame; isVideo selects video (tracking) or still-image handling.
     */
    public synchronized DmsStatus processFrame(DmsImage image, boolean isVideo) {
        hasFace.value = false;
        if (!initialized) {
            return new DmsStatus(DmsStatus.Status.ST_DMS_INVALID_HANDLE.getStatus());
        }
        return faceDetect.run(handle, image, isVideo, hasFace, resultDesc);
    }

    public boolean getHasFace() {
        return hasFace.value;
    }

    public synchronized void destroy() {
        if (initialized) {
            faceDetect.destroyResultDesc(resultDesc);
            faceDetect.destroyHandle(handle);
            initialized = false;
        }
    }
}
