package com.branobex.travel.mob.service;

/**
 * 本地业务处理接口
 */

public interface IMobLocalService extends IService {

}
