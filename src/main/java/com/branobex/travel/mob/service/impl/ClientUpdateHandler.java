/*
 * Parses the version-check reply. After the status check in ACheckableJsonParser, the data object
 * is mapped onto a ClientUpdateInfo, with the package name taken from the running application
 * rather than from the reply.
 */
package com.branobex.travel.mob.service.impl;

import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.bean.ClientUpdateInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户端更新请求服务器Json解析器
 */
public class ClientUpdateHandler extends ACheckableJsonParser {
	/**
	 * Null when a successful reply has no data object.
	 */
	private ClientUpdateInfo clientUpdateInfo;

	protected AMApplication imContext;

	public ClientUpdateHandler(AMApplication imContext) {
		this.imContext = imContext;
	}

	@Override
	protected void parserContent(JSONObject jsonData) throws Exception {
		JSONObject clientUpdateJson = jsonData.optJSONObject("data");
		if (clientUpdateJson != null) {
			clientUpdateInfo = parseClientUpdateItem(clientUpdateJson);
		}
	}

	/**
	 * Missing fields read as empty strings or 0. isForce counts as forced only when its text is
	 * exactly "1", and optString turns a JSON number 1 into that same text.
	 */
	private ClientUpdateInfo parseClientUpdateItem(JSONObject clientUpdateJson) throws JSONException {

		clientUpdateInfo = new ClientUpdateInfo();

		clientUpdateInfo.setId(clientUpdateJson.optString("id"));
		clientUpdateInfo.setVersionCode(clientUpdateJson.optInt("version"));
		clientUpdateInfo.setName(clientUpdateJson.optString("name"));
		clientUpdateInfo.setPackageName(imContext.getPackageName());
		clientUpdateInfo.setDownloadUrl(clientUpdateJson.optString("downloadUrl"));
		clientUpdateInfo.setUpdateTime(clientUpdateJson.optString("createDate"));
		clientUpdateInfo.setPackageSize(clientUpdateJson.optInt("packageSize"));
		clientUpdateInfo.setContent(clientUpdateJson.optString("remark"));
		clientUpdateInfo.setForce("1".equals(clientUpdateJson.optString("isForce")));

		return clientUpdateInfo;
	}

	public ClientUpdateInfo getClientUpdateInfo() {
		return clientUpdateInfo;
	}

}
