/*
 * Started service that hands each start intent carrying an action to the application's
 * ClientUpdateManager, and tells the manager when the service is destroyed. onCreate fetches the
 * manager before any intent arrives.
 */
package com.branobex.travel.mob;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public final class ClientUpdateDownloadService extends Service {
	public static final String TAG = ClientUpdateDownloadService.class
			.getSimpleName();

	private AMApplication imContext;
	private ClientUpdateManager clientUpdateManager;

	@Override
	public void onCreate() {
		imContext = (AMApplication) getApplication();
		clientUpdateManager = imContext.getClientUpdateManager();
		MLog.d(false, TAG, "------------------MobStateService create over");
	}

	@Override
	public void onStart(Intent intent, int startId) {
		if (intent != null && intent.getAction() != null) {
			MLog.d(false, TAG, "------------------intent.getAction(): "
					+ intent.getAction());
			try {
				// The manager throws IllegalStateException for requests that do not fit the
				// current item; catching here keeps one such request from ending the service.
				clientUpdateManager.handleDownloadServiceRequest(intent,
						startId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onDestroy() {
		try {
			clientUpdateManager.handleDownloadServiceExit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null makes the service start-only, so it cannot be bound.
		return null;
	}
}
