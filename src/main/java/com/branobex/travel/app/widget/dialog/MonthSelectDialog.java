/*
 * Shows a bottom dialog where the user picks a year and a month on two wheel pickers, and sends
 * the pair to a callback when OK is tapped. The constructor inflates the layout and wires the
 * buttons and wheels straight away, so the views exist before onCreate sizes the window. The year
 * and month fields start as the constructor values. Each wheel listener overwrites them as its
 * wheel settles, and the OK handler reads them. Cancel and taps outside only dismiss.
 */
package com.branobex.travel.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.aigestudio.wheelpicker.WheelPicker;
import com.branobex.travel.app.R;
import com.branobex.travel.app.util.UIUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 月份选择框
 */
public class MonthSelectDialog extends Dialog {

    /**
     * Gets the year and the 1-based month that are held when OK is tapped.
     */
    public interface OnItemSelectLinstener {
        void onSelect(int year, int month);
    }

    private Context context;
    private Button btnCanel;
    private Button btnOk;
    private WheelPicker wheelpicker_year;
    private WheelPicker wheelpicker_month;
    private List<String> years;
    private List<String> months;
    /**
     * Both start as the constructor arguments and are replaced by each wheel's selection. The
     * month is matched against the strings "1" to "12", so it is 1-based.
     */
    private int year;
    private int month;


    private OnItemSelectLinstener onItemSelectLinstener;

    /**
     * The year and month must be stored before setContentView and initLayout run. initWheel builds
     * the year range from year and selects both wheels from these fields.
     */
    public MonthSelectDialog(Context context, int year, int month) {
        super(context, R.style.CustomDialogStyle);
        this.context = context;
        this.year = year;
        this.month = month;
        setContentView(R.layout.dialog_month_select);
        initLayout();
        setCanceledOnTouchOutside(true);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Docks the window at the bottom of the screen with the slide animation, at full width and
        // a fixed 180dp height.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = UIUtils.dip2px(180);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    private void initLayout() {
        btnCanel = (Button) findViewById(R.id.btn_canel);
        btnOk = (Button) findViewById(R.id.btn_ok);
        wheelpicker_year = (WheelPicker) findViewById(R.id.wheelpicker_year);
        wheelpicker_month = (WheelPicker) findViewById(R.id.wheelpicker_month);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the values last set by the wheel listeners, or the constructor values if
                // neither wheel moved. The dialog closes whether or not a listener is set.
                if (onItemSelectLinstener != null) {
                    onItemSelectLinstener.onSelect(year, month);
                }
                dismiss();
            }
        });
        btnCanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        initWheel();
    }


    /**
     * 初始化滚动选择器
     * 滚动选择 年份和月份
     */
    public void initWheel() {
        wheelpicker_year.setSelectedItemTextColor(UIUtils.getColor(R.color.normal_color));
        wheelpicker_year.setItemTextSize(UIUtils.dip2px(16));
        wheelpicker_year.setItemSpace(UIUtils.dip2px(10));
        wheelpicker_month.setSelectedItemTextColor(UIUtils.getColor(R.color.normal_color));
        wheelpicker_month.setItemTextSize(UIUtils.dip2px(16));
        wheelpicker_month.setItemSpace(UIUtils.dip2px(10));
        // Both lists must exist before the lookups below, which find the entries whose text equals
        // the held year and month.
        years = getYear();
        months = getMonth();
        wheelpicker_year.setData(years);
        wheelpicker_month.setData(months);
        // Example: a starting year Y gives a list that begins at Y-20, so Y is found at index 20.
        int indeyear = years.indexOf("" + year);
        int indemonth = months.indexOf("" + month);
        wheelpicker_year.setSelectedItemPosition(indeyear);
        wheelpicker_month.setSelectedItemPosition(indemonth);

        wheelpicker_year.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // The wheel items are the strings from getYear, so parsing them back gives the
                // year number.
                year = Integer.parseInt((String) data);

            }
        });
        wheelpicker_month.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                month = Integer.parseInt((String) data);
            }
        });
    }


    /**
     * Builds strings from twenty years before the held year up to the current calendar year,
     * inclusive. Example: if the held year is five years before the current one, the list has 26
     * entries. If the held year is more than twenty years past the current one, the list is empty.
     */
    public List<String> getYear() {
        List<String> years = new ArrayList<>();
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        int first = year - 20;
        for (int i = first; i <= currentYear; i++) {
            years.add("" + i);
        }

        return years;
    }

    /**
     * Returns "1" to "12". This 1-based text is what the month field is matched against and parsed
     * back from.
     */
    public List<String> getMonth() {
        List<String> months = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            months.add("" + (i + 1));
        }
        return months;
    }

    public void setCurrentIndex(int year, int month) {


    }


    /**
     * Only one listener is held, so a later call replaces the earlier one.
     */
    public void setOnItemSelectLinstener(OnItemSelectLinstener onItemSelectLinstener) {
        this.onItemSelectLinstener = onItemSelectLinstener;
    }
}
