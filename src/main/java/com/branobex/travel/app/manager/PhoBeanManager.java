/*
 * Acts as the app's factory for its services, cache, DAO and managers, on top of MobBeanManager.
 * createBean maps each requested class to one constructor call and passes unknown classes to the
 * superclass. Dependencies are resolved through the same typed getters. For example, building
 * PhoServiceWrapper calls getPhoLocalService, which needs PhoHttpService, which needs
 * PhoProtocolFactory. Every getter goes through the inherited getBean.
 */
package com.branobex.travel.app.manager;

import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.bean.PhoContextConfig;
import com.branobex.travel.app.cache.PhoRawCache;
import com.branobex.travel.app.service.PhoApiService;
import com.branobex.travel.app.service.impl.PhoHttpService;
import com.branobex.travel.app.service.impl.PhoLocalService;
import com.branobex.travel.app.service.impl.PhoProtocolFactory;
import com.branobex.travel.app.store.PhoDAO;
import com.branobex.travel.app.task.PhoApiServiceWrapper;
import com.branobex.travel.app.task.PhoServiceWrapper;
import com.branobex.travel.app.task.PhoTaskMarkPool;
import com.branobex.travel.mob.MobBeanManager;

public class PhoBeanManager extends MobBeanManager {

	private TravelApplication imContext;

	public PhoBeanManager(TravelApplication context) {

		super(context);
		this.imContext = context;
	}

	@Override
	protected<T> T createBean(Class<T> clazz, String mark) {
		if (clazz == PhoTaskMarkPool.class) {
			return (T) new PhoTaskMarkPool();
		} else if (clazz == PhoServiceWrapper.class) {
			// Constructing this requests PhoLocalService, and through it PhoHttpService and
			// PhoProtocolFactory, before the wrapper itself exists.
			return (T) new PhoServiceWrapper(imContext, getPhoLocalService());
		} else if (clazz == PhoHttpService.class) {
			return (T) new PhoHttpService(imContext, getPhoProtocolFactory());
		} else if (clazz == PhoProtocolFactory.class) {
			return (T) new PhoProtocolFactory();
		} else if (clazz == PhoContextConfig.class) {
			return (T) new PhoContextConfig();
		} else if (clazz == PhoLocalService.class) {
			return (T) new PhoLocalService(getPhoHttpService(), imContext);
		} else if (clazz == PhoManager.class) {
			return (T) new PhoManager(imContext);
		} else if (clazz == PhoSharedPrefManager.class) {
			return (T) new PhoSharedPrefManager(imContext);
		} else if (clazz == NotifyManager.class) {
			return (T) new NotifyManager(imContext);
		} else if (clazz == PhoRawCache.class) {
			return (T) new PhoRawCache();
		} else if (clazz == AuthManager.class) {
			return (T) new AuthManager(imContext);
		} else if (clazz == PhoDAO.class) {
			return (T) new PhoDAO(imContext);
		} else if (clazz == PhoApiService.class) {
			// The service receives its own simple class name as its second argument.
			return (T) new PhoApiService(imContext, PhoApiService.class.getSimpleName());
		} else if (clazz == PhoApiServiceWrapper.class) {
			return (T) new PhoApiServiceWrapper(imContext);
		} else if (clazz == ImageUploadManager.class){
			return (T) new ImageUploadManager(imContext);
		}
		// Any class without a branch here is left to MobBeanManager.
		return super.createBean(clazz, mark);
	}

	/**
	 * Each getter below returns getBean for one class. A new bean needs both a branch in
	 * createBean and a matching getter.
	 */
	public PhoTaskMarkPool getPhoTaskMarkPool() {
		return getBean(PhoTaskMarkPool.class);
	}

	public PhoServiceWrapper getPhoServiceWrapper() {
		return getBean(PhoServiceWrapper.class);
	}
	
	public PhoSharedPrefManager getPhoSharedPrefManager() {
		return getBean(PhoSharedPrefManager.class);
	}

	public PhoContextConfig getPhoContextConfig() {
		return getBean(PhoContextConfig.class);
	}

	public PhoHttpService getPhoHttpService() {
		return getBean(PhoHttpService.class);
	}

	public PhoLocalService getPhoLocalService() {
		return getBean(PhoLocalService.class);
	}

	public PhoProtocolFactory getPhoProtocolFactory() {
		return getBean(PhoProtocolFactory.class);
	}
	
	public PhoManager getPhoManager() {
		return getBean(PhoManager.class);
	}

	public NotifyManager getNotifyManager() {
		return getBean(NotifyManager.class);
	}

	public PhoRawCache getPhoRawCache() {
		return getBean(PhoRawCache.class);
	}

	public AuthManager getAuthManager() {
		return getBean(AuthManager.class);
	}

	public PhoDAO getPhoDAO() {
		return getBean(PhoDAO.class);
	}
	
	public PhoApiService getPhoApiService(){
		return getBean(PhoApiService.class);
	}
	
	public PhoApiServiceWrapper getPhoApiServiceWrapper(){
		return getBean(PhoApiServiceWrapper.class);
	}
	
	public ImageUploadManager getImageUploadManager(){
		return getBean(ImageUploadManager.class);
	}
}
