/*
 * Specializes InfoCache for RechargeCardItem beans, forwarding the context and listener and
 * overriding only the tag.
 */
package com.branobex.travel.core.cache;

import com.branobex.travel.core.bean.RechargeCardItem;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.cache.IInfoCacheChangedListener;
import com.branobex.travel.mob.cache.InfoCache;

public class RechargeItemCache extends InfoCache<RechargeCardItem> {

	/**
	 * Returns "RechargeItemCache", the simple class name, as the tag.
	 */
	@Override
	protected String getTag() {
		return RechargeItemCache.class.getSimpleName();
	}

	public RechargeItemCache(AMApplication imContext, IInfoCacheChangedListener cacheListener) {
		super(imContext, cacheListener);
	}

}
