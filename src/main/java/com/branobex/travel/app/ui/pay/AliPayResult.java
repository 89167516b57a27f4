/*
 * Reads resultStatus, result and memo either from the map returned by payV2 or by splitting the
 * raw text on semicolons. Any field that is absent stays null.
 */
package com.branobex.travel.app.ui.pay;

import android.text.TextUtils;

import java.util.Map;

/**
 * Alipay result: the map of payV2 or the text of pay ("resultStatus={9000};result={...};memo={...}").
 * resultStatus 9000 = paid, 8000 = being confirmed, 6001 = cancelled.
 */
public class AliPayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public AliPayResult(Map<String, String> map) {
        if (map == null) return;
        resultStatus = map.get("resultStatus");
        result = map.get("result");
        memo = map.get("memo");
    }

    public AliPayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) return;
        for (String part : rawResult.split(";")) {
            // resultStatus must be tested before result, because a part such as
            // "resultStatus={9000}" also starts with "result".
            if (part.startsWith("resultStatus")) resultStatus = value(part, "resultStatus");
            else if (part.startsWith("result")) result = value(part, "result");
            else if (part.startsWith("memo")) memo = value(part, "memo");
        }
    }

    private static String value(String content, String key) {
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        if (start < 0) return null;
        int end = content.lastIndexOf("}");
        // For "resultStatus={9000}", start is 0, the prefix is 14 characters long and the last
        // brace is at index 18, giving "9000". With no closing brace, the value runs to the end of
        // the part.
        return content.substring(start + prefix.length(), end < start ? content.length() : end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
