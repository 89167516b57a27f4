/*
 * Shows a full-width popup listing route locations. Tapping a row posts that location on RxBus as
 * a location-selected event and closes the popup. A footer row opens a web page whose URL comes
 * from the app configuration. The constructor inflates, binds and configures the window. setData
 * installs the adapter, rebuilds the footer and sizes the window height from the number of items.
 */
package com.branobex.travel.app.widget.app.pop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.WebViewActivity;
import com.branobex.travel.app.adapter.CommomAdapter;
import com.branobex.travel.app.bean.RouteLocation;
import com.branobex.travel.app.event.WTLocationSelectedEvent;
import com.branobex.travel.app.holder.BaseHolder;
import com.branobex.travel.app.holder.SelectedWTLocationHolder;
import com.branobex.travel.app.manager.AppConfigManager;
import com.branobex.travel.app.util.RxBus;
import com.branobex.travel.app.util.UIUtils;

import java.util.ArrayList;

public class SelectedWTLocationPop extends PopupWindow {
    @Bind(R.id.listView)
    ListView listView;
    private Context context;
    private View view;
    private ArrayList<RouteLocation> mData;
    /**
     * Kept so the next setData can remove the previous footer before adding a new one; otherwise
     * footers would pile up.
     */
    private TextView footerView;

    public SelectedWTLocationPop(Context context) {
        super(context);
        this.context = context;
        init(context);
        setPopupWindow();
    }

    private void init(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.pop_selected_location, null);
        ButterKnife.bind(this, view);
    }

    private void setPopupWindow() {
        this.setContentView(view);// 设置View
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出窗口的宽
        // Replaced by a computed height on each setData call.
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);// 设置弹出窗口的高
        this.setFocusable(true);// 设置弹出窗口可获取焦点
        this.setAnimationStyle(R.style.selectedlocation_anim_style);// 设置动画
        this.setBackgroundDrawable(new ColorDrawable(0x0000000));// 设置背景色
        this.setOutsideTouchable(false);// 设置非PopupWindow区域不可触摸
    }

    public void setData(ArrayList<RouteLocation> data) {
        // Stores the caller's list itself, without copying it; data must be non-null for the
        // height calculation below.
        this.mData = data;
        listView.setAdapter(new CommomAdapter<RouteLocation>(listView, mData) {
            @Override
            protected BaseHolder getHolder() {
                return new SelectedWTLocationHolder(context);
            }

            @Override
            public void onItemClickInner(View v, int position, final RouteLocation o) {
                super.onItemClickInner(v, position, o);
                // Posts the tapped object itself, then closes the popup.
                RxBus.getDefault().post(new WTLocationSelectedEvent(o));
                SelectedWTLocationPop.this.dismiss();
            }
        });
        if (footerView != null) {
            listView.removeFooterView(footerView);
        }
        footerView = new TextView(context);
        footerView.setBackgroundColor(context.getResources().getColor(R.color.drak_blue));
        footerView.setText(context.getString(R.string.wt_line_pop_bottom));
        footerView.setTextColor(Color.WHITE);
        footerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        footerView.setGravity(Gravity.CENTER);
        // ListView children take AbsListView.LayoutParams. The 35dp row height matches the 35dp
        // footer term in the height calculation below.
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, UIUtils.dip2px(35)));
        listView.addFooterView(footerView);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                // These extra keys are read by WebViewActivity and must match the names it
                // expects.
                intent.putExtra("title", context.getString(R.string.wt_line_pop_all));
                intent.putExtra("url", AppConfigManager.getInstance().getConfig().getRouteCategoryHtml());
                intent.putExtra("isShowWeiTieLogo", true);
                context.startActivity(intent);
                dismiss();
            }
        });
        // More than 6 items caps the height at 275dp, and the list scrolls. Otherwise the height
        // is 40dp per row plus the 35dp footer: 3 items give 155dp, and 6 items give 275dp, equal
        // to the cap. An empty list gives 35dp, the footer only.
        if (data.size() > 6) {
            this.setHeight(UIUtils.dip2px(275));
        } else {
            int count = data.size();
            this.setHeight(UIUtils.dip2px((count * 40 + 35)));
        }
    }
}
