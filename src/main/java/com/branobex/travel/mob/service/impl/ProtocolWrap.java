/*
 * Mutable description of one request: a path suffix, an optional POST body, extra headers and the
 * host, plus timeout, retry and key-store settings. doRequestServiceResource reads host, getData
 * and postBody, and getHttpRequestHeaders merges headerValues over the common headers.
 * requestServiceResource fills in host when it is left null.
 */
package com.branobex.travel.mob.service.impl;

import java.security.KeyStore;
import java.util.Map;

import okhttp3.RequestBody;

public class ProtocolWrap {
	/**
	 * Appended straight to host, then followed by ?tt= and the current millis.
	 */
	private String getData; // get请求方式时，填写请求的servlet路径名及其参数

	/**
	 * When non-null the request is sent as POST, otherwise as GET.
	 */
	private RequestBody postBody; // post请求方式时，填写请求值

	/**
	 * Entries replace common headers that have the same name.
	 */
	private Map<String, String> headerValues;// 额外的http请求头信息，在初始化Connector时，默认会包含common头信息

	/**
	 * Full URL prefix including the scheme; null means the service default host is used.
	 */
	private String host;//请求服务器的地址

	private int connectTimeout = -1;//连接服务器的超时时间

	private int soTimeout = -1;//数据读取超时时间

	private boolean reTry = true; //是否能够重试

	private KeyStore httpsKeyStore; //https key store 

	public String getGetData() {
		return getData;
	}

	public void setGetData(String getData) {
		this.getData = getData;
	}

	public void setPostBody(RequestBody body) {
		this.postBody = body;
	}

	public RequestBody getPostBody() {
		return postBody;
	}

	public Map<String, String> getHeaderValues() {
		return headerValues;
	}

	public void setHeaderValues(Map<String, String> headerValues) {
		this.headerValues = headerValues;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public int getConnectTimeout() {
		return connectTimeout;
	}

	public void setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	public int getSoTimeout() {
		return soTimeout;
	}

	public void setSoTimeout(int soTimeout) {
		this.soTimeout = soTimeout;
	}

	public boolean isReTry() {
		return reTry;
	}

	public void setReTry(boolean reTry) {
		this.reTry = reTry;
	}

	public KeyStore getHttpsKeyStore() {
		return httpsKeyStore;
	}

	public void setHttpsKeyStore(KeyStore httpsKeyStore) {
		this.httpsKeyStore = httpsKeyStore;
	}

	@Override
	public String toString() {
		return "ProtocolWrap{" +
				"getData='" + getData + '\'' +
				", postBody=" + postBody +
				", headerValues=" + headerValues +
				", host='" + host + '\'' +
				", connectTimeout=" + connectTimeout +
				", soTimeout=" + soTimeout +
				", reTry=" + reTry +
				", httpsKeyStore=" + httpsKeyStore +
				'}';
	}
}
