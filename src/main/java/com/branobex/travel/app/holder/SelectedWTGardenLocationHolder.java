/*
 * Renders one garden category as a centred single-line list row whose colours show whether the
 * category is selected. initView builds the TextView and stores it in tv. refreshView then writes
 * the name and colours into tv, so it can only run after initView has set tv.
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
import com.branobex.travel.app.bean.GardenCategory;
import com.branobex.travel.app.util.UIUtils;

public class SelectedWTGardenLocationHolder extends BaseHolder<GardenCategory> {

    private TextView tv;

    public SelectedWTGardenLocationHolder(Context context) {
        super(context);
    }

    @Override
    protected View initView() {

        tv = new TextView(context);
        tv.setBackgroundResource(R.drawable.view_bg);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(Color.BLACK);
        tv.setGravity(Gravity.CENTER);
        // The row uses AbsListView.LayoutParams, so it is sized as an item of a ListView or
        // GridView: full width and a fixed height of UIUtils.dip2px(40).
        tv.setLayoutParams(new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.dip2px(40)));
        return tv;
    }

    @Override
    public void refreshView() {
        tv.setText(mData.getName());
        // Both branches set both the text colour and the background, so a reused row never keeps
        // the selected colours of an earlier item. Either branch also replaces the view_bg
        // drawable from initView with a plain colour.
        if (mData.isSelected()) {
            tv.setTextColor(Color.WHITE);
            tv.setBackgroundColor(context.getResources().getColor(R.color.drak_blue));
        } else {
            tv.setTextColor(Color.BLACK);
            tv.setBackgroundColor(Color.WHITE);
        }
    }
}
