/*
 * A travel module that owns a TravelBeanManager and exposes that manager's objects through
 * one-line delegating getters. doBuildModule creates the manager, so every getter here, including
 * the task mark pool and service wrapper overrides, needs that step to have run or it dereferences
 * null. The module passes itself into the manager, which hands it on to the beans that take it.
 * Message handling, context setup, module init and the cross-module result callback have empty
 * bodies here.
 */
package com.branobex.travel.core;

import android.os.Message;

import com.branobex.travel.core.cache.BannerItemCache;
import com.branobex.travel.core.cache.BusAllRealTimeItemCache;
import com.branobex.travel.core.cache.CarDetailItemCache;
import com.branobex.travel.core.cache.CarItemCache;
import com.branobex.travel.core.cache.CarOrderItemCache;
import com.branobex.travel.core.cache.FavoriteItemCache;
import com.branobex.travel.core.cache.GroupTicketDetailItemCache;
import com.branobex.travel.core.cache.GroupTicketItemCache;
import com.branobex.travel.core.cache.GroupTicketOrderItemCache;
import com.branobex.travel.core.cache.RouteItemCache;
import com.branobex.travel.core.cache.TravelArticleItemCache;
import com.branobex.travel.core.cache.TravelRawCache;
import com.branobex.travel.core.store.AccountManager;
import com.branobex.travel.core.store.TravelSharedPrefManager;
import com.branobex.travel.core.task.TravelApiService;
import com.branobex.travel.core.task.TravelApiServiceWrapper;
import com.branobex.travel.core.task.TravelServiceWrapper;
import com.branobex.travel.core.task.TravelTaskMarkPool;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.AModule;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * 出行模块
 * 
 */
public class TravelModule extends AModule implements IResultReceiver {

    /**
     * The simple class name, which TAG() returns.
     */
    public static final String TAG = TravelModule.class.getSimpleName();
    
    /**
     * Public, and null until doBuildModule assigns it.
     */
    public TravelBeanManager travelBeanManager;

    public TravelModule(AMApplication context, String moduleName) {
        super(context, moduleName);
    }

    @Override
    protected void subHandleMessage(Message msg) {

    }

    @Override
    protected void doInitContext() throws Exception {

    }

    @Override
    protected void doBuildModule() throws Exception {
        // Passing this lets the manager build the beans that take the module. Calling this method
        // again replaces the manager and everything reached through it.
        travelBeanManager = new TravelBeanManager(mContext, this);
    }
    
    @Override
    protected void doInitModule() throws Exception {
    }
    
    @Override
    public void initForLongLive() {

        // Any exception here is caught and printed, so it never reaches the caller. That includes
        // a null manager before doBuildModule.
        try {
            getTaskMarkPool().reinitForLongLive();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String TAG() {
        return TAG;
    }

    @Override
    public TravelTaskMarkPool getTaskMarkPool() {
        // Before doBuildModule this throws NullPointerException, because travelBeanManager is
        // still null.
        return travelBeanManager.getCardTaskMarkPool();
    }

    @Override
    public TravelServiceWrapper getServiceWrapper() {
        return travelBeanManager.getCardServiceWrapper();
    }

    public TravelRawCache getTravelRawCache() {
        return travelBeanManager.getTravelRawCache();
    }

    public TravelSharedPrefManager getTravelSharedPrefManager() {
        return travelBeanManager.getTravelSharedPrefManager();
    }
    
    public AccountManager getAccountManager() {
        return travelBeanManager.getAccountManager();
    }
    
    /** ************************** 构建成员对象    ***********************************/
    public BannerItemCache getBannerItemCache() {
        return travelBeanManager.getBannerItemCache();
    }
   
    public RouteItemCache getRouteItemCache() {
        return travelBeanManager.getRouteItemCache();
    }
    
    
    public CarItemCache getCarItemCache() {
        return travelBeanManager.getCarItemCache();
    }
    
    public CarDetailItemCache getCarDetailItemCache() {
        return travelBeanManager.getCarDetailItemCache();
    }
    
    public GroupTicketItemCache getGroupTicketItemCache(){
        return travelBeanManager.getGroupTicketItemCache();
    }
    
    public GroupTicketDetailItemCache getGroupTicketDetailItemCache() {
        return travelBeanManager.getGroupTicketDetailItemCache();
    }
    
    public CarOrderItemCache getCarOrderItemCache() {
        return travelBeanManager.getCarOrderItemCache();
    }
    
    public GroupTicketOrderItemCache getGroupTicketOrderItemCache() {
        return travelBeanManager.getGroupTicketOrderItemCache();
    }
    
    public FavoriteItemCache getFavoriteItemCache() {
        return travelBeanManager.getFavoriteItemCache();
    }
    
    public TravelArticleItemCache getTravelArticleItemCache() {
        return travelBeanManager.getTravelArticleItemCache();
    }
    
    public BusAllRealTimeItemCache getBusAllRealTimeItemCache() {
        return travelBeanManager.getBusAllRealTimeItemCache();
    }
    
    /** ********************API接口服务 ****************************************/
    public TravelApiService getTravelApiService() {
        return travelBeanManager.getTravelApiService();
    }
    
    public TravelApiServiceWrapper getTravelApiServiceWrapper() {
        return travelBeanManager.getTravelApiServiceWrapper();
    }
    
    /**
     * 保存token
     * @param token
     */
    public void saveToken(String token) {
        // The preferences bean is looked up on each call. The token goes through unchecked, so
        // null is passed on as is.
        getTravelSharedPrefManager().saveToken(token);
    }
    
    
    /** ********************模块间回调 ****************************************/


    @Override
    public void receiveResult(ATaskMark taskMark, ActionException actionException, Object tracker) {

    }
}
