/*
 * Runs the startup preview. The constructor marks the preview task as running, starts a background
 * task that sends the boot message and logs the application state, and schedules a handler message
 * for MIN_WAIT_PREVIEW milliseconds later. When that message arrives, the view sends the ready
 * message and sets the task status back to 0. The ready message depends only on the delay, not on
 * whether the background task has finished.
 */
package com.branobex.travel.app.ui.preview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.core.task.mark.PreviewTaskMark;
import com.branobex.travel.mob.MLog;
import com.branobex.travel.mob.RunAsyncTask;
import com.branobex.travel.ui.view.CommonInfoView;

import java.lang.ref.WeakReference;

public class MainPreview extends CommonInfoView<TravelApplication> {

    public static final int MIN_WAIT_PREVIEW = 500;
    private static final int WAIT_OVER_MARK = 1;

    private PreviewTaskMark previewTaskMark;

    public MainPreview(Context context) {

        super(context);

        addView(R.layout.preview_view);
        initPreviewTask();
    }

    private void initPreviewTask() {

        previewTaskMark = imContext.getTravelModule().getTaskMarkPool().getPreviewTaskMark();
        // Status 1 marks the preview as running until notifyPreviewOver resets it to 0.
        previewTaskMark.setTaskStatus(1);

        PreviewBackgroundLoadingTask previewBackgroundLoadingTask = new PreviewBackgroundLoadingTask();
        previewBackgroundLoadingTask.execute();

        // The handler is bound to the looper of the thread running the constructor, so
        // handleMessage and notifyPreviewOver run on that thread.
        WaitHandler handler = new WaitHandler(this);
        // With MIN_WAIT_PREVIEW at 500, the ready message is sent no earlier than half a second
        // after construction.
        handler.sendEmptyMessageDelayed(WAIT_OVER_MARK, MIN_WAIT_PREVIEW);
    }

    private void notifyPreviewOver() {

        Message msg = Message.obtain();
        // preview ready
        msg.what = 18018;
        imContext.handleMobMessage(msg);
        previewTaskMark.setTaskStatus(0);
    }

    private class PreviewBackgroundLoadingTask extends RunAsyncTask {

        protected Object doInBackground(Object... params) {

            Message msg = Message.obtain();
            // preview boot
            msg.what = 18017;
            imContext.handleMobMessageSync(msg);

            MLog.i(false, TAG, "Preview Begin: \nApplication content: \n"
                    + imContext.toString());

            return null;
        }

        protected void onPostExecute(Object result) {

            // do nothing ...
        }

    }

    private static class WaitHandler extends Handler {

        /**
         * Held weakly so the pending delayed message does not keep the view alive; if the view has
         * been collected when the message arrives, nothing is sent.
         */
        private final WeakReference<MainPreview> mMainPreviewRef;

        public WaitHandler(MainPreview mainPreview) {

            mMainPreviewRef = new WeakReference<MainPreview>(mainPreview);
        }

        @Override
        public void handleMessage(Message msg) {

            MainPreview mainPreview = mMainPreviewRef.get();

            if (mainPreview != null && msg.what == WAIT_OVER_MARK) {
                mainPreview.notifyPreviewOver();
            }
        }

    }

}
