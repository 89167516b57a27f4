/*
 * Downloads a resource in consecutive ranged requests, with the piece size chosen by the current
 * mobile network sub-type. Each piece is appended through handleDownloadData until a piece returns
 * nothing or the server sends the whole file with a 200. On slower sub-types it pauses three
 * seconds between pieces. Bad status codes set an error type for 416 or 404 and then throw an
 * ActionException.
 */
package com.branobex.travel.mob.task;

import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.MLog;
import com.branobex.travel.mob.bean.ADownloadable;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.util.network.NetworkInfoParser;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class WapResourceDownloader extends AResourceDownloader {
    public static final int BIG_PIECE = 307200;// 300k
    public static final int SMALL_PIECE = 153600;// 150k
    private boolean isDownloadDelay = true;
    private int pieceLength = SMALL_PIECE;

    public WapResourceDownloader(AMApplication imContext, IDownloadMonitor downloadMonitor) {
        super(imContext, downloadMonitor);
    }

    @Override
    protected void handleRequest(ADownloadable downloadItem, String downloadUrl) throws Exception {
        // Piece size and delay are recomputed on each call, so a network change between downloads
        // takes effect on the next one.
        initDownloadParameters();
        MLog.v(false, TAG, "handleRequest piece: " + pieceLength + " downloadUrl: " + downloadUrl);

        // wap网络下
        OkHttpClient.Builder newClientBuilder = client.newBuilder();
        newClientBuilder.connectTimeout(45 * 1000, TimeUnit.MILLISECONDS);
        newClientBuilder.readTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        OkHttpClient downloadClient = newClientBuilder.build();

        int requestLength = pieceLength;// 每次请求数据大小
        int responseLength = 1;// 响应的数据大小
        while (responseLength > 0) {
            Request.Builder builder = new Request.Builder().url(downloadUrl);
            // Ranges are inclusive, so with the small piece, bytes=0-153600 asks for 153601 bytes.
            builder.addHeader("RANGE", "bytes=" + skipSize + "-" + (skipSize + requestLength));
            Request request = builder.build();
            currCall = downloadClient.newCall(request);
            response = currCall.execute();
            int httpCode = response.code();
            if (httpCode == 206 || httpCode == 200) {
                responseLength = handleDownloadData(response, downloadItem);
                if (httpCode == 200) {
                    // The whole file came back in one response.
                    break;
                }
                // Moves past the inclusive range just requested: starting from 0 with
                // requestLength 153600, the next start is 153601.
                skipSize = skipSize + requestLength + 1;
                // A short piece shrinks the next range. For example, 1000 bytes back against a
                // 153600 piece gives requestLength 999, which is 1000 bytes inclusive. The loop
                // ends once handleDownloadData returns 0 or less.
                if (pieceLength > responseLength) {
                    requestLength = responseLength - 1;// 最后一段只请求剩余数据
                } else {
                    requestLength = pieceLength;
                }
                if (isDownloadDelay) {
                    Thread.sleep(3000);
                }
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

    private void initDownloadParameters() {
        String curNetworkSubType = NetworkInfoParser.getNetSubTypeName(imContext);// 检测当前网络电信接入类型
        // The HSDPA and EvDo rev. A sub-types get 300 KB pieces with no pause. Any other or
        // unknown sub-type gets 150 KB pieces with the pause.
        if (curNetworkSubType != null && (curNetworkSubType.contains("HSDPA")
                || curNetworkSubType.contains("CDMA - EvDo rev. A"))) {// 3G网络，分块更大，无需等待
            pieceLength = BIG_PIECE;
            isDownloadDelay = false;
        } else {
            pieceLength = SMALL_PIECE;
            isDownloadDelay = true;
        }
    }
}
