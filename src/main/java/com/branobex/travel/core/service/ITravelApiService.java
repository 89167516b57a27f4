/*
 * Retrofit interface declaring the app's POST endpoints, each resolved against the base URL that
 * Retrofit is built with. Every method returns an unstarted Call wrapping an HttpResult whose
 * payload type Gson or another converter fills in. Every form-encoded method sends its whole
 * request as a single "data" field. The four payment methods share the path payInfo/get.jhtml and
 * that one field, so only the data string the caller builds tells those requests apart. Each
 * caller must pick the method whose response type matches what the server returns.
 */
package com.branobex.travel.core.service;

import com.branobex.travel.core.bean.BusRouteAreaItem;
import com.branobex.travel.core.bean.BusRouteEvaluateDetailInfo;
import com.branobex.travel.core.bean.BusRouteStationDetailInfo;
import com.branobex.travel.core.bean.HomeIndexInfo;
import com.branobex.travel.core.bean.PayInfoAccountLeft;
import com.branobex.travel.core.bean.PayInfoAliPay;
import com.branobex.travel.core.bean.PayInfoUnion;
import com.branobex.travel.core.bean.PayInfoWechat;
import com.branobex.travel.mob.bean.HttpResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ITravelApiService {
    /**
     * 获取线路区域列表
     *
     * @return 线路区域列表
     */
    @FormUrlEncoded
    @POST("datadict/list.jhtml")
    Call<HttpResult<List<BusRouteAreaItem>>> getRouteAreaItemList(@Field("data") String data);

    /**
     * 首页数据
     *
     * @return 首页数据
     */
    @POST("index/getIndexInfo.jhtml")
    Call<HttpResult<HomeIndexInfo>> getHomeIndexInfo();

    /**
     * The parameter is named reservation, but it is posted under the same "data" field as the
     * other calls.
     */
    @FormUrlEncoded
    @POST("rideComment/getCommentDetail.jhtml")
    Call<HttpResult<BusRouteEvaluateDetailInfo>> getEvaluateDetailInfo(@Field("data") String reservation);

    /**
     * 微信支付
     *
     * @return 微信支付信息
     */
    @FormUrlEncoded
    @POST("payInfo/get.jhtml")
    Call<HttpResult<PayInfoWechat>> getPayInfoByWechat(@Field("data") String data);

    /**
     * 支付宝支付
     *
     * @return 支付宝支付信息
     */
    @FormUrlEncoded
    @POST("payInfo/get.jhtml")
    Call<HttpResult<PayInfoAliPay>> getPayInfoByAliPay(@Field("data") String data);

    /**
     * 银联支付
     *
     * @return 银联支付信息
     */
    @FormUrlEncoded
    @POST("payInfo/get.jhtml")
    Call<HttpResult<PayInfoUnion>> getPayInfoUnion(@Field("data") String data);

    /**
     * 账户余额支付
     *
     */
    @FormUrlEncoded
    @POST("payInfo/get.jhtml")
    Call<HttpResult<PayInfoAccountLeft>> getPayInfoAccountLeft(@Field("data") String data);


    /**
     * 关注线路
     *
     * @param data 关注信息
     * @return 关注结果
     */
    @FormUrlEncoded
    @POST("routeFollow/addOrCancel.jhtml")
    Call<HttpResult<String>> addOrCancelRouteFollow(@Field("data") String data);

    /**
     * 获取线路站点详情
     *
     * @return 线路站点详情
     */
    @FormUrlEncoded
    @POST("routeStation/getRouteStationDetail.jhtml")
    Call<HttpResult<BusRouteStationDetailInfo>> getRouteStationDetailInfo(@Field("data") String data);


    /**
     * 消息设置已读
     *
     * @param id 消息Id
     * @return 设置结果
     */
    @FormUrlEncoded
    @POST("pushInfo/setIsRead.jhtml")
    Call<HttpResult<String>> setMessageIsRead(@Field("data") String id);
}
