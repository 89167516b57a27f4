package com.branobex.travel.app.service;

import com.branobex.travel.core.bean.RouteItem;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.service.IService;

import java.util.List;

/**
 * Description: App LocalService.
 */
public interface IPhoLocalService extends IService {
	/**
	 * 获取收藏的路线列表
	 * @return 返回
	 * @throws com.branobex.travel.mob.service.ActionException
	 */
	List<RouteItem> getFavoriteRouteList() throws ActionException;
}
