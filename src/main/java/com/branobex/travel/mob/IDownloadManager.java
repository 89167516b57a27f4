package com.branobex.travel.mob;

import android.content.Intent;

import com.branobex.travel.mob.bean.ADownloadable;

/**
 * The download service calls the request method once per started intent, and the exit method when
 * it is destroyed.
 */
public interface IDownloadManager<T extends ADownloadable> {
	/**
	 * 请求下载网络附件、文件或apk时的处理
	 */
	public void handleDownloadServiceRequest(Intent intent, int startId);

	/**
	 * 下载服务停止时的处理
	 */
	public void handleDownloadServiceExit();

	/**
	 * Requests for one item: start, retry, cancel, pause and delete its download.
	 */
	public void handleDownloadRequest(T downloadItem);

	public void handleDownloadRetry(T downloadItem);

	public void handleDownloadCancel(T downloadItem);

	public void handleDownloadPause(T downloadItem);

	public void handleDownloadDelete(T downloadItem);

	/**
	 * resultMark 0 success, 1 failure, 2 not enough storage.
	 */
	public void handleDownloadFinish(int resultMark, T downloadItem);
}
