package com.branobex.travel.app.listener;

import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;

/** Route-plan listener for callers that only handle the driving result they override. */
public abstract class MyOnGetRoutPlanResultListener implements OnGetRoutePlanResultListener {
}
