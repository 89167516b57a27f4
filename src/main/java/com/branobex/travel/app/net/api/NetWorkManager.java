/*
 * Lazily builds one Retrofit-backed YDApi and keeps it in a static field. It uses an OkHttp client
 * with 60-second timeouts and basic request logging, plus Gson conversion and RxJava call
 * adaptation. The base URL is read from SystemConfigManager only when the instance is built. After
 * a URL change, clear must be called before the next getYDApi picks it up.
 */
package com.branobex.travel.app.net.api;

import android.util.Log;

import com.branobex.travel.app.manager.SystemConfigManager;
import com.branobex.travel.app.net.converter.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * 网络请求管理器
 **/

public class NetWorkManager {

    /**
     * In seconds; applied separately to the connect, write and read timeouts.
     */
    private static final long DEFAULT_TIMEOUT = 60;
    /**
     * Created once and shared by every Retrofit instance this class builds.
     */
    private static Converter.Factory gsonConverterFactory = GsonConverterFactory.create();
    private static CallAdapter.Factory rxJavaCallAdapterFactory = RxJavaCallAdapterFactory.create();
    private static YDApi HQApi;

    public static YDApi getYDApi() {

        if (HQApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(getOkHttpClient())
                    .baseUrl(SystemConfigManager.getBaseUrl())
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            HQApi = retrofit.create(YDApi.class);
        }
        return HQApi;
    }

    /**
     * 清空单例
     */
    public static void clear() {
        // The next getYDApi rebuilds both Retrofit and the OkHttp client.
        HQApi = null;
    }

    /**
     * 拦截器
     */
    private static OkHttpClient getOkHttpClient() {
        //添加拦截器
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // Log lines go to Logcat at debug level under the tag "ye".
                Log.d("ye", message);
            }
        });
        // BASIC logs the request line and the response status and size, without headers or bodies.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);


        httpClientBuilder.addInterceptor(interceptor);

        return httpClientBuilder.build();
    }
}
