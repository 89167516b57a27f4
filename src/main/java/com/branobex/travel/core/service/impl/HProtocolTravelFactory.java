/*
 * Builds request descriptors for a travel and transit client covering accounts, bus routes and
 * schedules, card binding and recharge, charter and group-ticket orders, contacts, reservations
 * and ride reviews. Each public method creates a fresh ProtocolWrap, gives it one of the relative
 * .jhtml paths held in the private constants, and usually attaches a form body. That body is made
 * by putting the arguments into a JSONObject under the server's key names, serializing it, passing
 * the text to AESUtil.encrypt and adding the result as the single form field data. Six methods
 * attach no body, and getBusRouteEvaluateLevel sends a plain field instead. The methods read no
 * mutable fields, so they can be called in any order and each returned wrap is independent.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.mob.service.impl.MobProtocolFactory;
import com.branobex.travel.mob.service.impl.ProtocolWrap;
import com.branobex.travel.mob.util.StringUtil;
import com.branobex.travel.mob.util.security.AESUtil;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 出行相关数据的请求逻辑封装
 */
public class HProtocolTravelFactory extends MobProtocolFactory {

	/**
	 * 注册url
	 */
	private static final String REGISTER = "user/register.jhtml";

	/**
	 * 登录url
	 */
	private static final String LOGIN = "user/login.jhtml";

	/**
	 * 绑定设备url
	 */
	private static final String BIND_DEVICE = "user/bind.jhtml";

	/**
	 * 获取用户资料url
	 */
	private static final String USER_INFO = "user/getInfo.jhtml";

	/**
	 * 获取banner条目列表url
	 */
	private static final String BANNER = "banner/list.jhtml";

	/**
	 * 获取我的消息列表url
	 */
	private static final String MESSAGE_LIST = "pushInfo/list.jhtml";

	/**
	 * 获取线路列表url
	 */
	private static final String ROUTE_LIST = "route/getRouteListByArea.jhtml";

	/**
	 * 获取可预约线路列表url
	 */
	private static final String CAN_RESERVE_ROUTE_LIST = "route/getCanReserveRouteList.jhtml";

	/**
	 * 获取线路站点信息列表url
	 */
	private static final String STATION_LIST = "routeStation/getRouteStation.jhtml";

	/**
	 * 获取首页列表所有的实时班次url
	 */
	private static final String SCHEDULE_LIST_ALL_REAL_LIST = "route/getRouteScheduleList.jhtml";

	/**
	 * 获取线路班次列表url
	 */
	private static final String SCHEDULE_LIST = "shift/queryShift.jhtml";

	/**
	 * 获取公交卡列表url
	 */
	private static final String BUS_CARD_LIST = "card/list.jhtml";

	/**
	 * 获取公交卡充值记录列表url
	 */
	private static final String BUS_CARD_RECHARGE_RECORD_LIST = "card_recharge/list.jhtml";

	/**
	 * 解绑公交卡url
	 */
	private static final String BUS_UNBIND = "card/unbind.jhtml";

	/**
	 * 换绑公交卡url
	 */
	private static final String BUS_CHANGE_CARD = "card/changeCard.jhtml";

	/**
	 * 充值公交卡url
	 */
	private static final String BUS_RECHARGE = "card_pck/recharge.jhtml";

	/**
	 * 充值金额计算公交卡url
	 */
	private static final String BUS_RECHARGE_AMOUNT = "card_pck/cal_account.jhtml";

	/**
	 * 公交充值记录列表url
	 */
	private static final String BUS_RECHARGE_LIST = "card_pck/list.jhtml";

	/**
	 * 获取包车列表url
	 */
	private static final String CAR_LIST = "car/ticket/list.jhtml";
	/**
	 * 获取包车收藏列表url
	 */
	private static final String CAR_COLLECT = "car/collect/list.jhtml";

	/**
	 * 添加包车收藏列表url
	 */
	private static final String CAR_COLLECT_ADD = "car/collect/add.jhtml";

	/**
	 * 删除包车或团票的收藏url
	 */
	private static final String CAR_COLLECT_DELETE = "car/collect/delete.jhtml";

	/**
	 * 获取包车详情url
	 */
	private static final String CAR_DETAIL = "car/ticket/detail.jhtml";

	/**
	 * 获取攻略列表url
	 */
	private static final String TRAVEL_ARTICLE_LIST = "article/list.jhtml";

	/**
	 * 获取团票列表url
	 */
	private static final String GROUP_TICKET_LIST = "groupTicket/list.jhtml";

	/**
	 * 获取团票详情url
	 */
	private static final String GROUP_TICKET_DETAIL = "groupTicket/detail.jhtml";

	/**
	 * 创建团票订单url
	 */
	private static final String GROUP_TICKET_CREATE = "groupTicket/createOrder.jhtml";

	/**
	 * 团票订单支付信息url
	 */
	private static final String GROUP_TICKET_PAYINFO = "groupTicket/getPayInfo.jhtml";

	/**
	 * 申请团票退款url
	 */
	private static final String GROUP_TICKET_REFUND = "order/refund.jhtml";

	/**
	 * 获取团票订单列表url
	 */
	private static final String GROUP_TICKET_ORDER_LIST = "order/list.jhtml";

	/**
	 * 获取团票订单详情url
	 */
	private static final String GROUP_TICKET_ORDER_DETAIL = "order/detail.jhtml";

	/**
	 * 获取景点列表url
	 */
	private static final String VIEWSPOT_LIST = "viewspot/list.jhtml";

	/**
	 * 获取联系人列表url
	 */
	private static final String CONTACT_LIST = "contact/list.jhtml";

	/**
	 * 添加联系人url
	 */
	private static final String CONTACT_ADD = "contact/create.jhtml";

	/**
	 * 修改联系人url
	 */
	private static final String CONTACT_UPDATE = "contact/update.jhtml";

	/**
	 * 删除联系人url
	 */
	private static final String CONTACT_DELETE = "contact/delete.jhtml";

	/**
	 * 获取未读数量url
	 */
	private static final String MESSAGE_COUNT = "pushInfo/countNoRead.jhtml";

	/**
	 * 更新用户资料url
	 */
	private static final String UPDATE_USER_INFO = "user/updateInfo.jhtml";

	/**
	 * 请求绑定公交卡url
	 */
	private static final String BUS_BIND = "card/bind.jhtml";

	/**
	 * 获取充值页面数据url
	 */
	private static final String BUS_PRE_RECHARGE = "card_pck/preRecharge.jhtml";

	/**
	 * 请求验证码url
	 */
	private static final String VERIFY_CODE = "code/send.jhtml";

	/**
	 * 更新支付密码url
	 */
	private static final String UPDATE_PAY_PWD = "member/updatePayPwd.jhtml";

	/**
	 * 更新用户设置中心url
	 */
	private static final String UPDATE_PUSH_CONFIG = "member/setPushInfo.jhtml";

	/**
	 * 更新密码url
	 */
	private static final String UPDATE_PWD = "user/forget.jhtml";

	/**
	 * 意见反馈url
	 */
	private static final String FEED_BACK = "feedback/add.jhtml";

	/**
	 * 获取全局配置信息url
	 */
	private static final String CONFIG_INFO = "config/get.jhtml";

	/**
	 * 获取交易记录url
	 */
	private static final String TRADE_RECORD = "card/tradeRecord.jhtml";

	/**
	 * 消费url
	 */
	private static final String CONSUME = "card/consume.jhtml";

	/**
	 * 创建订单（充值）url
	 */
	private static final String CREATE_ORDER = "card/recharge.jhtml";

	/**
	 * 创建包车订单url
	 */
	private static final String CAR_ORDER_CREATE = "car/order/create.jhtml";

	/**
	 * 获取包车支付信息
	 */
	private static final String GET_CAR_PAY_INFO = "car/order/getPayInfo.jhtml";

	/**
	 * 申请包车订单退款
	 */
	private static final String CAR_REFUND_ORDER = "car/order/refund.jhtml";

	/**
	 * 获取包车订单列表
	 */
	private static final String CAR_ORDER_LIST = "car/order/list.jhtml";

	/**
	 * 获取包车订单详情
	 */
	private static final String CAR_ORDER_DETAIL = "car/order/detail.jhtml";

	/**
	 * 添加关注
	 */
	private static final String ADD_FOLLOW = "routeAttention/addRouteAttention.jhtml";

	/**
	 * 取消关注
	 */
	private static final String CANCEL_FOLLOW = "routeAttention/cancelRouteAttention.jhtml";

	/**
	 * 获取我的预定列表
	 */
	private static final String BUS_RESERVATION_RECORD = "seatReserve/list.jhtml";

	/**
	 * 获取购票记录列表
	 */
	private static final String BUS_BUY_TICKET_RECORD = "seatReserveOrder/list.jhtml";

	/**
	 * 获取积分日志列表
	 */
	private static final String MY_INTEGRATION_LIST = "pointsLog/queryList.jhtml";

	/**
	 * 获取扫码乘车信息
	 */
	private static final String BUS_BAR_CODE_SCAN_INFO = "car/goCar.jhtml";

	/**
	 * 获取司机端扫码信息的校验
	 */
	private static final String BUS_BAR_CODE_VALIDATE = "seatReserve/isCanGoCar.jhtml";

	/**
	 * 取消乘车预约
	 */
	private static final String BUS_RESERVATION_CANCEL = "seatReserve/cancelReserve.jhtml";

