package com.branobex.travel.app.widget.dialog;

import android.content.Context;

/**
 * The date/time wheel dialog under the name the callers use; the dialog itself is TimeDialog2.
 * This class holds the types both share: which wheels to show (TimeType), the wheels (WheelType)
 * and the selection listener.
 */
public class TimeDialog extends TimeDialog2 {

    public enum TimeType {
        Both, Day, Time
    }

    public enum WheelType {
        Day, Time
    }

    public interface OnTimeSelectListener extends TimeDialog2.OnTimeSelectListener {
    }

    public TimeDialog(Context context) {
        super(context);
    }
}
