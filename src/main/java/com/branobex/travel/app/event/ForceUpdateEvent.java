/*
 * Marker type with no fields; only its class distinguishes an instance.
 */
package com.branobex.travel.app.event;

/**
 * 提醒更新版本
 */
public class ForceUpdateEvent {

    public ForceUpdateEvent() {
    }
}
