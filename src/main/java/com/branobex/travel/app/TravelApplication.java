/*
 * Application class that hands out the app's managers, caches and service wrappers, each taken
 * from the PhoBeanManager built in createBeanManager, and sets up the Baidu map SDK plus a root
 * path read from a bundled asset. It routes integer-coded business messages: token expiry opens
 * the login frame, client-update events drive notifications, download retries and system
 * installation, and logout clears the token and account caches. Results for the client-update,
 * config-info and login task marks arrive through receiveResult, which posts follow-up empty
 * messages and, for updates, shows notifications and the update screen when the app is in front.
 */
package com.branobex.travel.app;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.branobex.travel.app.bean.PhoContextConfig;
import com.branobex.travel.app.cache.PhoRawCache;
import com.branobex.travel.app.manager.AuthManager;
import com.branobex.travel.app.manager.ImageUploadManager;
import com.branobex.travel.app.manager.NotifyManager;
import com.branobex.travel.app.manager.PhoBeanManager;
import com.branobex.travel.app.manager.PhoManager;
import com.branobex.travel.app.manager.PhoSharedPrefManager;
import com.branobex.travel.app.service.PhoApiService;
import com.branobex.travel.app.store.PhoDAO;
import com.branobex.travel.app.task.PhoApiServiceWrapper;
import com.branobex.travel.app.task.PhoServiceWrapper;
import com.branobex.travel.app.task.PhoTaskMarkPool;
import com.branobex.travel.app.ui.activity.ClientUpdateFrame;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.task.mark.ConfigInfoTaskMark;
import com.branobex.travel.core.task.mark.LoginTaskMark;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.bean.ClientUpdateDownloadItem;
import com.branobex.travel.mob.bean.ClientUpdateInfo;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.mob.task.mark.ClientUpdateTaskMark;
import com.branobex.travel.mob.util.MobUtil;
import com.branobex.travel.mob.util.SoftwareUtil;
import com.branobex.travel.mob.util.network.NetworkInfoParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONObject;

public class TravelApplication extends AMApplication<PhoBeanManager, PhoSharedPrefManager, PhoServiceWrapper, PhoTaskMarkPool, PhoContextConfig>
{
	@Override
	protected PhoBeanManager createBeanManager()
	{
		return new PhoBeanManager(this);
	}

	@Override
	public PhoSharedPrefManager getSharedPrefManager()
	{
		// Like the other getters here, this only forwards to mBeanManager.
		return mBeanManager.getPhoSharedPrefManager();
	}

	@Override
	public PhoServiceWrapper getServiceWrapper()
	{
		return mBeanManager.getPhoServiceWrapper();
	}

	public PhoApiServiceWrapper getPhoApiServiceWrapper()
	{
		return mBeanManager.getPhoApiServiceWrapper();
	}
	
	public ImageUploadManager getImageUploadManager()
	{
		return mBeanManager.getImageUploadManager();
	}
	
	@Override
	public PhoTaskMarkPool getTaskMarkPool()
	{
		return mBeanManager.getPhoTaskMarkPool();
	}

	@Override
	public PhoContextConfig getContextConfig()
	{
		return mBeanManager.getPhoContextConfig();
	}

	public PhoManager getPhoManager()
	{
		return mBeanManager.getPhoManager();
	}
	
	public NotifyManager getNotifyManager()
	{
		return mBeanManager.getNotifyManager();
	}
	
	public AuthManager getAuthManager()
	{
		return mBeanManager.getAuthManager();
	}
	
	public PhoDAO getPhoDAO()
	{
		return mBeanManager.getPhoDAO();
	}

	@Override
	protected void onRemoteProcessInit(String processName) throws Exception
	{

	}

	@Override
	protected void initMApplication() throws Exception
	{
		// The super initialization runs first, then the map SDK is initialized with the
		// application context.
		super.initMApplication();
		SDKInitializer.initialize(getApplicationContext());
	}

