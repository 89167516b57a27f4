/*
 * Hands out the task marks for these requests. The favorite route list has one shared mark,
 * created on first request, and reinitForLongLive resets it only once it exists. Each
 * createUploadImageTaskMak call returns a new mark object, so two uploads never share a mark
 * instance.
 */
package com.branobex.travel.app.task;

import com.branobex.travel.app.task.mark.FavoriteRouteListTaskMark;
import com.branobex.travel.app.task.mark.UploadImageTaskMak;
import com.branobex.travel.mob.task.MobTaskMarkPool;

public class PhoTaskMarkPool extends MobTaskMarkPool {
    private FavoriteRouteListTaskMark favoriteRouteListTaskMark;

    @Override
    public void reinitForLongLive() {
        if (favoriteRouteListTaskMark != null) {
            favoriteRouteListTaskMark.reinitTaskMark();
        }
    }

    public synchronized FavoriteRouteListTaskMark getFavoriteRouteListTaskMark(){
        if(favoriteRouteListTaskMark == null){
            favoriteRouteListTaskMark = new FavoriteRouteListTaskMark();
        }
        return favoriteRouteListTaskMark;
    }

    public synchronized UploadImageTaskMak createUploadImageTaskMak(){
        return new UploadImageTaskMak();
    }

}
