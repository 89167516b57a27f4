/*
 * Plain holder pairing a name with a URL string, settable through either constructor.
 */
package com.branobex.travel.app.bean;

public class ServiceUrl {

    public String name;
    public String url;

    public ServiceUrl() {

    }

    public ServiceUrl(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
