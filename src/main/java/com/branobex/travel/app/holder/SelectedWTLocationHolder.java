/*
 * Renders one route location as a centred text row in a list. initView creates tv, and refreshView
 * only writes the location name into it, so initView must have run first.
 */
package com.branobex.travel.app.holder;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.bean.RouteLocation;
import com.branobex.travel.app.util.UIUtils;

public class SelectedWTLocationHolder extends BaseHolder<RouteLocation> {

    private TextView tv;

    public SelectedWTLocationHolder(Context context) {
        super(context);
    }

    @Override
    protected View initView() {

        tv = new TextView(context);
        tv.setBackgroundResource(R.drawable.view_bg);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(Color.BLACK);
        tv.setGravity(Gravity.CENTER);
        // The row is laid out as an AbsListView item, full width and UIUtils.dip2px(40) high.
        tv.setLayoutParams(new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.dip2px(40)));
        return tv;
    }

    @Override
    public void refreshView() {
        // Only the text changes per item; the colours and view_bg background set in initView stay
        // the same for every row.
        tv.setText(mData.getName());
    }
}
