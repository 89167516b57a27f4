/*
 * Handles a response through the shared checkable parser. Its parse step looks up the data object
 * and keeps no value from it, and the getter returns the BusRechargeInfo field as it stands.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.core.bean.BusRechargeInfo;
import com.branobex.travel.mob.service.impl.ACheckableJsonParser;

import org.json.JSONObject;

/**
 * 异动卡详情
 */
public class CardRechargeInfoHandler extends ACheckableJsonParser {
    private BusRechargeInfo busRechargeInfo;

    @Override
    protected void parserContent(JSONObject contentObj) throws Exception {
        contentObj.optJSONObject("data");
    }

    public BusRechargeInfo getBusRechargeInfo() {
        return busRechargeInfo;
    }
}
