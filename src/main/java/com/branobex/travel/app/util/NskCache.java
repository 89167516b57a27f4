/*
 * Stores simple values in an ACache instance named NskACache, which each method fetches through
 * the application context on every call. Every value is stored as a string: numbers through
 * String.valueOf and objects as Gson JSON. Readers fetch the string back and, for objects and
 * lists, parse it again with Gson into the requested class. This class keeps no state between
 * calls; all data lives in the named ACache.
 */
package com.branobex.travel.app.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.branobex.travel.app.base.BaseApplication;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 底层基于ACache再次封装的App内存缓存
 */
public class NskCache
{
	/**
	 * ACache实例名称
	 */
	private static final String NAME = "NskACache";

	/**
	 * 向内存缓存内放入对象(<b>注意:</b>被放入的对象必须专门定义成一种类型, 而不能是匿名类)
	 * 
	 * @param key
	 * @param value
	 */
	public static void putObject(String key, Object value)
	{
		ACache mCache = ACache.get(BaseApplication.getApplication(), NAME);
		Gson gson = new Gson();
		// Gson writes the value's fields as JSON; a null value is stored as the text null, which
		// getObject later parses back to null.
		mCache.put(key, gson.toJson(value));

	}

	/**
	 * 向内存缓存内放入整数
	 * 
	 * @param key
	 * @param value
	 */
	public static void put(String key, int value)
	{
		ACache mCache = ACache.get(BaseApplication.getApplication(), NAME);
		// Stored as text and read back through getString; for example, 42 is stored as "42".
		mCache.put(key, String.valueOf(value));
	}

	/**
	 * 向内存缓存内放浮点数
	 * 
	 * @param key
	 * @param value
	 */
	public static void put(String key, float value)
	{
		ACache mCache = ACache.get(BaseApplication.getApplication(), NAME);
		// Stored as text; for example, 1.5f is stored as "1.5".
		mCache.put(key, String.valueOf(value));
	}

	/**
	 * 向内存缓存内放入字符串
	 * 
	 * @param key
	 * @param value
	 */
	public static void put(String key, String value)
	{
		ACache mCache = ACache.get(BaseApplication.getApplication(), NAME);
		mCache.put(key, value);
	}

	/**
	 * 获取内存缓存内的字符串
	 * 
	 * @param key
	 * @return
	 */
	public static String getString(String key)
	{
		ACache mCache = ACache.get(BaseApplication.getApplication(), NAME);
		return mCache.getAsString(key);
	}

	/**
	 * 获取内存缓存内的对象(<b>注意:</b>被放入的对象必须专门定义成一种类型, 而不能是匿名类)
	 * 
	 * @param key
	 * @return
	 */
	public static <T> T getObject(String key, Class<T> clazz)
	{
		ACache mCache = ACache.get(BaseApplication.getApplication(), NAME);
		String resultStr = mCache.getAsString(key);
		T ac = null;
		// An absent or empty string leaves the result null instead of being parsed.
		if (!TextUtils.isEmpty(resultStr))
		{
			Gson gson = new Gson();
			ac = gson.fromJson(resultStr, clazz);
		}
		return ac;
	}

	/**
	 * 获取内存缓存内的对象(<b>注意:</b>被放入的对象必须专门定义成一种类型, 而不能是匿名类),返回ArrayList集合
	 * 
	 * @param key
	 * @return
	 */
	public static <T> ArrayList<T> getList(String key, Class<T> clazz)
	{
		ACache mCache = ACache.get(BaseApplication.getApplication(), NAME);
		String resultStr = mCache.getAsString(key);
		ArrayList<T> result = null;
		if (!TextUtils.isEmpty(resultStr))
		{
			Gson gson = new Gson();
			// Each element is parsed first as a generic JsonObject and then converted to clazz,
			// because a Class alone cannot describe ArrayList<T>; this means the elements must be
			// JSON objects, so lists of plain strings should use getStringList.
			Type type = new TypeToken<ArrayList<JsonObject>>()
			{
			}.getType();
			ArrayList<JsonObject> jsonObjs = gson.fromJson(resultStr, type);

			// When the stored text is null, fromJson returns null, and the method then returns
			// null rather than an empty list.
			if (jsonObjs != null)
			{
				result = new ArrayList<T>();
				for (JsonObject jsonObj : jsonObjs)
				{
					result.add(gson.fromJson(jsonObj, clazz));
				}
			}
		}
		return result;
	}

	/**
	 * 获取内存缓存内的对象(<b>注意:</b>被放入的对象必须专门定义成一种类型, 而不能是匿名类),返回ArrayList<String>集合
	 * 
	 * @param key
	 * @return
	 */
	public static ArrayList<String> getStringList(String key)
	{
		ACache mCache = ACache.get(BaseApplication.getApplication(), NAME);
		String resultStr = mCache.getAsString(key);
		ArrayList<String> result = null;
		if (!TextUtils.isEmpty(resultStr))
		{
			Gson gson = new Gson();
			Type type = new TypeToken<ArrayList<String>>()
			{
			}.getType();
			// Stored text that is not a JSON array of strings makes Gson throw, and this method
			// does not catch it.
			result = gson.fromJson(resultStr, type);
		}
		return result;
	}

	/**
	 * 清空缓存
	 */
	public static void clear()
	{
		ACache mCache = ACache.get(BaseApplication.getApplication(), NAME);
		mCache.clear();
	}
}
