/*
 * Types InfoCache to RouteItem beans; the constructor only forwards the application context and
 * change listener to the parent.
 */
package com.branobex.travel.core.cache;

import com.branobex.travel.core.bean.RouteItem;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.cache.IInfoCacheChangedListener;
import com.branobex.travel.mob.cache.InfoCache;

/**
 * 班次缓存器
 *
 */
public class RouteItemCache extends InfoCache<RouteItem> {

    public RouteItemCache(AMApplication imContext, IInfoCacheChangedListener cacheListener) {
        super(imContext, cacheListener);
    }

    /**
     * The tag is the class name without its package, "RouteItemCache".
     */
    @Override
    protected String getTag() {
        return RouteItemCache.class.getSimpleName();
    }
}
