/*
 * Reads a fixed set of configuration strings from the data object into a ConfigInfo, which
 * getConfigInfo returns after parsing. Each value is an empty string when its key is absent. With
 * no data object, the field is left as it was.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.core.bean.ConfigInfo;
import com.branobex.travel.mob.service.impl.ACheckableJsonParser;

import org.json.JSONObject;

/**
 * 配置 网址
 */
public class ConfigInfoHandler extends ACheckableJsonParser {
    private ConfigInfo configInfo;

    @Override
    protected void parserContent(JSONObject contentObj) throws Exception {
        JSONObject dataObj = contentObj.optJSONObject("data");
        if (dataObj != null) {
            configInfo = new ConfigInfo();
            configInfo.setScanImg(dataObj.optString("scanImg"));
            configInfo.setWebsite(dataObj.optString("website"));
            configInfo.setService(dataObj.optString("service"));
            configInfo.setCredits(dataObj.optString("credits"));
            // The JSON key here is points_ranking, unlike the camelCase keys around it, and it is
            // stored as the integration ranking.
            configInfo.setIntegrationRanking(dataObj.optString("points_ranking"));
            configInfo.setReserveProtocol(dataObj.optString("reserveProtocol"));
            configInfo.setReserveNotice(dataObj.optString("reserveNotice"));
        }
    }

    public ConfigInfo getConfigInfo() {
        return configInfo;
    }
}
