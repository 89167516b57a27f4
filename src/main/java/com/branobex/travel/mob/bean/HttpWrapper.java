/*
 * Gson deserializer for an envelope with the keys "resultcode", "resultmsg" and "data". It turns
 * Gson's tree back into text and parses that with org.json.
 */
package com.branobex.travel.mob.bean;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class HttpWrapper implements JsonDeserializer<HttpWrapper> {
	public int resultCode;
	public String resultMsg;
	public Object data; //wrapper data

	@Override
	public HttpWrapper deserialize(JsonElement json, Type typeOfT,
		JsonDeserializationContext context) throws JsonParseException {
		try {
			JsonObject jo = json.getAsJsonObject();
			// Any failure is rethrown as JsonParseException, such as json not being an object or a
			// required key being missing.
			String dataStr = jo.toString();
			HttpWrapper wrapper = new HttpWrapper();
			JSONObject obj = new JSONObject(dataStr);
			wrapper.resultCode = obj.getInt("resultcode");
			wrapper.resultMsg = obj.getString("resultmsg");
			// data keeps org.json's own value, such as a JSONObject, JSONArray, string, number or
			// JSONObject.NULL, rather than a Gson element.
			wrapper.data = obj.get("data");
			return wrapper;
		} catch (Exception e) {
			throw new JsonParseException(e);
		}
	}
	
}
