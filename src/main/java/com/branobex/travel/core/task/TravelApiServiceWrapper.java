/*
 * Turns app-level requests into AES-encrypted calls on the ITravelApiService interface. The
 * constructor obtains that interface once from the module's TravelApiService and keeps it in
 * apiService for every method. Each request method follows the same order: build a tracker from
 * the receiver and module, wrap it with the task mark through wrapperOperation, fill a JSONObject,
 * encrypt its text with AESUtil, create the Retrofit Call, hand that Call to the operation through
 * callBack, and return the operation. The methods differ only in the tracker type, the body fields
 * and the endpoint; getHomeIndexInfo sends no body.
 */
package com.branobex.travel.core.task;

import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.BusRouteAreaItem;
import com.branobex.travel.core.bean.BusRouteEvaluateDetailInfo;
import com.branobex.travel.core.bean.BusRouteStationDetailInfo;
import com.branobex.travel.core.bean.HomeIndexInfo;
import com.branobex.travel.core.bean.PayInfoAccountLeft;
import com.branobex.travel.core.bean.PayInfoAliPay;
import com.branobex.travel.core.bean.PayInfoUnion;
import com.branobex.travel.core.bean.PayInfoWechat;
import com.branobex.travel.core.service.ITravelApiService;
import com.branobex.travel.core.tracker.BusRouteStationDetailTracker;
import com.branobex.travel.core.tracker.HomeIndexInfoTracker;
import com.branobex.travel.core.tracker.ReturnTrackerObjectResult;
import com.branobex.travel.core.tracker.RouteAreaListTracker;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.bean.HttpResult;
import com.branobex.travel.mob.task.AHttpServiceWrapper;
import com.branobex.travel.mob.task.AsyncHttpOperation;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.mob.util.security.AESUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 *  接口封装请求类
 * 
 */
public class TravelApiServiceWrapper extends AHttpServiceWrapper
{

	/**
	 * Passed to every tracker built here, and used once in the constructor to obtain the API
	 * service.
	 */
	private TravelModule travelModule;
	/**
	 * Created once in the constructor and shared by every request method, each of which only
	 * builds a Call from it.
	 */
	private ITravelApiService apiService;

	public TravelApiServiceWrapper(AMApplication imContext, TravelModule travelModule) {
		super(imContext);
		this.travelModule = travelModule;
		TravelApiService travelApiService = travelModule.getTravelApiService();
		// This must succeed in the constructor, because every request method dereferences
		// apiService without a null check.
		apiService = (ITravelApiService) travelApiService.createService(ITravelApiService.class);
	}

	/**
	 * 获取热门区域列表
	 * @param resultReceiver
	 * @param taskMark
	 */
	public AsyncHttpOperation getRouteAreaItemList(IResultReceiver resultReceiver, ATaskMark taskMark)
	{
		RouteAreaListTracker loginTracker = new RouteAreaListTracker(imContext, resultReceiver,  travelModule);
		// The operation is created before the Call so the Call built below has an operation to be
		// handed to; the third argument is null in every method of this class.
		AsyncHttpOperation tAO = wrapperOperation(loginTracker, taskMark, null);
		JSONObject jsonObject=new JSONObject();
		try {
			// The value is the string "0", not the number 0, so the plain text is {"type":"0"}
			// with a quoted value, unlike the numeric id fields elsewhere.
			jsonObject.put("type","0");
		} catch (JSONException e) {
			// put declares JSONException, which org.json raises for a null key; the keys here are
			// constants, and if it were thrown the trace is printed and the request still goes out
			// with the fields already set.
			e.printStackTrace();
		}
		// The encrypted JSON text is the only argument; creating a Retrofit Call sends nothing by
		// itself.
		Call<HttpResult<List<BusRouteAreaItem>>> objectCall = apiService.getRouteAreaItemList(AESUtil.encrypt(jsonObject.toString()));
		// What is sent, and when, is decided by AsyncHttpOperation.callBack, which receives the
		// unsent Call.
		tAO.callBack(objectCall);
		return tAO;
	}

