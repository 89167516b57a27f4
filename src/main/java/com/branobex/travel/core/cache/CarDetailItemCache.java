/*
 * Specializes InfoCache for CarDetail beans; construction only forwards the application context
 * and change listener, and the parent supplies all storage behaviour.
 */
package com.branobex.travel.core.cache;

import com.branobex.travel.core.bean.CarDetail;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.cache.IInfoCacheChangedListener;
import com.branobex.travel.mob.cache.InfoCache;

/**
 * 车辆详情缓存
 */
public class CarDetailItemCache extends InfoCache<CarDetail> {

    public CarDetailItemCache(AMApplication imContext, IInfoCacheChangedListener cacheListener) {
        super(imContext, cacheListener);
    }


    /**
     * The tag is the unqualified class name, "CarDetailItemCache".
     */
    @Override
    protected String getTag() {
        return CarDetailItemCache.class.getSimpleName();
    }

}
