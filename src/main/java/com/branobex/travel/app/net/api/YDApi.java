/*
 * Declares the HTTP contract between the app and its backend as a Retrofit service interface.
 * Every endpoint is a POST to a relative ".jhtml" path, takes the whole request as one OkHttp
 * RequestBody, and returns an RxJava 1 Observable of BaseHttpResult that wraps the payload type.
 * Retrofit builds the implementation at runtime and resolves each path against the base URL of the
 * Retrofit instance that creates it. Adding a leading slash to any path would make it replace the
 * base URL's own path segments instead of extending them. Retrofit passes a RequestBody parameter
 * through unchanged, so each caller chooses the body's encoding and content type and must match
 * what the server expects.
 */
package com.branobex.travel.app.net.api;

import com.branobex.travel.app.bean.AppConfig;
import com.branobex.travel.app.bean.Article;
import com.branobex.travel.app.bean.Banner;
import com.branobex.travel.app.bean.BaseList;
import com.branobex.travel.app.bean.BreakFast;
import com.branobex.travel.app.bean.BreakFastShow;
import com.branobex.travel.app.bean.Bus;
import com.branobex.travel.app.bean.Bus2;
import com.branobex.travel.app.bean.BusTimeTable;
import com.branobex.travel.app.bean.Card;
import com.branobex.travel.app.bean.CardDetail;
import com.branobex.travel.app.bean.CharterBus;
import com.branobex.travel.app.bean.CollectItem;
import com.branobex.travel.app.bean.CommentDetail;
import com.branobex.travel.app.bean.CommentSetting;
import com.branobex.travel.app.bean.Contact;
import com.branobex.travel.app.bean.CustomerService;
import com.branobex.travel.app.bean.ExhibitionDetail;
import com.branobex.travel.app.bean.ExhibitionService;
import com.branobex.travel.app.bean.GardenCategory;
import com.branobex.travel.app.bean.GoCar;
import com.branobex.travel.app.bean.HomeCoupon;
import com.branobex.travel.app.bean.HomePageIndex;
import com.branobex.travel.app.bean.Infomation;
import com.branobex.travel.app.bean.InfomationTab;
import com.branobex.travel.app.bean.Integral;
import com.branobex.travel.app.bean.Journey;
import com.branobex.travel.app.bean.Message;
import com.branobex.travel.app.bean.NearByStation;
import com.branobex.travel.app.bean.OrderList;
import com.branobex.travel.app.bean.PagerQuestion;
import com.branobex.travel.app.bean.Route;
import com.branobex.travel.app.bean.RouteLocation;
import com.branobex.travel.app.bean.RoutePrepare;
import com.branobex.travel.app.bean.RouteStation;
import com.branobex.travel.app.bean.RouteStationAll;
import com.branobex.travel.app.bean.RouteStationNew;
import com.branobex.travel.app.bean.SaleData;
import com.branobex.travel.app.bean.ScheduleDate;
import com.branobex.travel.app.bean.Seat;
import com.branobex.travel.app.bean.SeatReservePre;
import com.branobex.travel.app.bean.Share;
import com.branobex.travel.app.bean.StationDetail;
import com.branobex.travel.app.bean.TimeSpan;
import com.branobex.travel.app.bean.UserEntity;
import com.branobex.travel.app.bean.Version;
import com.branobex.travel.app.bean.WLGood;
import com.branobex.travel.app.bean.WLGoodDetail;
import com.branobex.travel.app.bean.WLGoodSpec;
import com.branobex.travel.app.bean.WLGoodType;
import com.branobex.travel.app.bean.WLOrderDetial;
import com.branobex.travel.app.bean.WTYouhui;
import com.branobex.travel.app.bean.Youhui;
import com.branobex.travel.app.net.BaseHttpResult;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface YDApi {

    // 验证码接口
    @POST("code/send.jhtml")
    Observable<BaseHttpResult<String>> sendCode(@Body RequestBody body);

    // 登录
    @POST("user/login.jhtml")
    Observable<BaseHttpResult<UserEntity>> login(@Body RequestBody body);

    // 注册
    @POST("user/register.jhtml")
    Observable<BaseHttpResult<Object>> regist(@Body RequestBody body);

    // 上次推送消息id
    @POST("member/setPushInfo.jhtml")
    Observable<BaseHttpResult<String>> setPushInfo(@Body RequestBody body);

    // 修改密码
    @POST("member/updatePwd.jhtml")
    Observable<BaseHttpResult<String>> modifyPassword(@Body RequestBody body);

    // 获取版本
    @POST("version/get.jhtml")
    Observable<BaseHttpResult<Version>> getVersion(@Body RequestBody body);

    // 首页数据
    @POST("homepage/index.jhtml")
    Observable<BaseHttpResult<List<HomePageIndex>>> homepage(@Body RequestBody body);

    // 报名时间
    @POST("seatReserve/pre_reserve.jhtml")
    Observable<BaseHttpResult<SeatReservePre>> seatReservePre(@Body RequestBody body);

    // 预定
    @POST("seatReserve/reserve.jhtml")
    Observable<BaseHttpResult<String>> seatReserve(@Body RequestBody body);

    // 取消预定
    @POST("seatReserve/cancelReserve.jhtml")
    Observable<BaseHttpResult<String>> seatCancelReserve(@Body RequestBody body);

    // 车型信息
    @POST("carModel/getCarModel2.jhtml")
    Observable<BaseHttpResult<List<Bus2>>> getCarModel2(@Body RequestBody body);

    // 拼车广场
    @POST("car/goCar.jhtml")
    Observable<BaseHttpResult<GoCar>> goCar(@Body RequestBody body);

    // 拼车收藏接口
    @POST("car/collect/add.jhtml")
    Observable<BaseHttpResult<String>> addCollect(@Body RequestBody body);

    // 拼车收藏取消接口
    @POST("car/collect/delete.jhtml")
    Observable<BaseHttpResult<String>> deleteCollect(@Body RequestBody body);

    // 拼车收藏列表
    @POST("car/collect/list.jhtml")
    Observable<BaseHttpResult<CollectItem>> collectList(@Body RequestBody body);

    // 拼车消息列表
    @POST("car/article/list.jhtml")
    Observable<BaseHttpResult<BaseList<Infomation>>> infomationList(@Body RequestBody body);

    // 拼车消息列表-类型
    @POST("car/article/type.jhtml")
    Observable<BaseHttpResult<List<InfomationTab>>> infomationTab(@Body RequestBody body);

    // 用户信息
    @POST("user/getInfo.jhtml")
    Observable<BaseHttpResult<UserEntity>> getUserInfo(@Body RequestBody body);

    // 证件绑定
    @POST("card/bind.jhtml")
    Observable<BaseHttpResult<String>> cardBind(@Body RequestBody body);

    // 更换证件
    @POST("card/changeCard.jhtml")
    Observable<BaseHttpResult<String>> changeCard(@Body RequestBody body);

    // 查询用户余票
    @POST("card/querySeatNum.jhtml")
    Observable<BaseHttpResult<Map>> querySeatNum(@Body RequestBody body);

    // 证件列表
    @POST("card/list.jhtml")
    Observable<BaseHttpResult<BaseList<Card>>> cardList(@Body RequestBody body);

    // 证件详情
    @POST("card/detail.jhtml")
    Observable<BaseHttpResult<CardDetail>> cardDetail(@Body RequestBody body);

    // 预占座
    @POST("seatReserve/list.jhtml")
    Observable<BaseHttpResult<BaseList<Journey>>> seatReserveList(@Body RequestBody body);

    // 从站点到终点
    @POST("route/getRouteListByArea.jhtml")
    Observable<BaseHttpResult<BaseList<Route>>> getRouteListByArea(@Body RequestBody body);

    // 通勤路线
    @POST("route/getRouteListEnterprise.jhtml")
    Observable<BaseHttpResult<BaseList<Route>>> getRouteListEnterprise(@Body RequestBody body);

    // 站点
    @POST("datadict/list2.jhtml")
    Observable<BaseHttpResult<List<RouteLocation>>> getRouteLocation(@Body RequestBody body);

    // 路线站点
    @POST("routeStation/getRouteStationBreakfast.jhtml")
    Observable<BaseHttpResult<RouteStationNew>> getRouteStationBreakfast(@Body RequestBody body);

    // 是否能占座
    @POST("card/validateRoute.jhtml")
    Observable<BaseHttpResult<Map>> isCanReserve(@Body RequestBody body);

    // 最近发车路线
    @POST("route/getRouteRecentlyOpened.jhtml")
    Observable<BaseHttpResult<List<Route>>> getNearOpenRoute(@Body RequestBody body);

    // 路线站点
    @POST("routeStation/getRouteStation.jhtml")
    Observable<BaseHttpResult<List<RouteStation>>> getRouteStation(@Body RequestBody body);

    // 发车
    @POST("route/getScheduleDate.jhtml")
    Observable<BaseHttpResult<List<ScheduleDate>>> getScheduleDate(@Body RequestBody body);

    // 路线站点 new
    @POST("routeStation/getRouteStationAll.jhtml")
    Observable<BaseHttpResult<RouteStationAll>> getRouteStationAll(@Body RequestBody body);

    // 附近站点
    @POST("route/getNearbyStation.jhtml")
    Observable<BaseHttpResult<NearByStation>> getNearbyStation(@Body RequestBody body);

    // 站点详情
    @POST("routeStation/getRouteStationDetail.jhtml")
    Observable<BaseHttpResult<StationDetail>> getRouteStationDetail(@Body RequestBody body);

    // 根据车牌查询车辆位置
    @POST("routeVehicle/getRouteVehicleInfoByVehicleNo.jhtml")
    Observable<BaseHttpResult<Map>> getRouteVehicleInfo(@Body RequestBody body);

    // 获取config
    @POST("config/get.jhtml")
    Observable<BaseHttpResult<AppConfig>> config(@Body RequestBody body);

    // 获取支付信息
    @POST("payInfo/get.jhtml")
    Observable<BaseHttpResult<Map>> getPayInfo(@Body RequestBody body);

    // 用户绑定手机号
    @POST("user/bind.jhtml")
    Observable<BaseHttpResult<UserEntity>> bindPhone(@Body RequestBody body);

    // 获取用户消息
    @POST("pushInfo/list.jhtml")
    Observable<BaseHttpResult<BaseList<Message>>> messageList(@Body RequestBody body);

    // 联系人列表
    @POST("contact/list.jhtml")
    Observable<BaseHttpResult<List<Contact>>> contactList(@Body RequestBody body);

    // 创建联系人
    @POST("contact/create.jhtml")
    Observable<BaseHttpResult<String>> addContact(@Body RequestBody body);

    // 更新联系人
    @POST("contact/update.jhtml")
    Observable<BaseHttpResult<String>> updateContact(@Body RequestBody body);
    // 删除联系人
    @POST("contact/delete.jhtml")
    Observable<BaseHttpResult<String>> deleteContact(@Body RequestBody body);

    // 更新用户信息
    @POST("user/updateInfo.jhtml")
    Observable<BaseHttpResult<String>> updateUserInfo(@Body RequestBody body);

    // 上传人脸
    @POST("faceImgUpload/uploadFaceImg.jhtml")
    Observable<BaseHttpResult<String>> uploadFaceImg(@Body RequestBody body);

    // 文章列表
    @POST("article/list.jhtml")
    Observable<BaseHttpResult<BaseList<Article>>> articleList(@Body RequestBody body);

    // 商城
    @POST("ydshop/index.jhtml")
    Observable<BaseHttpResult<Map>> getShop(@Body RequestBody body);

    // 动态密码新增接口
    @POST("ydCard/check.jhtml")
    Observable<BaseHttpResult<String>> addCardCheck(@Body RequestBody body);

    // 绑定卡
    @POST("user/bindUnionCard.jhtml")
    Observable<BaseHttpResult<String>> bindUnionCard(@Body RequestBody body);

    // 积分换卷的车票记录-分页
    @POST("couponScheme/exchangeList.jhtml")
    Observable<BaseHttpResult<Map>> pointsExchangeList(@Body RequestBody body);

    // 积分记录
    @POST("pointsLog/queryList.jhtml")
    Observable<BaseHttpResult<BaseList<Integral>>> pointsLog(@Body RequestBody body);

    // 积分换卷分类
    @POST("couponScheme/exchange.jhtml")
    Observable<BaseHttpResult<Map>> exchangeCoupon(@Body RequestBody body);

    // 包车
    @POST("temporaryCharter/addTemporaryCharter.jhtml")
    Observable<BaseHttpResult<String>> addTemporaryCharter(@Body RequestBody body);

    // 包车
    @POST("temporaryCharter/queryTemporaryCharter.jhtml")
    Observable<BaseHttpResult<BaseList<CharterBus>>> charterBusOrderList(@Body RequestBody body);

    // 展会
    @POST("exhibition/list.jhtml")
    Observable<BaseHttpResult<BaseList<ExhibitionService>>> exhibitionList(@Body RequestBody body);

    // 展会详情
    @POST("exhibition/detail.jhtml")
    Observable<BaseHttpResult<ExhibitionDetail>> exhibitionDetail(@Body RequestBody body);

    // 展会报名
    @POST("exhibition/sign.jhtml")
    Observable<BaseHttpResult<String>> exhibitionSign(@Body RequestBody body);

    // 查询路线定制服务列表
    @POST("routePrepare/queryRoutePrepareService.jhtml")
    Observable<BaseHttpResult<List<RoutePrepare>>> queryRoutePrepareService(@Body RequestBody body);

    // 路线增加投票
    @POST("routePrepare/addVote.jhtml")
    Observable<BaseHttpResult<String>> addVote(@Body RequestBody body);

    // 路线报名
    @POST("customMade/addCustomMade.jhtml")
    Observable<BaseHttpResult<String>> addCustomMade(@Body RequestBody body);

    // 早餐预订信息
    @POST("breakfast/orderDetail.jhtml")
    Observable<BaseHttpResult<List<BreakFastShow>>> getBreakfasOrderList(@Body RequestBody body);

    // 早餐预订
    @POST("breakfast/list.jhtml")
    Observable<BaseHttpResult<List<BreakFast>>> getBreakfastList(@Body RequestBody body);

    // 优惠券列表
    @POST("coupon/getCouponList.jhtml")
    Observable<BaseHttpResult<BaseList<Youhui>>> getCouponList(@Body RequestBody body);

    // 车票二维码
    @POST("seatReserve/qrCode.jhtml")
    Observable<BaseHttpResult<String>> getReserveCode(@Body RequestBody body);

    // 获取所有分类
    @POST("groupTicket/types.jhtml")
    Observable<BaseHttpResult<List<WLGoodType>>> groupTicketTypes(@Body RequestBody body);

    // 获取当前分类的所有商品
    @POST("groupTicket/list.jhtml")
    Observable<BaseHttpResult<BaseList<WLGood>>> groupTicket(@Body RequestBody body);

    // 票务
    @POST("groupTicket/detail.jhtml")
    Observable<BaseHttpResult<WLGoodDetail>> groupTicketDetail(@Body RequestBody body);

    // 票务 创建订单
    @POST("groupTicket/createOrder.jhtml")
    Observable<BaseHttpResult<Map>> createWLOrder(@Body RequestBody body);

    // 票务 退单
    @POST("order/refund.jhtml")
    Observable<BaseHttpResult<String>> getOrderRefund(@Body RequestBody body);

    // 订单列表
    @POST("order/list.jhtml")
    Observable<BaseHttpResult<BaseList<OrderList>>> getOrderList(@Body RequestBody body);

    // 订单详情
    @POST("order/detail.jhtml")
    Observable<BaseHttpResult<WLOrderDetial>> getOrderDetail(@Body RequestBody body);

    // 用户意见反馈
    @POST("feedback/add.jhtml")
    Observable<BaseHttpResult<String>> feedback(@Body RequestBody body);

    // 乘车意见
    @POST("paper/getPaperQuestion.jhtml")
    Observable<BaseHttpResult<List<PagerQuestion>>> getPaperQuestion(@Body RequestBody body);

    // 获取公告信息
    @POST("banner/list.jhtml")
    Observable<BaseHttpResult<List<Banner>>> banner(@Body RequestBody body);

    // 获取可使用票务优惠券
    @POST("coupon/getCanUseCoupon.jhtml")
    Observable<BaseHttpResult<BaseList<WTYouhui>>> getCanUseCoupon(@Body RequestBody body);

    // 拼车客服
    @POST("customer/getCustomer.jhtml")
    Observable<BaseHttpResult<List<CustomerService>>> getCustomer(@Body RequestBody body);

    // 活动列表
    @POST("routeCategoryIndex/list.jhtml")
    Observable<BaseHttpResult<List<GardenCategory>>> getGardenCategory(@Body RequestBody body);

    // 获取周边门票日期
    @POST("groupTicket/getSaleDate.jhtml")
    Observable<BaseHttpResult<List<SaleData>>> getSaleDate(@Body RequestBody body);

    // 获取周边门票时间段
    @POST("groupTicket/getSaleDateTimeSpan.jhtml")
    Observable<BaseHttpResult<List<TimeSpan>>> getTimeSpan(@Body RequestBody body);

    // 票务获取时间段
    @POST("groupTicket/getGroupTicketDateSpec.jhtml")
    Observable<BaseHttpResult<WLGoodSpec>> getGroupTicketDateSpec(@Body RequestBody body);

    // 获取分享内容
    @POST("share/get.jhtml")
    Observable<BaseHttpResult<Share>> share(@Body RequestBody body);

    // 新优惠券列表
    @POST("coupon/getNewCouponList1.jhtml")
    Observable<BaseHttpResult<HomeCoupon>> getNewCouponList(@Body RequestBody body);

    // 一路线路停靠车次
    @POST("route/getRouteScheduleList.jhtml")
    Observable<BaseHttpResult<List<BusTimeTable>>> busTimeTable(@Body RequestBody body);

    // 点卡申请
    @POST("ydCard/apply.jhtml")
    Observable<BaseHttpResult<String>> ydCard(@Body RequestBody body);

    // VIP订单创建
    @POST("vipOrder/createOrder.jhtml")
    Observable<BaseHttpResult<Map>> vipOrderBuy(@Body RequestBody body);

    // VIP退单
    @POST("vipOrder/refund.jhtml")
    Observable<BaseHttpResult<String>> vipOrderRefund(@Body RequestBody body);

    // 投诉表单提交
    @POST("rideComment/addComment.jhtml")
    Observable<BaseHttpResult<String>> addComment(@Body RequestBody body);

    // 等级
    @POST("commentLevelSet/getCommentLevelSet.jhtml")
    Observable<BaseHttpResult<List<CommentSetting>>> getCommentSetting(@Body RequestBody body);

    // 表单
    @POST("rideComment/getCommentDetail.jhtml")
    Observable<BaseHttpResult<CommentDetail>> getComment(@Body RequestBody body);

    // 可定班次
    @POST("seat/querySeat.jhtml")
    Observable<BaseHttpResult<List<Seat>>> seatList(@Body RequestBody body);

    // 车型
    @POST("carModel/getCarModel.jhtml")
    Observable<BaseHttpResult<List<Bus>>> getCarModel(@Body RequestBody body);

    // 是否可上车
    @POST("seatReserve/isCanGoCar.jhtml")
    Observable<BaseHttpResult<String>> isCanGoCar(@Body RequestBody body);

    // 兑换码兑换
    @POST("coupon/codeExchange.jhtml")
    Observable<BaseHttpResult<String>> codeExchange(@Body RequestBody body);

    // 用户免费约车路线报名
    @POST("routeFollow/addOrCancel.jhtml")
    Observable<BaseHttpResult<String>> addOrCancel(@Body RequestBody body);
}
