/*
 * Reads a title and url pair from the data object into a FordInfo, which getFordInfo returns. Both
 * values are empty strings when their keys are absent. The object stays unset when data is
 * missing.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.core.bean.FordInfo;
import com.branobex.travel.mob.service.impl.ACheckableJsonParser;

import org.json.JSONObject;

/**
 * 返车信息
 */
public class FordInfoHandler extends ACheckableJsonParser {
    private FordInfo mFordInfo;
    @Override
    protected void parserContent(JSONObject contentObj) throws Exception {
        JSONObject dataObj = contentObj.optJSONObject("data");
        if (dataObj != null) {
            mFordInfo = new FordInfo();
            mFordInfo.setTitle(dataObj.optString("title"));
            mFordInfo.setUrl(dataObj.optString("url"));
        }
    }

    public FordInfo getFordInfo() {
        return mFordInfo;
    }
}
