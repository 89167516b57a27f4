/*
 * Reads the response's top-level "data" field as an int, giving 0 when it is missing or not
 * numeric.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.mob.service.impl.ACheckableJsonParser;

import org.json.JSONObject;

public class JsonIntHandler extends ACheckableJsonParser{

    private int result;

    @Override
    protected void parserContent(JSONObject content) throws Exception {
        this.result = content.optInt("data");
    }

    public int getResult(){
        return result;
    }
}
