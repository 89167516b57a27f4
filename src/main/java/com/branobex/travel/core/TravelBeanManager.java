/*
 * Supplies the travel module's objects. createBean maps a requested class to a newly constructed
 * instance, and the typed getters ask the inherited getBean for each class. Several constructors
 * fetch their dependencies through those same getters. This forms a chain: the service wrapper
 * takes the local service, the local service takes the HTTP service, and the HTTP service takes
 * the protocol factory. The module passed to the constructor is kept so the service wrapper,
 * account manager and API wrapper can be built with it.
 */
package com.branobex.travel.core;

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
import com.branobex.travel.core.cache.RouteScheduleItemCache;
import com.branobex.travel.core.cache.TravelArticleItemCache;
import com.branobex.travel.core.cache.TravelRawCache;
import com.branobex.travel.core.service.impl.HProtocolTravelFactory;
import com.branobex.travel.core.service.impl.HttpTravelService;
import com.branobex.travel.core.service.impl.LocalTravelService;
import com.branobex.travel.core.store.AccountManager;
import com.branobex.travel.core.store.TravelSharedPrefManager;
import com.branobex.travel.core.task.TravelApiService;
import com.branobex.travel.core.task.TravelApiServiceWrapper;
import com.branobex.travel.core.task.TravelServiceWrapper;
import com.branobex.travel.core.task.TravelTaskMarkPool;
import com.branobex.travel.mob.ABeanManager;
import com.branobex.travel.mob.AMApplication;

/**
 * 出行模块的实体管理器
 * 
 */
public class TravelBeanManager extends ABeanManager {
    /**
     * Set once by the constructor and passed to each bean whose constructor takes the module.
     */
    private TravelModule travelModule;

    public TravelBeanManager(AMApplication context, TravelModule module) {
        super(context);
        this.travelModule = module;
    }

    /**
     * 创建实体
     */
    @SuppressWarnings("unchecked")
    @Override
    protected <T> T createBean(Class<T> clz, String customMark) {
        // Each branch compares the requested Class by identity, so only these exact classes are
        // built. A subclass or any other class falls through every branch and leaves result null.
        Object result = null;
        if (clz == TravelTaskMarkPool.class) {
            result = new TravelTaskMarkPool();
        } else if (clz == TravelServiceWrapper.class) {
            // The argument getLocalCardService() goes back through getBean for LocalTravelService.
            // That class's branch below calls getHttpCardService, and the HttpTravelService branch
            // calls getProtocolCardFactory. This gives a one-way order of wrapper, local service,
            // HTTP service, protocol factory.
            result = new TravelServiceWrapper(imContext, getLocalCardService(), travelModule);
        } else if (clz == HProtocolTravelFactory.class) {
            result = new HProtocolTravelFactory();
        } else if (clz == HttpTravelService.class) {
            result = new HttpTravelService(imContext, getProtocolCardFactory());
        } else if (clz == LocalTravelService.class) {
            // The local service is given the HTTP service as its first argument, unlike the others
            // here, which take the context first.
            result = new LocalTravelService(getHttpCardService(), imContext);
        } else if (clz == TravelRawCache.class) {
            result = new TravelRawCache();
        } else if (clz == TravelSharedPrefManager.class) {
            result = new TravelSharedPrefManager(imContext);
        }else if (clz == AccountManager.class) {
            // The account manager is the only store bean that also receives the module.
            result = new AccountManager(imContext, travelModule);
        } else if (clz == BannerItemCache.class) {
            // Every item cache is built the same way, from the shared context and a null second
            // argument.
            result = new BannerItemCache(imContext, null);
        } else if (clz == RouteItemCache.class) {
            result = new RouteItemCache(imContext, null);
        } else if (clz == RouteScheduleItemCache.class) {
            result = new RouteScheduleItemCache(imContext, null);
        } else if (clz == CarItemCache.class) {
            result = new CarItemCache(imContext, null);
        } else if (clz == CarDetailItemCache.class) {
            result = new CarDetailItemCache(imContext, null);
        }else if (clz == GroupTicketItemCache.class) {
            result = new GroupTicketItemCache(imContext, null);
        }else if (clz == CarOrderItemCache.class) {
            result = new CarOrderItemCache(imContext, null);
        }else if (clz == GroupTicketDetailItemCache.class) {
            result = new GroupTicketDetailItemCache(imContext, null);
        }else if (clz == FavoriteItemCache.class) {
            result = new FavoriteItemCache(imContext, null);
        }else if (clz == GroupTicketOrderItemCache.class) {
            result = new GroupTicketOrderItemCache(imContext, null);
        } else if (clz == TravelArticleItemCache.class) {
            result = new TravelArticleItemCache(imContext, null);
        } else if (clz == BusAllRealTimeItemCache.class) {
            result = new BusAllRealTimeItemCache(imContext, null);
        } else if (clz == TravelApiService.class) {
            // The API service receives its own simple class name as its second argument.
            result = new TravelApiService(imContext, TravelApiService.class.getSimpleName());
        } else if (clz == TravelApiServiceWrapper.class) {
            result = new TravelApiServiceWrapper(imContext, travelModule);
        }

        // The unchecked cast holds because each branch builds an instance of exactly clz. An
        // unmatched class returns null.
        return (T) result;
    }

