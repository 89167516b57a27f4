/*
 * Contract for the version-update check served over HTTP.
 */
package com.branobex.travel.mob.service;

import com.branobex.travel.mob.bean.ClientUpdateInfo;

public interface IMobHttpService extends IService {

	/**
	 * 检查版本更新
	 * 
	 */
	public ClientUpdateInfo checkClientUpdate(boolean manualCheck) throws ActionException;

}