	/**
	 * 获取乘车预约
	 */
	private static final String BUS_RESERVATION_ADD = "seatReserve/pre_reserve.jhtml";

	/**
	 * 乘车购票
	 */
	private static final String BUS_RESERVATION_ORDER_ITEM = "seatReserve/reserve.jhtml";

	/**
	 * 是否是该线路的交通卡
	 */
	private static final String VALIDATE_ROUTE = "card/validateRoute.jhtml";

	/**
	 * 班次查询
	 */
	private static final String QUERY_SHIFT = "shift/queryShift.jhtml";

	/**
	 * 座位查询
	 */
	private static final String QUERY_SEAT = "seat/querySeat.jhtml";

	/**
	 * 获取福特车服务地址信息
	 */
	private static final String FORD_INFO = "ft/getFtUrl.jhtml";

	/**
	 * 绑定一卡通
	 */
	private static final String BIND_YIDONG_CARD = "ydCard/apply.jhtml";

	/**
	 * 换绑一卡通
	 */
	private static final String CHANGE_YIDONG_CARD = "ydCard/change.jhtml";

	/**
	 * 校验卡号
	 */
	private static final String BIND_CARD_CHECK = "ydCard/check.jhtml";

	/**
	 * 一卡通换卡支付信息
	 */
	private static final String YIDONG_CARD_PAY_INFO = "ydCard/getPayInfo.jhtml";

	/**
	 * 一卡通换卡金额
	 */
	private static final String YIDONG_CARD_CHANGE_MONEY = "ydCard/getChangeMoney.jhtml";

	/**
	 * 公交卡详情
	 */
	private static final String BUS_CARD_DETAIL = "card/detail.jhtml";

	/**
	 * 申请公交卡退款
	 */
	private static final String BUS_CARD_REFUND = "cardChargeOrderRefund/addRefund.jhtml";

	/**
	 * 根据线路序号和方向返回对应点位坐标列表
	 */
	private static final String ROUTE_STATION_COORDINATES = "routeStation/getRouteStationAll.jhtml";

	/**
	 * 获取公交线路实时运营车辆信息
	 */
	private static final String ROUTE_VEHICEL = "routeVehicle/getRouteVehicleInfoByVehicleNo.jhtml";

	/**
	 * 获取公交线路评价或评论的记录
	 */
	private static final String BUS_ROUTE_EVALUATE_RECORD = "rideRecord/queryList.jhtml";

	/**
	 * 获取公交线路评价的等级
	 */
	private static final String BUS_ROUTE_EVALUATE_LEVEL = "commentLevelSet/getCommentLevelSet.jhtml";

	/**
	 * 提交公交线路评论信息
	 */
	private static final String BUS_ROUTE_ADD_EVALUATE = "rideComment/addComment.jhtml";

