/*
 * Downloads a resource with a single OkHttp request, resuming from the inherited skipSize when it
 * is positive, and hands a 200 or 206 response to handleDownloadData. Any other status code throws
 * an ActionException, after recording an error type on the item for 416 and 404.
 */
package com.branobex.travel.mob.task;

import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.MLog;
import com.branobex.travel.mob.bean.ADownloadable;
import com.branobex.travel.mob.service.ActionException;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class NetResourceDownloader extends AResourceDownloader {

    public NetResourceDownloader(AMApplication imContext, IDownloadMonitor downloadMonitor) {
        super(imContext, downloadMonitor);
    }

    @Override
    protected void handleRequest(ADownloadable downloadItem, String downloadUrl) throws Exception {
        MLog.v(false, TAG, "handleRequest downloadUrl: " + downloadUrl);
        // Derived from the shared client so its other settings carry over, with 45-second connect
        // and read timeouts applied only to this download.
        OkHttpClient.Builder newClientBuilder = client.newBuilder();

        newClientBuilder.connectTimeout(45 * 1000, TimeUnit.MILLISECONDS);
        newClientBuilder.readTimeout(45 * 1000, TimeUnit.MILLISECONDS);

        Request.Builder builder = new Request.Builder().url(downloadUrl);

        builder.addHeader("Connection", "close");
        if (skipSize > 0) {
            // This is an open-ended range. With skipSize 1024 the header is bytes=1024-, which
            // asks for everything from that offset to the end.
            builder.addHeader("RANGE", "bytes=" + skipSize + "-");
        }
        Request request = builder.build();
        MLog.v(false, TAG, "request.headers()------------ \n" + request.headers().toString());
        currCall = newClientBuilder.build().newCall(request);
        response = currCall.execute();
        int httpCode = response.code();
        if (httpCode == 206 || httpCode == 200) {
            handleDownloadData(response, downloadItem);
        } else {
            // 416：请求范围无效
            if (httpCode == 416) {
                downloadItem.setErrorType(3);
            }
            // 文件不存在
            else if (httpCode == 404) {
                downloadItem.setErrorType(4);
            }
            throw new ActionException(3, httpCode,
                    "can not download: bad response, httpCode=" + httpCode);
        }
    }

}
