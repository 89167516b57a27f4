/*
 * Minute wheel listing 0 to 59 that starts on the current minute. In ten mode the list shrinks to
 * multiples of ten and the selection resets to the first item. Position equals minute only in the
 * full 0 to 59 list.
 */
package com.branobex.travel.app.widget.app.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelMinutePicker extends WheelPicker {

    private int mMinuteStart = 0, mMinuteEnd = 59;
    private boolean isTenMode = false;
    private int mSelectedMinute;

    public WheelMinutePicker(Context context) {
        this(context, null);
    }

    public WheelMinutePicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        updateHour();

        mSelectedMinute = Calendar.getInstance().get(Calendar.MINUTE);

        updateSelectedHour();
    }

    private void updateHour() {
        List<Integer> data = new ArrayList<>();
        for (int i = mMinuteStart; i <= mMinuteEnd; i++) {
            // In ten mode the wheel holds 0, 10, 20, 30, 40, 50, so position 3 shows 30.
            if (isTenMode) {
                if (i % 10 == 0) {
                    data.add(i);
                }
            } else {
                data.add(i);
            }
        }
        super.setData(data);
    }

    public boolean isTenMode() {
        return isTenMode;
    }

    public void setTenMode(boolean tenMode) {
        isTenMode = tenMode;
        updateHour();
        // Reset to position 0 because an old position such as 45 would not exist among six
        // entries. Position 0 is minute 0 in both modes.
        mSelectedMinute = 0;
        setSelectedItemPosition(mSelectedMinute);
    }

    private void updateSelectedHour() {
        setSelectedItemPosition(mSelectedMinute);
    }
}
