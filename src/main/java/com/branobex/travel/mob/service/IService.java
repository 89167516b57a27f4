package com.branobex.travel.mob.service;

/**
 * 基础业务处理接口
 */
public interface IService {

}
