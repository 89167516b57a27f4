/*
 * Answers favorite-route queries from the application's DAO and keeps the HTTP service and the
 * application passed at construction. getFavoriteRouteList never throws: any exception from the
 * DAO is printed, and the empty list created beforehand is returned.
 */
package com.branobex.travel.app.service.impl;

import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.service.IPhoHttpService;
import com.branobex.travel.app.service.IPhoLocalService;
import com.branobex.travel.core.bean.RouteItem;
import com.branobex.travel.mob.service.impl.MobLocalService;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: App LocalService Impl.
 *
 */
public class PhoLocalService extends MobLocalService implements IPhoLocalService, IPhoHttpService {

    protected PhoHttpService phoHttpService;
    private TravelApplication travelApplication;


    public PhoLocalService(PhoHttpService amHttpService, TravelApplication mApplication) {
        super(amHttpService, mApplication);
        phoHttpService = amHttpService;
        travelApplication = mApplication;
    }

    @Override
    public List<RouteItem> getFavoriteRouteList() {

        // Starts as an empty list, so a query that throws still leaves a non-null result.
        List<RouteItem> routeItemList = new ArrayList<>();
        try {
            routeItemList = travelApplication.getPhoDAO().queryAllRouteList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return routeItemList;
    }
}