	/**
	 * 获取首页数据
	 * @param resultReceiver
	 * @param taskMark
	 */
	public AsyncHttpOperation getHomeIndexInfo(IResultReceiver resultReceiver, ATaskMark taskMark)
	{
		HomeIndexInfoTracker loginTracker = new HomeIndexInfoTracker(imContext, resultReceiver,  travelModule);
		AsyncHttpOperation tAO = wrapperOperation(loginTracker, taskMark, null);
		// The only request here with no argument, so there is no JSON body and no encryption step.
		Call<HttpResult<HomeIndexInfo>> objectCall = apiService.getHomeIndexInfo();
		tAO.callBack(objectCall);
		return tAO;
	}

	/**
	 * 获取线路详情
	 * @param resultReceiver
	 * @param taskMark
	 */
	public AsyncHttpOperation getRouteStationDetailInfo(IResultReceiver resultReceiver, ATaskMark taskMark,int id)
	{
		// A dedicated tracker for station detail; the payment, message, follow and evaluation
		// methods below all use ReturnTrackerObjectResult.
		BusRouteStationDetailTracker loginTracker = new BusRouteStationDetailTracker(imContext, resultReceiver,  travelModule);
		AsyncHttpOperation tAO = wrapperOperation(loginTracker, taskMark, null);
		JSONObject jsonObject=new JSONObject();
		try {
			// Sent as a JSON number: id 42 gives the plain text {"id":42} before encryption.
			jsonObject.put("id",id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Call<HttpResult<BusRouteStationDetailInfo>> objectCall = apiService.getRouteStationDetailInfo(AESUtil.encrypt(jsonObject.toString()));
		tAO.callBack(objectCall);
		return tAO;
	}

	/**
	 * 微信下单
	 * @param resultReceiver
	 * @param taskMark
	 */
	public AsyncHttpOperation getPayInfoByWechat(IResultReceiver resultReceiver, ATaskMark taskMark,String orderNo,int orderType)
	{
		ReturnTrackerObjectResult loginTracker = new ReturnTrackerObjectResult(imContext, resultReceiver,  travelModule);
		AsyncHttpOperation tAO = wrapperOperation(loginTracker, taskMark, null);
		JSONObject jsonObject=new JSONObject();
		try {
			// If orderNo is null, org.json's put removes the key instead of storing null, so the
			// body goes out without orderNo.
			jsonObject.put("orderNo",orderNo);
			// The four order methods differ only in this fixed payType (3 here; 1, 9 and 2 in the
			// others) and in the endpoint called; for orderNo "A1" and orderType 0 the body holds
			// orderNo "A1", payType 3 and orderType 0.
			jsonObject.put("payType",3);
			jsonObject.put("orderType",orderType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Call<HttpResult<PayInfoWechat>> objectCall = apiService.getPayInfoByWechat(AESUtil.encrypt(jsonObject.toString()));
		tAO.callBack(objectCall);
		return tAO;
	}

	/**
	 * 支付宝下单
	 * @param resultReceiver
	 * @param taskMark
	 */
	public AsyncHttpOperation getPayInfoByAliPay(IResultReceiver resultReceiver, ATaskMark taskMark,String orderNo,int orderType)
	{
		ReturnTrackerObjectResult loginTracker = new ReturnTrackerObjectResult(imContext, resultReceiver,  travelModule);
		AsyncHttpOperation tAO = wrapperOperation(loginTracker, taskMark, null);
		JSONObject jsonObject=new JSONObject();
		try {
			jsonObject.put("orderNo",orderNo);
			// Same body shape as the WeChat order, with payType 1 instead of 3.
			jsonObject.put("payType",1);
			jsonObject.put("orderType",orderType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Call<HttpResult<PayInfoAliPay>> objectCall = apiService.getPayInfoByAliPay(AESUtil.encrypt(jsonObject.toString()));
		tAO.callBack(objectCall);
		return tAO;
	}

	/**
	 * 账户余额下单
	 * @param resultReceiver
	 * @param taskMark
	 */
	public AsyncHttpOperation getPayInfoByAccountLeft(IResultReceiver resultReceiver, ATaskMark taskMark,String orderNo,int orderType)
	{
		ReturnTrackerObjectResult loginTracker = new ReturnTrackerObjectResult(imContext, resultReceiver,  travelModule);
		AsyncHttpOperation tAO = wrapperOperation(loginTracker, taskMark, null);
		JSONObject jsonObject=new JSONObject();
		try {
			jsonObject.put("orderNo",orderNo);
			// payType 9 here; otherwise this matches the other three order methods field for
			// field.
			jsonObject.put("payType",9);
			jsonObject.put("orderType",orderType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Call<HttpResult<PayInfoAccountLeft>> objectCall = apiService.getPayInfoAccountLeft(AESUtil.encrypt(jsonObject.toString()));
		tAO.callBack(objectCall);
		return tAO;
	}

	/**
	 * 银联下单
	 * @param resultReceiver
	 * @param taskMark
	 */
	public AsyncHttpOperation getPayInfoByUnion(IResultReceiver resultReceiver, ATaskMark taskMark,String orderNo,int orderType)
	{
		ReturnTrackerObjectResult loginTracker = new ReturnTrackerObjectResult(imContext, resultReceiver,  travelModule);
		AsyncHttpOperation tAO = wrapperOperation(loginTracker, taskMark, null);
		JSONObject jsonObject=new JSONObject();
		try {
			jsonObject.put("orderNo",orderNo);
			// payType 2 for this endpoint.
			jsonObject.put("payType",2);
			jsonObject.put("orderType",orderType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Call<HttpResult<PayInfoUnion>> objectCall = apiService.getPayInfoUnion(AESUtil.encrypt(jsonObject.toString()));
		tAO.callBack(objectCall);
		return tAO;
	}

	/**
	 * 消息已读
	 * @param resultReceiver
	 * @param taskMark
	 */
	public AsyncHttpOperation setMessageIsRead(IResultReceiver resultReceiver, ATaskMark taskMark,int messageId)
	{
		ReturnTrackerObjectResult loginTracker = new ReturnTrackerObjectResult(imContext, resultReceiver,  travelModule);
		AsyncHttpOperation tAO = wrapperOperation(loginTracker, taskMark, null);
		JSONObject jsonObject=new JSONObject();
		try {
			// The message id travels under the key id, the same key the route detail and
			// evaluation detail requests use.
			jsonObject.put("id",messageId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Call<HttpResult<String>> objectCall = apiService.setMessageIsRead(AESUtil.encrypt(jsonObject.toString()));
		tAO.callBack(objectCall);
		return tAO;
	}

	/**
	 * 关注或取消关注
	 * @param resultReceiver
	 * @param taskMark
	 * @param routeSeq 线路ID
	 * @param type 0-关注线路，1-关注站点
	 * @param isFollow 0-收藏，1-取消收藏
	 * @return
     */
	public AsyncHttpOperation addOrCancelRouteFollow(IResultReceiver resultReceiver, ATaskMark taskMark,int routeSeq,int type,int isFollow)
	{
		ReturnTrackerObjectResult loginTracker = new ReturnTrackerObjectResult(imContext, resultReceiver,  travelModule);
		AsyncHttpOperation tAO = wrapperOperation(loginTracker, taskMark, null);
		JSONObject jsonObject=new JSONObject();
		try {
			// All three ints pass through unchecked; per the method doc, type 0 is a route and 1 a
			// station, isFollow 0 adds and 1 removes, so (12, 0, 1) asks to drop the follow on
			// route 12.
			jsonObject.put("routeSeq",routeSeq);
			jsonObject.put("type",type);
			jsonObject.put("isFollow",isFollow);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Call<HttpResult<String>> objectCall = apiService.addOrCancelRouteFollow(AESUtil.encrypt(jsonObject.toString()));
		tAO.callBack(objectCall);
		return tAO;
	}

	/**
	 * 获取线路评价详情
	 * @param resultReceiver
	 * @param taskMark
	 * @return
	 */
	public AsyncHttpOperation getEvaluateDetailInfo(IResultReceiver resultReceiver, ATaskMark taskMark,int id)
	{
		ReturnTrackerObjectResult loginTracker = new ReturnTrackerObjectResult(imContext, resultReceiver,  travelModule);
		AsyncHttpOperation tAO = wrapperOperation(loginTracker, taskMark, null);
		JSONObject jsonObject=new JSONObject();
		try {
			// Same body as getRouteStationDetailInfo, but the response goes to
			// ReturnTrackerObjectResult rather than a dedicated tracker.
			jsonObject.put("id",id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Call<HttpResult<BusRouteEvaluateDetailInfo>> objectCall = apiService.getEvaluateDetailInfo(AESUtil.encrypt(jsonObject.toString()));
		tAO.callBack(objectCall);
		return tAO;
	}
}
