/*
 * Joins an hour wheel and a minute wheel, inflated from a layout, into one time picker. Style
 * setters from IWheelPicker are forwarded to both wheels. Getters read the hour wheel, and a few
 * check that both wheels agree. The interface's data, position and listener methods throw
 * UnsupportedOperationException. This view listens to both wheels: each selection updates mHour or
 * mMinute by the wheel's id, then reports a Date parsed from "H:m" to the OnTimeSelectedListener.
 * Every constructor runs init, since all other methods use the two wheel fields it sets.
 */
package com.branobex.travel.app.widget.app.wheelpicker;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.aigestudio.wheelpicker.IDebug;
import com.aigestudio.wheelpicker.IWheelPicker;
import com.aigestudio.wheelpicker.WheelPicker;
import com.branobex.travel.app.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WheelTimePicker extends LinearLayout implements IWheelPicker,
        WheelPicker.OnItemSelectedListener, IDebug {

    /**
     * "H:m" accepts one or two digits for each field, so "9:5" parses. The resulting Date carries
     * only the time of day, with its date fields at the SimpleDateFormat default of 1 January
     * 1970.
     */
    private static final SimpleDateFormat SDF = new SimpleDateFormat("H:m", Locale.getDefault());

    /**
     * Throws ArithmeticException when the two wheels differ. setVisibleItemCount sets both wheels,
     * which keeps them equal.
     */
    @Override
    public int getVisibleItemCount() {
        if (hourPicker.getVisibleItemCount() != minutePicker.getVisibleItemCount()) {
            throw new ArithmeticException("Can not get visible item count correctly from" +
                    "WheelDatePicker!");
        }
        return hourPicker.getVisibleItemCount();
    }

    @Override
    public void setVisibleItemCount(int count) {
        hourPicker.setVisibleItemCount(count);
        minutePicker.setVisibleItemCount(count);
    }

    /**
     * True only when both wheels are cyclic.
     */
    @Override
    public boolean isCyclic() {
        return hourPicker.isCyclic() && minutePicker.isCyclic();
    }

    @Override
    public void setCyclic(boolean isCyclic) {
        hourPicker.setCyclic(isCyclic);
        minutePicker.setCyclic(isCyclic);
    }

    /**
     * The wheels report to this view through onItemSelected, which is how mHour and mMinute stay
     * current; this method throws instead of replacing that listener.
     */
    @Override
    @Deprecated
    public void setOnItemSelectedListener(WheelPicker.OnItemSelectedListener onItemSelectedListener) {
        throw new UnsupportedOperationException("You can not set OnItemSelectedListener for" +
                "WheelTimePicker");
    }

    @Override
    @Deprecated
    public int getSelectedItemPosition() {
        throw new UnsupportedOperationException("You can not get position of selected item from" +
                "WheelTimePicker");
    }

    /**
     * Throws for any position. setTime stores a time, but it does not move the wheels.
     */
    @Override
    @Deprecated
    public void setSelectedItemPosition(int position) {
        throw new UnsupportedOperationException("You can not set position of selected item for" +
                "WheelTimePicker");
    }

    @Override
    @Deprecated
    public int getCurrentItemPosition() {
        throw new UnsupportedOperationException("You can not get position of current item from" +
                "WheelTimePicker");
    }

    @Override
    @Deprecated
    public List getData() {
        throw new UnsupportedOperationException("You can not get data source from WheelTimePicker");
    }

    /**
     * The wheels build their own hour and minute lists, so outside data is refused.
     */
    @Override
    @Deprecated
    public void setData(List data) {
        throw new UnsupportedOperationException("You don't need to set data source for" +
                "WheelTimePicker");
    }

    @Override
    @Deprecated
    public void setSameWidth(boolean hasSameSize) {
        throw new UnsupportedOperationException("You don't need to set same width for" +
                "WheelTimePicker");
    }

    @Override
    @Deprecated
    public boolean hasSameWidth() {
        throw new UnsupportedOperationException("You don't need to set same width for" +
                "WheelTimePicker");
    }

    @Override
    @Deprecated
    public void setOnWheelChangeListener(WheelPicker.OnWheelChangeListener onWheelChangeListener) {
        throw new UnsupportedOperationException("WheelTimePicker unsupport " +
                "setWheelTimePicker");
    }

    @Override
    @Deprecated
    public String getMaximumWidthText() {
        throw new UnsupportedOperationException("You can not get maximum width text from" +
                "WheelTimePicker");
    }

    @Override
    @Deprecated
    public void setMaximumWidthText(String text) {
        throw new UnsupportedOperationException("You don't need to set maximum width text for" +
                "WheelTimePicker");
    }

    @Override
    @Deprecated
    public int getMaximumWidthTextPosition() {
        throw new UnsupportedOperationException("You can not get maximum width text position" +
                "from WheelTimePicker");
    }

    @Override
    @Deprecated
    public void setMaximumWidthTextPosition(int position) {
        throw new UnsupportedOperationException("You don't need to set maximum width text" +
                "position for WheelTimePicker");
    }

    /**
     * Throws RuntimeException when the wheels' selected text colors differ.
     */
    @Override
    public int getSelectedItemTextColor() {
        if (hourPicker.getSelectedItemTextColor() != minutePicker.getSelectedItemTextColor()) {
            throw new RuntimeException("Can not get color of selected item text correctly from" +
                    "WheelTimePicker!");
        }
        return hourPicker.getSelectedItemTextColor();
    }

    @Override
    public void setSelectedItemTextColor(int color) {
        hourPicker.setSelectedItemTextColor(color);
        minutePicker.setSelectedItemTextColor(color);
    }

    /**
     * Reads the hour wheel only. The matching setter sets both wheels, so the values agree when
     * set through this view.
     */
    @Override
    public int getItemTextColor() {
        return hourPicker.getItemTextColor();
    }

    @Override
    public void setItemTextColor(int color) {
        hourPicker.setItemTextColor(color);
        minutePicker.setItemTextColor(color);
    }

    @Override
    public int getItemTextSize() {
        return hourPicker.getItemTextSize();
    }

    @Override
    public void setItemTextSize(int size) {
        hourPicker.setItemTextSize(size);
        minutePicker.setItemTextSize(size);
    }

    @Override
    public int getItemSpace() {
        return hourPicker.getItemSpace();
    }

    @Override
    public void setItemSpace(int space) {
        hourPicker.setItemSpace(space);
        minutePicker.setItemSpace(space);
    }

    @Override
    public void setIndicator(boolean hasIndicator) {
        hourPicker.setIndicator(hasIndicator);
        minutePicker.setIndicator(hasIndicator);
    }

    @Override
    public boolean hasIndicator() {
        return hourPicker.hasIndicator();
    }

    @Override
    public int getIndicatorSize() {
        return hourPicker.getIndicatorSize();
    }

    @Override
    public void setIndicatorSize(int size) {
        hourPicker.setIndicatorSize(size);
        minutePicker.setIndicatorSize(size);
    }

    @Override
    public int getIndicatorColor() {
        return hourPicker.getIndicatorColor();
    }

    @Override
    public void setIndicatorColor(int color) {
        hourPicker.setIndicatorColor(color);
        minutePicker.setIndicatorColor(color);
    }

    @Override
    public void setCurtain(boolean hasCurtain) {
        hourPicker.setCurtain(hasCurtain);
        minutePicker.setCurtain(hasCurtain);
    }

    @Override
    public boolean hasCurtain() {
        return hourPicker.hasCurtain();
    }

    @Override
    public int getCurtainColor() {
        return hourPicker.getCurtainColor();
    }

    @Override
    public void setCurtainColor(int color) {
        hourPicker.setCurtainColor(color);
        minutePicker.setCurtainColor(color);
    }

    @Override
    public void setAtmospheric(boolean hasAtmospheric) {
        hourPicker.setAtmospheric(hasAtmospheric);
        minutePicker.setAtmospheric(hasAtmospheric);
    }

    @Override
    public boolean hasAtmospheric() {
        return hourPicker.hasAtmospheric();
    }

    @Override
    public boolean isCurved() {
        return hourPicker.isCurved();
    }

    @Override
    public void setCurved(boolean isCurved) {
        hourPicker.setCurved(isCurved);
        minutePicker.setCurved(isCurved);
    }

    /**
     * Returns 0 without asking either wheel, whatever setItemAlign was given.
     */
    @Override
    public int getItemAlign() {
        return 0;
    }

    @Override
    public void setItemAlign(int align) {
        hourPicker.setItemAlign(align);
        minutePicker.setItemAlign(align);
    }

    /**
     * Returns null without asking either wheel, whatever setTypeface was given.
     */
    @Override
    public Typeface getTypeface() {
        return null;
    }

    @Override
    public void setTypeface(Typeface tf) {
        hourPicker.setTypeface(tf);
        minutePicker.setTypeface(tf);
    }

    @Override
    public void setDebug(boolean isDebug) {
        hourPicker.setDebug(isDebug);
        minutePicker.setDebug(isDebug);
    }

    /**
     * Found by id in init. The casts require those ids in the layout to be a WheelHourPicker and a
     * WheelMinutePicker.
     */
    private WheelHourPicker hourPicker;
    private WheelMinutePicker minutePicker;

    /**
     * Last hour and minute known to this view, starting at the current time. onItemSelected
     * combines them into the reported Date.
     */
    private int mHour, mMinute;

    public WheelTimePicker(Context context) {
        super(context);
        init();
    }

    public WheelTimePicker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelTimePicker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this view as root attaches the layout's children directly to this
        // LinearLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_wheel_time_picker, this);

        hourPicker = (WheelHourPicker) view.findViewById(R.id.wheel_date_picker_hour);
        minutePicker = (WheelMinutePicker) view.findViewById(R.id.wheel_date_picker_minute);

        Calendar calendar = Calendar.getInstance();
        mHour = calendar.get(Calendar.HOUR_OF_DAY);
        mMinute = calendar.get(Calendar.MINUTE);

        // The values are used directly as positions because both wheels start at 0. The wheels'
        // own constructors already selected the current time, and this repeats it with the time
        // read here.
        hourPicker.setSelectedItemPosition(mHour);
        minutePicker.setSelectedItemPosition(mMinute);

        // Registering this view makes each wheel's selection arrive at onItemSelected.
        hourPicker.setOnItemSelectedListener(this);
        minutePicker.setOnItemSelectedListener(this);
    }

    /**
     * The minute wheel resets itself to position 0. Zeroing mMinute keeps the next reported time
     * in line with that. The listener is not called here.
     */
    public void setMinuteTenMode(boolean isTenMode) {
        minutePicker.setTenMode(isTenMode);
        mMinute = 0;
        minutePicker.setSelectedItemPosition(mMinute);
    }

    /**
     * Only stores the values. The wheels do not move, and no listener is called. After setTime(8,
     * 30), picking hour 9 reports 9:30 whatever the minute wheel shows.
     */
    public void setTime(int hour, int minute) {
        this.mHour = hour;
        this.mMinute = minute;
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        // The wheel's id decides which field changes; the data is unboxed from the Integer the
        // wheel holds. A wheel with another id changes neither field but still triggers a report.
        if (picker.getId() == R.id.wheel_date_picker_hour) {
            this.mHour = (int) data;
        } else if (picker.getId() == R.id.wheel_date_picker_minute) {
            this.mMinute = (int) data;
        }

        // For example, hour 9 and minute 5 give "9:5", which parses to 09:05.
        String date = mHour + ":" + mMinute;
        if (mListener != null) {
            try {
                mListener.onTimeSelected(this, SDF.parse(date));
            } catch (ParseException e) {
                // On a parse failure the error is only printed, and the listener is not called for
                // that selection.
                e.printStackTrace();
            }
        }
    }

    /**
     * A single listener; setting null stops reports.
     */
    private OnTimeSelectedListener mListener;

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        this.mListener = listener;
    }

    public interface OnTimeSelectedListener {
        void onTimeSelected(WheelTimePicker view, Date time);
    }
}
