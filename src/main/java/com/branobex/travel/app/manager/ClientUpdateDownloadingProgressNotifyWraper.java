/*
 * Drives a download progress notification by polling the size of the file being written, instead
 * of taking progress from the downloader. The constructor installs a custom layout on the given
 * notification, marks it ongoing and starts a polling thread. Once a second, that thread reads the
 * file length in kilobytes into dSize and posts an update message. The handler then recomputes the
 * percentage and re-posts the notification. When the file reaches totalSize, an exception occurs
 * or the thread is interrupted, the thread posts a cancel message that removes the notification.
 * dSize is compared directly with totalSize, so totalSize is treated as kilobytes.
 */
package com.branobex.travel.app.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.mob.util.StringUtil;

import java.io.File;
import java.lang.ref.WeakReference;

public class ClientUpdateDownloadingProgressNotifyWraper {

    private static final int CHECK_DSIZE_DELAY = 1000; // interval between local file size checks, in milliseconds

    private static final int MSG_UPDATE_NOTIFICATION = 0x01;
    private static final int MSG_CANCEL_NOTIFICATION = 0x02;
    /**
     * Downloaded size in kilobytes. The polling thread writes it, and the handler reads it through
     * getProgressNumber.
     */
    private int dSize;

    private String localFilePath;

    private int totalSize;

    private Notification mNotification;
    private NotificationManager notificationManager;
    private int notificationId;
    private DownloadingCheckTask mDownloadingCheckTask;
    private File itemFile;

    private ProgressBarHandler mHandler;
    private TravelApplication imContext = (TravelApplication) TravelApplication.getInstance();
    public Notification getNotification() {
        return mNotification;
    }

    public ClientUpdateDownloadingProgressNotifyWraper(Notification mNotification,
                                                       String localFilePath, int totalSize, NotificationManager notificationManager, int notificationId, Context context, String title) {

        this.mNotification = mNotification;
        this.localFilePath = localFilePath;
        this.totalSize = totalSize;
        this.notificationManager = notificationManager;
        this.notificationId = notificationId;

        // Without a path or a positive size, nothing is set up: no layout is installed, no poller
        // starts, and mHandler and mDownloadingCheckTask stay null.
        if(!StringUtil.isEmptyString(localFilePath) && totalSize > 0){
            itemFile = new File(localFilePath);
            // Integer division truncates to whole kilobytes. For example, 512,000 bytes gives 500
            // and 1,500 bytes gives 1.
            dSize = itemFile.exists()? ((int)(itemFile.length()/1024)):0;
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(),R.layout.notification_downloading_progress);
            remoteViews.setTextViewText(R.id.notification_title, title);
            // The maximum of 100 makes the bar a percentage, and the initial value reflects any
            // partial file already on disk.
            remoteViews.setProgressBar(R.id.notification_progress, 100, getProgressNumber(), false);
            mNotification.contentView = remoteViews;
            // Marking the notification as ongoing keeps the user from swiping it away during the
            // download.
            mNotification.flags |= Notification.FLAG_ONGOING_EVENT;
            beginDownloadingCheckTask();
        }

    }

    /**
     * Interrupting the poller wakes it from its sleep. The thread then leaves its loop and posts
     * its own cancel message as well, but the cancel here takes effect at once.
     */
    public void clearStatus(){
        if(mDownloadingCheckTask != null){
            mDownloadingCheckTask.interrupt();
        }
        notificationManager.cancel(notificationId);
    }

    /**
     * Static, and holds the wrapper only weakly, so queued messages do not keep a dropped wrapper
     * alive. Once the wrapper is collected, messages are ignored.
     */
    private static class ProgressBarHandler extends Handler {

        private final WeakReference<ClientUpdateDownloadingProgressNotifyWraper> mNotificationRef;

        public ProgressBarHandler(ClientUpdateDownloadingProgressNotifyWraper notification) {
            mNotificationRef = new WeakReference<ClientUpdateDownloadingProgressNotifyWraper>(notification);
        }

        @Override
        public void handleMessage(Message msg) {

            ClientUpdateDownloadingProgressNotifyWraper notificationWraper = mNotificationRef.get();
            if (notificationWraper != null) {
                Notification notification = notificationWraper.getNotification();

                switch (msg.what) {
                    case MSG_UPDATE_NOTIFICATION:

                        if (notification != null) {
                            // Skips updates once the poller has been interrupted or has finished.
                            // Without this, an update queued just before clearStatus could re-post
                            // the notification that clearStatus removed.
                            if (!notificationWraper.mDownloadingCheckTask.isInterrupted() && notificationWraper.mDownloadingCheckTask.isAlive()) {
                                notification.contentView.setProgressBar(R.id.notification_progress, 100, notificationWraper.getProgressNumber(), false);
                                notificationWraper.notificationManager.notify(notificationWraper.notificationId, notification);
                            }
                        }

                        break;
                    case MSG_CANCEL_NOTIFICATION:

                        notificationWraper.notificationManager.cancel(notificationWraper.notificationId);
                        break;
                }

            }
        }
    }

    /**
     * Restarting interrupts any earlier poller before starting a new one. The handler is created
     * once and reused, so it stays on the thread that first called this method.
     */
    public void beginDownloadingCheckTask(){
        if(mDownloadingCheckTask != null){
            mDownloadingCheckTask.interrupt();
        }

        mDownloadingCheckTask = new DownloadingCheckTask();
        if(mHandler == null){
            mHandler = new ProgressBarHandler(this);
        }
        mDownloadingCheckTask.start();
    }

    private int getProgressNumber(){
        // Example: 250 KB of 1,000 KB gives 25. The divisor falls back to 1 when totalSize is
        // zero, and the result is truncated.
        return dSize * 100/(totalSize == 0 ? 1 :totalSize);
    }

    private class DownloadingCheckTask extends Thread {

        @Override
        public void run() {
            while(!mDownloadingCheckTask.isInterrupted()){
                try {
                    dSize = itemFile.exists()? ((int)(itemFile.length()/1024)):0;
                    // The loop only keeps polling while the file is smaller than totalSize.
                    // Reaching or passing it ends the loop.
                    if(dSize < totalSize){
                        mHandler.sendEmptyMessage(MSG_UPDATE_NOTIFICATION);
                        Thread.sleep(CHECK_DSIZE_DELAY);
                    } else{
                        break;
                    }
                } catch(Exception e){
                    break;
                }
            }
            // Sent on every exit from the loop, so the progress notification is removed when
            // polling stops for any reason.
            mHandler.sendEmptyMessage(MSG_CANCEL_NOTIFICATION);
        }

    }

}
