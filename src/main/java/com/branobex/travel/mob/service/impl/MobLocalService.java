/*
 * Local-side service that fulfils the HTTP service contract by delegating to a MobHttpService. It
 * caches the application's device and context config when constructed.
 */
package com.branobex.travel.mob.service.impl;

import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.bean.ClientUpdateInfo;
import com.branobex.travel.mob.bean.ContextConfig;
import com.branobex.travel.mob.bean.DeviceConfig;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.service.IMobHttpService;
import com.branobex.travel.mob.service.IMobLocalService;

/**
 * 基础信息处理类，调用http服务类，处理本地业务
 */
public class MobLocalService implements IMobLocalService, IMobHttpService {
	public static final String TAG = MobLocalService.class.getSimpleName();

	protected AMApplication imContext;

	protected DeviceConfig deviceConfig;

	protected ContextConfig contextConfig;

	protected MobHttpService chainService;

	public MobLocalService(MobHttpService chainService, AMApplication mApplication) {

		this.chainService = chainService;
		this.imContext = mApplication;

		// Read once here, so a config object the application swaps in later is not seen by this
		// instance.
		deviceConfig = this.imContext.getDeviceConfig();
		contextConfig = this.imContext.getContextConfig();
	}

	@Override
	public ClientUpdateInfo checkClientUpdate(boolean manualCheck) throws ActionException {
		// The chained check takes no flag, so manual and automatic checks send the same request.
		return chainService.checkClientUpdate();
	}

}
