// Stand-in for aigestudio WheelPicker's WheelDatePicker: year, month and day wheels, each followed by
// a label, built in code. Turning any wheel reports the whole date; the day wheel follows the
// length of the chosen month.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WheelDatePicker extends LinearLayout implements WheelPicker.OnItemSelectedListener {
    /**
     * The year range is fixed here with no setter, whereas the library's year wheel lets the range
     * be changed.
     */
    private static final int YEAR_START = 1900, YEAR_END = 2100;

    public interface OnDateSelectedListener {
        void onDateSelected(WheelDatePicker picker, Date date);
    }

    private final WheelPicker mYear, mMonth, mDay;
    private final TextView mYearLabel, mMonthLabel, mDayLabel;
    private OnDateSelectedListener mListener;

    public WheelDatePicker(Context context) {
        this(context, null);
    }

    public WheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mYear = wheel(range(YEAR_START, YEAR_END));
        mYearLabel = label();
        mMonth = wheel(range(1, 12));
        mMonthLabel = label();
        mDay = wheel(range(1, 31));
        mDayLabel = label();
        Calendar now = Calendar.getInstance();
        setYearAndMonth(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        setSelectedDay(now.get(Calendar.DAY_OF_MONTH));
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) list.add(i);
        return list;
    }

    private WheelPicker wheel(List<Integer> data) {
        WheelPicker w = new WheelPicker(getContext());
        w.setData(data);
        w.setOnItemSelectedListener(this);
        addView(w, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return w;
    }

    private TextView label() {
        TextView t = new TextView(getContext());
        addView(t, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return t;
    }

    public TextView getTextViewYear() {
        return mYearLabel;
    }

    public TextView getTextViewMonth() {
        return mMonthLabel;
    }

    public TextView getTextViewDay() {
        return mDayLabel;
    }

    private int getCurrentYear() {
        return YEAR_START + mYear.getSelectedItemPosition();
    }

    private int getCurrentMonth() {
        return 1 + mMonth.getSelectedItemPosition();
    }

    private int getCurrentDay() {
        return 1 + mDay.getSelectedItemPosition();
    }

    private Date getCurrentDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(getCurrentYear(), getCurrentMonth() - 1, getCurrentDay());
        return c.getTime();
    }

    /** Month is 1 to 12. The day wheel is cut to the length of that month. */
    public void setYearAndMonth(int year, int month) {
        mYear.setSelectedItemPosition(year - YEAR_START);
        mMonth.setSelectedItemPosition(month - 1);
        updateDays();
    }

    public void setSelectedDay(int day) {
        mDay.setSelectedItemPosition(day - 1);
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(getCurrentYear(), getCurrentMonth() - 1, 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (mDay.getData().size() != days) mDay.setData(range(1, days));
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        if (picker != mDay) updateDays();
        if (mListener != null) mListener.onDateSelected(this, getCurrentDate());
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        mListener = listener;
    }

    public void setSelectedItemTextColor(int color) {
        for (WheelPicker w : new WheelPicker[]{mYear, mMonth, mDay}) w.setSelectedItemTextColor(color);
    }

    public void setItemTextSize(int size) {
        for (WheelPicker w : new WheelPicker[]{mYear, mMonth, mDay}) w.setItemTextSize(size);
    }

    public void setItemSpace(int space) {
        for (WheelPicker w : new WheelPicker[]{mYear, mMonth, mDay}) w.setItemSpace(space);
    }

    public void setVisibleItemCount(int count) {
        for (WheelPicker w : new WheelPicker[]{mYear, mMonth, mDay}) w.setVisibleItemCount(count);
    }

    public void setAtmospheric(boolean hasAtmospheric) {
        for (WheelPicker w : new WheelPicker[]{mYear, mMonth, mDay}) w.setAtmospheric(hasAtmospheric);
    }

    public void setCurved(boolean isCurved) {
        for (WheelPicker w : new WheelPicker[]{mYear, mMonth, mDay}) w.setCurved(isCurved);
    }

    public void setCyclic(boolean isCyclic) {
        for (WheelPicker w : new WheelPicker[]{mYear, mMonth, mDay}) w.setCyclic(isCyclic);
    }
}
