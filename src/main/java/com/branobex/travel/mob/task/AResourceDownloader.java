/*
 * Resumable file downloader. downloadResource prepares the target file for appending, tells the
 * monitor, gets an OkHttp client from NetworkInfoParser and hands the URL to a subclass's
 * handleRequest, which can call handleDownloadData to copy the body into the file. skipSize, the
 * bytes already on disk, is where the download resumes. fbos, currCall and response are shared
 * between these steps and cancelDownload/stopDownload, which set a flag checked on every buffer,
 * close the file stream and cancel the current call.
 */
package com.branobex.travel.mob.task;

import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.MLog;
import com.branobex.travel.mob.bean.ADownloadable;
import com.branobex.travel.mob.util.FileUtil;
import com.branobex.travel.mob.util.network.NetworkInfoParser;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public abstract class AResourceDownloader {

    public static final String TAG = AResourceDownloader.class.getSimpleName();

    protected AMApplication imContext;

    /**
     * Bytes already in the save file, reset by preInitBeforeDownload; 0 for a new file or one
     * larger than the expected size.
     */
    protected int skipSize = 0;

    protected OkHttpClient client;
    /**
     * Set by subclasses: currCall is cancelled by cancel/stop, and the body of response is closed
     * after handleRequest returns or throws.
     */
    protected Call currCall;
    private boolean cancelDownload;
    private boolean stopDownload;
    private BufferedOutputStream fbos;
    protected Response response;

    /**
     * Called before the request, after each written buffer with the running total including
     * skipSize, and after a finished download; any exception they throw leaves downloadResource.
     */
    public static interface IDownloadMonitor<T extends ADownloadable> {
        public void handleDownloadAfter(T downloadItem) throws Exception;

        public void handleDownloadBefore(T downloadItem) throws Exception;

        public void handleDownloadProgress(T downloadItem, int downloadSize) throws Exception;
    }

    private IDownloadMonitor downloadMonitor;

    public AResourceDownloader(AMApplication imContext, IDownloadMonitor downloadMonitor) {
        this.imContext = imContext;
        this.downloadMonitor = downloadMonitor;
    }

    public void downloadResource(ADownloadable downloadItem) throws Exception {
        try {
            preInitBeforeDownload(downloadItem);
        } catch (Exception e) {
            throw e;
        }

        if (downloadMonitor != null) {
            try {
                downloadMonitor.handleDownloadBefore(downloadItem);
            } catch (Exception e) {
                try {
                    // preInitBeforeDownload already opened the file stream, so it is closed here
                    // before the monitor's exception is rethrown.
                    fbos.close();
                } catch (Exception closeEx) {
                }
                throw e;
            }
        }
        try {
            client =NetworkInfoParser.getHttpConnector(imContext);
            handleRequest(downloadItem, downloadItem.getDownloadUrl());
        } catch (Exception e) {
            throw e;
        } finally {

            // Runs whether handleRequest returned or threw; errors while closing are ignored so
            // they cannot hide the first exception.
            if(fbos!=null){
                try {
                    fbos.close();
                }catch (Exception e){
                }
            }
            if(response!=null){
                try{
                    response.body().close();
                }catch (Exception e){
                }
            }
        }

        // Reached only when handleRequest returned normally.
        if (downloadMonitor != null) {
            try {
                downloadMonitor.handleDownloadAfter(downloadItem);
            } catch (Exception e) {
                throw e;
            }
        }
    }

    protected abstract void handleRequest(ADownloadable downloadItem, String downloadUrl) throws Exception;

    protected void preInitBeforeDownload(ADownloadable downloadItem) throws Exception {

        File file = new File(downloadItem.getSavePath());
        skipSize = 0;
        if (file.exists()) {
            try {
                skipSize = (int) file.length();
            } catch (Exception e) {
                throw e;
            }
        }

        // A local file larger than the expected size cannot be part of it, so it is deleted and
        // the download starts from 0, e.g. 12000 bytes on disk for a 10000-byte item.
        if (skipSize > downloadItem.getSize()) {
            skipSize = 0;
            file.delete();
        }
        if (!file.exists()) {
            try {
                file.createNewFile();
                String path = file.getAbsolutePath();
                MLog.d(false, TAG, "change path mod for PM: " + path);
                FileUtil.changeFilePermission755(path);
            } catch (IOException e) {
                throw e;
            }
        }

        MLog.d(false, TAG, "download: localPath: " + downloadItem.getSavePath()
                + "\nremote path: " + downloadItem.getDownloadUrl()
                + "\nfile.exists(): " + file.exists() + " \n skipSize: " + skipSize);
        // Append mode keeps the skipSize bytes already on disk and writes new data after them.
        fbos = new BufferedOutputStream(new FileOutputStream(file, true), 8192);//append =true，追加方式
    }

    /**
     * Copies the body into fbos and returns the bytes of the whole resource still missing after
     * this response: Content-Range total minus (Content-Length + skipSize). E.g. skipSize 4000,
     * Content-Length 6000 and Content-Range ending in /10000 give 10000 - 10000 = 0; without
     * Content-Range the total equals fileSize, so 0. A missing Content-Length makes parseInt
     * throw; a length of 0 or less reads nothing and returns -1 - (-2) = 1.
     */
    protected int handleDownloadData(Response response, ADownloadable downloadItem) throws Exception {
        int fileSize = -2; //实际文件大小
        int fileTotalBytes = -1;
        BufferedInputStream bis = null;
        try {
            int downloadSize = skipSize; //已经下载的大小
            String conLen = response.header("Content-Length");
            int len = Integer.parseInt(conLen);
            if (len > 0) {
                fileSize = len + skipSize;
                String contentRange = response.header("Content-Range");
                if (contentRange != null) {
                    String[] content = contentRange.split("/");
                    fileTotalBytes = Integer.valueOf(content[1]);
                } else {
                    fileTotalBytes = fileSize;
                }

                MLog.v(false, TAG, " skipSize: " + skipSize + " totalBytes: " + fileSize
                        + "  fileTotalBytes: " + fileTotalBytes);
                bis = new BufferedInputStream(response.body().byteStream());

                byte[] buf = new byte[8192];

                int count;

                // The flags are checked before each read, so cancel or stop ends the copy at the
                // next buffer.
                while (!isCancelDownload() && !isStopDownload() && ((count = bis.read(buf, 0, buf.length)) != -1)) {
                    fbos.write(buf, 0, count);
                    downloadSize += count;
                    if (downloadMonitor != null) {
                        downloadMonitor.handleDownloadProgress(downloadItem, downloadSize);
                    }
                }
            }

            // An interrupted copy ends in an exception, so downloadResource never reaches
            // handleDownloadAfter for it.
            if (isCancelDownload() || isStopDownload()) {
                throw new IllegalStateException("download task has be stop.");
            }
        } catch (Exception e) {
            throw e;
        } finally {
            try {
                if(bis!=null){
                    bis.close();
                }
            } catch (Exception e) {
            }
        }
        return (fileTotalBytes - fileSize);
    }

    public boolean isCancelDownload() {
        return cancelDownload;
    }

    /**
     * Does the same as stopDownload apart from the flag it sets; the two flags can be read apart
     * through isCancelDownload and isStopDownload.
     */
    public void cancelDownload() {
        cancelDownload = true;
        if (fbos != null) {
            try {
                fbos.close();
            } catch (IOException e) {
            }
        }
        if (currCall != null) {
            currCall.cancel();
        }
    }

    public boolean isStopDownload() {
        return stopDownload;
    }

    public void stopDownload() {
        stopDownload = true;
        if (fbos != null) {
            try {
                fbos.close();
            } catch (IOException e) {
            }
        }
        if (currCall != null) {
            currCall.cancel();
        }
    }

}
