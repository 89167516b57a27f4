/*
 * Hour wheel listing 0 to 23 that starts on the current hour. Because the list begins at 0, an
 * item's position equals its hour, which is why the current hour can be passed directly as a
 * position.
 */
package com.branobex.travel.app.widget.app.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelHourPicker extends WheelPicker {

    private int mHourStart = 0, mHourEnd = 23;
    private int mSelectedHour;

    public WheelHourPicker(Context context) {
        this(context, null);
    }

    public WheelHourPicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Data is filled before selecting, so the position exists.
        updateHour();

        mSelectedHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

        updateSelectedHour();
    }

    private void updateHour() {
        List<Integer> data = new ArrayList<>();
        for (int i = mHourStart; i <= mHourEnd; i++) {
            data.add(i);
        }
        super.setData(data);
    }

    /**
     * Position equals hour only while mHourStart is 0.
     */
    private void updateSelectedHour() {
        setSelectedItemPosition(mSelectedHour);
    }
}
