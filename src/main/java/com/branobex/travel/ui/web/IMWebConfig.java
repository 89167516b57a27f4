/*
 * Contract for web views to toggle URL-navigation interception and to turn off JavaScript.
 */
package com.branobex.travel.ui.web;

public interface IMWebConfig {

	// 设置是否拦截url跳转
	public void setShouldOverrideUrlLoading(boolean shouldOverride);

	// 是否要拦截url跳转
	public boolean shouldOverrideUrlLoading();

	// web页面禁用Javascript
	public void forbidJavascript();

}
