/*
 * Declares face-detection methods implemented in a native library. Each method returns its outcome
 * as a DmsStatus. run takes a DmsFaceDetectHandle, a DmsImage, a video flag, a mutable boolean and
 * a DmsFaceDetectResultDesc. getPostion and getQuality take that same descriptor along with a
 * position object or a mutable float. Handles and descriptors have matching init and destroy
 * methods, and deepCopyResultDesc pairs a source descriptor with a destination.
 */
package com.sensetime.dms.faceDetect;

import android.content.Context;

import com.sensetime.dms.DmsImage;
import com.sensetime.dms.DmsMutableBoolean;
import com.sensetime.dms.DmsMutableFloat;
import com.sensetime.dms.DmsStatus;
import com.sensetime.dms.DmsUtils;
import com.sensetime.dms.faceDetect.common.DmsFaceDetectHandle;
import com.sensetime.dms.faceDetect.common.DmsFaceDetectResultDesc;
import com.sensetime.dms.faceDetect.common.DmsFacePosition;

public class FaceDetect {

    static {
        // Runs once at class initialization, before any native method below can be invoked.
        DmsUtils.loadLibrary();
    }

    public native DmsStatus initHandle(DmsFaceDetectHandle handle, Context context);

    public native DmsStatus run(DmsFaceDetectHandle handle, DmsImage dmsImage, boolean is_video,
            DmsMutableBoolean has_face, DmsFaceDetectResultDesc resultDesc);

    public native DmsStatus destroyHandle(DmsFaceDetectHandle handle);

    public native DmsStatus initResultDesc(DmsFaceDetectResultDesc resultDesc);

    public native DmsStatus destroyResultDesc(DmsFaceDetectResultDesc resultDesc);

    public native DmsStatus deepCopyResultDesc(DmsFaceDetectResultDesc source,
            DmsFaceDetectResultDesc destination);

    /**
     * The misspelled name getPostion must stay as it is, because native binding depends on the
     * exact method name.
     */
    public native DmsStatus getPostion(DmsFaceDetectResultDesc resultDesc,
            DmsFacePosition position);

    public native DmsStatus getQuality(DmsFaceDetectResultDesc resultDesc,
            DmsMutableFloat quality);
}
