/*
 * Shows one route row with the route name, start and end stations, a reserve button and a vote
 * progress bar. refreshView reads everything from the bound RoutePrepare. The reserve button gets
 * the row position as its tag and uses a click listener passed in through the constructor, so that
 * listener reads the tag to tell which row was tapped.
 */
package com.branobex.travel.app.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.bean.RoutePrepare;
import com.branobex.travel.app.util.StringUtils;
import com.branobex.travel.app.widget.app.ProgressDownloadView;

public class RoutePreparesHolder extends BaseHolder<RoutePrepare> {

    @Bind(R.id.tv_route_name)
    TextView tvRouteName;
    @Bind(R.id.tv_start_name)
    TextView tvStartName;
    @Bind(R.id.tv_end_name)
    TextView tvEndName;
    @Bind(R.id.btn_reserve)
    Button btnReserve;
    @Bind(R.id.progressbar)
    ProgressDownloadView progressbar;
    private View.OnClickListener onClickListener;

    public RoutePreparesHolder(Context context, View.OnClickListener onClickListener) {
        super(context);
        this.onClickListener = onClickListener;
    }

    @Override
    protected View initView() {
        // Inflates with no parent, so the root layout params from the XML are not applied here.
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_wt_custom_near, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void refreshView() {
        // Resets the background on each refresh so a color from an earlier row does not linger
        // when remark is empty.
        tvRouteName.setBackgroundResource(R.drawable.bus_station_head_bg);
        if (!StringUtils.isEmpty(mData.getRemark())){
            try {
                // mutate gives this view its own copy of the drawable, so changing the color does
                // not recolor other views that share it.
                GradientDrawable gradientDrawable = (GradientDrawable) tvRouteName.getBackground().mutate();
                // The remark is parsed as a color string. An invalid string, or a background that
                // is not a GradientDrawable, throws and is caught, leaving the default background.
                gradientDrawable.setColor(Color.parseColor(mData.getRemark()));
                tvRouteName.setBackgroundDrawable(gradientDrawable);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        tvRouteName.setText(mData.getRouteName());
        tvStartName.setText(mData.getStartStationName());
        tvEndName.setText(mData.getEndStationName());
        btnReserve.setTag(mPosition);
        // The button is enabled only when isCanVote is 1.
        btnReserve.setEnabled(mData.getIsCanVote() == 1);
        btnReserve.setOnClickListener(onClickListener);

        // Computed in float. For example, 30 votes of 40 people gives 0.75 × 100 = 75. With 0
        // people, 30/0 is Infinity, which casts to Integer.MAX_VALUE and is clamped to 100, while
        // 0/0 is NaN, which casts to 0.
        int percent = (int) (1.0f * mData.getVoteCount() / mData.getPeopleNum() * 100);
        if (percent > 100) percent = 100;
        if (percent < 0) percent = 0;
        progressbar.setPercentage(percent);
    }
}
