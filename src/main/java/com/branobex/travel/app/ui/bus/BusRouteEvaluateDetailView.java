/*
 * Loads one ride evaluation by id and shows the driver name, the comment text and a list of rating
 * levels. receiveResult stores the result only for an EvaluateDetailTaskMark whose task status is
 * 0. notifyDataSetChanged then fills the text views and rebuilds the level list inside its
 * container. isLoadDataEmpty reports empty until a detail has been stored.
 */
package com.branobex.travel.app.ui.bus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.core.bean.BusRouteEvaluateDetailInfo;
import com.branobex.travel.core.task.mark.EvaluateDetailTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.ui.browser.LoadableView;

import java.util.List;

public class BusRouteEvaluateDetailView extends LoadableView<TravelApplication> {

    private BusRouteEvaluateDetailInfo detailInfo;
    private LinearLayout levelLayout;
    private TextView inputContent;
    private TextView driverName;

    public BusRouteEvaluateDetailView(Context context) {
        super(context);
    }

    public BusRouteEvaluateDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createContentView() {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.bus_route_evaluate_detail_view, null);
        levelLayout = (LinearLayout) view.findViewById(R.id.evaluate_menu_container);
        inputContent = (TextView) view.findViewById(R.id.evaluate_content);
        driverName = (TextView) view.findViewById(R.id.driver_name);
        return view;
    }

    @Override
    protected void tryQueryNewItems(int taskType) {
        EvaluateDetailTaskMark taskMark = (EvaluateDetailTaskMark) mTaskMark;
        // The id carried by the task mark selects the evaluation to fetch.
        imContext.getTravelModule().getTravelApiServiceWrapper().getEvaluateDetailInfo(this, taskMark, taskMark.getId());
    }

    @Override
    public void notifyDataSetChanged() {

        if (detailInfo != null) {
            // A null rideComment leaves the driver name and comment text as they were.
            if (detailInfo.rideComment != null) {
                driverName.setText(detailInfo.rideComment.driverName);
                inputContent.setText(detailInfo.rideComment.commentContent);
            }
            List<BusRouteEvaluateDetailInfo.LevelItem> levelItemList = detailInfo.levelList;

            // A null levelList keeps whatever level list was added earlier.
            if (levelItemList != null) {

                // The container is cleared first so that repeated notifications replace the level
                // list instead of stacking copies; two notifications still leave one list.
                levelLayout.removeAllViews();
                FixHeightEvaluateDetailLevelList list = new FixHeightEvaluateDetailLevelList(getContext());
                list.setLevelItemList(levelItemList);
                list.initList();
                levelLayout.addView(list);
            }
        }
        // Unlike the area views, the base notify runs even when no detail is held.
        super.notifyDataSetChanged();
    }

    @Override
    public boolean isLoadDataEmpty() {
        return detailInfo == null;
    }

    @Override
    public void receiveResult(ATaskMark taskMark, ActionException e, Object result) {
        // Any other task or status leaves detailInfo unchanged, so such a result does not
        // overwrite a detail already shown.
        if (taskMark instanceof EvaluateDetailTaskMark && taskMark.getTaskStatus() == 0) {
            detailInfo = (BusRouteEvaluateDetailInfo) result;
        }
        super.receiveResult(taskMark, e, result);
    }
}
