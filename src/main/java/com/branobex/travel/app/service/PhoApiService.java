/*
 * Supplies the base URL, with scheme, port and trailing slash, that AHttpRequestService uses as
 * its default host; the tag is passed to the superclass unchanged.
 */
package com.branobex.travel.app.service;

import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.service.AHttpRequestService;

/**
 * Description: Travel Api Service.
 */
public class PhoApiService extends AHttpRequestService {

    // Service Url
    public static final String SERVICE_DOMAIN = "https://service.example:20010/app/";

    public PhoApiService(AMApplication amApplication,String tag) {
        super(amApplication,tag);
    }

    @Override
    protected String getDefaultHostUrl() {
        return SERVICE_DOMAIN;
    }
}
