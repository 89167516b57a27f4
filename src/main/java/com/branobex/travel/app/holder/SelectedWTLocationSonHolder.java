/*
 * Renders one child entry of a route location (RouteLocation.SonListEntity) as a centred text row
 * in a list. initView creates tv, and refreshView writes the entry's name into it, so the calls
 * must come in that order.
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

public class SelectedWTLocationSonHolder extends BaseHolder<RouteLocation.SonListEntity> {
    private TextView tv;
    public SelectedWTLocationSonHolder(Context context) {
        super(context);
    }

    @Override
    protected View initView() {
        tv = new TextView(context);
        tv.setBackgroundResource(R.drawable.view_bg);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(Color.BLACK);
        tv.setGravity(Gravity.CENTER);
        // The row is full width and has a fixed height of UIUtils.dip2px(40), as an AbsListView
        // item.
        tv.setLayoutParams(new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.dip2px(40)));
        return tv;
    }

    @Override
    public void refreshView() {
        // Only the name is bound; the style stays as initView set it.
        tv.setText(mData.getName());
    }
}
