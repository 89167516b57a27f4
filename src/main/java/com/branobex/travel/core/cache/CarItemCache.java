/*
 * Types the generic InfoCache to CarItem beans, leaving storage and change notification to the
 * parent and adding only its own tag.
 */
package com.branobex.travel.core.cache;

import com.branobex.travel.core.bean.CarItem;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.cache.IInfoCacheChangedListener;
import com.branobex.travel.mob.cache.InfoCache;

public class CarItemCache extends InfoCache<CarItem> {

    public CarItemCache(AMApplication imContext, IInfoCacheChangedListener cacheListener) {
        super(imContext, cacheListener);
    }

    /**
     * Returns the simple class name, "CarItemCache", as the tag.
     */
    @Override
    protected String getTag() {
        return CarItemCache.class.getSimpleName();
    }

}
