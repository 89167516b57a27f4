/*
 * Specializes the generic InfoCache for BannerItem beans, passing the application context and
 * change listener straight to the parent constructor.
 */
package com.branobex.travel.core.cache;

import com.branobex.travel.core.bean.BannerItem;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.cache.IInfoCacheChangedListener;
import com.branobex.travel.mob.cache.InfoCache;

public class BannerItemCache extends InfoCache<BannerItem> {
	
	public BannerItemCache(AMApplication imContext, IInfoCacheChangedListener cacheListener) {
		super(imContext, cacheListener);
	}

	/**
	 * The tag is the bare class name, "BannerItemCache", without the package prefix.
	 */
	@Override
	protected String getTag() {
		return BannerItemCache.class.getSimpleName();
	}

}
