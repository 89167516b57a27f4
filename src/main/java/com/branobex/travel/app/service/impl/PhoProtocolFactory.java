package com.branobex.travel.app.service.impl;

import com.branobex.travel.mob.service.impl.MobProtocolFactory;

/**
 * Description: Protocol factory.
 */
public class PhoProtocolFactory extends MobProtocolFactory {
}