	// Reads the root path name ("rp") from the bundled asset config.
	@Override
	protected void initContextConfig() throws Exception
	{
		PhoContextConfig config = getContextConfig();
		StringBuilder sb = new StringBuilder();
		BufferedReader reader = null;
		try
		{
			// The asset is read line by line and joined without separators, so its line breaks are
			// dropped before parsing.
			reader = new BufferedReader(new InputStreamReader(getAssets().open("cconfig.json")));
			String line;
			while ((line = reader.readLine()) != null)
			{
				sb.append(line);
			}
			JSONObject json = new JSONObject(sb.toString());
			// A missing "rp" key does not throw, because optString returns a default value
			// instead.
			String rp = json.optString("rp");
			config.setRootPathName(rp);
		}
		catch (Exception e)
		{
			// Any failure, such as a missing asset or invalid JSON, is only printed, so the root
			// path stays unset and startup goes on.
			e.printStackTrace();
		}
		finally
		{
			if (reader != null)
			{
				try
				{
					reader.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public String getModulesConfigName()
	{
		return "modules.json";
	}

	@Override
	public String getAddressConfigName()
	{
		return null;
	}

	@Override
	public String getToken()
	{
		return getTravelModule().getTravelSharedPrefManager().getToken();
	}
	
	@Override
	public int getClientType()
	{
		return 0;
	}
	
	@Override
	public int getClientMark()
	{
		return 0;
	}
	
	@Override
	public String getUserId_2()
	{
		return null;
	}
	
	public TravelModule getTravelModule()
	{
		// Casts the sub-module registered as "travel_module"; token handling, logout, cache
		// clearing and the config and login requests all go through it.
		return (TravelModule) getSubModule("travel_module");
	}
	
	public PhoRawCache getPhoRawCache()
	{
		return mBeanManager.getPhoRawCache();
	}
	
	public PhoApiService getPhoApiService()
	{
		return mBeanManager.getPhoApiService();
	}

	@Override
	protected void subHandleMessage(Message msg)
	{

	}

	@Override
	protected void handleBusinessMessage(Message msg)
	{
		// Codes not listed here are ignored.
		switch (msg.what)
		{
			case 101:
				// The stored token is cleared before the login frame opens.
				getTravelModule().saveToken(null);
				getPhoManager().showLoginFrame();
				break;
			// Both 106 and 109 show the download-start notification, but only when a download item
			// already exists.
			case 106:
			case 109:
				ClientUpdateDownloadItem clientDownloadItem = getClientUpdateManager().getClientUpdateDownloadItem();
				if(clientDownloadItem != null)
				{
					getNotifyManager().notifyClientUpdateDownloadStart(clientDownloadItem);
				}
				break;
			case 5502:
				getClientUpdateManager().handleClientUpdateDownloadRetry();
				break;
			// 5501 requests a new download when no item exists yet and otherwise retries the
			// existing one, so a second 5501 after an item exists acts like 5502.
			case 5501:
				ClientUpdateDownloadItem clientDownloadStartItem = getClientUpdateManager().getClientUpdateDownloadItem();
				if(clientDownloadStartItem == null)
				{
					getClientUpdateManager().handleClientUpdateDownloadRequest();
				}else
				{
					getClientUpdateManager().handleClientUpdateDownloadRetry();
				}
				break;
			case 107:
				// 107 and 108 take the download item from msg.obj; a null obj means nothing
				// happens.
				ClientUpdateDownloadItem clientUpdateDownloadItem = (ClientUpdateDownloadItem) msg.obj;
				if(clientUpdateDownloadItem != null)
				{
					getNotifyManager().notifyClientUpdateStop();
				}
				break;
			case 108:
				ClientUpdateDownloadItem clientUpdateSucDownloadItem = (ClientUpdateDownloadItem) msg.obj;
				if(clientUpdateSucDownloadItem != null)
				{
					getNotifyManager().notifyClientUpdateDownloaded(clientUpdateSucDownloadItem);
					// After the downloaded notification, the saved file is handed to the system
					// installer.
					SoftwareUtil.installSoftwareBySystem(this, clientUpdateSucDownloadItem.getSavePath());
				}
				break;
			case 4502:
				handleLogout();
				break;
			case 18018:
				handlePreviewOver();
				break;
		}
	}

	private void handleLogout()
	{
		TravelModule travelModule = getTravelModule();
		try
		{
			// The token clear and clearCache share one try block, so if clearing the token throws,
			// the caches are left as they are.
			travelModule.saveToken(null);
			clearCache();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void clearCache()
	{
		TravelModule travelModule = getTravelModule();
		try
		{
			// All clears share one try block, so an exception in one step skips every step after
			// it, including the task mark pool reinitialization in the middle.
			travelModule.getTravelSharedPrefManager().clearAccountInfo();
			travelModule.getGroupTicketDetailItemCache().clearCache();
			travelModule.getCarDetailItemCache().clearCache();
			travelModule.getTravelArticleItemCache().clearCache();
			travelModule.getTaskMarkPool().reinitForLongLive();
			travelModule.getBannerItemCache().clearCache();
			travelModule.getCarItemCache().clearCache();
			travelModule.getFavoriteItemCache().clearCache();
			travelModule.getGroupTicketItemCache().clearCache();
			travelModule.getCarOrderItemCache().clearCache();
			travelModule.getGroupTicketOrderItemCache().clearCache();
			travelModule.getRouteItemCache().clearCache();
			travelModule.getTravelRawCache().clearCache();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void handlePreviewOver()
	{
		// The connectivity result is discarded here; getAboutInfo checks the network again itself.
		NetworkInfoParser.isNetConnect(this);
		getAboutInfo();
	}
	
	public void checkClientUpdate(boolean needCheckNet, boolean manual)
	{
		// With needCheckNet false the check goes ahead whatever the connectivity; otherwise it
		// silently does nothing while offline.
		if (!needCheckNet || NetworkInfoParser.isNetConnect(this))
		{
			ClientUpdateTaskMark clientUpdateTaskMark = getTaskMarkPool().getClientUpdateTaskMark(manual);
			// An existing task for this mark means a check is already pending, so no second
			// request is sent and only a manual check tells the user to wait.
			boolean taskExist = PhoServiceWrapper.isTaskExist(clientUpdateTaskMark);
			if (taskExist)
			{
				if(manual)
					Toast.makeText(this, getString(R.string.wait_for_server_feedback), Toast.LENGTH_SHORT).show();
			} else
			{
				// Any earlier update notification is cleared before the new request is sent.
				getNotifyManager().clearNotify(R.id.notify_client_update_info);
				getServiceWrapper().checkClientUpdate(this, clientUpdateTaskMark, manual);
				if(manual)
					Toast.makeText(this, getString(R.string.request_client_update), Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	public void getAboutInfo()
	{
		if (NetworkInfoParser.isNetConnect(this))
		{
			ConfigInfoTaskMark taskMark = getTravelModule().getTaskMarkPool().getConfigInfoTaskMark();
			getTravelModule().getServiceWrapper().getConfigInfo(this, taskMark);
		}
	}
	
	public void getUserInfo()
	{
		// Unlike getAboutInfo, this sends the request without checking connectivity first.
		LoginTaskMark taskMark = getTravelModule().getTaskMarkPool().getLoginTaskMark();
		getTravelModule().getServiceWrapper().getUserInfo(this, taskMark);
	}
	
	private void notifyClientUpdate()
	{
		ClientUpdateDownloadItem clientDownloadItem = getClientUpdateManager().getClientUpdateDownloadItem();
		NotifyManager notifyManager = getNotifyManager();
		// An existing download item in state 3 replaces the update notification with the
		// downloaded one; otherwise the plain update notification is shown.
		if(clientDownloadItem != null && clientDownloadItem.getState() == 3)
		{
			notifyManager.clearNotify(R.id.notify_client_update_info);
			notifyManager.notifyClientUpdateDownloaded(clientDownloadItem);
		}else
		{
			notifyManager.notifyClientUpdate();
		}
		// The update screen opens only while the client process is in front; in the background
		// only the notification appears.
		boolean clientProcessInFront = MobUtil.isClientProcessInFront(this);
		if(clientProcessInFront)
		{
			handleChooseClientUpdateDialog();
		}
	}
	
	public void handleChooseClientUpdateDialog()
	{
		Intent clientUpdateIntent = new Intent(this, ClientUpdateFrame.class);
		// NEW_TASK is required to start an activity from an application context, and SINGLE_TOP
		// reuses the screen if it is already on top.
		clientUpdateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		clientUpdateIntent.putExtra("quick_view", true);
		startActivity(clientUpdateIntent);
	}

	@Override
	public void receiveResult(ATaskMark taskMark, ActionException exception, Object trackerResult)
	{
		// Only status 0 is handled, and the three checks are separate ifs, so each mark type is
		// tested on its own.
		if (taskMark instanceof ClientUpdateTaskMark && taskMark.getTaskStatus() == 0)
		{
			ClientUpdateTaskMark muTaskMark = (ClientUpdateTaskMark) taskMark;
			ClientUpdateInfo updateInfo =  getClientUpdateManager().getClientUpdateInfo();
			// An update is reported only when the task returned a result and the update manager
			// holds update info; otherwise a manual check says the client is current and an
			// automatic one stays silent.
			if (trackerResult != null && updateInfo != null)
			{
				handleMobEmptyMessage(4505);
				notifyClientUpdate();
			} else
			{
				if(muTaskMark.isManul())
				{
					Toast.makeText(this, R.string.client_newest, Toast.LENGTH_SHORT).show();
				}
			}
		}
		
		if(taskMark instanceof ConfigInfoTaskMark && taskMark.getTaskStatus() == 0)
		{
			handleMobEmptyMessage(4513);
		}
		
		if(taskMark instanceof LoginTaskMark && taskMark.getTaskStatus() == 0)
		{
			handleMobEmptyMessage(4514);
		}
	}
}
