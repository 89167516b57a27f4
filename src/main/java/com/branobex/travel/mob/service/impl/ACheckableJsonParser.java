/*
 * Base for parsers of server replies that are JSON objects with a status field. Status 1 means
 * success; any other value is thrown as an ActionException carrying that status, msg and tip. On
 * success, an optional pinfo object is read into PageInfo, and then the subclass parses the whole
 * object in parserContent. Any other failure, such as malformed JSON or a missing status, becomes
 * OPERATE_ERROR.
 */
package com.branobex.travel.mob.service.impl;

import com.branobex.travel.mob.bean.PageInfo;
import com.branobex.travel.mob.service.ActionException;

import org.json.JSONObject;

/**
 * 判断服务端返回状态代码的Json解析器接口.
 */
public abstract class ACheckableJsonParser {
	/**
	 * Null until a reply with pinfo is parsed; a later reply without pinfo leaves the earlier
	 * value in place.
	 */
	private PageInfo pageInfo;

	public void parserJson(byte[] jsonData) throws ActionException {
		parserJson(jsonData, "utf-8");
	}

	public void parserJson(byte[] jsonData, String charset) throws ActionException {
		try {
			JSONObject result = new JSONObject(new String(jsonData, charset));
			int code = result.getInt("status");
			String exMsg = result.optString("msg");
            ActionException actionException = new ActionException();
			actionException.setExCode(code);
			actionException.setTip(result.optString("tip"));
			actionException.setExMessage(exMsg);

			if (code != 1) {
				throw actionException;
			}

			// 解析第一层页面数据信息
			JSONObject jsonPage = result.optJSONObject("pinfo");
			if (jsonPage != null) {
				parserPageinfo(jsonPage);
			}

			// 解析内容信息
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

	/**
	 * 解析页面信息
	 * 
	 * @param jsonPageInfo
	 * @throws Exception
	 */
	protected void parserPageinfo(JSONObject jsonPageInfo) throws Exception {
		// Missing keys read as 0 through optInt.
		pageInfo = new PageInfo();
		pageInfo.setRecordNum(jsonPageInfo.optInt("rn"));
		pageInfo.setPageIndex(jsonPageInfo.optInt("pi"));
		pageInfo.setPageNum(jsonPageInfo.optInt("pn"));
		pageInfo.setPageSize(jsonPageInfo.optInt("ps"));
	}

	public PageInfo getPageInfo() {
		return pageInfo;
	}

}
