package com.branobex.travel.mob;

import android.os.AsyncTask;

/**
 * AsyncTask whose execute() runs on the shared thread pool, so several tasks (downloads,
 * service calls) run side by side instead of one after another.
 */
public abstract class RunAsyncTask extends AsyncTask<Object, Object, Object> {

    public void execute() {
        executeOnExecutor(THREAD_POOL_EXECUTOR);
    }
}
