/*
 * Shows the details of one route evaluation. It binds the detail view and starts loading it with a
 * task mark created for the id taken from the intent.
 */
package com.branobex.travel.app.ui.activity;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.BaseActivity;
import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.bus.BusRouteEvaluateDetailView;
import com.branobex.travel.core.task.mark.EvaluateDetailTaskMark;

/**
 * 评论详情
 */
public class BusRouteEvaluateDetailFrame extends BaseActivity {

    @Bind(R.id.detail_view)
    BusRouteEvaluateDetailView detailView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_route_detail_frame);
        ButterKnife.bind(this);
        // When the intent carries no id, -1 is passed unchanged to the task mark.
        int id = getIntent().getIntExtra("id", -1);
        EvaluateDetailTaskMark taskMark = imContext.getTravelModule().getTaskMarkPool().createEvaluateDetailTaskMark(id);
        detailView.initLoadableView(taskMark);
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.toolbar_title_evaluate_detail);
    }
}
