/*
 * Drives the download of a single client update package through a started service. The four public
 * senders build intents with fixed actions aimed at this app's package; the service passes them
 * back to handleDownloadServiceRequest, which checks the one shared item and dispatches to
 * request, retry, cancel or pause. setClientUpdateInfo must be called before a request action. The
 * item is in state 2 on creation, pause or failure, state 1 once a task is added, and state 3 on
 * completion, and each change is reported through the application's handleMobMessage with a
 * Message code.
 */
package com.branobex.travel.mob;

import android.content.Intent;
import android.os.Message;

import com.branobex.travel.mob.bean.ClientUpdateDownloadItem;
import com.branobex.travel.mob.bean.ClientUpdateInfo;
import com.branobex.travel.mob.util.FileUtil;

import java.io.File;

public class ClientUpdateManager
		extends ADownloadManager<ClientUpdateDownloadItem> {
	public static final String TAG = ClientUpdateManager.class
			.getSimpleName();

	/**
	 * Set from outside and read only when a request action has to build a new item.
	 */
	private ClientUpdateInfo clientUpdateInfo;

	/**
	 * Null until the first request; set back to null on cancel, or when a request finds it in
	 * state 3.
	 */
	private ClientUpdateDownloadItem clientUpdateDownloadItem;

	public void handleClientUpdateDownloadRequest() {
		Intent intent = new Intent(
				"com.branobex.travel.mob.SERVICE_CLIENT_UPDATE_DOWNLOAD_REQUEST");
		// Limiting the intent to this package keeps the action from reaching other apps; the
		// action string must equal one compared in handleDownloadServiceRequest.
		intent.setPackage(imContext.getPackageName());
		imContext.startService(intent);
	}

	public void handleClientUpdateDownloadRetry() {
		Intent intent = new Intent(
				"com.branobex.travel.mob.SERVICE_CLIENT_UPDATE_DOWNLOAD_RETRY");
		intent.setPackage(imContext.getPackageName());
		imContext.startService(intent);
	}

	public void handleClientUpdateDownloadCancel() {
		Intent intent = new Intent(
				"com.branobex.travel.mob.SERVICE_CLIENT_UPDATE_DOWNLOAD_CANCEL");
		intent.setPackage(imContext.getPackageName());
		imContext.startService(intent);
	}

	public void handleClientUpdateDownloadPause() {
		Intent intent = new Intent(
				"com.branobex.travel.mob.SERVICE_CLIENT_UPDATE_DOWNLOAD_PAUSE");
		intent.setPackage(imContext.getPackageName());
		imContext.startService(intent);
	}

	public ClientUpdateManager(AMApplication imContext) {
		super(imContext);
	}

	public ClientUpdateInfo getClientUpdateInfo() {
		return clientUpdateInfo;
	}

	public void setClientUpdateInfo(ClientUpdateInfo clientUpdateInfo) {
		this.clientUpdateInfo = clientUpdateInfo;
	}

	public ClientUpdateDownloadItem getClientUpdateDownloadItem() {
		return clientUpdateDownloadItem;
	}

	@Override
	public void handleDownloadServiceRequest(Intent intent, int startId) {
		MLog.d(false, TAG, "action: " + intent.getAction() + " Starting intent:"
				+ intent.getExtras());

		if ("com.branobex.travel.mob.SERVICE_CLIENT_UPDATE_DOWNLOAD_REQUEST"
				.equals(intent.getAction())) {// 下载资源请求
			// A request before setClientUpdateInfo ends here; the service catches and prints the
			// exception.
			if (clientUpdateInfo == null) {
				throw new IllegalStateException(
						"clientUpdateInfo is invalid: " + clientUpdateInfo);
			}

			this.initClientUpdateDownloadItem();

			// The item is null here if it already existed in state 3, and still in state 1 if it
			// is downloading. In either case the request does nothing.
			if (clientUpdateDownloadItem != null && clientUpdateDownloadItem.getState() == 2) {
				this.handleDownloadRequest(clientUpdateDownloadItem);
			}

		} else if ("com.branobex.travel.mob.SERVICE_CLIENT_UPDATE_DOWNLOAD_RETRY"
				.equals(intent.getAction())) {// 重试下载资源请求
			// Retry accepts only state 2, which both failures and pauses leave behind.
			if (clientUpdateDownloadItem == null
					|| clientUpdateDownloadItem.getState() != 2) {
				throw new IllegalStateException("downloadItem is invalid: "
						+ clientUpdateDownloadItem);
			}
			this.handleDownloadRetry(clientUpdateDownloadItem);
		} else if ("com.branobex.travel.mob.SERVICE_CLIENT_UPDATE_DOWNLOAD_CANCEL"
				.equals(intent.getAction())) {// 取消下载资源请求
			// Cancel is accepted in any state, as long as an item exists.
			if (clientUpdateDownloadItem == null) {
				throw new IllegalStateException("downloadItem is invalid: "
						+ clientUpdateDownloadItem);
			}
			this.handleDownloadCancel(clientUpdateDownloadItem);
		} else if ("com.branobex.travel.mob.SERVICE_CLIENT_UPDATE_DOWNLOAD_PAUSE"
				.equals(intent.getAction())) {// 暂停下载资源请求
			// Pause accepts only state 1, set just before a task is added.
			if (clientUpdateDownloadItem == null
					|| clientUpdateDownloadItem.getState() != 1) {
				throw new IllegalStateException("downloadItem is invalid: "
						+ clientUpdateDownloadItem);
			}
			this.handleDownloadPause(clientUpdateDownloadItem);
		}
	}

	/**
	 * Builds the item once from clientUpdateInfo, in state 2 with error type 0. An existing item
	 * in state 2 is reused unchanged, even if clientUpdateInfo changed since. An item in state 1 is
	 * kept, as its download is still running; one in state 3 is discarded.
	 */
	private void initClientUpdateDownloadItem() {
		if (clientUpdateDownloadItem == null) {
			clientUpdateDownloadItem = new ClientUpdateDownloadItem();
			clientUpdateDownloadItem.setId(clientUpdateInfo.getId());
			clientUpdateDownloadItem.setItemId(clientUpdateInfo.getId());
			clientUpdateDownloadItem.setState(2);
			clientUpdateDownloadItem.setName(clientUpdateInfo.getName());
			clientUpdateDownloadItem.setSize(clientUpdateInfo.getPackageSize());
			clientUpdateDownloadItem.setTimestamp(System.currentTimeMillis());
			String savePath = this.getClientUpdateDownloadFileSavePath(clientUpdateInfo);
			clientUpdateDownloadItem.setSavePath(savePath);
			clientUpdateDownloadItem
					.setDownloadUrl(clientUpdateInfo.getDownloadUrl());
			clientUpdateDownloadItem.setErrorType(0);
			clientUpdateDownloadItem.setVersionCode(clientUpdateInfo.getVersionCode());
			clientUpdateDownloadItem.setPackageName(clientUpdateInfo.getPackageName());
		} else {
			if (clientUpdateDownloadItem.getState() == 3) {
				clientUpdateDownloadItem = null;
			}
		}
	}

	/**
	 * 获取客户端软件保存路径
	 * 
	 * @param clientUpdateInfo
	 * @return
	 */
	public String getClientUpdateDownloadFileSavePath(
			ClientUpdateInfo clientUpdateInfo) {
		// With no download directory the method returns null instead of a file path.
		String saveDir = FileUtil.getDownloadDir(imContext);
		if (saveDir != null) {
			String filepatch = clientUpdateInfo.getPackageName()
					+ clientUpdateInfo.getVersionCode();
			// For example, packageName "x" and versionCode 5 give "x5", whose hashCode is
			// 120*31+53 = 3773, so the file is saveDir/3773; a negative hashCode gives a name
			// starting with '-'.
			saveDir = saveDir + File.separator + filepatch.hashCode();
		}
		return saveDir;
	}

	@Override
	public void handleDownloadServiceExit() {

	}

	@Override
	public void prepareAddDownloadTask(ClientUpdateDownloadItem downloadItem) {
		downloadItem.setTs(imContext.getTs());
	}

	@Override
	public void handleDownloadRequest(ClientUpdateDownloadItem downloadItem) {
		try {
			// The write check comes before any state change; a failure goes through
			// notifyDownloadFail, which leaves the item in state 2 and posts 107 with 104 in arg2.
			boolean canWrite = FileUtil.isPathCanWrite(downloadItem
					.getSavePath());
			if (!canWrite) {
				notifyDownloadFail(104);
			} else {
				// State 1 is set before the task is added, so a pause request arriving meanwhile
				// passes its state check.
				downloadItem.setState(1);
				handleAddDownloadTask(downloadItem);

				Message statusMsg = Message.obtain();
				statusMsg.what = 106;
				statusMsg.obj = downloadItem;
				imContext.handleMobMessage(statusMsg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void handleDownloadRetry(ClientUpdateDownloadItem downloadItem) {
		try {
			Message statusMsg = Message.obtain();

			// Error types 2, 3 and 4 fail with 110 and keep their type, so every later retry fails
			// the same way. Any other type is cleared to 0 and goes through the same write check
			// and task adding as a first request, posted as 109 instead of 106.
			if (downloadItem.getErrorType() == 4
					|| downloadItem.getErrorType() == 3
					|| downloadItem.getErrorType() == 2) {
				notifyDownloadFail(110);
			} else {
				downloadItem.setErrorType(0);
				boolean canWrite = FileUtil.isPathCanWrite(downloadItem
						.getSavePath());
				if (!canWrite) {
					notifyDownloadFail(104);
				} else {
					downloadItem.setState(1);
					handleAddDownloadTask(downloadItem);
					statusMsg.what = 109;
					statusMsg.obj = downloadItem;
					imContext.handleMobMessage(statusMsg);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void handleDownloadCancel(ClientUpdateDownloadItem downloadItem) {
		try {
			handleCancelDownloadTask(downloadItem);
			// Dropping the item lets the next request action build a fresh one from the current
			// clientUpdateInfo; the 111 message carries no item.
			clientUpdateDownloadItem = null;
			Message statusMsg = Message.obtain();
			statusMsg.what = 111;
			imContext.handleMobMessage(statusMsg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void handleDownloadPause(ClientUpdateDownloadItem downloadItem) {
		try {
			hanleStopDownloadTask(downloadItem);
			// Back to state 2 so that a later retry action is accepted and resumes the download.
			downloadItem.setState(2);

			Message statusMsg = Message.obtain();
			statusMsg.what = 112;
			statusMsg.obj = downloadItem;
			imContext.handleMobMessage(statusMsg);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void handleDownloadDelete(ClientUpdateDownloadItem downloadItem) {

	}

	@Override
	public void handleDownloadFinish(int resultMark,
			ClientUpdateDownloadItem downloadItem) {
		// As IDownloadManager lists, resultMark 2 means not enough storage and is posted as 105; 1
		// and any other nonzero value become 103.
		if (resultMark == 0) {
			notifyDownloadComplete();
		} else if (resultMark == 2) {
			notifyDownloadFail(105);
		} else {
			notifyDownloadFail(103);
		}
	}

	@Override
	public void handleDownloadBefore(ClientUpdateDownloadItem downloadItem)
			throws Exception {
	}

	@Override
	public void handleDownloadProgress(ClientUpdateDownloadItem downloadItem,
			int downloadedBytes) throws Exception {
		// Stores kilobytes as a fraction: 1536 bytes gives 1.5.
		downloadItem.setdSize((double) downloadedBytes / 1024);
	}

	@Override
	public void handleDownloadAfter(ClientUpdateDownloadItem downloadItem)
			throws Exception {
	}

	private void notifyDownloadComplete() {
		try {
			// The downloaded size is set to the full package size. State 3 makes the next request
			// action discard this item, so only the request after that builds a new one.
			clientUpdateDownloadItem.setdSize(clientUpdateDownloadItem
					.getSize());
			clientUpdateDownloadItem.setState(3);
			Message statusMsg = Message.obtain();
			statusMsg.obj = clientUpdateDownloadItem;
			statusMsg.what = 108;
			imContext.handleMobMessage(statusMsg);

			MLog.d(false, TAG,
					"client update download commplete: "
							+ clientUpdateDownloadItem);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void notifyDownloadFail(int downloadFailMark) {
		try {
			// Every failure path lands here, including failed write checks and a nonzero
			// resultMark, so each sets state 2 and posts 107 with its own code in arg2.
			clientUpdateDownloadItem.setState(2);

			Message statusMsg = Message.obtain();
			statusMsg.obj = clientUpdateDownloadItem;
			statusMsg.what = 107;
			statusMsg.arg2 = downloadFailMark;
			imContext.handleMobMessage(statusMsg);

			MLog.d(false, TAG, "client update download fail: "
					+ clientUpdateDownloadItem);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