    /**
     * Each getter only forwards its class to getBean. Whether it returns a fresh or a reused
     * instance is decided by the base manager, not here.
     */
    public TravelTaskMarkPool getCardTaskMarkPool() {
        return this.getBean(TravelTaskMarkPool.class);
    }

    public TravelServiceWrapper getCardServiceWrapper() {
        return this.getBean(TravelServiceWrapper.class);
    }


    public HProtocolTravelFactory getProtocolCardFactory() {
        return this.getBean(HProtocolTravelFactory.class);
    }

    public LocalTravelService getLocalCardService() {
        return this.getBean(LocalTravelService.class);
    }
    
    public HttpTravelService getHttpCardService() {
        return this.getBean(HttpTravelService.class);
    }

    public TravelRawCache getTravelRawCache() {
        return this.getBean(TravelRawCache.class);
    }

    public TravelSharedPrefManager getTravelSharedPrefManager() {
        return this.getBean(TravelSharedPrefManager.class);
    }
    
    public AccountManager getAccountManager() {
        return this.getBean(AccountManager.class);
    }
    
    /** ******************************** 数据结构 ******************************************** */
    public BannerItemCache getBannerItemCache() {
        // Each cache getter pairs with a createBean branch that passes a null second argument.
        return this.getBean(BannerItemCache.class);
    }

    public RouteItemCache getRouteItemCache() {
        return this.getBean(RouteItemCache.class);
    }

    public CarItemCache getCarItemCache() {
        return this.getBean(CarItemCache.class);
    }

    public GroupTicketItemCache getGroupTicketItemCache(){
        return this.getBean(GroupTicketItemCache.class);
    }

    public CarDetailItemCache getCarDetailItemCache() {
        return this.getBean(CarDetailItemCache.class);
    }

    public GroupTicketDetailItemCache getGroupTicketDetailItemCache() {
        return this.getBean(GroupTicketDetailItemCache.class);
    }
    
    public CarOrderItemCache getCarOrderItemCache() {
        return this.getBean(CarOrderItemCache.class);
    }
    
    public GroupTicketOrderItemCache getGroupTicketOrderItemCache() {
        return this.getBean(GroupTicketOrderItemCache.class);
    }
    
    public FavoriteItemCache getFavoriteItemCache() {
        return this.getBean(FavoriteItemCache.class);
    }
    
    public TravelArticleItemCache getTravelArticleItemCache() {
        return this.getBean(TravelArticleItemCache.class);
    }
    
    public BusAllRealTimeItemCache getBusAllRealTimeItemCache() {
        return this.getBean(BusAllRealTimeItemCache.class);
    }
    
    /** ******************************** api服务 ******************************************** */
    public TravelApiService getTravelApiService() {
        // Yields whatever getBean supplies for the API service class, which createBean builds with
        // its class name.
        return this.getBean(TravelApiService.class);
    }
    
    public TravelApiServiceWrapper getTravelApiServiceWrapper() {
        return this.getBean(TravelApiServiceWrapper.class);
    }
    
}
