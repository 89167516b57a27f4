/*
 * Downloads the file at the "url" extra into the directory from FileUtils.getCacheDir() and offers
 * it for installation, reporting progress in one notification. onStartCommand copies the extras
 * into fields and starts an asynchronous OkHttpUtils GET, and its FileCallBack then drives
 * everything else. onBefore creates the notification manager and builder that inProgress, onError
 * and onResponse share, so those callbacks depend on onBefore having run first. Both onError and
 * onResponse end by stopping the service.
 */
package com.branobex.travel.app.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.IntentUtils;
import com.branobex.travel.app.R;
import com.branobex.travel.app.util.FileUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.text.DecimalFormat;

import okhttp3.Call;
import okhttp3.Request;

/**
 * A simple {@link Service} subclass.
 */
public class DownLoadService extends Service {

    /**
     * One fixed id, so every notify replaces the same notification and cancel removes it.
     */
    private static final int NotificationID = 65536;
    private String url;
    private String name;
    private NotificationCompat.Builder builder;
    private NotificationManager mNotificationManager = null;
    /**
     * Last progress fraction (0 to 1) shown in the notification, used to throttle updates.
     */
    private float tempProgress;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no url, so the service stops for this start id and asks not to be
        // recreated.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        url = intent.getStringExtra("url");
        name = intent.getStringExtra("name");
        downLoadFile(url);
        return super.onStartCommand(intent, flags, startId);
    }

    private void downLoadFile(String url) {
        OkHttpUtils.get().url(url).build()
                .execute(new FileCallBack(FileUtils.getCacheDir(), name + ".apk") {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        Log.e("ye", "开始下载文件");
                        // Reset the throttle baseline for this download.
                        tempProgress = 0;
                        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                        builder = new NotificationCompat.Builder(getApplicationContext());
                        builder.setSmallIcon(R.mipmap.ic_launcher);
                        builder.setTicker("正在下载新版本");
                        builder.setContentTitle(getResources().getString(R.string.app_name));
                        builder.setContentText("正在下载,请稍后...");
                        builder.setNumber(0);
                        builder.setAutoCancel(true);
                        mNotificationManager.notify(NotificationID, builder.build());
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // Redraw only after progress has grown by at least 0.01 since the last
                        // shown value: from 0.20, a callback at 0.205 is skipped, while one at
                        // 0.213 redraws and becomes the new baseline.
                        if (progress - tempProgress >= 0.01) {
                            int totalS = Long.valueOf(total).intValue();
                            // The bar's maximum is the total byte count and its value is total
                            // times the fraction, e.g. 2,000,000 bytes at 0.25 gives 500,000.
                            builder.setProgress(totalS, (int) (total * progress), false);
                            builder.setContentInfo(getPercent(progress));
                            mNotificationManager.notify(NotificationID, builder.build());
                            tempProgress = progress;
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mNotificationManager.cancel(NotificationID);
                        Toast.makeText(getApplicationContext(), "下载失败，请检查网络！", Toast.LENGTH_SHORT).show();
                        stopSelf();
                    }

                    @Override
                    public void onResponse(File response, int id) {

                        // The same install intent is attached to the notification and also started
                        // directly below.
                        Intent intent = IntentUtils.getInstallAppIntent(response);
                        PendingIntent mPendingIntent = PendingIntent.getActivity(DownLoadService.this, 0, intent, 0);
                        builder.setContentText("下载完成,请点击安装");
                        builder.setContentIntent(mPendingIntent);
                        mNotificationManager.notify(NotificationID, builder.build());
                        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
                        vibrator.vibrate(1000);
                        stopSelf();//结束Service
                        startActivity(intent);
                        mNotificationManager.cancel(NotificationID);
                    }
                });

    }

    /**
     * DecimalFormat "00%" multiplies by 100 and keeps at least two integer digits, e.g. 0.07 gives
     * "07%" and 0.5 gives "50%".
     */
    private String getPercent(float progress) {
        DecimalFormat df1 = new DecimalFormat("00%");
        return df1.format(progress);
    }
}
