/*
 * Creates the application's shared helper objects on demand, keyed by class. createBean maps each
 * of five known classes to a new instance, passing the inherited application context to the
 * managers. Any other class yields null, and the mark argument is ignored. The typed getters look
 * each object up through the inherited getBean.
 */
package com.branobex.travel.mob;

import com.branobex.travel.mob.bean.DeviceConfig;

public abstract class MobBeanManager extends ABeanManager {

	public MobBeanManager(AMApplication imContext) {
		super(imContext);
	}

	@Override
	protected <T> T createBean(Class<T> clazz, String mark) {
		Object o = null;

		if (clazz == DeviceConfig.class) {
			o = new DeviceConfig();
		} else if (clazz == PreConfigManager.class) {
			o = new PreConfigManager(imContext);
		} else if (clazz == ModuleManager.class) {
			o = new ModuleManager(imContext);
		} else if (clazz == ClientUpdateManager.class) {
			o = new ClientUpdateManager(imContext);
		} else if (clazz == FrescoManager.class) {
			o = new FrescoManager(imContext);
		}
		return (T) o;
	}

	public DeviceConfig getDeviceConfig() {
		return getBean(DeviceConfig.class);
	}

	public PreConfigManager getPreConfigManager() {
		return getBean(PreConfigManager.class);
	}

	public ModuleManager getModuleManager() {
		return getBean(ModuleManager.class);
	}

	public ClientUpdateManager getClientUpdateManager() {
		return getBean(ClientUpdateManager.class);
	}

	public FrescoManager getFrescoManager() {
		return getBean(FrescoManager.class);
	}

}
