/*
 * Base Android Application that sets up shared state only in the app's main process and relays
 * messages through a handler on the main looper. onCreate detects the process, then runs
 * preInitApplication, initMApplication and initPreDataLoad in that order. Messages posted through
 * the handleMob methods are handled first by the application itself, then by each registered
 * AMHandler with modules ahead, then by handleBusinessMessage, unless a step sets arg1 to the stop
 * marker. checkForLongLive has every module and the task mark pool reinitialise after a time limit
 * or on request.
 */
package com.branobex.travel.mob;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.branobex.travel.mob.bean.ContextConfig;
import com.branobex.travel.mob.bean.DeviceConfig;
import com.branobex.travel.mob.bean.ModuleConfig;
import com.branobex.travel.mob.store.SharedPrefManager;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.MobServiceWrapper;
import com.branobex.travel.mob.task.MobTaskMarkPool;
import com.branobex.travel.mob.util.DeviceUtil;
import com.branobex.travel.mob.util.MConstants;
import com.branobex.travel.mob.util.MobUtil;
import com.branobex.travel.mob.util.network.NetworkInfoParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public abstract class AMApplication<B extends MobBeanManager, C extends SharedPrefManager,
        D extends MobServiceWrapper, E extends MobTaskMarkPool, F extends ContextConfig>
        extends Application implements IResultReceiver, IAMHandlerRegister {

    /**
     * Set only in the main process once onCreate starts its init, so getInstance returns null in
     * other processes and before that point.
     */
    private static AMApplication mApplication;

    public static AMApplication getInstance() {
        return mApplication;
    }

    public String getContextRootPathName() {
        return getContextConfig().getRootPathName();
    }

    /**
     * Like every getter that reads through mBeanManager, valid only after initMApplication has
     * called createBeanManager.
     */
    public FrescoManager getFrescoManager() {
        return mBeanManager.getFrescoManager();
    }

    private Context mForegroundActivity;
    protected B mBeanManager;

    /**
     * True only when every init step in onCreate finished without throwing; stays false in
     * non-main processes.
     */
    private boolean baseDataOk = false;
    private String ts;
    /**
     * Time of the last (re)initialisation, compared by checkForLongLive; volatile so a write is
     * seen by any thread that checks it.
     */
    protected volatile long lastInitTimestamp;

    public static final String TAG = AMApplication.class.getSimpleName();

    // 是否为主进程
    private boolean isMainProcess;

    public abstract String getToken();

    public abstract int getClientMark();

    public abstract String getUserId_2();

    public abstract int getClientType();

    public abstract D getServiceWrapper();

    public abstract C getSharedPrefManager();

    public abstract E getTaskMarkPool();

    public abstract F getContextConfig();

    protected abstract void onRemoteProcessInit(String curProcessName) throws Exception;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            MLog.w(false, TAG, "################## client context initing");
            // getCurProcessName falls back to the package name when the pid is not found, so a
            // process whose name cannot be resolved counts as the main one.
            String processName = getCurProcessName();
            this.isMainProcess = getPackageName().equals(processName);
            if (!this.isMainProcess) {
                MLog.w(false, TAG, processName + " process no init data");
                // Non-main processes skip all shared setup, so mHandler stays null there and every
                // handleMob call does nothing.
                onRemoteProcessInit(processName);
                return;
            }

            mApplication = this;
            // A single digit from 0 to 8 as a string, fixed for the life of the process and
            // exposed by getTs.
            ts = String.valueOf(new Random().nextInt(9));
            lastInitTimestamp = System.currentTimeMillis();
            preInitApplication();
            initMApplication();
            initPreDataLoad();

            baseDataOk = true;
            MLog.w(false, TAG, "##################  init over deviceConfig: \n" + getDeviceConfig());
        } catch (Exception e) {
            e.printStackTrace();
            baseDataOk = false;
        }
        MLog.v(false, TAG, "------------------AMApplication create over");
    }

    /**
     * Matches this process id against the running app processes; a failure or no match leaves the
     * name null.
     */
    private String getCurProcessName() {
        String processName = null;
        try {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcessList = mActivityManager.getRunningAppProcesses();
            if (appProcessList != null) {
                for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
                    if (appProcess.pid == pid) {
                        processName = appProcess.processName;
                        break;
                    }
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        // isMainProcess still holds its default false here, because onCreate assigns it from this
        // method's result, so a null name becomes the package name.
        if (processName == null && !this.isMainProcess) {
            processName = getPackageName();
        }

        return processName;
    }

    protected void preInitApplication() {

    }

    protected void initMApplication() throws Exception {
        // The handler comes first so later steps can post messages, and the bean manager next
        // because getDeviceConfig, getFrescoManager and the module lookups all read through it.
        mHandler = new MobBaseHandler(getMainLooper());
        mBeanManager = createBeanManager();

        initDeviceConfig();
        checkLocalNetwork();
        initContextConfig();

        // Fresco 框架
        ImagePipelineConfig imagePipelineConfig = getFrescoManager().getImagePipelineConfig();
        Fresco.initialize(this, imagePipelineConfig);

        initAlarmManager();
        initSubModules();
    }

    protected abstract void initContextConfig() throws Exception;

    protected void initDeviceConfig() throws Exception {
        DeviceConfig deviceConfig = getDeviceConfig();
        // Isolated so that any failure reading the Wi-Fi MAC only leaves it unset instead of
        // aborting init.
        try {
            WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            String mac = info.getMacAddress();
            deviceConfig.setMac(mac);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String model = Build.MODEL;
        deviceConfig.setModel(model);

        PackageManager manager = getPackageManager();
        PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
        // Falls back to version 1.0 and code 1 when no package info comes back.
        if (info != null) {
            deviceConfig.setVersion(info.versionName);
            deviceConfig.setVersionCode(info.versionCode);
        } else {
            deviceConfig.setVersion("1.0");
            deviceConfig.setVersionCode(1);
        }

        StringBuffer desKey = new StringBuffer();
        // Each int in the constant array becomes one char of the key string.
        for (int num : MConstants.COMMON_DES_KEY) {
            desKey.append((char) num);
        }

        deviceConfig.setDesKey(desKey.toString());
        String firmware = Build.VERSION.RELEASE;
        deviceConfig.setFirmware(firmware);

        int sdkVersion = Build.VERSION.SDK_INT;
        deviceConfig.setSdkVersion(sdkVersion);
        deviceConfig.setAbi(DeviceUtil.getCpuAbi());


        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        // Example: a display of 1080 by 1920 pixels is stored as 1080x1920.
        deviceConfig.setResolution(width + "x" + height);
        int density = DeviceUtil.getDensityDpi(displayMetrics);
        deviceConfig.setDensity(String.valueOf(density));
        deviceConfig.setOsType("android");
    }

    public void checkLocalNetwork() {
        try {
            // Parses the current network with no NetworkInfo given; a failure is printed so init
            // goes on.
            NetworkInfoParser.parserNetwork(null, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Subclass hook; the base returns null and initMApplication ignores the return value.
     */
    protected AlarmManager initAlarmManager() {
        return null;
    }

    /**
     * Registers each configured module with the ModuleManager under its module name; a null or
     * empty list registers nothing.
     */
    private void initSubModules() throws Exception {
        PreConfigManager preConfigManager = getPreConfigManager();
        ArrayList<ModuleConfig> moduleConfigList = preConfigManager
                .getModuleConfigList();
        if (moduleConfigList != null && moduleConfigList.size() > 0) {
            for (ModuleConfig moduleConfig : moduleConfigList) {
                MLog.d(false, TAG, "registerModule module key:"
                        + moduleConfig.getModuleName() + " className: "
                        + moduleConfig.getClassName());
                getModuleManager().registerModule(
                        moduleConfig.getModuleName(),
                        moduleConfig);
            }
        }
    }

    protected void initPreDataLoad() {

    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        // Only the main process reacts; message 500 is queued only when the client process is not
        // in front, and with the base releaseForExist it never reaches registered handlers or
        // handleBusinessMessage.
        if (this.isMainProcess) {
            if (!MobUtil.isClientProcessInFront(this)) {
                handleMobEmptyMessage(500);
            }
            doOnLowMemory();
        }
    }

    protected void doOnLowMemory() {
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.isMainProcess) {
            doOnConfigurationChanged();
        }
    }

    protected void doOnConfigurationChanged() {
    }

    public boolean isBaseDataOk() {
        return baseDataOk;
    }

    public AModule getSubModule(String moduleMark) {
        return getModuleManager().getModule(moduleMark);
    }

    /**
     * Runs the full dispatch at once on the caller's thread, unlike the methods below, which queue
     * onto the main looper; every one of them does nothing while mHandler is null.
     */
    public void handleMobMessageSync(Message msg) {
        if (mHandler != null) {
            mHandler.handleMessage(msg);
        }
    }

    public void handleMobMessage(Message msg) {
        if (mHandler != null) {
            mHandler.sendMessage(msg);
        }
    }

    public void handleMobEmptyMessage(int type) {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(type);
        }
    }

    public void handleMobDelayMessage(Message msg, long delayMillis) {
        if (mHandler != null) {
            mHandler.sendMessageDelayed(msg, delayMillis);
        }
    }

    public void handleMobEmptyDelayMessage(int type, long delayMillis) {
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(type, delayMillis);
        }
    }

    private AMApplication<B, C, D, E, F>.MobBaseHandler mHandler;

    /**
     * Dispatches each message in three stages and holds the registered AMHandlers, with the list
     * guarded by this handler's monitor.
     */
    private class MobBaseHandler extends Handler {

        private List<AMHandler> handlerList = new ArrayList<AMHandler>();

        public MobBaseHandler(Looper looper) {
            super(looper);
        }

        // modules are kept ahead of other handlers
        synchronized void registeHandler(AMHandler amHandler) {
            // Example: with [M1, M2, H1], adding H2 or a module M3 both insert at index 2, giving
            // [M1, M2, H2, H1] or [M1, M2, M3, H1], so non-module handlers run newest first.
            int index = 0;
            while (index < handlerList.size()
                    && handlerList.get(index) instanceof AModule) {
                index++;
            }
            handlerList.add(index, amHandler);
            MLog.d(false, TAG, "registeHandler now size: " + handlerList.size());
        }

        synchronized void unregisterHandler(AMHandler amHandler) {
            handlerList.remove(amHandler);
            MLog.d(false, TAG, "unregisterHandler now size: " + handlerList.size());

        }

        @Override
        public void handleMessage(Message msg) {
            MLog.d(false, TAG, "handleMessage: " + msg);
            try {
                // The application's own handling runs first so releaseForExist can set the stop
                // marker before anyone else sees the message.
                switch (msg.what) {

                    case 500:
                        releaseForExist(msg);
                        break;

                    case 100:
                        parseNetworkInfo(msg);
                        break;

                    default:
                        subHandleMessage(msg);
                        break;
                }

                // arg1 == -494949 marks the message as not to be dispatched further
                if (msg.arg1 != -494949) {
                    // The copy is taken under the lock so handlers that register or unregister
                    // during dispatch don't disturb the loop; an exception from one handler skips
                    // the remaining handlers and handleBusinessMessage.
                    List<AMHandler> snapshot;
                    synchronized (this) {
                        snapshot = new ArrayList<AMHandler>(handlerList);
                    }
                    for (AMHandler amHandler : snapshot) {
                        amHandler.handleMessage(msg);
                    }
                }

                // Checked again because a registered handler may set the stop marker to keep the
                // message from handleBusinessMessage.
                if (msg.arg1 != -494949) {
                    handleBusinessMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The base only stops further dispatch; an override that does not set arg1 to the marker lets
     * the message reach the handlers.
     */
    protected void releaseForExist(Message msg) {
        msg.arg1 = -494949;
    }

    private void parseNetworkInfo(Message msg) {
        // msg.obj must be a NetworkInfo; otherwise the cast throws and handleMessage prints the
        // exception.
        NetworkInfo networkInfo = (NetworkInfo) (msg.obj);
        NetworkInfoParser.parserNetwork(networkInfo, this);
    }

    protected abstract void subHandleMessage(Message msg);
    protected abstract void handleBusinessMessage(Message msg);

    private void clearWebViewCache() {
        new WebView(this).clearCache(true);
    }

    /**
     * Reinitialises when forced or when at least 900000 ms have passed: after an init at 0, a call
     * at 600000 without askRefresh returns false and one at 900000 runs. The timestamp moves
     * before the module calls, and each module's failure is caught so the rest and the task mark
     * pool still reinitialise.
     */
    public boolean checkForLongLive(boolean askRefresh) {
        boolean result = false;
        long currentTimestamp = System.currentTimeMillis();
        MLog.w(false, TAG, "check(init) fo long live lastUpdate: "
                + lastInitTimestamp + "  currentTimestamp:" + currentTimestamp);
        // re-init at most every 15 minutes unless forced
        if (askRefresh
                || (currentTimestamp - lastInitTimestamp) >= 900000L) {
            MLog.w(false, TAG, "do init for long live");
            lastInitTimestamp = currentTimestamp;
            Map<String, AModule> moduleViewMap = getModuleManager()
                    .getModuleMapView();
            for (Map.Entry<String, AModule> module : moduleViewMap.entrySet()) {
                try {
                    module.getValue().initForLongLive();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            getTaskMarkPool().reinitForLongLive();
            result = true;
        }

        return result;
    }

    public Context getForegroundActivity() {
        return mForegroundActivity;
    }

    public void setForegroundActivity(Context activity) {
        mForegroundActivity = activity;
    }

    @Override
    public void registerSubHandler(AMHandler amHandler) {
        // Needs initMApplication to have created mHandler; before that, or in a non-main process,
        // this throws NullPointerException.
        mHandler.registeHandler(amHandler);
    }

    @Override
    public void unregisterSubHandler(AMHandler amHandler) {
        mHandler.unregisterHandler(amHandler);
    }

    public String getTs() {
        return ts;
    }

    public abstract String getAddressConfigName();

    public abstract String getModulesConfigName();

    protected abstract B createBeanManager();

    public B getBeanManager() {
        return mBeanManager;
    }

    public DeviceConfig getDeviceConfig() {
        return mBeanManager.getDeviceConfig();
    }

    public ModuleManager getModuleManager() {
        return mBeanManager.getModuleManager();
    }

    public PreConfigManager getPreConfigManager() {
        return mBeanManager.getPreConfigManager();
    }
    public ClientUpdateManager getClientUpdateManager() {
        return mBeanManager.getClientUpdateManager();
    }
}
