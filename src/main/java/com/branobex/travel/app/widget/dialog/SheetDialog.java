/*
 * Shows a bottom action sheet that lists strings as tappable rows under an optional title, and
 * reports the tapped row's index and text to a listener. The constructor inflates the layout and
 * finds the row container. setData and setTitleText then rebuild the rows through layoutView,
 * which adds the title row first and picks each row's rounded or square background by its
 * position. Row indices are stored as view tags, which the click handler and setItemColor read
 * back. Tapping the root view, the cancel text or outside the sheet dismisses it.
 */
package com.branobex.travel.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.util.UIUtils;

import java.util.Arrays;
import java.util.List;

public class SheetDialog extends Dialog {
    private Context context;
    private TextView tvCanel;
    private LinearLayout ll_items;
    private String titleText;
    private List<String> data;
    private OnSheetDialogItemClickListener listener;

    /**
     * The title is assigned before setData, so the first build already includes the title row
     * without a second rebuild.
     */
    public static SheetDialog create(Context context, String title, List<String> data, OnSheetDialogItemClickListener listener) {
        SheetDialog dialog = new SheetDialog(context);
        dialog.titleText = title;
        dialog.setOnSheetDialogItemClickListener(listener);
        dialog.setData(data);
        return dialog;
    }

    /**
     * Works like the List form, with Arrays.asList wrapping the array.
     */
    public static SheetDialog create(Context context, String title, String[] data, OnSheetDialogItemClickListener listener) {
        SheetDialog dialog = new SheetDialog(context);
        dialog.titleText = title;
        dialog.setOnSheetDialogItemClickListener(listener);
        dialog.setData(Arrays.asList(data));
        return dialog;
    }


    /**
     * setContentView must run before initLayout, because initLayout looks up the views it
     * inflates.
     */
    public SheetDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
        this.context = context;
        setContentView(R.layout.dialog_sheet);
        initLayout();
        setCanceledOnTouchOutside(true);
    }

    /**
     * item 点击回调
     *
     * @param listener
     */
    public void setOnSheetDialogItemClickListener(OnSheetDialogItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * Null or empty input is ignored, so the earlier rows and data stay. Otherwise the container
     * is cleared before the rebuild so rows don't pile up.
     */
    public void setData(List<String> data) {
        if (data != null && data.size() > 0) {
            this.data = data;
            ll_items.removeAllViews();
            layoutView();
        }
    }


    /**
     * 布局视图
     */
    private void layoutView() {
        // Each row is 45dp tall and the item dividers are 0.5dp tall.
        if (data != null && data.size() > 0) {
            int dip_45 = UIUtils.dip2px(45);
            int dip_1 = UIUtils.dip2px(0.5f);
            //添加标题
            addTitlView();
            for (int i = 0; i < data.size(); i++) {
                TextView tv = new TextView(context);
                tv.setText(data.get(i));
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(Color.BLACK);
                // With no title, the first row takes the top rounding, or full rounding when it is
                // the only row. With a title, the title row holds the top rounding, so the first
                // item is square, or has bottom rounding when it is alone. Example: a title and
                // three items give top (title), square, square, bottom.
                if (i == 0) {
                    if (TextUtils.isEmpty(titleText)) {
                        //判断是否是第一个也是最后一个item
                        if (data.size() == 1) {
                            tv.setBackgroundResource(R.drawable.dialog_sheet_single);
                        } else {
                            tv.setBackgroundResource(R.drawable.dialog_sheet_top);
                        }
                    } else {
                        if (data.size() == 1) {
                            tv.setBackgroundResource(R.drawable.dialog_sheet_bottom);
                        } else {
                            tv.setBackgroundResource(R.drawable.view_bg);
                        }
                    }
                } else if (i == data.size() - 1) {
                    tv.setBackgroundResource(R.drawable.dialog_sheet_bottom);
                } else {
                    tv.setBackgroundResource(R.drawable.view_bg);
                }
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip_45);
                tv.setLayoutParams(lp);
                //点击事件
                tv.setTag(i);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int tag = (int) v.getTag();
                        // Taps do nothing while no listener is set. Otherwise the sheet closes
                        // before the listener gets the index and text.
                        if (listener != null) {
                            dismiss();
                            listener.onItemClick(tag, data.get(tag));
                        }
                    }
                });
                ll_items.addView(tv);
                // Dividers go only between rows, never after the last one.
                if (i != data.size() - 1) {
                    View line = new View(context);
                    line.setBackgroundColor(context.getResources().getColor(R.color.divie_line));
                    ll_items.addView(line, new LinearLayout.LayoutParams(-1, dip_1));
                }
            }
        } else {
            ll_items.removeAllViews();
        }
    }


    /**
     * 添加标题
     */
    private void addTitlView() {
        // The title row gets a fixed id so setTitleText can find it later. Its divider is 1dp,
        // unlike the 0.5dp item dividers.
        if (!TextUtils.isEmpty(titleText)) {
            TextView tv = new TextView(context);
            tv.setText(titleText);
            tv.setGravity(Gravity.CENTER);
            tv.setId(R.id.SheetDialogTitle);
            tv.setTextColor(getContext().getResources().getColor(R.color.dialog_title));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            tv.setBackgroundResource(R.drawable.dialog_sheet_top);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(40));
            tv.setLayoutParams(lp);
            ll_items.addView(tv);
            View line = new View(context);
            line.setBackgroundColor(context.getResources().getColor(R.color.divie_line));
            ll_items.addView(line, new LinearLayout.LayoutParams(-1, UIUtils.dip2px(1)));

        }
    }

    /**
     * 设置Dialog的标题
     *
     * @param titleText
     */
    public void setTitleText(String titleText) {
        this.titleText = titleText;
        // If a title row exists and the new title is not empty, only its text changes. Otherwise
        // everything is rebuilt so the new title, if any, lands above the items.
        View view = ll_items.findViewById(R.id.SheetDialogTitle);
        if (view != null && !TextUtils.isEmpty(titleText)) {
            TextView tv = (TextView) view;
            tv.setText(titleText);
        } else {
            ll_items.removeAllViews();
            layoutView();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Docks the sheet at the bottom at full width, with its height wrapping the rows.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    private void initLayout() {
        // A tap on the root view closes the sheet.
        findViewById(R.id.rl_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvCanel = (TextView) findViewById(R.id.tv_canel);
        tvCanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ll_items = (LinearLayout) findViewById(R.id.ll_items);
    }

    /**
     * 设置字体颜色
     *
     * @param color
     */
    public void setItemColor(int color) {
        // Recolors each item row found by its index tag. The title and divider views carry no tag,
        // so they keep their colors.
        for (int i = 0; i < data.size(); i++) {
            View view = ll_items.findViewWithTag(i);
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                tv.setTextColor(color);
            }
        }
    }

    /**
     * position is the 0-based index into the list given to setData or create.
     */
    public interface OnSheetDialogItemClickListener {
        void onItemClick(int position, String item);
    }

}
