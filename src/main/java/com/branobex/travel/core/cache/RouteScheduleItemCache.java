/*
 * Binds InfoCache to RouteScheduleItem beans, relying on the parent for storage and notifying
 * changes through the supplied listener.
 */
package com.branobex.travel.core.cache;

import com.branobex.travel.core.bean.RouteScheduleItem;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.cache.IInfoCacheChangedListener;
import com.branobex.travel.mob.cache.InfoCache;

public class RouteScheduleItemCache extends InfoCache<RouteScheduleItem> {

	public RouteScheduleItemCache(AMApplication imContext, IInfoCacheChangedListener cacheListener) {
		super(imContext, cacheListener);
	}

	/**
	 * Uses the simple class name, "RouteScheduleItemCache", as the tag.
	 */
	@Override
	protected String getTag() {
		return RouteScheduleItemCache.class.getSimpleName();
	}
}
