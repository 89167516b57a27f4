/*
 * Takes the SMS verification code directly from the top-level "data" value of the response.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.mob.service.impl.ACheckableJsonParser;

import org.json.JSONObject;

/**
 * 短信验证码的解析类
 */
public class VerifyCodeHandler extends ACheckableJsonParser {

    private String verifyCode;

    @Override
    protected void parserContent (JSONObject content) throws Exception {
        // A missing "data" key gives an empty string rather than null.
        verifyCode = content.optString("data");
    }

    public String getVerifyCode() {
        return verifyCode;
    }
}
