/*
 * Uploads several image files in one multipart request through a Retrofit service created in the
 * constructor, and hands the reply to an UploadImageTracker. If a task already exists for the
 * given mark, uploadMultiImages passes the receiver to that task and sends nothing new. Otherwise
 * it wraps a new tracker, builds one request part per file and passes the Retrofit call to the
 * operation. Any exception along the way is printed and turns the return value into null, so
 * callers must check for null.
 */
package com.branobex.travel.app.task;

import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.service.IPhoApiService;
import com.branobex.travel.app.tracker.UploadImageTracker;
import com.branobex.travel.mob.bean.HttpResult;
import com.branobex.travel.mob.task.AHttpServiceWrapper;
import com.branobex.travel.mob.task.AsyncHttpOperation;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class PhoApiServiceWrapper extends AHttpServiceWrapper {
    /**
     * Created once per wrapper from the application's service factory, and used for every upload
     * this wrapper makes.
     */
    private IPhoApiService apiService;

    public PhoApiServiceWrapper(TravelApplication imContext) {
        super(imContext);
        apiService = imContext.getPhoApiService().createService(IPhoApiService.class);
    }


    /**
     * An empty file list still sends a request, just with no parts in the map.
     */
    public AsyncHttpOperation uploadMultiImages(IResultReceiver resultReceiver, ATaskMark taskMark, List<File> files) {
        AsyncHttpOperation operation = null;
        try {
            if (AsyncHttpOperation.isTaskExist(taskMark)) {
                operation = takeoverExistTask(resultReceiver, taskMark);
            } else {
                UploadImageTracker tracker = new UploadImageTracker(imContext, resultReceiver);
                operation = wrapperOperation(tracker, taskMark, null);
                Map<String, RequestBody> maps = new HashMap<>();
                for (int i = 0; i < files.size(); i++) {
                    File file = files.get(i);
                    MediaType mediaType = MediaType.parse("multipart/form-data");
                    RequestBody requestBody = RequestBody.create(mediaType, file);
                    // The key appends a filename parameter after the part name. Keys live in a
                    // HashMap, so a file whose name is already present gets extra whitespace
                    // before the filename parameter to keep its key distinct.
                    String prefix = "file\";";
                    // Example: two files both named a.jpg get the keys file";filename="a.jpg and
                    // file"; filename="a.jpg, the second one space longer. A third a.jpg would get
                    // two spaces.
                    while (maps.containsKey(prefix + "filename=\"" + file.getName())) {
                        prefix += " ";
                    }
                    maps.put(prefix + "filename=\"" + file.getName(), requestBody);
                }
                Call<HttpResult<String>> call = apiService.uploadMultiImages(maps);
                operation.callBack(call);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            operation = null;
        }
        return operation;
    }

}
