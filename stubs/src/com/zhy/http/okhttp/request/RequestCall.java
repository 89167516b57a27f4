// Stand-in for okhttputils' RequestCall: runs a request on the okhttp3 client and reports through
// a Callback on the main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;
    /**
     * Always 0 here; the library takes the id set on the request builder.
     */
    private final int id = 0;
    private Call call;

    public RequestCall(Request request) {
        this.request = request;
    }

    /** onBefore, then the request runs in the background; onResponse or onError, then onAfter. */
    public <T> void execute(final Callback<T> callback) {
        call = OkHttpUtils.getOkHttpClient().newCall(request);
        // onBefore is posted to the main thread here, where the library calls it at once on the
        // calling thread.
        post(new Runnable() {
            @Override
            public void run() {
                callback.onBefore(request, id);
            }
        });
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                fail(callback, c, e);
            }

            @Override
            public void onResponse(final Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        fail(callback, c, new IOException("request failed, response's code is : " + response.code()));
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                            callback.onAfter(id);
                        }
                    });
                } catch (Exception e) {
                    fail(callback, c, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void fail(final Callback<?> callback, final Call c, final Exception e) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onError(c, e, id);
                callback.onAfter(id);
            }
        });
    }

    private static void post(Runnable r) {
        OkHttpUtils.getMainHandler().post(r);
    }

    public void cancel() {
        if (call != null) call.cancel();
    }
}
