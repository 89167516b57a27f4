/*
 * Like ACheckableJsonParser but with no status check. The reply is decoded (UTF-8 by default),
 * parsed into a JSONObject and handed whole to parserContent; any failure that is not an
 * ActionException becomes OPERATE_ERROR.
 */
package com.branobex.travel.mob.service.impl;

import com.branobex.travel.mob.service.ActionException;

import org.json.JSONObject;

public abstract class ASimpleCheckableJsonParser {
	public void parserJson(byte[] jsonData) throws ActionException {
		parserJson(jsonData, "utf-8");
	}

	public void parserJson(byte[] jsonData, String charset) throws ActionException {
		try {
			JSONObject result = new JSONObject(new String(jsonData, charset));
			parserContent(result);
		}
		catch (Exception e) {
			e.printStackTrace();
			if (e instanceof ActionException) {
				throw (ActionException) e;
			}
			else {
				throw new ActionException(ActionException.OPERATE_ERROR, "数据解析异常");
			}
		}
	}

	protected abstract void parserContent(JSONObject jsonData) throws Exception;

}
