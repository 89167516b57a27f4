/*
 * Wraps a raw integer status code and maps it onto the Status enum below. The code can be changed
 * after construction through setStatus, so one instance can be reused across calls. Callers can
 * test it against a constant with equal, or convert it with getStatus.
 */
package com.sensetime.dms;

public class DmsStatus {
    private int dms_status_;

    public DmsStatus(int status) {
        dms_status_ = status;
    }

    /**
     * Compares raw integers, so it still works when the stored code matches no constant; passing
     * null throws NullPointerException.
     */
    public boolean equal(Status status) {
        return dms_status_ == status.getStatus();
    }

    public Status getStatus() {
        // Linear scan over values(). It returns null for an unlisted code: -15, for example, falls
        // between ST_DMS_ONLINE_ACTIVATE_USED_UP (-14) and ST_DMS_OPENDIR_FAILED (-16), so callers
        // must handle null.
        for (Status status : Status.values()) {
            if (status.getStatus() == dms_status_) {
                return status;
            }
        }
        return null;
    }

    public void setStatus(int status) {
        this.dms_status_ = status;
    }

    /**
     * Each constant carries a fixed int. Zero means success, and every other listed value is
     * negative.
     */
    public enum Status {
        ST_DMS_SUCCESS(0),
        ST_DMS_PARAM_ERROR(-1),
        ST_DMS_INVALID_HANDLE(-2),
        ST_DMS_INVALID_PIXEL_FORMAT(-3),
        ST_DMS_FILE_NOT_FOUND(-4),
        ST_DMS_INVALID_MODEL_FILE_FORMAT(-5),
        ST_DMS_LICENSE_INVALID_AUTH(-6),
        ST_DMS_INVALID_APPID(-7),
        ST_DMS_AUTH_EXPIRE(-8),
        ST_DMS_UUID_MIDMATCH(-9),
        ST_DMS_ONLINE_ACTIVATE_NO_NEED(-10),
        ST_DMS_ONLINE_ACTIVATE_FAIL(-11),
        ST_DMS_ONLINE_ACTIVATE_CONNECT_FAIL(-12),
        ST_DMS_ONLINE_ACTIVATE_CODE_INVALID(-13),
        ST_DMS_ONLINE_ACTIVATE_USED_UP(-14),
        ST_DMS_OPENDIR_FAILED(-16),
        ST_DMS_OPENDEV_FAILED(-17),
        ST_DMS_GET_TIMESTAMP_FAILED(-18),
        ST_DMS_OPEN_FILE_FAILED(-19),
        ST_DMS_ATTRIBUTE_UNSUPPORTED(-20),
        ST_DMS_INVALID_CONFIG_PARAM(-21),
        ST_DMS_NOT_LIVING_PERSON(-22),
        ST_DMS_LOW_FACE_QUALITY(-23),
        ST_DMS_FACE_OCCLUSION(-24),
        ST_DMS_LOW_FACE_RESOLUTION(-25),
        ST_DMS_INTERNAL_ERROR(-999),
        ST_DMS_FUNC_UNSUPPORTED(-1000),
        ST_DMS_JNI_ERROR(-1001);

        private Status(int status) {
            status_ = status;
        }

        public int getStatus() {
            return status_;
        }

        private int status_;
    }
}
