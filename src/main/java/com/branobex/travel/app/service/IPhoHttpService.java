package com.branobex.travel.app.service;

/**
 * Description: App HttpService.
 */
public interface IPhoHttpService {

}
