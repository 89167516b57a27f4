/*
 * Retrofit interface with one multipart POST to common/uploadFile.jhtml; each map entry becomes
 * one named part, and the reply arrives as HttpResult<String>.
 */
package com.branobex.travel.app.service;

import com.branobex.travel.mob.bean.HttpResult;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Description: Travel API.
 */
public interface IPhoApiService {

    @Multipart
    @POST("common/uploadFile.jhtml")
    Call<HttpResult<String>> uploadMultiImages(@PartMap Map<String, RequestBody> params);

}
