/*
 * Binds InfoCache to RouteScheduleItem beans, the same item type RouteScheduleItemCache holds,
 * kept as a separate instance with its own tag and listener.
 */
package com.branobex.travel.core.cache;

import com.branobex.travel.core.bean.RouteScheduleItem;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.cache.IInfoCacheChangedListener;
import com.branobex.travel.mob.cache.InfoCache;

public class BusAllRealTimeItemCache extends InfoCache<RouteScheduleItem> {

    /**
     * Supplies the simple class name as this cache's tag.
     */
    @Override
    protected String getTag() {
        return BusAllRealTimeItemCache.class.getSimpleName();
    }

    public BusAllRealTimeItemCache(AMApplication imContext, IInfoCacheChangedListener cacheListener) {
        super(imContext, cacheListener);
    }

}
