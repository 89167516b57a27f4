/*
 * Schedules downloads of ADownloadable items, with at most three running at once and the rest
 * queued first in, first out. A request goes through handleAddDownloadTask. It drops duplicates by
 * item id, checks free storage against the combined size of the running downloads, and then either
 * starts a DownloadTask or queues it. Each DownloadTask picks a WAP or plain network downloader in
 * the background and reports through handleDownloadFinish. When a task ends, is cancelled or is
 * stopped, scheduleNextTask starts the next waiting task that fits in storage, while subclasses
 * supply the request, retry, pause, delete and finish handling plus prepareAddDownloadTask.
 */
package com.branobex.travel.mob;

import android.os.Message;

import com.branobex.travel.mob.bean.ADownloadable;
import com.branobex.travel.mob.task.AResourceDownloader;
import com.branobex.travel.mob.task.NetResourceDownloader;
import com.branobex.travel.mob.task.WapResourceDownloader;
import com.branobex.travel.mob.util.FileUtil;
import com.branobex.travel.mob.util.network.NetworkInfoParser;

import java.util.List;
import java.util.Vector;

public abstract class ADownloadManager<T extends ADownloadable> implements
        IDownloadManager<T>, AResourceDownloader.IDownloadMonitor<T> {
    public static final String TAG = ADownloadManager.class.getSimpleName();

    public static final int MAX_DOWNLOAD_AUTO_RETRY_COUNT = 2;
    /**
     * The cap is checked only when a task is added; scheduleNextTask keeps the count within it by
     * starting at most one waiting task for each task that leaves.
     */
    public static final int RUNNING_TASK_MAX_SIZE = 3;

    /**
     * Shared between callers and the tasks' completion callbacks; a task sits in at most one of
     * the two lists, and lookups elsewhere match by item id.
     */
    private List<DownloadTask> runningTaskList = new Vector<ADownloadManager<T>.DownloadTask>();
    private List<DownloadTask> waitTaskList = new Vector<DownloadTask>();

    protected AMApplication imContext;

    public ADownloadManager(AMApplication context) {
        this.imContext = context;
    }

    @Override
    public abstract void handleDownloadRequest(T resourceDownloadable);

    @Override
    public abstract void handleDownloadRetry(T resourceDownloadable);

    @Override
    public abstract void handleDownloadCancel(T resourceDownloadable);

    @Override
    public abstract void handleDownloadPause(T resourceDownloadable);

    @Override
    public abstract void handleDownloadDelete(T resourceDownloadable);

    @Override
    public abstract void handleDownloadFinish(int resultMark, T resourceDownloadable);

    @SuppressWarnings("unchecked")
    protected void handleAddDownloadTask(T rd) {
        boolean taskExist = isTaskExist(rd);
        MLog.d(false, TAG, "taskExist: " + taskExist + " downloadItemId:" + rd.getItemId());
        if (!taskExist) {
            try {
                prepareAddDownloadTask(rd);
                DownloadTask task = new DownloadTask(rd);
                // Storage is checked only for a task that starts now; a queued task is checked
                // later, when scheduleNextTask takes it off the queue.
                if (runningTaskList.size() < RUNNING_TASK_MAX_SIZE) {
                    if (isDownloadStorageEnough(task)) {
                        runningTaskList.add(task);
                        task.execute();
                    } else {
                        // 2: not enough storage for the download
                        handleDownloadFinish(2, (T) task.getDownloadable());
                    }
                } else {
                    waitTaskList.add(task);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public abstract void prepareAddDownloadTask(T aminDownloadable);

    /**
     * Running tasks are searched first, where cancelDownloadTask both aborts the downloader and
     * frees the slot; a task still waiting is just dropped from the queue with no
     * handleDownloadFinish call, and only the first item id match is affected.
     */
    protected void handleCancelDownloadTask(T rd) {
        boolean handle = false;

        for (DownloadTask task : runningTaskList) {
            if (task.getDownloadable().getItemId().equals(rd.getItemId())) {
                task.cancelDownloadTask();
                handle = true;
                break;
            }
        }

        if (!handle) {
            for (DownloadTask task : waitTaskList) {
                if (task.getDownloadable().getItemId().equals(rd.getItemId())) {
                    waitTaskList.remove(task);
                    break;
                }
            }
        }

        MLog.d(false, TAG, "cancel handle: " + handle + " downloadItemId: " + rd.getItemId());
    }

    /**
     * Same search as cancelling, except that a running downloader gets stopDownload instead of
     * cancelDownload.
     */
    protected void hanleStopDownloadTask(T rd) {
        boolean handle = false;

        for (DownloadTask task : runningTaskList) {
            if (task.getDownloadable().getItemId().equals(rd.getItemId())) {
                task.stopDownloadTask();
                handle = true;
                break;
            }
        }

        if (!handle) {
            for (DownloadTask task : waitTaskList) {
                if (task.getDownloadable().getItemId().equals(rd.getItemId())) {
                    waitTaskList.remove(task);
                    break;
                }
            }
        }

        MLog.d(false, TAG, "stop handle: " + handle + " getDownloadItemId: " + rd.getItemId());
    }

    private boolean isTaskExist(T rd) {
        for (DownloadTask task : runningTaskList) {
            if (task.getDownloadable().getItemId().equals(rd.getItemId())) {
                return true;
            }
        }

        for (DownloadTask task : waitTaskList) {
            if (task.getDownloadable().getItemId().equals(rd.getItemId())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Example: running items of sizes 10 and 20 plus a new item of size 5 ask FileUtil whether 35
     * fits, with sizes taken from getSize and summed as int.
     */
    private boolean isDownloadStorageEnough(DownloadTask newTask) {
        int downloadingSize = 0;

        for (DownloadTask runingTask : runningTaskList) {
            downloadingSize += getTaskNeedSize(runingTask.getDownloadable());
        }

        boolean isEnough = FileUtil
                .isCurrentStorageEnough(downloadingSize
                        + getTaskNeedSize(newTask.getDownloadable()));
        return isEnough;
    }

    private int getTaskNeedSize(ADownloadable rd) {
        return rd.getSize();
    }

    /**
     * One download's lifecycle; isTaskValid, guarded by the task's own monitor, turns false once
     * cancelled or stopped and then blocks both creating a downloader and reporting a result.
     */
    private class DownloadTask extends RunAsyncTask {
        private ADownloadable downloadable;
        private AResourceDownloader downloader;

        private boolean isTaskValid = true;

        public DownloadTask(T rd) throws Exception {
            downloadable = rd;
        }

        @Override
        protected Object doInBackground(Object... taskParams) {
            // 0: success, 1: failed
            int resultMark = 0;
            try {
                // Message 102 carrying the item is queued to the application's handler before any
                // network work starts.
                Message msg = Message.obtain();
                msg.what = 102;
                msg.obj = downloadable;
                imContext.handleMobMessage(msg);

                // Synchronised with cancelDownloadTask and stopDownloadTask: a task cancelled
                // before this point never creates a downloader, and one cancelled after it finds
                // the downloader and aborts it.
                synchronized (this) {
                    if (isTaskValid) {
                        if (NetworkInfoParser.isWapConnector(imContext)) {
                            downloader = new WapResourceDownloader(imContext,
                                    ADownloadManager.this);
                        } else {
                            downloader = new NetResourceDownloader(imContext,
                                    ADownloadManager.this);
                        }
                    }
                }

                if (downloader != null) {
                    downloader.downloadResource(downloadable);
                }
            } catch (Exception ex) {
                // An error type already set during the download is kept; only an unset one (0)
                // becomes 1.
                if (downloadable.getErrorType() == 0) {
                    downloadable.setErrorType(1);
                }
                resultMark = 1;
                ex.printStackTrace();
            }

            return resultMark;
        }

        @Override
        protected void onPostExecute(Object result) {
            // Skipped once the task was cancelled or stopped, because those paths already ran
            // scheduleNextTask and a second run would start another waiting task; a null
            // downloader on a valid task means an exception came before the download began, so the
            // result is 1.
            if (isTaskValid && (downloader == null || (!downloader.isCancelDownload()
                    && !downloader.isStopDownload()))) {
                // result is the Integer returned by doInBackground, read back through its string
                // form.
                int resultMark = Integer.parseInt(result.toString());
                handleDownloadFinish(resultMark, (T) downloadable);
                scheduleNextTask();
            }
        }

        private void scheduleNextTask() {
            // Removed first so this task's size is no longer counted when isDownloadStorageEnough
            // checks the next one.
            runningTaskList.remove(this);

            if (waitTaskList.size() > 0) {
                int waitSize = waitTaskList.size();
                DownloadTask task = null;
                // Pops waiting tasks in arrival order until one fits: with the queue [A too big, B
                // fits, C], A is finished with mark 2, B starts and C stays queued.
                for (int i = 0; i < waitSize; i++) {
                    task = waitTaskList.remove(0);
                    if (isDownloadStorageEnough(task)) {
                        runningTaskList.add(task);
                        task.execute();
                        break;
                    } else {
                        handleDownloadFinish(2, (T) task.getDownloadable());
                    }
                }
            }
        }

        public ADownloadable getDownloadable() {
            return downloadable;
        }

        /**
         * The flag is cleared before the downloader is told, so a pending onPostExecute treats the
         * task as invalid and does not report or reschedule.
         */
        public synchronized void cancelDownloadTask() {
            isTaskValid = false;
            if (downloader != null) {
                downloader.cancelDownload();
            }
            scheduleNextTask();
        }

        public synchronized void stopDownloadTask() {
            isTaskValid = false;
            if (downloader != null) {
                downloader.stopDownload();
            }
            scheduleNextTask();
        }
    }

}
