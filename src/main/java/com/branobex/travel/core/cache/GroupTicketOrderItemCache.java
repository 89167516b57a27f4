/*
 * Caches GroupTicketOrderItem beans through InfoCache and overrides the hook for items that are
 * already present, so that hook always yields the incoming copy.
 */
package com.branobex.travel.core.cache;

import com.branobex.travel.core.bean.GroupTicketOrderItem;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.cache.IInfoCacheChangedListener;
import com.branobex.travel.mob.cache.InfoCache;
import com.branobex.travel.mob.task.mark.ATaskMark;

import java.util.Map;

public class GroupTicketOrderItemCache extends InfoCache<GroupTicketOrderItem> {

    public GroupTicketOrderItemCache(AMApplication imContext, IInfoCacheChangedListener cacheListener) {
        super(imContext, cacheListener);
    }

    /**
     * Returns newItem unchanged whenever InfoCache reports an existing item; oldItem, the task
     * mark and the cache map are not read, so nothing from the earlier copy is carried over by
     * this method.
     */
    @Override
    protected GroupTicketOrderItem handleItemExists(ATaskMark taskMark,
                                                    Map<String, GroupTicketOrderItem> itemInfoMapCache,
                                                    GroupTicketOrderItem newItem, GroupTicketOrderItem oldItem) {
        return newItem;
    }

    /**
     * Tag is the unqualified class name.
     */
    @Override
    protected String getTag() {
        return GroupTicketOrderItemCache.class.getSimpleName();
    }

}
