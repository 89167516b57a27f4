/*
 * A custom FrameLayout that draws a one-month calendar grid: a header row of Sunday-first weekday
 * labels, then one cell per day built by DatePickerHolder. setData rebuilds every child for a
 * year, month and optional sale data. Only days with a sale entry whose isLimit is not 1 are
 * clickable. onMeasure and onLayout then place the cells by hand into seven columns, starting
 * under the header. The shared tempView field tracks the one selected cell, both for clicks and
 * for setSelectedDay, and each click reports the day's entity to the registered
 * OnDatePickerChangeListener.
 */
package com.branobex.travel.app.widget.app;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.bean.SaleData;
import com.branobex.travel.app.holder.DatePickerHolder;
import com.branobex.travel.app.util.DateUtil;
import com.branobex.travel.app.util.ScreenUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class DatePicker extends FrameLayout {

    private int year = 2017;
    /**
     * Month is 1-based, because it is formatted straight into the "yyyy-MM" strings that
     * SimpleDateFormat parses.
     */
    private int month = 4;
    private int days;
    /**
     * Once setData has run, this holds Calendar.DAY_OF_WEEK for the 1st of the month, with 1 for
     * Sunday up to 7 for Saturday, which is also the order of the weekends labels.
     */
    private int firstDayOfWeek;
    private int width;
    private int height;
    private int itemSize;
    private int MaxLine = 6;

    private RelativeLayout headView;
    private int lineHeight;
    /**
     * The root view of the currently selected day cell, or null when nothing is selected.
     */
    private View tempView;
    private TextView tv_month;

    private final String[] weekends = {"日", "一", "二", "三", "四", "五", "六"};

    private OnDatePickerChangeListener onDatePickerChangeListener;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        this.firstDayOfWeek = 0;
        setBackgroundColor(Color.WHITE);
        // Builds a fixed default month with no sale data, so every cell starts in the disabled
        // style.
        setData(2017, 04, null);
    }

    private void addWeekendTitle() {

        headView = new RelativeLayout(getContext());
        headView.setId(R.id.DatePickerHead);

        //月份栏目
        tv_month = new TextView(getContext());
        tv_month.setTextColor(Color.BLACK);
        tv_month.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv_month.setGravity(Gravity.CENTER);
        tv_month.setId(R.id.DatePickerTitle);
        // Because the title is set GONE here, the header added at the end of this method always
        // gets the 32dp height rather than 75dp.
        tv_month.setVisibility(GONE);
        RelativeLayout.LayoutParams lp = new

                RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip2px(43));
        tv_month.setLayoutParams(lp);
        headView.addView(tv_month);

        //分割线
        View line = new View(getContext());
        line.setBackgroundColor(getContext().getResources().getColor(R.color.divie_line));
        RelativeLayout.LayoutParams line_lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip2px(1));
        line_lp.addRule(RelativeLayout.BELOW, R.id.DatePickerTitle);
        headView.addView(line, line_lp);

        // 添加星期栏目
        LinearLayout ll_weekend = new LinearLayout(getContext());
        ll_weekend.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams weekendLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip2px(30));
        weekendLP.addRule(RelativeLayout.BELOW, R.id.DatePickerTitle);
        weekendLP.setMargins(0, dip2px(1), 0, 0);
        ll_weekend.setLayoutParams(weekendLP);
        headView.addView(ll_weekend);
        for (int i = 0; i < weekends.length; i++) {
            TextView tv = new TextView(getContext());
            tv.setText(weekends[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv.setTextColor(Color.GRAY);
            LinearLayout.LayoutParams tv_lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            tv.setLayoutParams(tv_lp);
            // A 1dp divider follows every label, including the last, and the labels share the
            // remaining width equally through weight 1.
            ll_weekend.addView(tv);

            View line_v = new View(getContext());
            line_v.setBackgroundColor(getContext().getResources().getColor(R.color.divie_line));
            ll_weekend.addView(line_v, new LinearLayout.LayoutParams(dip2px(1),
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // 添加底部分割线
        View line_bottom = new View(getContext());
        line_bottom.setBackgroundColor(getContext().getResources().getColor(R.color.divie_line));
        RelativeLayout.LayoutParams line_bottom_lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip2px(1));
        line_bottom_lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        headView.addView(line_bottom, line_bottom_lp);

        addView(headView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                tv_month.getVisibility() == VISIBLE ? dip2px(75) : dip2px(32)));
    }

    public void setData(int year, int month, SaleData saleData) {

        Map<Integer, SaleData.GroupTicketDateListEntity> map = null;
        if (saleData != null) {
            map = saleData.getMap();
        }
        this.year = year;
        this.month = month;
        firstDayOfWeek = getFirstDayOfWeek();
        // Clearing all children and re-adding the same headView keeps the header at child index 0,
        // which onMeasure and onLayout rely on when they treat every later child as a day cell.
        removeAllViews();
        if (headView == null) {
            addWeekendTitle();
        } else {
            addView(headView);
        }

        this.tv_month.setText(String.format("%d年%d月", year, month));

        this.days = getDaysOfMonth();
        for (int i = 0; i < days; i++) {

            final DatePickerHolder holder = new DatePickerHolder(getContext());
            // The day number is replaced by the today label when this date matches the current
            // date.
            if (DateUtil.isToday(String.format("%d-%d-%d", year, month, i + 1), "yyyy-M-d")) {
                holder.setDay("今天");
            } else {
                holder.setDay("" + (i + 1));
            }

            // Stores day + 100 (day 1 becomes 101), the same offset that setSelectedDay adds when
            // it looks a cell up by id.
            holder.setPosition(i + 100 + 1);
            //设置数据
            if (map != null) {
                // The sale map is keyed by day of month. A missing key, or an entity with isLimit
                // equal to 1, leaves the cell disabled and without a click listener.
                if (map.get(i + 1) == null) {
                    //不可选样式
                    holder.changeEnableStatus();
                } else {
                    SaleData.GroupTicketDateListEntity entity = map.get(i + 1);
                    if (entity.getIsLimit() == 1) {
                        //不可选样式
                        holder.changeEnableStatus();
                    } else {
                        holder.setData(entity);
                        //正常样式
                        holder.changeNormalStatus();
                        holder.getRootView().setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Clicking the already selected cell does nothing. Otherwise the
                                // new cell is styled as selected, the previous one goes back to
                                // normal, and the listener receives the new day's entity. This
                                // path expects each root view's tag to be its DatePickerHolder.
                                if (tempView != view) {
                                    DatePickerHolder itemHolder = (DatePickerHolder) view.getTag();
                                    itemHolder.changeSelectedStatus();
                                    if (tempView != null) {
                                        DatePickerHolder itemHolder_temp = (DatePickerHolder) tempView.getTag();
                                        itemHolder_temp.changeNormalStatus();
                                    }
                                    tempView = view;
                                    if (onDatePickerChangeListener != null) {
                                        onDatePickerChangeListener.onSelected(itemHolder.getData());
                                    }
                                }
                            }
                        });
                    }
                }
            } else {
                //不可选样式
                holder.changeEnableStatus();
            }
            addView(holder.getRootView());
        }
        requestLayout();
    }

    public void setSelectedDay(int day){
        // Finds the cell whose id is day + 100. It marks the cell by setting the background
        // drawable directly, not through the holder status methods, and clears the old tempView
        // background.
        View tv = findViewById(day + 100);
        tv.setBackgroundResource(R.drawable.datepicker_item_bg);
        if(tempView!=null){
            tempView.setBackgroundDrawable(null);
        }
        tempView = tv;
    }

    /**
     * Returns the month's length from Calendar.getActualMaximum, so a February in a leap year
     * gives 29. It falls back to 30 if parsing fails.
     */
    public int getDaysOfMonth() {

        int days = 30;
        try {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            Date date = sdf.parse(String.format("%d-%d", year, month));
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            return days;

        } catch (ParseException e) {
            e.printStackTrace();
            return days;
        }
    }

    /**
     * Falls back to 1 (Sunday) if the date string cannot be parsed.
     */
    public int getFirstDayOfWeek() {
        int firstDay = 1;
        try {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = sdf.parse(String.format("%d-%d-01", year, month));
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            firstDay = c.get(Calendar.DAY_OF_WEEK);
            return firstDay;

        } catch (ParseException e) {
            e.printStackTrace();
            return firstDay;
        }
    }

    public int dip2px(float values) {

        float scale = getContext().getResources().getDisplayMetrics().density;
        // Converts dp to pixels and rounds to the nearest pixel. At density 2.75, 43dp gives
        // 118.25 + 0.5, which truncates to 118.
        return (int) (values * scale + 0.5f); // 四舍五入取整
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure measures the header first, so its measured height is available for the
        // height sum below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {

            this.width = MeasureSpec.getSize(widthMeasureSpec);
        } else {

            // When the width is not exact, the whole screen width is used instead of the parent's
            // limit.
            this.width = ScreenUtil.getScreenWidth(getContext());
        }

        // Integer division can leave a few pixels unused. A width of 1080 gives cells of 154
        // pixels, which fill 1078.
        this.itemSize = width / 7;
        // Row count comes from ceil((days + firstDayOfWeek - 1) / 7). Example: 31 days starting on a
        // Wednesday (4) gives ceil(34 / 7) = 5 rows of itemSize, plus the header height measured
        // by super.onMeasure.
        this.height = (int) (Math.ceil((days + firstDayOfWeek - 1) / 7f) * itemSize + headView.getMeasuredHeight());
        int childMes = MeasureSpec.makeMeasureSpec(itemSize, MeasureSpec.EXACTLY);

        // Starts at index 1 so only day cells are forced to exact itemSize squares, and the header
        // keeps its own measurement.
        for (int i = 1; i < getChildCount(); i++) {
            measureChild(getChildAt(i), childMes, childMes);
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        View view = getChildAt(0);
        if (view.getId() == R.id.DatePickerHead) {
            view.layout(0, 0, this.width, headView.getMeasuredHeight());
        }

        int top = headView.getMeasuredHeight();
        int count = getChildCount() - 1;
        // Starts one column before the 1st's column, because every step below advances before
        // placing a cell. For Wednesday (4), left starts at 1 * itemSize and the first step moves
        // it to column 2. For Sunday (1), it starts at -itemSize and steps to 0.
        int left = (firstDayOfWeek - 2) * itemSize;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i + 1);

            // Wraps to a new row when moving one more column would run past the width. Since 7 *
            // itemSize never exceeds width, this happens after column 6 (Saturday).
            if (itemSize * 2 + left > width) {

                top = top + itemSize;
                left = 0;
            } else {

                left = left + itemSize;
            }
            child.layout(left, top, left + itemSize, top + itemSize);
        }
    }

    public interface OnDatePickerChangeListener {
        /**
         * Receives the sale entity of the newly selected day. It is only called when the selection
         * changes through a click.
         */
        public void onSelected(SaleData.GroupTicketDateListEntity day);
    }

    public void setOnDatePickerChangeListener(OnDatePickerChangeListener onDatePickerChangeListener) {
        this.onDatePickerChangeListener = onDatePickerChangeListener;
    }
}