	/**
	 * 获取注册请求封装类
	 * 
	 * @param mobile
	 *            String 用户注册手机号
	 * @param pwd
	 *            String 注册密码
	 * @param pwdAgain
	 *            String 注册确认密码
	 * @param validateCode
	 *            String 验证码
	 * @return ProtocolWrap 注册请求封装类
	 */
	public ProtocolWrap getRegisterProtocol(String mobile, String pwd, String pwdAgain, String validateCode) {
		// Each call builds its own wrap, builder and JSON object, so two returned wraps never
		// share a body and a later call cannot change an earlier result.
		ProtocolWrap wrap = new ProtocolWrap();
		// Only the relative path is stored here. This class never supplies a host or scheme.
		wrap.setGetData(REGISTER);
		FormBody.Builder builder = new FormBody.Builder();

		// The JSONObject is the plaintext payload, and the four arguments go in as phone, pwd,
		// rightPwd and code. In org.json, put with a null value removes the key rather than
		// storing JSON null, so a null mobile leaves phone out of the payload.
		JSONObject obj = new JSONObject();
		try {
			obj.put("phone", mobile);
			obj.put("pwd", pwd);
			obj.put("rightPwd", pwdAgain);
			obj.put("code", validateCode);
			// The whole object is serialized with toString and encrypted as one string. The server
			// therefore receives one opaque form value rather than separate fields, and the key
			// names above only matter after it decrypts.
			String data = AESUtil.encrypt(obj.toString());
			// If encrypt returns null, nothing is added and the builder stays empty. The wrap
			// still gets a body, but that body has no data field.
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			// Any exception from put or encrypt is printed and swallowed here, so the method never
			// throws. It still returns a wrap whose body lacks the data field.
			e.printStackTrace();
		}

		// build runs after the try block, so a body is attached on every path: full when
		// encryption succeeded, empty when it did not.
		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 获取登录请求封装类
	 * 
	 * @param mobile
	 *            String 用户登录手机号
	 * @param pwd
	 *            String 登录密码
	 * @param clientId
	 *            String 设备唯一id
	 * @return ProtocolWrap 登录请求封装类
	 */
	public ProtocolWrap getLoginProtocol(String mobile, String pwd, String clientId) {
		// Login sends phone, pwd and clientId. getBindDeviceProtocol uses the same three key names
		// and adds token, so the two payloads stay aligned when a key is renamed.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(LOGIN);
		FormBody.Builder builder = new FormBody.Builder();

		// All three values are strings. A null clientId is dropped by put, so the server then
		// receives only phone and pwd.
		JSONObject obj = new JSONObject();
		try {
			obj.put("phone", mobile);
			obj.put("pwd", pwd);
			obj.put("clientId", clientId);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 获取绑定设备请求封装类
	 * 
	 * @param mobile
	 *            String 用户注册手机号
	 * @param pwd
	 *            String 注册密码
	 * @param clientId
	 *            String 设备唯一id
	 * @param token
	 *            String 推送token
	 * @return ProtocolWrap 绑定设备封装类
	 */
	public ProtocolWrap getBindDeviceProtocol(String mobile, String pwd, String clientId, String token) {
		// The payload has four keys: phone, pwd, clientId and token. Because put removes a key for
		// a null value, a missing push token shrinks the payload to the first three keys instead
		// of sending token as null.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(BIND_DEVICE);
		FormBody.Builder builder = new FormBody.Builder();

		JSONObject obj = new JSONObject();
		try {
			obj.put("phone", mobile);
			obj.put("pwd", pwd);
			obj.put("clientId", clientId);
			obj.put("token", token);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 获取用户资料请求封装类
	 * 
	 * @return ProtocolWrap 用户资料请求封装类
	 */
	public ProtocolWrap getUserInfoProtocol() {
		// No form body is built. The wrap carries only the path, and whatever post body
		// ProtocolWrap holds by default is left unchanged.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(USER_INFO);
		return wrap;
	}

	/**
	 * 获取banner条目列表请求封装类
	 * 
	 * @param type
	 *            int banner类型
	 * @return ProtocolWrap banner条目列表请求封装类
	 */
	public ProtocolWrap getBannerItemProtocol(int type) {
		// The int type is stored as a JSON number, so type 2 gives {"type":2} before encryption.
		// No range check is made on the value.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(BANNER);
		FormBody.Builder builder = new FormBody.Builder();

		JSONObject obj = new JSONObject();
		try {
			obj.put("type", type);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 获取消息列表请求封装类
	 * 
	 * @param pageIndex
	 *            int 页序号
	 * @param pageSize
	 *            int 分页大小
	 * @return ProtocolWrap 消息列表请求封装类
	 */
	public ProtocolWrap getMessageListProtocol(int pageIndex, int pageSize) {
		// The caller's pageIndex goes out under the key pageNo. Neither value is checked, so a
		// page of 0 or a negative size reaches the server unchanged.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(MESSAGE_LIST);
		FormBody.Builder builder = new FormBody.Builder();

		JSONObject obj = new JSONObject();
		try {
			obj.put("pageNo", pageIndex);
			obj.put("pageSize", pageSize);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 获取公交线路列表
	 * 
	 * @param pageIndex
	 *            int 页序号
	 * @param pageSize
	 *            int 分页大小
	 * @param areaPid
	 *            long 上级区域id，为0时不传
	 * @param areaId
	 *            long 区域id，为0时不传
	 * @param isFollow
	 *            int 是否是关注列表
	 * @return ProtocolWrap 公交线路列表请求封装类
	 */
	public ProtocolWrap getRouteListProtocol(int pageIndex, int pageSize, long areaPid, long areaId, int isFollow) {
		// Paging and isFollow are always sent. The two area ids are sent only when they are
		// non-zero.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(ROUTE_LIST);
		FormBody.Builder builder = new FormBody.Builder();

		JSONObject obj = new JSONObject();
		try {
			obj.put("pageNo", pageIndex);
			obj.put("pageSize", pageSize);
			// Zero means no area filter for each id on its own. With areaPid 0 and areaId 12 the
			// payload holds pageNo, pageSize, areaId 12 and isFollow, but no areaPid. A real id of
			// 0 cannot be sent through this method.
			if (areaPid != 0) {
				obj.put("areaPid", areaPid);
			}
			if (areaId != 0) {
				obj.put("areaId", areaId);
			}
			// isFollow has no zero rule and is always included, even when it is 0.
			obj.put("isFollow", isFollow);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 获取可预约线路列表
	 * 
	 * @param pageIndex
	 *            int 页序号
	 * @param pageSize
	 *            int 分页大小
	 * @return ProtocolWrap 可预约线路列表请求封装类
	 */
	public ProtocolWrap getCanReserveRouteListProtocol(int pageIndex, int pageSize) {
		// The payload has the same two paging keys as the message list. Only the path differs.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(CAN_RESERVE_ROUTE_LIST);
		FormBody.Builder builder = new FormBody.Builder();

		JSONObject obj = new JSONObject();
		try {
			obj.put("pageNo", pageIndex);
			obj.put("pageSize", pageSize);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 获取线路站点信息列表
	 * 
	 * @param routeSeq
	 *            int 线路序号
	 * @param type
	 *            int 方向
	 * @param vehicleNo
	 *            String 车辆序号
	 * @return ProtocolWrap 线路站点信息列表请求封装类
	 */
	public ProtocolWrap getRouteStationListProtocol(int routeSeq, int type, String vehicleNo) {
		// routeSeq and type go as JSON numbers and vehicleNo as text. A null vehicleNo is dropped
		// rather than sent as null. getRouteStationCoordinatesInfo sends these same three keys to
		// a different path.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(STATION_LIST);
		FormBody.Builder builder = new FormBody.Builder();

		JSONObject obj = new JSONObject();
		try {
			obj.put("routeSeq", routeSeq);
			obj.put("type", type);
			obj.put("vehicleNo", vehicleNo);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 获取线路班次列表
	 * 
	 * @param routeSeq
	 *            int 线路序号
	 * @param type
	 *            int 方向
	 * @param scheduleDate
	 *            String 班次日期
	 * @return ProtocolWrap 线路班次列表请求封装类
	 */
	public ProtocolWrap getRouteScheduleListProtocol(int routeSeq, int type, String scheduleDate) {
		// Delegates to the four-argument overload with SCHEDULE_LIST. That path has the same value
		// as QUERY_SHIFT, but the payloads differ: this one sends the date under scheduleDate,
		// while queryShiftProtocol sends it under date.
		return getRouteScheduleListProtocol(routeSeq, type, scheduleDate, SCHEDULE_LIST);
	}

	/**
	 * 获取首页列表所有的实时班次
	 * 
	 * @param routeSeq
	 *            int 线路序号
	 * @param type
	 *            int 方向
	 * @param scheduleDate
	 *            String 班次日期
	 * @return ProtocolWrap 线路班次列表请求封装类
	 */
	public ProtocolWrap getAllRealListRouteScheduleListProtocol(int routeSeq, int type, String scheduleDate) {
		// Same payload as the overload above. Only the target path changes, to
		// SCHEDULE_LIST_ALL_REAL_LIST.
		return getRouteScheduleListProtocol(routeSeq, type, scheduleDate, SCHEDULE_LIST_ALL_REAL_LIST);
	}

	/**
	 * 获取线路班次列表
	 * 
	 * @param routeSeq
	 *            int 线路序号
	 * @param type
	 *            int 方向
	 * @param scheduleDate
	 *            String 班次日期
	 * @param url
	 *            String 请求路径
	 * @return ProtocolWrap 线路班次列表请求封装类
	 */
	public ProtocolWrap getRouteScheduleListProtocol(int routeSeq, int type, String scheduleDate, String url) {
		// The path comes from the caller instead of a constant, so any relative path passed in
		// receives the routeSeq, type and scheduleDate payload. A null url is handed to setGetData
		// without a check.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(url);
		FormBody.Builder builder = new FormBody.Builder();

		JSONObject obj = new JSONObject();
		try {
			obj.put("routeSeq", routeSeq);
			obj.put("type", type);
			// scheduleDate is sent as given, with no parsing or formatting. A null date removes
			// the key, and the payload then holds only routeSeq and type.
			obj.put("scheduleDate", scheduleDate);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 获取公交卡列表的请求封装类
	 * 
	 * @param pageIndex
	 *            int 页序号
	 * @param pageSize
	 *            int 分页大小
	 * @return ProtocolWrap 公交卡列表的请求封装类
	 */
	public ProtocolWrap getBusCardListProtocol(int pageIndex, int pageSize) {
		// Sends pageNo and pageSize only. Which cards are listed is left to the server, since no
		// user or card id is added here.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(BUS_CARD_LIST);
		FormBody.Builder builder = new FormBody.Builder();
		JSONObject obj = new JSONObject();
		try {
			obj.put("pageNo", pageIndex);
			obj.put("pageSize", pageSize);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 获取公交卡充值记录列表的请求封装类
	 * 
	 * @param pageIndex
	 *            int 页序号
	 * @param pageSize
	 *            int 分页大小
	 * @return ProtocolWrap 公交卡充值记录列表的请求封装类
	 */
	public ProtocolWrap getBusCardRechargeRecordListProtocol(int pageIndex, int pageSize) {
		// Same paging-only payload as the card list, sent to the card recharge record path.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(BUS_CARD_RECHARGE_RECORD_LIST);
		FormBody.Builder builder = new FormBody.Builder();
		JSONObject obj = new JSONObject();
		try {
			obj.put("pageNo", pageIndex);
			obj.put("pageSize", pageSize);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 解绑公交卡信息请求封装类
	 * 
	 * @param cardId
	 *            int 绑定公交卡的id
	 * @return ProtocolWrap 解绑公交卡信息请求封装类
	 */
	public ProtocolWrap getUnbindBusCardProtocol(int cardId) {
		// cardId is an int here and goes out as a JSON number under cardId. Other card requests in
		// this class take the id as a String, so the two forms reach the server under the same key
		// name.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(BUS_UNBIND);
		FormBody.Builder builder = new FormBody.Builder();

		JSONObject obj = new JSONObject();
		try {
			obj.put("cardId", cardId);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 更换公交卡信息请求封装类
	 * 
	 * @param cardId
	 *            int 绑定公交卡的id
	 * @param newCardNo
	 *            String 新卡号
	 * @param verifyCode
	 *            String 验证码
	 * @param loginPwd
	 *            String 登录密码
	 * @return ProtocolWrap 更换公交卡信息请求封装类
	 */
	public ProtocolWrap getChangeBusCardProtocol(int cardId, String newCardNo, String verifyCode, String loginPwd) {
		// The arguments are renamed on the way in: verifyCode is sent as code, while newCardNo and
		// loginPwd keep their names. A null loginPwd or code is dropped by put rather than
		// rejected here.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(BUS_CHANGE_CARD);
		FormBody.Builder builder = new FormBody.Builder();

		JSONObject obj = new JSONObject();
		try {
			obj.put("cardId", cardId);
			obj.put("newCardNo", newCardNo);
			obj.put("code", verifyCode);
			obj.put("loginPwd", loginPwd);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 充值公交卡信息请求封装类
	 * 
	 * @param pckIds
	 *            String 对应的数据包id及开始日期(数组json格式)
	 * @param cardId
	 *            int 对应的卡id
	 * @param payType
	 *            String 支付类型
	 * @return ProtocolWrap 充值公交卡信息请求封装类
	 */
	public ProtocolWrap getRechargeBusCardProtocol(String pckIds, int cardId, String payType) {
		// The int cardId becomes a JSON number. getBusCardPreRechargeProtocol sends the card id as
		// text.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(BUS_RECHARGE);
		FormBody.Builder builder = new FormBody.Builder();
		JSONObject obj = new JSONObject();
		try {
			obj.put("cardId", cardId);
			// pckIds is array text that the caller has already serialized, and put stores it as a
			// plain string. For example, [{"pckIds":"3","validTime":"2026-12-20"}] goes out as a
			// string under "dataJson", not as a nested array. The amount and pre-recharge requests
			// send the ids alone under "pckIds".
			obj.put("dataJson", pckIds);
			// payType is a String and is sent as text. The group-ticket and charter pay-info
			// requests send payType as an int instead.
			obj.put("payType", payType);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 查询充值的金额(计算充值的最终金额和优惠券金额)信息请求封装类
	 * 
	 * @param pkIds
	 *            String 多个包id(数组json格式)
	 * @return ProtocolWrap 查询充值的金额(计算充值的最终金额和优惠券金额)封装类
	 */
	public ProtocolWrap getRechargeAmountProtocol(String pkIds) {
		// The parameter pkIds is stored under the key pckIds. Any array text it holds is carried
		// as a plain JSON string, not as a nested array.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(BUS_RECHARGE_AMOUNT);
		FormBody.Builder builder = new FormBody.Builder();
		JSONObject obj = new JSONObject();
		try {
			obj.put("pckIds", pkIds);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 获取充值记录列表信息请求封装类
	 * 
	 * @param payType
	 *            String 支付类型
	 * @param pageIndex
	 *            int 页序号
	 * @param pageSize
	 *            int 页大小
	 * @return ProtocolWrap 充值记录列表信息请求封装类
	 */
	public ProtocolWrap getBusRechargeListProtocol(String payType, int pageIndex, int pageSize) {
		// The payType argument goes out under the key type, not payType, together with pageNo and
		// pageSize.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(BUS_RECHARGE_LIST);
		FormBody.Builder builder = new FormBody.Builder();
		JSONObject obj = new JSONObject();
		try {
			obj.put("type", payType);
			obj.put("pageNo", pageIndex);
			obj.put("pageSize", pageSize);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 获取包车租车列表的请求封装类
	 * 
	 * @param type
	 *            int 车票种类，-49：全部，其他返回对应type的数据
	 * @param pageIndex
	 *            int 页序号
	 * @param pageSize
	 *            int 分页大小
	 * @return ProtocolWrap 包车租车列表的请求封装类
	 */
	public ProtocolWrap getCarListProtocol(int type, int pageIndex, int pageSize) {
		// Charter list request. The type argument acts as an optional filter, while paging is
		// always sent.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(CAR_LIST);
		FormBody.Builder builder = new FormBody.Builder();
		JSONObject obj = new JSONObject();
		try {
			// -49 时不传type，不按类型筛选
			if (type != -49) {
				obj.put("type", type);
			}
			// The paging keys are sent whether or not a filter applies. For example, type 3, page
			// 1, size 10 gives type, pageNo and pageSize, and type -49 gives only pageNo and
			// pageSize.
			obj.put("pageNo", pageIndex);
			obj.put("pageSize", pageSize);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 获取我的收藏的请求封装类
	 * 
	 * @param flag
	 *            int 收藏类型
	 * @return ProtocolWrap 获取我的收藏的请求封装类
	 */
	public ProtocolWrap getFavoriteListProtocol(int flag) {
		// The only payload key is flag, taken straight from the int argument.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(CAR_COLLECT);
		FormBody.Builder builder = new FormBody.Builder();
		JSONObject obj = new JSONObject();
		try {
			obj.put("flag", flag);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 添加我的收藏的请求封装类
	 * 
	 * @param type
	 *            int 收藏类型
	 * @param ticketId
	 *            int 票据id
	 * @return ProtocolWrap 添加我的收藏的请求封装类
	 */
	public ProtocolWrap getAddFavoriteProtocol(int type, int ticketId) {
		// The collection type and ticket id are both JSON numbers. The ticket id is stored under
		// the key tickitId, exactly as spelled, which is the name the server's payload uses.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(CAR_COLLECT_ADD);
		FormBody.Builder builder = new FormBody.Builder();
		JSONObject obj = new JSONObject();
		try {
			obj.put("type", type);
			obj.put("tickitId", ticketId);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 删除收藏信息的请求封装类
	 * 
	 * @param id
	 *            int 数据id
	 * @return ProtocolWrap 删除我的收藏信息的请求封装类
	 */
	public ProtocolWrap getDeleteFavoriteProtocol(int id) {
		// Removal is by the record's own id, not by ticket id and type. The caller therefore needs
		// the id returned by the favorites list.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(CAR_COLLECT_DELETE);
		FormBody.Builder builder = new FormBody.Builder();
		JSONObject obj = new JSONObject();
		try {
			obj.put("id", id);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 获取包车旅游攻略列表的请求封装类
	 * 
	 * @param type
	 *            int 攻略类型
	 * @param pageIndex
	 *            int 页序号
	 * @param pageSize
	 *            int 分页大小
	 * @return ProtocolWrap 包车攻略列表的请求封装类
	 */
	public ProtocolWrap getTravelArticleListProtocol(int type, int pageIndex, int pageSize) {
		// Unlike the charter list, type has no sentinel here, so it is always sent, including -49
		// or 0.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(TRAVEL_ARTICLE_LIST);
		FormBody.Builder builder = new FormBody.Builder();
		JSONObject obj = new JSONObject();
		try {
			obj.put("type", type);
			obj.put("pageNo", pageIndex);
			obj.put("pageSize", pageSize);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 获取团票列表的请求封装类
	 * 
	 * @param pageIndex
	 *            int 页序号
	 * @param pageSize
	 *            int 分页大小
	 * @return ProtocolWrap 团票列表的请求封装类
	 */
	public ProtocolWrap getGroupTicketListProtocol(int pageIndex, int pageSize) {
		// The payload has the paging keys only.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(GROUP_TICKET_LIST);
		FormBody.Builder builder = new FormBody.Builder();
		JSONObject obj = new JSONObject();
		try {
			obj.put("pageNo", pageIndex);
			obj.put("pageSize", pageSize);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 获取团票详情的请求封装类
	 * 
	 * @param id
	 *            int 数据id
	 * @return ProtocolWrap 获取团票详情的请求封装类
	 */
	public ProtocolWrap getGroupTicketDetailProtocol(int id) {
		// Sends a single numeric id.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(GROUP_TICKET_DETAIL);
		FormBody.Builder builder = new FormBody.Builder();
		JSONObject obj = new JSONObject();
		try {
			obj.put("id", id);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 创建团票订单信息的请求封装类
	 * 
	 * @param score
	 *            String 使用积分
	 * @param mobile
	 *            String 手机号码
	 * @param realName
	 *            String 真实姓名
	 * @param idCardNo
	 *            String 身份证号
	 * @param address
	 *            String 地址
	 * @param groupTicketId
	 *            String 团票id
	 * @param hotelStr
	 *            String 酒店列表数据
	 * @param viewspotStr
	 *            String 门票列表数据
	 * @return ProtocolWrap 创建团票订单信息的请求封装类
	 */
	public ProtocolWrap getCreateGroupTicketOrderProtocol(String score, String mobile, String realName,
			String idCardNo, String address, String groupTicketId, String hotelStr, String viewspotStr,
			String singleViewspotStr, String playDate, int peopleNum, int timeSpanId) {
		// The payload has twelve keys, put in a fixed order, though JSON object order carries no
		// meaning. score and groupTicketId are strings, while peopleNum and timeSpanId are
		// numbers.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(GROUP_TICKET_CREATE);
		FormBody.Builder builder = new FormBody.Builder();
		JSONObject obj = new JSONObject();
		try {
			obj.put("score", score);
			obj.put("mobile", mobile);
			obj.put("realName", realName);
			obj.put("idCardNo", idCardNo);
			obj.put("address", address);
			obj.put("groupTicketId", groupTicketId);
			// singleViewspotStr, viewspotStr and hotelStr are stored as plain strings. If the
			// caller passes JSON array text, it arrives as an escaped string value, not as nested
			// arrays.
			obj.put("singleViewspotStr", singleViewspotStr);
			obj.put("viewspotStr", viewspotStr);
			obj.put("hotelStr", hotelStr);
			// playDate is sent exactly as the caller formatted it. A null value drops the key.
			obj.put("playDate", playDate);
			obj.put("peopleNum", peopleNum);
			obj.put("timeSpanId", timeSpanId);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 获取团票支付信息的请求封装类
	 * 
	 * @param payType
	 *            int 支付方式
	 * @param orderNo
	 *            String 订单编号
	 * @return ProtocolWrap 团票支付信息的请求封装类
	 */
	public ProtocolWrap getGroupTicketPayInfoProtocol(int payType, String orderNo) {
		// payType is an int here, stored as a number next to orderNo. getPayInfoProtocol builds
		// the same two keys for the charter pay-info path.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(GROUP_TICKET_PAYINFO);
		FormBody.Builder builder = new FormBody.Builder();
		JSONObject obj = new JSONObject();
		try {
			obj.put("payType", payType);
			obj.put("orderNo", orderNo);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 申请团票退款的请求封装类
	 * 
	 * @param id
	 *            int 数据id
	 * @return ProtocolWrap 申请团票退款的请求封装类
	 */
	public ProtocolWrap getGroupTicketRefundProtocol(int id) {
		// Sends only the numeric id, to the order/refund path. Charter refunds use a separate path
		// but the same single id key.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(GROUP_TICKET_REFUND);
		FormBody.Builder builder = new FormBody.Builder();
		JSONObject obj = new JSONObject();
		try {
			obj.put("id", id);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 获取景点列表的请求封装类
	 * 
	 * @param pageIndex
	 *            int 页序号
	 * @param pageSize
	 *            int 分页大小
	 * @return ProtocolWrap 景点列表的请求封装类
	 */
	public ProtocolWrap getViewSpotListProtocol(int pageIndex, int pageSize) {
		// The payload has the paging keys only.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(VIEWSPOT_LIST);
		FormBody.Builder builder = new FormBody.Builder();
		JSONObject obj = new JSONObject();
		try {
			obj.put("pageNo", pageIndex);
			obj.put("pageSize", pageSize);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 获取包车详情的请求封装类
	 * 
	 * @param id
	 *            int 数据id
	 * @return ProtocolWrap 包车详情的请求封装类
	 */
	public ProtocolWrap getCarDetailProtocol(int id) {
		// Sends the charter item's numeric id.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(CAR_DETAIL);
		FormBody.Builder builder = new FormBody.Builder();
		JSONObject obj = new JSONObject();
		try {
			obj.put("id", id);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 获取联系人的请求封装类
	 * 
	 * @return ProtocolWrap 获取联系人列表的请求封装类
	 */
	public ProtocolWrap getContactListProtocol() {
		// No body is attached. The contact list is requested with the path alone.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(CONTACT_LIST);
		return wrap;
	}

	/**
	 * 添加联系人的请求封装类
	 * 
	 * @param phone
	 *            String 手机号
	 * @param name
	 *            String 联系人名称
	 * @param idCard
	 *            String 证件号
	 * @param address
	 *            String 地址
	 * @return ProtocolWrap 添加联系人的请求封装类
	 */
	public ProtocolWrap getAddContactProtocol(String phone, String name, String idCard, String address) {
		// The four strings go under phone, name, idCard and address. Empty strings are sent as
		// they are, while nulls are removed by put.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(CONTACT_ADD);
		FormBody.Builder builder = new FormBody.Builder();
		JSONObject obj = new JSONObject();
		try {
			obj.put("phone", phone);
			obj.put("name", name);
			obj.put("idCard", idCard);
			obj.put("address", address);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 修改联系人的请求封装类
	 * 
	 * @param id
	 *            int 联系人id
	 * @param phone
	 *            String 手机号
	 * @param name
	 *            String 联系人名称
	 * @param idCard
	 *            String 证件号
	 * @param address
	 *            String 地址
	 * @return ProtocolWrap 修改联系人的请求封装类
	 */
	public ProtocolWrap getUpdateContactProtocol(int id, String phone, String name, String idCard, String address) {
		// Same four keys as getAddContactProtocol, plus the numeric id that selects the contact.
		// Keeping the key names in step between the two keeps create and update payloads alike.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(CONTACT_UPDATE);
		FormBody.Builder builder = new FormBody.Builder();
		JSONObject obj = new JSONObject();
		try {
			obj.put("id", id);
			obj.put("phone", phone);
			obj.put("name", name);
			obj.put("idCard", idCard);
			obj.put("address", address);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 删除联系人的请求封装类
	 * 
	 * @param id
	 *            int 联系人id
	 * @return ProtocolWrap 删除联系人的请求封装类
	 */
	public ProtocolWrap getDeleteContactProtocol(int id) {
		// Sends only the contact's numeric id.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(CONTACT_DELETE);
		FormBody.Builder builder = new FormBody.Builder();
		JSONObject obj = new JSONObject();
		try {
			obj.put("id", id);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 获取未读数量请求封装类
	 * 
	 * @return ProtocolWrap 未读数量请求封装类
	 */
	public ProtocolWrap getMessageCountProtocol() {
		// No body is attached. The unread count is requested with the path alone.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(MESSAGE_COUNT);
		return wrap;
	}

	/**
	 * 获取编辑用户资料请求封装类
	 * 
	 * @param name
	 *            String 名称
	 * @param sex
	 *            String 性别名
	 * @param birth
	 *            String 生日
	 * @param address
	 *            String 地址
	 * @param email
	 *            String 邮箱
	 * @param headImg
	 *            String 头像地址
	 * @return ProtocolWrap 编辑用户资料请求封装类
	 */
	public ProtocolWrap getUpdateUserInfoProtocol(String name, String sex, String birth, String address, String email,
			String headImg) {
		// The birth argument is renamed to birthday. name, sex, address and email are always put,
		// so a null one is dropped and an empty one is sent as an empty string.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(UPDATE_USER_INFO);
		FormBody.Builder builder = new FormBody.Builder();
		JSONObject obj = new JSONObject();
		try {
			obj.put("name", name);
			obj.put("sex", sex);
			obj.put("birthday", birth);
			obj.put("address", address);
			obj.put("email", email);

			// headImg is the only field gated by StringUtil.isEmptyString. When that reports the
			// value empty, the key is left out of the payload entirely.
			if (!StringUtil.isEmptyString(headImg)) {
				obj.put("headImg", headImg);
			}

			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 获取请求绑定公交卡信息请求封装类
	 * 
	 * @param mobile
	 *            String 手机号码
	 * @param name
	 *            String 姓名
	 * @param sex
	 *            String 性别
	 * @param birthday
	 *            String 生日
	 * @param email
	 *            String 邮箱
	 * @param address
	 *            String 地址
	 * @param type
	 *            String 证件类型
	 * @param creditNo
	 *            String 证件号码
	 * @param num
	 *            String 卡号
	 * @param validateCode
	 *            String 验证码
	 * @param loginPwd
	 *            String 登录密码
	 * @return ProtocolWrap 请求绑定公交卡信息请求封装类
	 */
	public ProtocolWrap getBindCardProtocol(String mobile, String name, String sex, String birthday, String email,
			String address, String type, String creditNo, String num, String validateCode, String loginPwd) {
		// Card binding request. As in the push-settings request, every key here is conditional.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(BUS_BIND);
		FormBody.Builder builder = new FormBody.Builder();
		JSONObject obj = new JSONObject();
		try {
			// Each field is added only when StringUtil.isEmptyString reports it non-empty. Several
			// arguments are renamed on the way: mobile becomes phone, type becomes cardType and
			// num becomes cardNo. The rest keep their names.
			if (!StringUtil.isEmptyString(name)) {
				obj.put("name", name);
			}
			if (!StringUtil.isEmptyString(sex)) {
				obj.put("sex", sex);
			}
			if (!StringUtil.isEmptyString(birthday)) {
				obj.put("birthday", birthday);
			}
			if (!StringUtil.isEmptyString(address)) {
				obj.put("address", address);
			}
			if (!StringUtil.isEmptyString(email)) {
				obj.put("email", email);
			}

			if (!StringUtil.isEmptyString(mobile)) {
				obj.put("phone", mobile);
			}

			if (!StringUtil.isEmptyString(type)) {
				obj.put("cardType", type);
			}
			if (!StringUtil.isEmptyString(creditNo)) {
				obj.put("creditNo", creditNo);
			}
			if (!StringUtil.isEmptyString(num)) {
				obj.put("cardNo", num);
			}
			if (!StringUtil.isEmptyString(validateCode)) {
				obj.put("validateCode", validateCode);
			}
			if (!StringUtil.isEmptyString(loginPwd)) {
				obj.put("loginPwd", loginPwd);
			}

			// If every argument is empty, the object is {} and that text is still encrypted and
			// sent as data. Nothing here checks for a minimum set of fields.
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 获取充值公交卡页面数据信息请求封装类
	 * 
	 * @param pckIds
	 *            String 对应数据包的id，数组格式
	 * @param cardId
	 *            String 对应的公交卡id
	 * @return ProtocolWrap 充值公交卡页面数据信息请求封装类
	 */
	public ProtocolWrap getBusCardPreRechargeProtocol(String pckIds, String cardId) {
		// Both ids are Strings here. cardId goes out as text, whereas getRechargeBusCardProtocol
		// sends it as a number.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(BUS_PRE_RECHARGE);
		FormBody.Builder builder = new FormBody.Builder();
		JSONObject obj = new JSONObject();
		try {
			// pckIds is stored as a plain string under pckIds, the same key
			// getRechargeAmountProtocol uses.
			obj.put("pckIds", pckIds);
			obj.put("cardId", cardId);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 获取验证码请求封装类
	 * 
	 * @param mobile
	 *            String 用户手机号
	 * @param codeType
	 *            String 验证码类型
	 * @return ProtocolWrap 获取验证码请求封装类
	 */
	public ProtocolWrap getVerifyCodeProtocol(String mobile, String codeType) {
		// Sends the phone under phone and the code type as text under codeType. Neither value is
		// checked here.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(VERIFY_CODE);
		FormBody.Builder builder = new FormBody.Builder();

		JSONObject obj = new JSONObject();
		try {
			obj.put("phone", mobile);
			obj.put("codeType", codeType);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 获取更改支付密码请求封装类
	 * 
	 * @param payPwd
	 *            String 支付密码
	 * @param validateCode
	 *            String 验证码
	 * @return ProtocolWrap 获取更改支付密码请求封装类
	 */
	public ProtocolWrap getUpdatePayPwdProtocol(String payPwd, String validateCode) {
		// payPwd is always put. A null payPwd removes the key, and an empty one is sent as an
		// empty string.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(UPDATE_PAY_PWD);
		FormBody.Builder builder = new FormBody.Builder();

		JSONObject obj = new JSONObject();
		try {
			obj.put("payPwd", payPwd);
			// The code key is added only when StringUtil.isEmptyString reports validateCode
			// non-empty. The same method therefore produces payloads with or without code.
			if (!StringUtil.isEmptyString(validateCode)) {
				obj.put("code", validateCode);
			}
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 获取更改密码请求封装类
	 * 
	 * @param mobile
	 *            String 用户登录手机号
	 * @param pwd
	 *            String 新密码
	 * @param rightPwd
	 *            String 确认密码
	 * @param validateCode
	 *            String 验证码
	 * @return ProtocolWrap 更改密码请求封装类
	 */
	public ProtocolWrap getPwdProtocol(String mobile, String pwd, String rightPwd, String validateCode) {
		// Sent to the user/forget path. pwd goes out as newPwd and validateCode as code, while
		// rightPwd keeps its name.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(UPDATE_PWD);
		FormBody.Builder builder = new FormBody.Builder();

		JSONObject obj = new JSONObject();
		try {
			obj.put("phone", mobile);
			obj.put("newPwd", pwd);
			obj.put("rightPwd", rightPwd);
			obj.put("code", validateCode);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 更新用户推送设置封装类
	 * 
	 * @param pushOn
	 *            String 是否推送
	 * @param ringOn
	 *            String 是否响铃
	 * @param vibrateOn
	 *            String 是否震动
	 * @return ProtocolWrap 更新用户推送设置封装类
	 */
	public ProtocolWrap getUpdatePushConfigProtocol(String pushOn, String ringOn, String vibrateOn) {
		// All three settings are optional strings. Each becomes isPush, isPushVoice or
		// isPushVibrate only when StringUtil.isEmptyString reports it non-empty.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(UPDATE_PUSH_CONFIG);
		FormBody.Builder builder = new FormBody.Builder();

		JSONObject obj = new JSONObject();
		try {
			// With only pushOn set, the payload holds isPush alone. With none set, it is {}, which
			// is still encrypted and sent.
			if (!StringUtil.isEmptyString(pushOn)) {
				obj.put("isPush", pushOn);
			}
			if (!StringUtil.isEmptyString(ringOn)) {
				obj.put("isPushVoice", ringOn);
			}
			if (!StringUtil.isEmptyString(vibrateOn)) {
				obj.put("isPushVibrate", vibrateOn);
			}
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 获取意见反馈请求封装类
	 * 
	 * @param content
	 *            String 反馈内容
	 * @param mobile
	 *            String 反馈手机
	 * @param email
	 *            String 反馈邮箱
	 * @return ProtocolWrap 意见反馈请求封装类
	 */
	public ProtocolWrap getFeedBackProtocol(String content, String mobile, String email) {
		// content, mobile and email are all sent unconditionally. A null value drops its key, and
		// an empty string is kept as is.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(FEED_BACK);
		FormBody.Builder builder = new FormBody.Builder();

		JSONObject obj = new JSONObject();
		try {
			obj.put("content", content);
			obj.put("mobile", mobile);
			obj.put("email", email);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 获取全局配置信息请求封装类
	 * 
	 * @return ProtocolWrap 获取全局配置信息请求封装类
	 */
	public ProtocolWrap getConfigInfoProtocol() {
		// No body is attached. The config request carries only its path.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(CONFIG_INFO);
		return wrap;
	}

	/**
	 * 获取交易记录列表信息请求封装类
	 * 
	 * @param cardId
	 *            String 请求交易记录的卡id
	 * @param pageIndex
	 *            int 页序号
	 * @param pageSize
	 *            int 页大小
	 * @return ProtocolWrap 交易记录列表信息请求封装类
	 */
	public ProtocolWrap getTradeRecordListProtocol(String cardId, int pageIndex, int pageSize) {
		// cardId is text here, while the paging values are numbers. All three are always put.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(TRADE_RECORD);
		FormBody.Builder builder = new FormBody.Builder();
		JSONObject obj = new JSONObject();
		try {
			obj.put("cardId", cardId);
			obj.put("pageNo", pageIndex);
			obj.put("pageSize", pageSize);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 获取消费信息请求封装类
	 * 
	 * @param cardId
	 *            String 卡id
	 * @param storeId
	 *            String 门店id
	 * @param couponId
	 *            String 选择的优惠券id
	 * @param consumeMoney
	 *            String 消费总金额
	 * @param payPwd
	 *            String 支付密码
	 * @return ProtocolWrap 消费信息请求封装类
	 */
	public ProtocolWrap getConsumeProtocol(String cardId, String storeId, String couponId, String consumeMoney,
			String payPwd) {
		// couponId goes out under couponMemberId. consumeMoney is a String, so the amount text is
		// sent exactly as given, with no numeric parsing or rounding.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(CONSUME);
		FormBody.Builder builder = new FormBody.Builder();
		JSONObject obj = new JSONObject();
		try {
			obj.put("cardId", cardId);
			obj.put("storeId", storeId);
			obj.put("couponMemberId", couponId);
			obj.put("consumeMoney", consumeMoney);
			obj.put("payPwd", payPwd);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 获取创建订单（充值）请求的请求封装类
	 * 
	 * @param rechargeCardId
	 *            String 充值的卡id
	 * @return ProtocolWrap 创建订单（充值）请求的请求封装类
	 */
	public ProtocolWrap getCreateOrderProtocol(String rechargeCardId) {
		// Sends one key, rechargeCardId, to the card/recharge path. That path differs from
		// BUS_RECHARGE's card_pck/recharge.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(CREATE_ORDER);
		FormBody.Builder builder = new FormBody.Builder();
		JSONObject obj = new JSONObject();
		try {
			obj.put("rechargeCardId", rechargeCardId);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 创建包车订单信息的请求封装类
	 * 
	 * @param score
	 *            String 使用积分
	 * @param mobile
	 *            String 手机号码
	 * @param realName
	 *            String 真实姓名
	 * @param idCardNo
	 *            String 身份证号
	 * @param address
	 *            String 地址
	 * @param carTicketId
	 *            String 包车id
	 * @param playDate
	 *            String 包车时间
	 * @param specStrs
	 *            String 规格id数组
	 * @return ProtocolWrap 创建包车订单信息的请求封装类
	 */
	public ProtocolWrap getCreateCarOrderProtocol(String score, String mobile, String realName, String idCardNo,
			String address, String carTicketId, String playDate, String specStrs) {
		// The eight strings are put unconditionally. specStrs is stored as a plain string even
		// when it holds array text, and nulls drop their keys.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(CAR_ORDER_CREATE);
		FormBody.Builder builder = new FormBody.Builder();
		JSONObject obj = new JSONObject();
		try {
			obj.put("score", score);
			obj.put("mobile", mobile);
			obj.put("realName", realName);
			obj.put("idCardNo", idCardNo);
			obj.put("address", address);
			obj.put("carTicketId", carTicketId);
			obj.put("playDate", playDate);
			obj.put("specStrs", specStrs);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 获取包车支付信息的请求封装类
	 * 
	 * @param payType
	 *            int 支付方式
	 * @param orderNo
	 *            String 订单编号
	 * @return ProtocolWrap 获取包车支付信息的请求封装类
	 */
	public ProtocolWrap getPayInfoProtocol(int payType, String orderNo) {
		// Same two keys as the group-ticket pay-info request, with payType as a number. Only the
		// path sets the two apart.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(GET_CAR_PAY_INFO);
		FormBody.Builder builder = new FormBody.Builder();
		JSONObject obj = new JSONObject();
		try {
			obj.put("payType", payType);
			obj.put("orderNo", orderNo);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 申请包车退款的请求封装类
	 * 
	 * @param id
	 *            int 数据id
	 * @return ProtocolWrap 申请包车退款的请求封装类
	 */
	public ProtocolWrap getCarRefundProtocol(int id) {
		// Sends the charter order's numeric id.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(CAR_REFUND_ORDER);
		FormBody.Builder builder = new FormBody.Builder();
		JSONObject obj = new JSONObject();
		try {
			obj.put("id", id);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 获取包车订单列表的请求封装类
	 * 
	 * @param type
	 *            int 订单类型
	 * @param pageInde
	 *            int 页序号
	 * @param pageSize
	 *            int 分页大小
	 * @return ProtocolWrap 获取包车订单列表的请求封装类
	 */
	public ProtocolWrap getCarOrderListProtocol(int type, int pageInde, int pageSize) {
		// The parameter pageInde is sent as pageNo. type and pageSize are numbers sent
		// unconditionally.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(CAR_ORDER_LIST);
		FormBody.Builder builder = new FormBody.Builder();
		JSONObject obj = new JSONObject();
		try {
			obj.put("type", type);
			obj.put("pageNo", pageInde);
			obj.put("pageSize", pageSize);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 获取团票订单列表的请求封装类
	 * 
	 * @param type
	 *            int 订单类型状态
	 * @param pageIndex
	 *            int 页序号
	 * @param pageSize
	 *            int 分页大小
	 * @return ProtocolWrap 获取团票订单列表的请求封装类
	 */
	public ProtocolWrap getGroupTicketOrderListProtocol(int type, int pageIndex, int pageSize) {
		// Same three keys as the charter order list (type, pageNo, pageSize), sent to the
		// order/list path.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(GROUP_TICKET_ORDER_LIST);
		FormBody.Builder builder = new FormBody.Builder();
		JSONObject obj = new JSONObject();
		try {
			obj.put("type", type);
			obj.put("pageNo", pageIndex);
			obj.put("pageSize", pageSize);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 获取团票订单详情的请求封装类
	 * 
	 * @param id
	 *            int 数据id
	 * @return ProtocolWrap 获取团票订单详情的请求封装类
	 */
	public ProtocolWrap getGroupTicketOrderDetailProtocol(int id) {
		// Sends the group-ticket order's numeric id.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(GROUP_TICKET_ORDER_DETAIL);
		FormBody.Builder builder = new FormBody.Builder();
		JSONObject obj = new JSONObject();
		try {
			obj.put("id", id);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 获取包车订单详情的请求封装类
	 * 
	 * @param id
	 *            int 数据id
	 * @return ProtocolWrap 获取包车订单详情的请求封装类
	 */
	public ProtocolWrap getCarOrderDetailProtocol(int id) {
		// Sends the charter order's numeric id.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(CAR_ORDER_DETAIL);
		FormBody.Builder builder = new FormBody.Builder();
		JSONObject obj = new JSONObject();
		try {
			obj.put("id", id);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 添加关注请求的封装类
	 * 
	 * @param routeSeq
	 *            int 线路序号
	 * @param type
	 *            int 方向
	 * @param routeCode
	 *            String 线路号
	 * @param startName
	 *            String 起点名称
	 * @param endName
	 *            String 终点名称
	 * @param vehicleNo
	 *            String 车辆编号
	 * @return ProtocolWrap 添加关注请求的封装类
	 */
	public ProtocolWrap addFollowProtocol(int routeSeq, int type, String routeCode, String startName, String endName,
			String vehicleNo) {
		// startName and endName are renamed to startStationName and endStationName. routeSeq and
		// type are numbers, and routeCode and vehicleNo are text.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(ADD_FOLLOW);
		FormBody.Builder builder = new FormBody.Builder();
		JSONObject obj = new JSONObject();
		try {
			obj.put("routeSeq", routeSeq);
			obj.put("routeCode", routeCode);
			obj.put("startStationName", startName);
			obj.put("endStationName", endName);
			obj.put("type", type);
			obj.put("vehicleNo", vehicleNo);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 取消关注请求的封装类
	 * 
	 * @param routeSeq
	 *            int 线路序号
	 * @param type
	 *            int 方向
	 * @param routeCode
	 *            String 线路号
	 * @return ProtocolWrap 取消关注请求的封装类
	 */
	public ProtocolWrap cancelFollowProtocol(int routeSeq, int type, String routeCode) {
		// Cancelling uses only routeSeq, routeCode and type. The station names and vehicle number
		// given when following are not needed to remove the record.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(CANCEL_FOLLOW);
		FormBody.Builder builder = new FormBody.Builder();
		JSONObject obj = new JSONObject();
		try {
			obj.put("routeSeq", routeSeq);
			obj.put("routeCode", routeCode);
			obj.put("type", type);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 获取预定记录列表的请求封装类
	 * 
	 * @param pageIndex
	 *            int 页序号
	 * @param pageSize
	 *            int 分页大小
	 * @param reverseDate
	 *            String 预约日期
	 * @return ProtocolWrap 预定记录列表的请求封装类
	 */
	public ProtocolWrap getBusReservationRecordListProtocol(int pageIndex, int pageSize, String reverseDate) {
		// reverseDate is put unconditionally here, so an empty string is sent as an empty string
		// and only null drops the key.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(BUS_RESERVATION_RECORD);
		FormBody.Builder builder = new FormBody.Builder();
		JSONObject obj = new JSONObject();
		try {
			obj.put("pageNo", pageIndex);
			obj.put("pageSize", pageSize);
			obj.put("reverseDate", reverseDate);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 获取购票记录列表的请求封装类
	 * 
	 * @param pageIndex
	 *            int 页序号
	 * @param pageSize
	 *            int 分页大小
	 * @param reverseDate
	 *            String 预约日期
	 * @return ProtocolWrap 购票记录列表的请求封装类
	 */
	public ProtocolWrap getBusBuyTicketRecordListProtocol(int pageIndex, int pageSize, String reverseDate) {
		// Same keys as the reservation record list, sent to a different path.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(BUS_BUY_TICKET_RECORD);
		FormBody.Builder builder = new FormBody.Builder();
		JSONObject obj = new JSONObject();
		try {
			obj.put("pageNo", pageIndex);
			obj.put("pageSize", pageSize);
			// Unlike the reservation record list, reverseDate is added only when
			// StringUtil.isEmptyString reports it non-empty, so an empty date means no date filter
			// key at all.
			if (!StringUtil.isEmptyString(reverseDate)) {
				obj.put("reverseDate", reverseDate);
			}
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 获取积分日志列表的请求封装类
	 * 
	 * @param pageIndex
	 *            int 页序号
	 * @param pageSize
	 *            int 分页大小
	 * @return ProtocolWrap 积分日志列表的请求封装类
	 */
	public ProtocolWrap getMyIntegrationListProtocol(int pageIndex, int pageSize) {
		// The payload has the paging keys only.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(MY_INTEGRATION_LIST);
		FormBody.Builder builder = new FormBody.Builder();
		JSONObject obj = new JSONObject();
		try {
			obj.put("pageNo", pageIndex);
			obj.put("pageSize", pageSize);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 获取扫码乘车信息的请求封装类
	 * 
	 * @param carNo
	 *            String 车辆编号
	 * @return ProtocolWrap 扫码乘车信息的请求封装类
	 */
	public ProtocolWrap getBusBarCodeScanResultInfo(String carNo) {
		// The only key is carNo, sent as text.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(BUS_BAR_CODE_SCAN_INFO);
		FormBody.Builder builder = new FormBody.Builder();
		JSONObject obj = new JSONObject();
		try {
			obj.put("carNo", carNo);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 获取该乘客二维码信息的校验
	 * 
	 * @return ProtocolWrap 二维码信息校验的请求封装类
	 */
	public ProtocolWrap getBusBarCodeScanValidate() {
		// No body is attached. The validation request is the path alone.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(BUS_BAR_CODE_VALIDATE);
		return wrap;
	}

	/**
	 * 取消乘车预约的请求封装类
	 * 
	 * @param id
	 *            int 数据id
	 * @return ProtocolWrap 取消乘车预约的请求封装类
	 */
	public ProtocolWrap cancelBusReservationProtocol(int id) {
		// Sends the reservation's numeric id.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(BUS_RESERVATION_CANCEL);
		FormBody.Builder builder = new FormBody.Builder();
		JSONObject obj = new JSONObject();
		try {
			obj.put("id", id);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 获取乘车预约请求（选择车票数量）的封装类
	 * 
	 * @return ProtocolWrap 添加乘车预约请求的封装类
	 */
	public ProtocolWrap addBusReservationProtocol(String routeCode, String routeSeq, String vehicleNo, String shiftId,
			String reverseDate, String sendOffTime, int startStationSeq, int endStationSeq, int startStationId,
			int endStationId, String seatCode, int type) {
		// Twelve keys are sent unconditionally. routeSeq is a String here, although most other
		// requests take it as an int.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(BUS_RESERVATION_ADD);
		FormBody.Builder builder = new FormBody.Builder();
		JSONObject obj = new JSONObject();
		try {
			obj.put("routeCode", routeCode);
			obj.put("routeSeq", routeSeq);
			obj.put("vehicleNo", vehicleNo);
			obj.put("shiftId", shiftId);
			obj.put("reverseDate", reverseDate);
			obj.put("sendOffTime", sendOffTime);
			// The four station arguments are all ints and arrive as startStationSeq,
			// endStationSeq, startStationId, endStationId. A caller that swaps two of them still
			// compiles, and the wrong values go out under these keys.
			obj.put("startStationId", startStationId);
			obj.put("startStationSeq", startStationSeq);
			obj.put("endStationId", endStationId);
			obj.put("endStationSeq", endStationSeq);
			obj.put("seatCode", seatCode);
			obj.put("type", type);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 获取乘车预约请求（订单生成）的封装类
	 * 
	 * @return ProtocolWrap 乘车预约订单生成请求的封装类
	 */
	public ProtocolWrap getBusReservationOrderItem(String routeCode, String routeSeq, String vehicleNo, String shiftId,
			String reverseDate, String sendOffTime, int startStationSeq, int endStationSeq, int startStationId,
			int endStationId, String seatCode, int type, int payType) {
		// Builds the same twelve keys as addBusReservationProtocol, plus payType as a number, and
		// sends them to the reserve path. The argument order of the station ints is identical and
		// must be kept that way.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(BUS_RESERVATION_ORDER_ITEM);
		FormBody.Builder builder = new FormBody.Builder();
		JSONObject obj = new JSONObject();
		try {
			obj.put("routeCode", routeCode);
			obj.put("routeSeq", routeSeq);
			obj.put("vehicleNo", vehicleNo);
			obj.put("shiftId", shiftId);
			obj.put("reverseDate", reverseDate);
			obj.put("sendOffTime", sendOffTime);
			obj.put("startStationId", startStationId);
			obj.put("startStationSeq", startStationSeq);
			obj.put("endStationId", endStationId);
			obj.put("endStationSeq", endStationSeq);
			obj.put("seatCode", seatCode);
			obj.put("type", type);
			obj.put("payType", payType);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 是否是该线路交通卡(提交前校验)
	 * 
	 * @param routeSeq
	 *            int 线路序号
	 * @param routeCode
	 *            String 线路号
	 * @return ProtocolWrap 线路交通卡校验的请求封装类
	 */
	public ProtocolWrap validateRouteProtocol(int routeSeq, String routeCode) {
		// Sends routeSeq as a number and routeCode as text.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(VALIDATE_ROUTE);
		FormBody.Builder builder = new FormBody.Builder();
		JSONObject obj = new JSONObject();
		try {
			obj.put("routeSeq", routeSeq);
			obj.put("routeCode", routeCode);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 班次查询
	 * 
	 * @param routeSeq
	 *            int 线路序号
	 * @param type
	 *            int 方向
	 * @param date
	 *            String 发班日期
	 * @return ProtocolWrap 班次查询
	 */
	public ProtocolWrap queryShiftProtocol(int routeSeq, int type, String date) {
		// Shares its path with SCHEDULE_LIST but names the date key date rather than scheduleDate.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(QUERY_SHIFT);
		FormBody.Builder builder = new FormBody.Builder();
		JSONObject obj = new JSONObject();
		try {
			obj.put("routeSeq", routeSeq);
			obj.put("type", type);
			obj.put("date", date);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 座位查询
	 * 
	 * @param vehicleModel
	 *            int 车辆类型
	 * @param routeSeq
	 *            String 线路序号
	 * @param routeCode
	 *            String 线路号
	 * @return ProtocolWrap 座位查询
	 */
	public ProtocolWrap querySeatProtocol(int vehicleModel, String routeSeq, String routeCode, int type,
			int startStationSeq, int endStationSeq, String reserveTime) {
		// vehicleModel, type and the two station sequence numbers are JSON numbers. routeSeq,
		// routeCode and reserveTime are text, and a null one drops its key.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(QUERY_SEAT);
		FormBody.Builder builder = new FormBody.Builder();
		JSONObject obj = new JSONObject();
		try {
			obj.put("vehicleModel", vehicleModel);
			obj.put("type", type);
			obj.put("routeSeq", routeSeq);
			obj.put("routeCode", routeCode);
			obj.put("startStationSeq", startStationSeq);
			obj.put("endStationSeq", endStationSeq);
			obj.put("reserveTime", reserveTime);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 获取福特车服务地址信息
	 * 
	 * @return ProtocolWrap 福特车服务地址信息请求封装类
	 */
	public ProtocolWrap getFordInfoProtocol(String token) {
		// The only key is token. A null token leaves {}, which is still encrypted and sent.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(FORD_INFO);
		FormBody.Builder builder = new FormBody.Builder();

		JSONObject obj = new JSONObject();
		try {
			obj.put("token", token);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 绑定一卡通信息
	 * 
	 * @param mobile
	 *            String 用户注册手机号
	 * @return ProtocolWrap 绑定一卡通信息
	 */
	public ProtocolWrap getBindYidongCardProtocol(String mobile, String name, String email, String sex, String birthday,
			String idcard, String address) {
		// All seven fields are put unconditionally, unlike getBindCardProtocol. idcard is renamed
		// to idNumber and mobile to phone.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(BIND_YIDONG_CARD);
		FormBody.Builder builder = new FormBody.Builder();

		JSONObject obj = new JSONObject();
		try {
			obj.put("phone", mobile);
			obj.put("name", name);
			obj.put("email", email);
			obj.put("sex", sex);
			obj.put("birthday", birthday);
			obj.put("idNumber", idcard);
			obj.put("address", address);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 一卡通信息换绑
	 * 
	 * @param cardId
	 *            String 卡号
	 * @param address
	 *            String 地址
	 * @param code
	 *            String 验证码
	 * @return ProtocolWrap 一卡通信息换绑
	 */
	public ProtocolWrap getChangeYidongCardProtocol(String cardId, String address, String code) {
		// cardId, address and code are all sent as text. A null in any of them removes that key.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(CHANGE_YIDONG_CARD);
		FormBody.Builder builder = new FormBody.Builder();

		JSONObject obj = new JSONObject();
		try {
			obj.put("cardId", cardId);
			obj.put("address", address);
			obj.put("code", code);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 校验卡号
	 * 
	 * @param cardType
	 *            String 卡类型
	 * @return ProtocolWrap 校验卡号
	 */
	public ProtocolWrap getBindCardCheckProtocol(String cardType) {
		// The only key is cardType. No card number is included in this payload.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(BIND_CARD_CHECK);
		FormBody.Builder builder = new FormBody.Builder();

		JSONObject obj = new JSONObject();
		try {
			obj.put("cardType", cardType);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 一卡通支付信息条目
	 * 
	 * @param orderId
	 *            String 订单编号
	 * @param payType
	 *            String 支付方式
	 * @return ProtocolWrap 一卡通支付信息条目
	 */
	public ProtocolWrap getYidongCardChangeOrderItem(String orderId, String payType, String source) {
		// orderId and payType are always put as text.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(YIDONG_CARD_PAY_INFO);
		FormBody.Builder builder = new FormBody.Builder();

		JSONObject obj = new JSONObject();
		try {
			obj.put("orderId", orderId);
			obj.put("payType", payType);
			// source is added only when StringUtil.isEmptyString reports it non-empty. Otherwise
			// the payload has just the two keys above.
			if (!StringUtil.isEmptyString(source)) {
				obj.put("source", source);
			}
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 获取换卡金额
	 * 
	 * @return ProtocolWrap 一卡通换卡金额
	 */
	public ProtocolWrap getYidongCardChangeMoney() {
		// No body is attached. The path alone requests the amount.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(YIDONG_CARD_CHANGE_MONEY);
		return wrap;
	}

	/**
	 * 公交卡详情
	 * 
	 * @param cardId
	 *            String 公交卡Id
	 * @return ProtocolWrap 公交卡详情
	 */
	public ProtocolWrap getBusCardDetailInfo(String cardId) {
		// The only key is cardId, sent as text.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(BUS_CARD_DETAIL);
		FormBody.Builder builder = new FormBody.Builder();

		JSONObject obj = new JSONObject();
		try {
			obj.put("cardId", cardId);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * @param lineId
	 *            String 交易id
	 * @return ProtocolWrap 退款
	 */
	public ProtocolWrap getBusCardRefund(String lineId) {
		// The only key is lineId, sent as text.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(BUS_CARD_REFUND);
		FormBody.Builder builder = new FormBody.Builder();

		JSONObject obj = new JSONObject();
		try {
			obj.put("lineId", lineId);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 根据线路序号和方向返回对应点位坐标列表
	 * 
	 * @param routeSeq
	 *            int 线路序号
	 * @param type
	 *            int 方向
	 * @param vehicleNo
	 *            String 车辆编号
	 * @return ProtocolWrap 根据线路序号和方向返回对应点位坐标列表
	 */
	public ProtocolWrap getRouteStationCoordinatesInfo(int routeSeq, int type, String vehicleNo) {
		// The same three keys as getRouteStationListProtocol, sent to the coordinate path.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(ROUTE_STATION_COORDINATES);
		FormBody.Builder builder = new FormBody.Builder();

		JSONObject obj = new JSONObject();
		try {
			obj.put("vehicleNo", vehicleNo);
			obj.put("routeSeq", routeSeq);
			obj.put("type", type);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 获取对应线路号的线路车辆信息
	 * 
	 * @param routeSeq
	 *            int 线路序号
	 * @param type
	 *            int 方向
	 * @param vehicleNo
	 *            String 车辆编号
	 * @param lat
	 *            double 当前纬度，为0时不传
	 * @param lng
	 *            double 当前经度，为0时不传
	 * @return ProtocolWrap 获取对应线路号的线路车辆信息
	 */
	public ProtocolWrap getRouteVehicleInfo(int routeSeq, int type, String vehicleNo, double lat, double lng) {
		// vehicleNo, routeSeq and type are always put. The position is optional.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(ROUTE_VEHICEL);
		FormBody.Builder builder = new FormBody.Builder();

		JSONObject obj = new JSONObject();
		try {
			obj.put("vehicleNo", vehicleNo);
			obj.put("routeSeq", routeSeq);
			obj.put("type", type);
			// A zero coordinate means no position, each axis on its own, so lat 0 with lng 120.5
			// sends lon only. lng goes under the key lon. A NaN value passes the != 0 test, but
			// put rejects NaN with a JSONException. That exception lands in the catch below, so
			// the body has no data field.
			if (lat != 0) {
				obj.put("lat", lat);
			}
			if (lng != 0) {
				obj.put("lon", lng);
			}
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 获取公交线路评价或评论的记录
	 * 
	 * @param status
	 *            int 未评、已评
	 * @param pageIndex
	 *            int 页序号
	 * @param pageSize
	 *            int 分页大小
	 * @return ProtocolWrap 获取公交线路评价或评论的记录
	 */
	public ProtocolWrap getBusRouteEvaluateRecord(int status, int pageIndex, int pageSize) {
		// status, pageNo and pageSize are all numbers and are always sent.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(BUS_ROUTE_EVALUATE_RECORD);
		FormBody.Builder builder = new FormBody.Builder();

		JSONObject obj = new JSONObject();
		try {
			obj.put("status", status);
			obj.put("pageNo", pageIndex);
			obj.put("pageSize", pageSize);
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 获取评价等级
	 * 
	 * @return ProtocolWrap 获取公交线路评价等级
	 */
	public ProtocolWrap getBusRouteEvaluateLevel() {
		// No JSON is built and no encryption is done for this request.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(BUS_ROUTE_EVALUATE_LEVEL);
		FormBody.Builder builder = new FormBody.Builder();

		// The body is a single unencrypted form field named to with an empty value, instead of the
		// data field every other body uses.
		builder.add("to", "");

		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}

	/**
	 * 提交公交线路评价或评论
	 * 
	 * @param rideId
	 *            String 乘车记录id
	 * @param content
	 *            String 评价内容
	 * @param levelMap
	 *            Map<String, Integer> 评价等级集合
	 * @return ProtocolWrap 提交公交线路评价或评论
	 */
	public ProtocolWrap getAddBusRouteEvaluate(String rideId, String content, Map<String, Integer> levelMap) {
		// rideId and content go in first, under rideId and commentContent. The level entries are
		// then merged into the same top-level object.
		ProtocolWrap wrap = new ProtocolWrap();
		wrap.setGetData(BUS_ROUTE_ADD_EVALUATE);
		FormBody.Builder builder = new FormBody.Builder();

		JSONObject obj = new JSONObject();
		try {
			obj.put("rideId", rideId);
			obj.put("commentContent", content);
			// Each map entry becomes its own top-level key. A key equal to rideId or
			// commentContent overwrites the value put above, and a null Integer value removes its
			// key. A null map key makes put throw, and the catch below leaves the body without
			// data. A null or empty map adds nothing.
			if (levelMap != null && !levelMap.isEmpty()) {
				for (Map.Entry<String, Integer> entry : levelMap.entrySet()) {
					obj.put(entry.getKey(), entry.getValue());
				}
			}
			String data = AESUtil.encrypt(obj.toString());
			if (data != null) {
				builder.add("data", data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		RequestBody body = builder.build();
		wrap.setPostBody(body);
		return wrap;
	}
}
