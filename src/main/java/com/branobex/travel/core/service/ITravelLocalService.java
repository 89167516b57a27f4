/*
 * Marker service interface that extends IService and declares no methods itself.
 */
package com.branobex.travel.core.service;

import com.branobex.travel.mob.service.IService;

public interface ITravelLocalService extends IService {
}
