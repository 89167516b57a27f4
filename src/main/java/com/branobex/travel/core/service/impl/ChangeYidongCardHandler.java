/*
 * Keeps the data value of a response as a plain string, read back through getResult. A missing key
 * yields an empty string once parsing has run.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.mob.service.impl.ACheckableJsonParser;

import org.json.JSONObject;

public class ChangeYidongCardHandler extends ACheckableJsonParser {
    private String result;
    @Override
    protected void parserContent(JSONObject contentObj) throws Exception {
        result = contentObj.optString("data");
    }

    public String getResult() {
        return result;
    }
}
