/*
 * Binds InfoCache to CarOrderItem beans; the constructor forwards the context and listener, and
 * nothing else about the parent's behaviour is changed.
 */
package com.branobex.travel.core.cache;

import com.branobex.travel.core.bean.CarOrderItem;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.cache.IInfoCacheChangedListener;
import com.branobex.travel.mob.cache.InfoCache;

public class CarOrderItemCache extends InfoCache<CarOrderItem> {

    public CarOrderItemCache(AMApplication imContext, IInfoCacheChangedListener cacheListener) {
        super(imContext, cacheListener);
    }

    /**
     * Tag is the unqualified class name, "CarOrderItemCache".
     */
    @Override
    protected String getTag() {
        return CarOrderItemCache.class.getSimpleName();
    }
}
