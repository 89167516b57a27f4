/*
 * Specializes InfoCache for FavoriteItem beans, forwarding the application context and change
 * listener unchanged to the parent constructor.
 */
package com.branobex.travel.core.cache;

import com.branobex.travel.core.bean.FavoriteItem;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.cache.IInfoCacheChangedListener;
import com.branobex.travel.mob.cache.InfoCache;

public class FavoriteItemCache extends InfoCache<FavoriteItem> {

	public FavoriteItemCache(AMApplication imContext, IInfoCacheChangedListener cacheListener) {
		super(imContext, cacheListener);
	}

	/**
	 * Uses the simple class name, "FavoriteItemCache", as the tag.
	 */
	@Override
	protected String getTag() {
		return FavoriteItemCache.class.getSimpleName();
	}

}
