/*
 * Shows a bottom-anchored dialog with a wheel time picker and hands the chosen time to a listener
 * as a string. time starts as the current hour plus ":00" and is replaced with an "HH:mm" string
 * whenever the wheel reports a selection. OK closes the dialog and passes the current time value
 * to OnTimeSelectListener. Cancel only closes it.
 */
package com.branobex.travel.app.widget.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.branobex.travel.app.R;
import com.branobex.travel.app.util.DateUtil;
import com.branobex.travel.app.util.UIUtils;
import com.branobex.travel.app.widget.app.wheelpicker.WheelTimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CustomTimeDialog extends Dialog {
    private WheelTimePicker wheelpickerTime;
    private Button btnCanel, btnOk;

    private Context context;
    /**
     * Last time string, either the opening default or the latest wheel selection.
     */
    private String time;

    private OnTimeSelectListener onTimeSelectListener;

    public CustomTimeDialog(@NonNull Context context) {
        super(context, R.style.CustomDialogStyle);
        this.context = context;
        setContentView(R.layout.dialog_custom_time);
        initLayout();
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setGravity(Gravity.BOTTOM);
        this.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        final WindowManager.LayoutParams attrs = this.getWindow().getAttributes();
        // Fixed height of 180dp, converted to pixels for the window.
        attrs.height = UIUtils.dip2px(180);
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(attrs);
    }

    private void initLayout() {
        btnCanel = (Button) findViewById(R.id.btn_canel);
        btnOk = (Button) findViewById(R.id.btn_ok);

        btnCanel = (Button) findViewById(R.id.btn_canel);
        btnOk = (Button) findViewById(R.id.btn_ok);
        wheelpickerTime = (com.branobex.travel.app.widget.app.wheelpicker.WheelTimePicker) findViewById(R.id.wheelpicker_time);


        wheelpickerTime.setSelectedItemTextColor(UIUtils.getColor(R.color.appColor));//设置选中字体颜色
        wheelpickerTime.setItemTextSize(UIUtils.dip2px(20));//字体大小
        wheelpickerTime.setItemSpace(UIUtils.dip2px(10));//字体间距
        wheelpickerTime.setVisibleItemCount(6);//可见字体的个数
        wheelpickerTime.setAtmospheric(true);//开启半影效果
        wheelpickerTime.setCurved(true);//开启半圆效果
        wheelpickerTime.setCyclic(true);//循环效果
        wheelpickerTime.setMinuteTenMode(true);//十分钟模式

        wheelpickerTime.setOnTimeSelectedListener(new WheelTimePicker.OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(WheelTimePicker picker, Date date) {
                // "HH:mm" gives a 24-hour, zero-padded form such as "09:40".
                String newData = DateUtil.getDate4Date(date, "HH:mm");
                time = newData;
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing first does not affect the callback, which reads the time field
                // afterwards.
                dismiss();
                if (onTimeSelectListener != null) {
                    onTimeSelectListener.onSelect(time);
                }
            }
        });

        btnCanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // Default for when the wheel is never turned: at 14:37 this yields "14:00", which OK would
        // then deliver unchanged.
        String format = "HH";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        time = sdf.format(Calendar.getInstance().getTime()) + ":00";
    }

    public void setOnTimeSelectListener(OnTimeSelectListener onItemSelectLinstener) {
        this.onTimeSelectListener = onItemSelectLinstener;
    }

    /**
     * Receives null-free strings, because time is assigned in initLayout before any button can be
     * pressed.
     */
    public interface OnTimeSelectListener {
        void onSelect(String time);
    }
}
