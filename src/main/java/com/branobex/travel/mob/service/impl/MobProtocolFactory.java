/*
 * Builds request descriptions. The version check sets the path version/get.jhtml and a form body
 * whose single data field holds the AES-encrypted JSON {"currentVersion": n}.
 */
package com.branobex.travel.mob.service.impl;

import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.util.security.AESUtil;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public abstract class MobProtocolFactory {
	private static final String CLIENT_UPDATE = "version/get.jhtml";

	/**
	 * 检查版本更新协议
	 */
	public ProtocolWrap checkClientUpdateProtocol(int versionCode) throws ActionException {
		ProtocolWrap pw = new ProtocolWrap();
		//拼接后缀
		pw.setGetData(CLIENT_UPDATE);
		FormBody.Builder formEncodingBuilder = new FormBody.Builder();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("currentVersion", versionCode);
			String data = AESUtil.encrypt(jsonObject.toString());
			// If encryption throws or returns null, the form is still built and sent without the
			// data field.
			if (data != null) {
				formEncodingBuilder.add("data", data);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		RequestBody requestBody = formEncodingBuilder.build();

		pw.setPostBody(requestBody);

		return pw;
	}

}
