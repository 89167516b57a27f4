/*
 * Keeps the module's favorite-item cache in step with favorite-list calls. A refresh removes what
 * the cache indexes under the task mark, and each returned list is stored under the
 * FavoriteListTaskMark it arrived with. This class never sets trackerResult, so favorites are read
 * from the cache rather than from the tracker.
 */
package com.branobex.travel.core.tracker;

import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.FavoriteItem;
import com.branobex.travel.core.task.mark.FavoriteListTaskMark;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;
import com.branobex.travel.mob.task.mark.ATaskMark;

import java.util.List;

public class FavoriteListTracker extends AAccountInvokeTracker {


    public FavoriteListTracker(AMApplication imContext, IResultReceiver resultReceiver, TravelModule travelModule) {
        super(imContext, resultReceiver, travelModule);
    }

    @Override
    public String TAG() {
        return FavoriteListTracker.class.getSimpleName();
    }


    @Override
    protected void handleTaskRefresh(ATaskMark taskMark, OperateResult operateResult) {
        // Removes the index the favorite cache keeps for this task mark.
        travelModule.getFavoriteItemCache().deleteItemInfoIndexFromCache(taskMark);
    }

    @Override
    public void handleResult(OperateResult operateResult) {
        // The task mark must be a FavoriteListTaskMark, since it is the key the list is stored
        // under.
        FavoriteListTaskMark favoriteListTaskMark = (FavoriteListTaskMark) operateResult.getTaskMark();
        List<FavoriteItem> favoriteItemList = (List<FavoriteItem>)operateResult.getResultData();
        // A null list leaves the cache unchanged.
        if(favoriteItemList != null){
            travelModule.getFavoriteItemCache().setItemInfoToCache(favoriteListTaskMark,favoriteItemList);
        }
    }
}
