package com.branobex.travel.app.service;

import com.igexin.sdk.PushService;

/** The app's own Getui push service, named to PushManager.initialize in BaseActivity. */
public class GTPushService extends PushService {
}
