/*
 * Shows a bottom dialog with a list of strings on one wheel picker and, on OK, sends the chosen
 * index and text to a listener. Both constructors store the data and an optional starting index,
 * inflate the layout and call loadData. loadData checks the index, fills and styles the wheel, and
 * keeps currentIndex in step with the wheel's selection. In currentIndex, -1 means no valid index
 * is held, and OK then falls back to the wheel's own position.
 */
package com.branobex.travel.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.branobex.travel.app.R;
import com.branobex.travel.app.util.UIUtils;

import java.util.List;

public class SingleSelectDialog extends Dialog {

    public interface OnItemSelectLinstener {
        void onSelect(int index, String item);
    }

    private Context context;
    private Button btnCanel;
    private Button btnOk;
    private WheelPicker wheelpicker;
    private List<String> data;
    private TextView tvTitle;
    /**
     * Holds the selected item's index, or -1 after loadData when the index is past the end or the
     * data is null or empty.
     */
    private int currentIndex = 0;
    private OnItemSelectLinstener onItemSelectLinstener;

    /**
     * Starts on index 0, which loadData keeps only if the list is non-empty.
     */
    public SingleSelectDialog(Context context, List<String> data) {
        super(context, R.style.CustomDialogStyle);
        this.data = data;
        this.context = context;
        setContentView(R.layout.dialog_single_select);
        initLayout();
        setCanceledOnTouchOutside(true);
    }


    /**
     * initIndex must be stored before initLayout, because loadData checks and applies it there.
     */
    public SingleSelectDialog(Context context, List<String> data, int initIndex) {
        super(context, R.style.CustomDialogStyle);
        this.data = data;
        this.context = context;
        this.currentIndex = initIndex;
        setContentView(R.layout.dialog_single_select);
        initLayout();
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Docks the window at the bottom at full width with a fixed 200dp height.
        params.height = UIUtils.dip2px(200);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    private void initLayout() {
        btnCanel = (Button) findViewById(R.id.btn_canel);
        btnOk = (Button) findViewById(R.id.btn_ok);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        wheelpicker = (WheelPicker) findViewById(R.id.wheelpicker);

        loadData(data, currentIndex);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs. With null or empty data, the
                // callback is skipped. With no valid index held, the item the wheel shows is taken.
                dismiss();
                if (onItemSelectLinstener != null && data != null && data.size() > 0) {
                    if (currentIndex < 0) {
                        currentIndex = wheelpicker.getCurrentItemPosition();
                    }
                    onItemSelectLinstener.onSelect(currentIndex, data.get(currentIndex));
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

    public void loadData(List<String> data, int index) {
        this.data = data;
        // An index is kept only when the data is non-empty and the index is at most size - 1.
        // Example: with three items, index 3 becomes -1 and index 2 is kept.
        if (data != null && index <= data.size() - 1 && data.size() > 0) {
            this.currentIndex = index;
        } else {
            this.currentIndex = -1;
        }
        // With null or empty data the wheel is left alone, so any earlier items stay on screen.
        if (data != null && data.size() > 0) {
            wheelpicker.setItemTextColor(UIUtils.getColor(R.color.gray));
            wheelpicker.setSelectedItemTextColor(UIUtils.getColor(R.color.drak_blue));
            wheelpicker.setItemTextSize(UIUtils.dip2px(15));
            wheelpicker.setItemSpace(UIUtils.dip2px(10));
            wheelpicker.setData(data);
            // With no valid index, the wheel keeps its default position, and OK reads that
            // position.
            if (currentIndex != -1) {
                wheelpicker.setSelectedItemPosition(currentIndex);
            }
            wheelpicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                @Override
                public void onItemSelected(WheelPicker picker, Object data, int position) {
                    // Each time the wheel settles, currentIndex is replaced, so OK reports the
                    // last position the wheel stopped on.
                    currentIndex = position;
                }
            });

        }
    }

    public void setTitle(String title) {
        // A non-empty title is shown in the title view, and an empty one hides it.
        if (tvTitle != null && !TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

    }

    /**
     * Sets the index and moves the wheel there, without the range check that loadData applies.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        wheelpicker.setSelectedItemPosition(currentIndex);

    }

    /**
     * The listener is read only when OK is tapped, so it can be set any time before then.
     */
    public void setOnItemSelectLinstener(OnItemSelectLinstener onItemSelectLinstener) {
        this.onItemSelectLinstener = onItemSelectLinstener;
    }
}
