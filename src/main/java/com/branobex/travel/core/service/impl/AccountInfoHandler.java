/*
 * Turns an account response into an AccountInfo. The status and message always go into an
 * ActionException attached to the result. The profile fields are copied only when "data" is an
 * object. After a parse, getAccountInfo returns a non-null object even without "data", so callers
 * rely on the attached exception rather than on null.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.core.bean.AccountInfo;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.service.impl.ASimpleCheckableJsonParser;

import org.json.JSONObject;

public class AccountInfoHandler extends ASimpleCheckableJsonParser{
	
	private AccountInfo accountInfo;

	@Override
	protected void parserContent(JSONObject content) throws Exception {
		// getInt throws when "status" is missing or not numeric, which stops parsing before
		// accountInfo is created.
		int status = content.getInt("status");
		String msg = content.optString("msg");
		ActionException ex = new ActionException();
		ex.setExCode(status);
		ex.setExMessage(msg);
		JSONObject data = content.optJSONObject("data");
		accountInfo = new AccountInfo();
		if(data != null) { // 账户信息
			// optLong yields 0 for a missing id, so the stored id is then "0".
			accountInfo.setId(String.valueOf(data.optLong("id")));
			accountInfo.setAddress(data.optString("address"));
			accountInfo.setName(data.optString("name"));
			accountInfo.setToken(data.optString("token"));
			accountInfo.setSex(data.optString("sex"));
			accountInfo.setEmail(data.optString("email"));
			accountInfo.setPwd(data.optString("pwd"));
			accountInfo.setClientId(data.optString("clientId"));
			accountInfo.setOsType(data.optString("osType"));
			// Only the text "1" turns a flag on; "0", an empty string or a missing key all give
			// false.
			accountInfo.setPush("1".equals(data.optString("isPush")));
			accountInfo.setPushVoice("1".equals(data.optString("isPushVoice")));
			accountInfo.setVibrate("1".equals(data.optString("isPushVibrate")));
			accountInfo.setPhone(data.optString("phone"));
			accountInfo.setBirthday(data.optString("birthday"));
			accountInfo.setUserFrom(data.optString("userFrom"));
			accountInfo.setCreateTime(data.optString("createTime"));
			accountInfo.setIntegral(data.optInt("integral"));
			accountInfo.setAccount(data.optInt("account"));
			accountInfo.setLastLoginTime(data.optString("lastLoginTime"));
			accountInfo.setHeadIcon(data.optString("headImg"));
		}
		accountInfo.setActionException(ex);
	}
	
	public AccountInfo getAccountInfo() {
		return accountInfo;
	}

}
