/*
 * Parser that checks only the reply's status and page info and reads no content.
 */
package com.branobex.travel.mob.service.impl;

import org.json.JSONObject;

/**
 * 判断服务器执行结果状态的json解析器
 */
public class JsonResultStateHandler extends ACheckableJsonParser {
	public JsonResultStateHandler() {

	}

	@Override
	protected void parserContent(JSONObject jsonData) throws Exception {

	}

}
