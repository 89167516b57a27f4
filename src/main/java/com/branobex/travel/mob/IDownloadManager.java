package com.branobex.travel.mob;

import android.content.Intent;

/**
 * The download service calls the request method once per started intent, and the exit method when
 * it is destroyed.
 */
public interface IDownloadManager {
	/**
	 * 请求下载网络附件、文件或apk时的处理
	 */
	public void handleDownloadServiceRequest(Intent intent, int startId);

	/**
	 * 下载服务停止时的处理
	 */
	public void handleDownloadServiceExit();
}
