/*
 * Binds InfoCache to GroupTicketItem beans, passing the context and change listener through and
 * overriding only the tag.
 */
package com.branobex.travel.core.cache;

import com.branobex.travel.core.bean.GroupTicketItem;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.cache.IInfoCacheChangedListener;
import com.branobex.travel.mob.cache.InfoCache;

public class GroupTicketItemCache extends InfoCache<GroupTicketItem> {

    public GroupTicketItemCache(AMApplication imContext, IInfoCacheChangedListener cacheListener) {
        super(imContext, cacheListener);
    }

    /**
     * The tag is the simple class name, "GroupTicketItemCache".
     */
    @Override
    protected String getTag() {
        return GroupTicketItemCache.class.getSimpleName();
    }

}
