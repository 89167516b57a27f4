/*
 * Supplies the host for the transit app's HTTP API: it passes the application and user agent to
 * AHttpRequestService unchanged and answers getDefaultHostUrl with SERVICE_DOMAIN.
 */
package com.branobex.travel.core.task;

import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.service.AHttpRequestService;

/**
 * 接口服务工具类
 * 
 */
public class TravelApiService extends AHttpRequestService
{

	public static final String SERVICE_DOMAIN ="https://api.transit.example:20010/transit/app/";
	

    public TravelApiService(AMApplication imContext, String uagent)
    {
        super(imContext, uagent);
    }

    @Override
    protected String getDefaultHostUrl()
    {
    	return SERVICE_DOMAIN;
    }
}
