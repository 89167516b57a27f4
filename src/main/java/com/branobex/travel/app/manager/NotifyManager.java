/*
 * Posts client update notifications through the system NotificationManager. The id
 * notify_client_update_info is used for the new-version, downloaded and stopped messages, and the
 * id notify_client_downloading for the progress bar. At most one progress wrapper is held at a
 * time. The download-start call creates it only when none exists. The new-version, downloaded and
 * stopped calls each clear it first, which stops its polling thread and removes the progress
 * notification. Every notification replaces the builder's standard layout with a custom
 * RemoteViews layout.
 */
package com.branobex.travel.app.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.ui.activity.ClientUpdateFrame;
import com.branobex.travel.mob.bean.ClientUpdateDownloadItem;

public class NotifyManager {

    protected NotificationManager notificationManager;
    private TravelApplication imContext;
    private ClientUpdateDownloadingProgressNotifyWraper downloadingProgressNotify;

    public NotifyManager(TravelApplication context) {
        this.imContext = context;
        this.notificationManager = (NotificationManager) imContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void notifyClientUpdate() {
        // An existing progress notification and its polling thread are stopped before the
        // new-version message appears.
        if (downloadingProgressNotify != null) {
            downloadingProgressNotify.clearStatus();
            downloadingProgressNotify = null;
        }
        Intent intent = new Intent(imContext, ClientUpdateFrame.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Marks this launch with quick_view set to true for ClientUpdateFrame.
        intent.putExtra("quick_view", true);
        intent.setPackage(imContext.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        // The request code comes from elapsed realtime, truncated to int. Distinct codes give
        // distinct PendingIntents, so FLAG_UPDATE_CURRENT does not rewrite an earlier one still
        // held by another notification.
        PendingIntent contentIntent = PendingIntent.getActivity(imContext,
                (int) SystemClock.elapsedRealtime(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(imContext);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setTicker(imContext.getResources().getString(R.string.notify_client_new_version_text));
        builder.setWhen(System.currentTimeMillis());
        builder.setAutoCancel(true);
        builder.setContentIntent(contentIntent);
        // The builder supplies the icon, ticker, time, auto-cancel and tap intent. Its content
        // view is then replaced by the custom layout.
        Notification notification = builder.build();
        RemoteViews normalViews = new RemoteViews(imContext.getPackageName(), R.layout.notification_client_update);
        normalViews.setTextViewText(R.id.notifyTitle, imContext.getResources().getString(R.string.app_name));
        normalViews.setTextViewText(R.id.notifyContent, imContext.getResources().getString(R.string.notify_client_new_version_text));
        // The update button sends a broadcast with this package-restricted action, separate from
        // tapping the notification body, which opens ClientUpdateFrame.
        normalViews.setViewVisibility(R.id.notify_immediately_update, View.VISIBLE);
        Intent updateIntent = new Intent("com.branobex.travel.app.ACTION_CARDBAG_CLIENT_UPDATE_NOTIFY");
        updateIntent.setPackage(imContext.getPackageName());
        PendingIntent resultPendingIntent = PendingIntent.getBroadcast(imContext,
                (int) SystemClock.elapsedRealtime(),
                updateIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        normalViews.setOnClickPendingIntent(R.id.notify_immediately_update, resultPendingIntent);
        notification.contentView = normalViews;
        // Posted under the shared info id, so a later downloaded or stopped message replaces it.
        notificationManager.notify(R.id.notify_client_update_info, notification);
    }

    public void notifyClientUpdateDownloadStart(ClientUpdateDownloadItem clientUpdateDownloadItem) {
        // Removes the new-version message. A repeated start while a wrapper exists posts nothing
        // new, and the running poller continues.
        clearNotify(R.id.notify_client_update_info);
        if (downloadingProgressNotify == null) {
            String appName = clientUpdateDownloadItem.getName();
            NotificationCompat.Builder builder = new NotificationCompat.Builder(imContext)
                    .setSmallIcon(R.drawable.notify_client_download)
                    .setWhen(System.currentTimeMillis()).setAutoCancel(true);
            Notification notification = builder.build();
            // The item's size becomes the wrapper's totalSize, which is compared against
            // kilobytes. The constructor installs the layout and starts polling before the first
            // post below. With an empty path or a size of zero, the notification is posted without
            // a progress layout.
            downloadingProgressNotify = new ClientUpdateDownloadingProgressNotifyWraper(notification, clientUpdateDownloadItem.getSavePath(), clientUpdateDownloadItem.getSize(), notificationManager, R.id.notify_client_downloading, imContext, appName);
            // Posted under the same id that the wrapper later updates and cancels.
            notificationManager.notify(R.id.notify_client_downloading, notification);
        }

    }

    public void notifyClientUpdateDownloaded(ClientUpdateDownloadItem downloadItem) {
        if (downloadingProgressNotify != null) {
            downloadingProgressNotify.clearStatus();
            downloadingProgressNotify = null;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(imContext);
        builder.setSmallIcon(R.drawable.notify_client_download);
        builder.setTicker(imContext.getResources().getString(R.string.notify_client_update_downloaded_text));
        builder.setWhen(System.currentTimeMillis());
        builder.setAutoCancel(true);
        Notification notification = builder.build();
        RemoteViews normalViews = new RemoteViews(imContext.getPackageName(), R.layout.notification_push_common);
        String notifyTime = DateUtils.formatDateTime(imContext,
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME);
        normalViews.setTextViewText(R.id.notifyTime, notifyTime);
        normalViews.setTextViewText(R.id.notifyTitle, imContext.getResources().getString(R.string.app_name));
        normalViews.setTextViewText(R.id.notifyContent, imContext.getResources().getString(R.string.notify_client_update_downloaded_text));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A file URI with the APK MIME type asks the system to open the saved package for
        // installation when the notification is tapped.
        intent.setDataAndType(Uri.parse("file://" + downloadItem.getSavePath()), "application/vnd.android.package-archive");
        PendingIntent contentIntent = PendingIntent.getActivity(imContext,
                (int) SystemClock.elapsedRealtime(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentView = normalViews;
        notification.contentIntent = contentIntent;
        // Replaces the new-version message under the shared info id.
        notificationManager.notify(R.id.notify_client_update_info, notification);
    }

    public void notifyClientUpdateStop() {
        if (downloadingProgressNotify != null) {
            downloadingProgressNotify.clearStatus();
            downloadingProgressNotify = null;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(imContext);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setTicker(imContext.getResources().getString(R.string.notify_client_update_download_stop_text));
        builder.setWhen(System.currentTimeMillis());
        builder.setAutoCancel(true);
        Notification notification = builder.build();
        RemoteViews normalViews = new RemoteViews(imContext.getPackageName(), R.layout.notification_push_common);
        String notifyTime = DateUtils.formatDateTime(imContext,
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME);
        normalViews.setTextViewText(R.id.notifyTime, notifyTime);
        normalViews.setTextViewText(R.id.notifyTitle, imContext.getResources().getString(R.string.app_name));
        normalViews.setTextViewText(R.id.notifyContent, imContext.getResources().getString(R.string.notify_client_update_download_stop_text));
        // Tapping this notification sends a broadcast with this action, limited to this package,
        // instead of opening an activity.
        Intent intent = new Intent("com.branobex.travel.app.ACTION_CARDBAG_CLIENT_UPDATE_STOP");
        intent.setPackage(imContext.getPackageName());
        PendingIntent contentIntent = PendingIntent.getBroadcast(imContext,
                (int) SystemClock.elapsedRealtime(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentView = normalViews;
        notification.contentIntent = contentIntent;

        notificationManager.notify(R.id.notify_client_update_info, notification);
    }

    /**
     * Cancels any notification posted under the given id. notifyClientUpdateDownloadStart uses it
     * to remove the new-version message.
     */
    public void clearNotify(int id) {
        notificationManager.cancel(id);
    }

}
