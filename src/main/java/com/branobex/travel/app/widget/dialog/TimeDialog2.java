/*
 * A date wheel and a time wheel sit in a full-width dialog at the bottom of the screen, and the
 * pick is passed to a listener as text. The constructor loads the layout, fills the day and time
 * strings from the current clock, then sets up the wheels and their listeners. Each wheel listener
 * overwrites its string, and OK sends the day, the time or both, as timeType decides.
 * setCurrentData moves the wheels to a given moment, and setTimeType hides the wheel that is not
 * needed.
 */
package com.branobex.travel.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.branobex.travel.app.R;
import com.branobex.travel.app.util.DateUtil;
import com.branobex.travel.app.util.UIUtils;
import com.branobex.travel.app.widget.app.wheelpicker.WheelTimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeDialog2 extends Dialog {

    private Button btnCanel, btnOk;
    private WheelDatePicker wheelpickerDay;
    private WheelTimePicker wheelpickerTime;

    /**
     * These strings are what OK reports, in the form yyyy-MM-dd and HH:mm; initTime and the two
     * wheel listeners write them.
     */
    private String day,time;
    private Context context;
    /**
     * Decides both which wheels setTimeType shows and which string OK sends; it defaults to Both.
     */
    private TimeDialog.TimeType timeType = TimeDialog.TimeType.Both;

    public TimeDialog2(Context context) {
        super(context, R.style.CustomDialogStyle);
        this.context = context;
        // The content view must be set before initLayout, because findViewById searches it;
        // without it the buttons and wheels would be null.
        setContentView(R.layout.dialog_time2);
        initTime();
        initLayout();
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window sits at the bottom edge, spans the full width and is 180dp tall; onCreate
        // runs when the dialog is first shown, not in the constructor.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = UIUtils.dip2px(180);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    private void initTime() {
        // Both formatters use the default locale and time zone, so the first strings follow the
        // device clock.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formatter2 = new SimpleDateFormat("HH");
        day = formatter.format(Calendar.getInstance().getTime());
        // Minutes are replaced with 00, so at 14:37 the first time string is 14:00 until the time
        // wheel is moved.
        time = formatter2.format(Calendar.getInstance().getTime())+":00";
    }

    private void initLayout() {
        btnCanel = findViewById(R.id.btn_canel);
        btnOk = findViewById(R.id.btn_ok);
        btnCanel = findViewById(R.id.btn_canel);
        btnOk = findViewById(R.id.btn_ok);

        wheelpickerDay = findViewById(R.id.wheelpicker_day);
        wheelpickerTime = findViewById(R.id.wheelpicker_time);

        wheelpickerDay.setSelectedItemTextColor(UIUtils.getColor(R.color.appColor));
        wheelpickerDay.setItemTextSize(UIUtils.dip2px(20));
        wheelpickerDay.setItemSpace(UIUtils.dip2px(10));
        wheelpickerDay.getTextViewYear().setText("年");
        wheelpickerDay.getTextViewMonth().setText("月");
        wheelpickerDay.getTextViewDay().setText("日");
        wheelpickerDay.setVisibleItemCount(6);
        wheelpickerDay.setAtmospheric(true);
        wheelpickerDay.setCurved(true);
        wheelpickerDay.setCyclic(true);

        wheelpickerTime.setSelectedItemTextColor(UIUtils.getColor(R.color.appColor));
        wheelpickerTime.setItemTextSize(UIUtils.dip2px(20));
        wheelpickerTime.setItemSpace(UIUtils.dip2px(10));
        wheelpickerTime.setVisibleItemCount(6);
        wheelpickerTime.setAtmospheric(true);
        wheelpickerTime.setCurved(true);
        wheelpickerTime.setCyclic(true);
        wheelpickerTime.setMinuteTenMode(true);


        wheelpickerDay.setOnDateSelectedListener(new WheelDatePicker.OnDateSelectedListener() {
            @Override
            public void onDateSelected(WheelDatePicker picker, Date date) {
                // The same yyyy-MM-dd shape as initTime, so the joined string stays consistent.
                String newData = DateUtil.getDate4Date(date, "yyyy-MM-dd");
                day = newData;
            }
        });
        wheelpickerTime.setOnTimeSelectedListener(new WheelTimePicker.OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(WheelTimePicker picker, Date date) {
                String newData = DateUtil.getDate4Date(date, "HH:mm");
                time = newData;
            }
        });


        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog closes first and the listener is told after; with no listener set, OK
                // only closes it.
                dismiss();
                if (onTimeSelectListener != null) {
                    if (timeType == TimeDialog.TimeType.Both){
                        // Day and time joined by one space, the same yyyy-MM-dd HH:mm pattern
                        // setCurrentData parses.
                        onTimeSelectListener.onSelect(day + " " + time);
                    } else if (timeType == TimeDialog.TimeType.Day) {
                        onTimeSelectListener.onSelect(day);
                    } else {
                        // Any type other than Both or Day ends here and sends only the time.
                        onTimeSelectListener.onSelect(time);
                    }

                }
            }
        });
        btnCanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Expects yyyy-MM-dd HH:mm; text that fails to parse is logged and the wheels stay where they
     * are.
     */
    public void setCurrentData(String data) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = format.parse(data);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar months start at zero, so March comes back as 2 and is passed as 3.
            wheelpickerDay.setYearAndMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) +1);
            wheelpickerDay.setSelectedDay(calendar.get(Calendar.DATE));
            wheelpickerTime.setTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * May stay null; the OK handler checks before calling it.
     */
    private OnTimeSelectListener onTimeSelectListener;

    public void setOnTimeSelectListener(OnTimeSelectListener onItemSelectLinstener) {
        this.onTimeSelectListener = onItemSelectLinstener;
    }

    /**
     * GONE removes the hidden wheel from the layout, so the visible one takes its space; the type
     * is also stored for OK.
     */
    public void setTimeType(TimeDialog.TimeType timeType) {
        this.timeType = timeType;
        if (timeType == TimeDialog.TimeType.Day) {
            wheelpickerTime.setVisibility(View.GONE);
            wheelpickerDay.setVisibility(View.VISIBLE);
        } else if (timeType == TimeDialog.TimeType.Time){
            wheelpickerDay.setVisibility(View.GONE);
            wheelpickerTime.setVisibility(View.VISIBLE);
        } else {
            wheelpickerDay.setVisibility(View.VISIBLE);
            wheelpickerTime.setVisibility(View.VISIBLE);
        }
    }


    public interface OnTimeSelectListener {
        void onSelect(String time);
    }

    public void setVisibility(TimeDialog.WheelType wheelType, int vis) {
    }
}
