/*
 * Specializes InfoCache for TravelArticleItem beans, passing the application context and change
 * listener to the parent unchanged.
 */
package com.branobex.travel.core.cache;

import com.branobex.travel.core.bean.TravelArticleItem;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.cache.IInfoCacheChangedListener;
import com.branobex.travel.mob.cache.InfoCache;

public class TravelArticleItemCache extends InfoCache<TravelArticleItem> {

	public TravelArticleItemCache(AMApplication imContext, IInfoCacheChangedListener cacheListener) {
		super(imContext, cacheListener);
	}

	/**
	 * Tag is the unqualified class name, "TravelArticleItemCache".
	 */
	@Override
	protected String getTag() {
		return TravelArticleItemCache.class.getSimpleName();
	}
}
