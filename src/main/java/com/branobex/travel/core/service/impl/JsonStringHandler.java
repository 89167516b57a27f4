/*
 * Reads the response's top-level "data" field as a string; optString gives an empty string when
 * the key is missing.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.mob.service.impl.ACheckableJsonParser;

import org.json.JSONObject;

public class JsonStringHandler extends ACheckableJsonParser {
    private String result;
    @Override
    protected void parserContent(JSONObject content) throws Exception {
        this.result =  content.optString("data");
    }

    public String getResult(){
        return result;
    }
}
