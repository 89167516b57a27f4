/*
 * Points MobHttpService at the app's service host through getDefaultHostUrl and passes the
 * application and protocol factory to the superclass unchanged. This host string has no scheme,
 * unlike the one in PhoApiService.
 */
package com.branobex.travel.app.service.impl;

import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.service.impl.MobHttpService;
import com.branobex.travel.mob.service.impl.MobProtocolFactory;

/**
 * Description: APP HttpService
 */
public class PhoHttpService extends MobHttpService {

    // Service Url
    public static final String SERVICE_DOMAIN = "service.example:20010/app/";

    public PhoHttpService(AMApplication amApplication, MobProtocolFactory protocolFactory) {
        super(amApplication,protocolFactory);
    }
    @Override
    protected String getDefaultHostUrl() {
        return SERVICE_DOMAIN;
    }

}
