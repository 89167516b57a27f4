/*
 * HTTP service that runs the version check. It builds the request from the factory using the
 * installed version code, sends it through requestServiceResource, and parses the reply with
 * ClientUpdateHandler.
 */
package com.branobex.travel.mob.service.impl;

import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.bean.ClientUpdateInfo;
import com.branobex.travel.mob.service.AHttpRequestService;
import com.branobex.travel.mob.service.ActionException;

/**
 * 基础http问题请求业务处理
 */
public abstract class MobHttpService extends AHttpRequestService {
	public static final String TAG = MobHttpService.class.getSimpleName();

	private MobProtocolFactory protocolFactory;

	public MobHttpService(AMApplication imContext, MobProtocolFactory protocolFactory) {
		super(imContext, TAG);
		this.protocolFactory = protocolFactory;
	}

	/**
	 * Returns null when the reply succeeds but has no data object. A non-1 status, a non-200
	 * response or a transport failure surfaces as ActionException.
	 */
	public ClientUpdateInfo checkClientUpdate() throws ActionException {
		int versionCode = imContext.getDeviceConfig().getVersionCode();
		ProtocolWrap protocol = protocolFactory.checkClientUpdateProtocol(versionCode);
		byte[] result = requestServiceResource(protocol);
		ClientUpdateHandler clientUpdateHandler = new ClientUpdateHandler(imContext);
		clientUpdateHandler.parserJson(result);
		return clientUpdateHandler.getClientUpdateInfo();
	}

}
