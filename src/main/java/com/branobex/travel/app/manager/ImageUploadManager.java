/*
 * Scales images on a background thread, then hands the scaled copies to the API service for
 * upload. uploadUserIcon wraps one file in a list and starts an UpdateImageTask. Its
 * doInBackground replaces each file with the output of ImageUtil.scaleImage, written to the upload
 * cache directory. Its onPostExecute passes the new list to uploadMultiImages along with the
 * caller's receiver and a fresh task mark. The caller learns the outcome only through that
 * IResultReceiver.
 */
package com.branobex.travel.app.manager;

import android.os.AsyncTask;

import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.task.mark.UploadImageTaskMak;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.util.FileUtil;
import com.branobex.travel.mob.util.ImageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageUploadManager {

    /**
     * Name of the subdirectory under the context root where scaled copies are written.
     */
    private static final String IMAGE_UPLOAD_CACHE_ROOT = "upload";
    private TravelApplication imContext;

    public ImageUploadManager(TravelApplication context) {
        this.imContext = context;
    }

    private void handleImageAndUpload(List<File> fileList, IResultReceiver resultReceiver) {

        UpdateImageTask task = new UpdateImageTask();
        MyTaskParams p = new MyTaskParams(fileList, (resultReceiver));
        task.execute(p);

    }

    /**
     * Builds the path store dir / context root / upload. The result is null when FileUtil reports
     * no store dir.
     */
    private File getImageStoreDir() {
        String savePath = FileUtil.getStoreDir();
        File cacheRootDir = null;
        if (savePath != null) {
            savePath = savePath + File.separator + imContext.getContextRootPathName() + File.separator + IMAGE_UPLOAD_CACHE_ROOT;
        }
        if (savePath != null) {
            cacheRootDir = new File(savePath);
            // Setup only runs the first time. After creating the folders, a path inside private
            // storage is passed to changeFileCurrentAndParentPri together with the private context
            // root.
            if (!cacheRootDir.exists()) {
                cacheRootDir.mkdirs();
                if (FileUtil.isPrivateStoreDir(savePath)) {
                    String privateRootDir = FileUtil.getPrivateStoreDir() + File.separator + imContext.getContextRootPathName();
                    FileUtil.changeFileCurrentAndParentPri(savePath, privateRootDir);
                }
            }
        }
        return cacheRootDir;
    }

    private void uploadImages(IResultReceiver resultReceiver, List<File> fileList) {
        // Each upload takes a new mark from the pool.
        UploadImageTaskMak uploadImageTaskMark = imContext.getTaskMarkPool().createUploadImageTaskMak();
        imContext.getPhoApiServiceWrapper().uploadMultiImages(
                resultReceiver,
                uploadImageTaskMark,
                fileList);

    }

    /**
     * AsyncTask takes one parameter type, so this carries the file list and the receiver together
     * through the task.
     */
    class MyTaskParams {
        List<File> fileList;
        IResultReceiver resultReceiver;

        MyTaskParams(List<File> fileList, IResultReceiver resultReceiver) {
            this.fileList = fileList;
            this.resultReceiver = resultReceiver;
        }
    }

    private class UpdateImageTask extends AsyncTask<MyTaskParams, Integer, MyTaskParams> {

        @Override
        protected MyTaskParams doInBackground(MyTaskParams... params) {
            List<File> resultFileList = new ArrayList<File>();
            List<File> fileList = params[0].fileList;
            for (File file : fileList) {
                String path = file.getAbsolutePath();
                // The store dir is resolved again for each file. Each result is added in order, so
                // the output list matches the input in size and order.
                File result = ImageUtil.scaleImage(path, getImageStoreDir());
                resultFileList.add(result);
            }
            return new MyTaskParams(resultFileList, params[0].resultReceiver);
        }

        /**
         * Runs on the main thread after scaling finishes. It then starts the upload with the
         * scaled files.
         */
        protected void onPostExecute(MyTaskParams myTaskParams) {
            uploadImages(myTaskParams.resultReceiver, myTaskParams.fileList);

        }

    }

    public void uploadUserIcon(IResultReceiver resultReceiver, File file) {
        List<File> fileList = new ArrayList<File>();
        fileList.add(file);
        handleImageAndUpload(fileList, resultReceiver);
    }

}
