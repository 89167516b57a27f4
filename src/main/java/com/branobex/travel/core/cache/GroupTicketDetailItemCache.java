/*
 * Types InfoCache to GroupTicketDetail beans; apart from its tag it relies entirely on the parent
 * for storage and change notification.
 */
package com.branobex.travel.core.cache;

import com.branobex.travel.core.bean.GroupTicketDetail;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.cache.IInfoCacheChangedListener;
import com.branobex.travel.mob.cache.InfoCache;

public class GroupTicketDetailItemCache extends InfoCache<GroupTicketDetail> {

    public GroupTicketDetailItemCache(AMApplication imContext, IInfoCacheChangedListener cacheListener) {
        super(imContext, cacheListener);
    }

    /**
     * Returns "GroupTicketDetailItemCache", the class name without its package.
     */
    @Override
    protected String getTag() {
        return GroupTicketDetailItemCache.class.getSimpleName();
    }

}
