/*
 * Acts as a pass-through service: every method hands its arguments, unchanged and in the same
 * order, to the HttpTravelService given at construction, then returns that call's result or
 * nothing for void methods. No argument is checked and no result is cached or altered. No
 * ActionException is caught, so failures reach the caller exactly as the HTTP service raises them.
 * Because the class implements both ITravelHttpService and ITravelLocalService, one instance can
 * be handed to code that expects either interface. Several methods forward to a differently named
 * HTTP method, which matters when tracing a call or renaming either side.
 */
package com.branobex.travel.core.service.impl;

import com.branobex.travel.core.bean.AccountInfo;
import com.branobex.travel.core.bean.BannerItem;
import com.branobex.travel.core.bean.BusBarCodeScanResultInfo;
import com.branobex.travel.core.bean.BusBuyTicketResultInfo;
import com.branobex.travel.core.bean.BusCardDetailInfo;
import com.branobex.travel.core.bean.BusCardPreRechargeInfo;
import com.branobex.travel.core.bean.BusCardYidongOrderItem;
import com.branobex.travel.core.bean.BusEvaluateLevelItem;
import com.branobex.travel.core.bean.BusSeatItem;
import com.branobex.travel.core.bean.CarDetail;
import com.branobex.travel.core.bean.CarOrderDetail;
import com.branobex.travel.core.bean.ConfigInfo;
import com.branobex.travel.core.bean.ContactItem;
import com.branobex.travel.core.bean.FavoriteItem;
import com.branobex.travel.core.bean.FordInfo;
import com.branobex.travel.core.bean.GroupTicketDetail;
import com.branobex.travel.core.bean.GroupTicketOrderDetail;
import com.branobex.travel.core.bean.OrderItem;
import com.branobex.travel.core.bean.RouteScheduleItem;
import com.branobex.travel.core.bean.RouteStationCoordinatesInfo;
import com.branobex.travel.core.bean.RouteStationItem;
import com.branobex.travel.core.bean.RouteVehicleItem;
import com.branobex.travel.core.bean.TravelHotelOrderInfo;
import com.branobex.travel.core.service.ITravelHttpService;
import com.branobex.travel.core.service.ITravelLocalService;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.bean.PageableResult;
import com.branobex.travel.mob.service.ActionException;

import java.util.List;
import java.util.Map;

public class LocalTravelService implements ITravelHttpService,ITravelLocalService {

	/**
	 * Both arguments are stored as given. A null httpTravelService is not rejected here, but every
	 * later call on this object would then fail with a NullPointerException.
	 */
	public LocalTravelService(HttpTravelService httpTravelService,AMApplication imContext){
		this.httpTravelService = httpTravelService;
		this.imContext = imContext;
	}
	
	private AMApplication imContext;
	/**
	 * Target of every call in this class. It is assigned only by the constructor, so all methods
	 * share this one instance.
	 */
	private HttpTravelService httpTravelService;

	/**
	 * Void on success, so a rejected registration can only be reported through the ActionException
	 * that the HTTP service throws.
	 */
	@Override
	public void register(String mobile, String pwd, String pwdAgain,
			String validateCode) throws ActionException {
		httpTravelService.register(mobile, pwd, pwdAgain, validateCode);
		
	}

	/**
	 * The AccountInfo is returned exactly as the HTTP service builds it, and clientId travels
	 * alongside the credentials.
	 */
	@Override
	public AccountInfo login(String mobile, String pwd, String clientId) throws ActionException {
		
		return httpTravelService.login(mobile, pwd, clientId);
	}
	
	/**
	 * Takes the same credentials as login plus a token, all forwarded in the same order.
	 */
	@Override
	public AccountInfo bindDevice(String mobile, String pwd, String clientId,String token) throws ActionException{
		return httpTravelService.bindDevice(mobile, pwd, clientId,token);
	}
	
	/**
	 * Takes no user identifier, so which account comes back is decided entirely by the HTTP
	 * service.
	 */
	@Override
	public AccountInfo getUserInfo()throws ActionException{
		return  httpTravelService.getUserInfo();
	}

	/**
	 * The type value is passed on as is, and the list is not filtered or sorted here.
	 */
	@Override
	public List<BannerItem> getBannerItemList(int type) throws ActionException {
		return httpTravelService.getBannerItemList(type);
	}

	@Override
	public String getVerifyCode(String mobile, String codeType) throws ActionException {
		return httpTravelService.getVerifyCode(mobile, codeType);
	}

	@Override
	public void updatePayPwd(String payPwd, String validateCode) throws ActionException{
		httpTravelService.updatePayPwd(payPwd, validateCode);
	}

	@Override
	public void updatePwd(String mobile, String newPwd, String rightPwd,
			String validateCode) throws ActionException {
		httpTravelService.updatePwd(mobile, newPwd, rightPwd, validateCode);
	}

	@Override
	public void updatePushConfig(String pushOn, String ringOn, String vibrateOn)
			throws ActionException {
		httpTravelService.updatePushConfig(pushOn, ringOn, vibrateOn);
	}

	/**
	 * Forwards to getFavorite, whose name differs from this method's, with flag unchanged.
	 */
	@Override
	public List<FavoriteItem> getFavoriteItemList(int flag)
			throws ActionException {
		return httpTravelService.getFavorite(flag);
	}

	/**
	 * Forwards to getAddFavorite despite that method's get prefix. Nothing is returned, so success
	 * means no ActionException was thrown.
	 */
	@Override
	public void addFavorite(int type, int ticketId) throws ActionException {
		httpTravelService.getAddFavorite(type, ticketId);
	}

	/**
	 * Forwards to getDeleteFavorite, passing only the favorite's id.
	 */
	@Override
	public void deleteFavorite(int id) throws ActionException {
		httpTravelService.getDeleteFavorite(id);
	}

	/**
	 * Forwards to getContactList.
	 */
	@Override
	public List<ContactItem> getContactItemList() throws ActionException {
		return httpTravelService.getContactList();
	}
	
	@Override
	public void addContact(String phone,String name,String idCard,String address)
			throws ActionException {
		httpTravelService.addContact(phone, name, idCard, address);
	}

	/**
	 * Takes the same fields as addContact, plus the id of the entry to change as its first
	 * argument.
	 */
	@Override
	public void updateContact(int id,String phone,String name,String idCard,String address)
			throws ActionException {
		httpTravelService.updateContact(id, phone, name, idCard, address);
	}

	@Override
	public void deleteContact(int id) throws ActionException {
		httpTravelService.deleteContact(id);
	}

	@Override
	public void addFeedBack(String content, String mobile, String email)
			throws ActionException {
		httpTravelService.addFeedBack(content, mobile, email);
	}

	@Override
	public void updateUserInfo(String name, String sex, String birth,
			String address, String email, String headImg) throws ActionException {
		httpTravelService.updateUserInfo(name, sex, birth, address, email, headImg);
	}

	/**
	 * pageIndex and pageSize go through untouched, so whether pages count from 0 or 1 is set by
	 * the HTTP service, not here.
	 */
	@Override
	public PageableResult getTradeRecordList(String cardId, int pageIndex,
			int pageSize) throws ActionException {		
		return httpTravelService.getTradeRecordList(cardId, pageIndex, pageSize);
	}

	/**
	 * The amount travels as the String consumeMoney together with the pay password. Neither is
	 * parsed or checked before forwarding.
	 */
	@Override
	public void consume(String cardId, String storeId, String couponId,
			String consumeMoney, String payPwd) throws ActionException {
		httpTravelService.consume(cardId, storeId, couponId, consumeMoney, payPwd);
		
	}

	@Override
	public ConfigInfo getConfigInfo() throws ActionException {
		return httpTravelService.getConfigInfo();
	}

	@Override
	public OrderItem createOrder(String rechargeCardId) throws ActionException {
		return httpTravelService.createOrder(rechargeCardId);
	}
	
	@Override
	public PageableResult getMessageList(int pageIndex, int pageSize)
			throws ActionException {
		return httpTravelService.getMessageList(pageIndex, pageSize);
	}

	/**
	 * All five filters, including the int isFollow flag, are forwarded in order.
	 */
	@Override
	public PageableResult getRouteList(int pageIndex, int pageSize, long areaPid, long areaId,int isFollow)
			throws ActionException {
		return httpTravelService.getRouteList( pageIndex,  pageSize,  areaPid,  areaId,isFollow);
	}

	@Override
	public PageableResult getCanReserveRouteList(int pageIndex,int pageSize) throws ActionException {
		return httpTravelService.getCanReserveRouteList( pageIndex, pageSize);
	}
	
	@Override
	public PageableResult getBusCardItemList(int pageIndex, int pageSize)
			throws ActionException {
		// Forwards to getBusCardList.
		return httpTravelService.getBusCardList(pageIndex, pageSize);
	}

	@Override
	public PageableResult getBusCardRechargeRecordItemList(int pageIndex,
			int pageSize) throws ActionException {
		return httpTravelService.getBusCardRechargeRecordItemList(pageIndex, pageSize);
	}

	/**
	 * Despite the ItemList in its name, this returns one BusCardPreRechargeInfo object, not a
	 * list.
	 */
	@Override
	public BusCardPreRechargeInfo getBusCardPreRechargeItemList(String pckIds, String cardId)
			throws ActionException {
		return httpTravelService.getBusCardPreRechargeItemList(pckIds, cardId);
	}

	/**
	 * Forwards to getUnbindBusCard. Here cardId is an int, while getBusCardDetailInfo and
	 * getBusCardPreRechargeItemList take cardId as a String.
	 */
	@Override
	public void unbindBusCard(int cardId) throws ActionException {
		httpTravelService.getUnbindBusCard(cardId);
	}

	/**
	 * Forwards to getChangeBusCard with the new card number, verify code and login password.
	 */
	@Override
	public void changeBusCard(int cardId, String newCardNo, String verifyCode,
			String loginPwd) throws ActionException {
		httpTravelService.getChangeBusCard(cardId, newCardNo, verifyCode, loginPwd);
	}

	/**
	 * Forwards to getRechargeBusCard and returns the BusCardYidongOrderItem it yields.
	 */
	@Override
	public BusCardYidongOrderItem rechargeBusCard(String pckIds, int cardId,
			String payType) throws ActionException {
		return httpTravelService.getRechargeBusCard( pckIds,  cardId,
			 payType);
	}

	/**
	 * Forwards to getRechargeBusCardAmount, and the int it yields is returned as is.
	 */
	@Override
	public int getBusCardAmount(String pckIds) throws ActionException {
		return httpTravelService.getRechargeBusCardAmount( pckIds);
	}

	/**
	 * Forwards to getRechargeBusCardList, with payType placed ahead of the paging arguments.
	 */
	@Override
	public PageableResult getBusRechargeItemList(String payType,
			int pageIndex, int pageSize) throws ActionException {
		return httpTravelService.getRechargeBusCardList(payType,  pageIndex,  pageSize);
	}
	
	@Override
	public PageableResult getCarList(int type, int pageIndex, int pageSize)
			throws ActionException {
		return httpTravelService.getCarList(type, pageIndex, pageSize);
	}
	
	@Override
	public PageableResult getTravelArticleList(int type, int pageIndex, int pageSize)
			throws ActionException {
		return httpTravelService.getTravelArticleList(type, pageIndex, pageSize);
	}
	
	
	@Override
	public CarDetail getCarDetail(int id)
			throws ActionException {
		return httpTravelService.getCarDetail(id);
	}
	

	/**
	 * Forwards eleven fields by position. Most are Strings, so swapping two of them at a call site
	 * still compiles and sends wrong data.
	 */
	@Override
	public void bindCard(String mobile, String name, String sex,
			String birthday, String email, String address, String type,
			String creditNo, String num, String validateCode, String loginPwd)
			throws ActionException {
		httpTravelService.bindCard(mobile, name, sex, birthday, email, address, type, creditNo, num, validateCode,loginPwd);
		
	}

	@Override
	public PageableResult getGroupTicketList(int pageIndex, int pageSize)
			throws ActionException {
		return httpTravelService.getGroupTicketList(pageIndex, pageSize);
	}

	@Override
	public PageableResult getViewSpotList(int pageIndex, int pageSize)
			throws ActionException {
		return httpTravelService.getViewSpotList(pageIndex, pageSize);
	}

	@Override
	public List<RouteStationItem> getRouteStationList(int routeSeq,int type,String vehicleNo) throws ActionException {
		return httpTravelService.getRouteStationList(routeSeq,type,vehicleNo);
	}

	/**
	 * Takes the same arguments as getAllRealListRouteScheduleList; the two differ only in which
	 * HTTP method they reach.
	 */
	@Override
	public List<RouteScheduleItem> getRouteScheduleList(int routeSeq,int type,String scheduleDate)
			throws ActionException {
		return httpTravelService.getRouteScheduleList(routeSeq, type, scheduleDate);
	}

	@Override
	public List<RouteScheduleItem> getAllRealListRouteScheduleList(int routeSeq,int type,String scheduleDate)
			throws ActionException {
		return httpTravelService.getAllRealListRouteScheduleList(routeSeq, type, scheduleDate);
	}

	/**
	 * Forwards to getMessageCount and returns its int unchanged.
	 */
	@Override
	public int messageCount() throws ActionException {
		return httpTravelService.getMessageCount();
	}

	/**
	 * Forwards eight String arguments by position and returns the String the HTTP service gives
	 * back.
	 */
	@Override
	public String createCarOrder(String score, String mobile, String realName,
			String idCardNo, String address, String carTicketId, String payDate,
			String specStrs) throws ActionException {
		return httpTravelService.createCarOrder(score, mobile, realName, idCardNo, address, carTicketId, payDate, specStrs);
	}

	@Override
	public OrderItem getPayInfo(int payType, String orderNo)
			throws ActionException {
		return httpTravelService.getPayInfo(payType, orderNo);
	}

	/**
	 * Forwards to getCarRefund.
	 */
	@Override
	public void carOrderRefund(int id) throws ActionException {
		httpTravelService.getCarRefund(id);
	}


	@Override
	public PageableResult getCarOrderList(int type, int pageIndex, int pageSize)
			throws ActionException {
		return httpTravelService.getCarOrderList(type, pageIndex, pageSize);
	}

	@Override
	public CarOrderDetail getCarOrderDetail(int id)
			throws ActionException {
		return httpTravelService.getCarOrderDetail(id);
	}

	@Override
	public GroupTicketDetail getGroupTicketDetail(int id)
			throws ActionException {
		return httpTravelService.getGroupTicketDetail(id);
	}

	@Override
	public TravelHotelOrderInfo createGroupTicketOrder(String score, String mobile,
			String realName, String idCardNo, String address, String groupTicketId,
			String hotelStr, String viewspotStr, String singleViewSpotStr, String playDate,
			int peopleNum, int timeSpanId) throws ActionException {
		// Forwards twelve arguments by position; only peopleNum and timeSpanId are ints.
		return httpTravelService.createGroupTicketOrder(score, mobile, realName, idCardNo, address, groupTicketId, hotelStr, viewspotStr, singleViewSpotStr, playDate, peopleNum,timeSpanId);
	}

	/**
	 * Has the same signature as getPayInfo but reaches the separate getGroupTicketPayInfo method.
	 */
	@Override
	public OrderItem getGroupTicketPayInfo(int payType, String orderNo)
			throws ActionException {
		return httpTravelService.getGroupTicketPayInfo(payType, orderNo);
	}

	@Override
	public void groupTicketOrderRefund(int id) throws ActionException {
		// Forwards to getGroupTicketRefund.
		httpTravelService.getGroupTicketRefund(id);
	}

	@Override
	public PageableResult getGroupTicketOrderList(int type, int pageIndex,
			int pageSize) throws ActionException {
		return httpTravelService.getGroupTicketOrderList(type, pageIndex, pageSize);
	}

	@Override
	public GroupTicketOrderDetail getGroupTicketOrderDetail(int id)
			throws ActionException {
		return httpTravelService.getGroupTicketOrderDetail(id);
	}

	/**
	 * Takes six arguments, while cancelFollow needs only the first three of them: routeSeq, type
	 * and routeCode.
	 */
	@Override
	public void addFollow(int routeSeq, int type, String routeCode,String startName,String endName,String vehicleNo)
			throws ActionException {
		httpTravelService.addFollow(routeSeq, type, routeCode,startName,endName,vehicleNo);
		
	}

	@Override
	public void cancelFollow(int routeSeq, int type, String routeCode)
			throws ActionException {
		httpTravelService.cancelFollow(routeSeq, type, routeCode);
		
	}

	/**
	 * The third argument is named reverseDate here and reserveDate in getBusBuyTicketRecordList;
	 * both are forwarded in third position.
	 */
	@Override
	public PageableResult getBusReservationRecordList(int pageIndex,
			int pageSize, String reverseDate) throws ActionException {
		return httpTravelService.getBusReservationRecordList(pageIndex, pageSize, reverseDate);
	}
	
	@Override
	public PageableResult getBusBuyTicketRecordList(int pageIndex,
			int pageSize, String reserveDate) throws ActionException {
		return httpTravelService.getBusBuyTicketRecordList(pageIndex, pageSize, reserveDate);
	}

	@Override
	public PageableResult getMyIntegrationList(int pageIndex, int pageSize)
			throws ActionException {
		return httpTravelService.getMyIntegrationList(pageIndex, pageSize);
	}

	@Override
	public BusBarCodeScanResultInfo getBusBarCodeScanResultInfo(
			String carNo) throws ActionException {
		return httpTravelService.getBusBarCodeScanResultInfo(carNo);
	}

	/**
	 * Forwards to getBusBarCodeScanValidate. Being void, it reports a negative outcome only
	 * through ActionException.
	 */
	@Override
	public void isCanGoCar() throws ActionException {
		httpTravelService.getBusBarCodeScanValidate();		
	}

	@Override
	public void cancelBusReservation(int id) throws ActionException {
		httpTravelService.cancelBusReservation(id);
		
	}

	/**
	 * Forwards to addBusReservationProtocol. Note that routeSeq is a String here but an int in the
	 * route-list methods.
	 */
	@Override
	public BusBuyTicketResultInfo addBusReservation(String routeCode,
			String routeSeq, String vehicleNo, String shiftId,
			String reverseDate, String sendOffTime, int startStationSeq,
			int endStationSeq, int startStationId, int endStationId, String seatCode,
			int type) throws ActionException {
		
		
		
		return httpTravelService.addBusReservationProtocol( routeCode,
				routeSeq,  vehicleNo,  shiftId,
				 reverseDate,  sendOffTime,  startStationSeq,
				 endStationSeq,  startStationId,  endStationId, seatCode,
				 type) ;
	}

	/**
	 * Takes the same twelve arguments as addBusReservation plus payType, and returns an OrderItem
	 * instead of a BusBuyTicketResultInfo.
	 */
	@Override
	public OrderItem getBusReservationOrderItem(String routeCode, String routeSeq,
			String vehicleNo, String shiftId, String reverseDate,
			String sendOffTime, int startStationSeq, int endStationSeq,
			int startStationId, int endStationId, String seatCode, int type,
			int payType) throws ActionException {
		
		return httpTravelService.getBusReservationOrderItem( routeCode,  routeSeq,
				 vehicleNo,  shiftId,  reverseDate,
				 sendOffTime,  startStationSeq,  endStationSeq,
				 startStationId,  endStationId,  seatCode,  type,
				 payType);
	}

	/**
	 * The boolean from the HTTP service is passed back unchanged.
	 */
	@Override
	public boolean validateRoute(int routeSeq, String routeCode) throws ActionException {
		
		return httpTravelService.validateRoute( routeSeq,  routeCode);
	}

	@Override
	public List<RouteScheduleItem> queryShiftItemList(int routeSeq,
			int type, String date) throws ActionException {
		// Forwards to queryShiftProtocol.
		return httpTravelService.queryShiftProtocol( routeSeq,
				 type,  date);
	}

	@Override
	public List<BusSeatItem> getBusSeatItemList(int vehicleModel, String routeSeq,
			String routeCode, int type, int startSeq, int endSeq,
			String reserveTime) throws ActionException {
		// Forwards to getBusSeat, again with routeSeq as a String.
		return httpTravelService.getBusSeat( vehicleModel,  routeSeq,
				 routeCode,  type,  startSeq,  endSeq,
				 reserveTime);
	}

	/**
	 * Field order here is mobile, name, email, sex, birthday, which differs from the order
	 * bindCard uses. Match each method's own order at call sites.
	 */
	@Override
	public void bindYidongCard(String mobile, String name, String email,
			String sex, String birthday, String idCard, String address)
			throws ActionException {
		httpTravelService.bindYidongCard( mobile,  name,  email,
					 sex,  birthday,  idCard,  address);
	}

	@Override
	public String changeYidongCard(String cardId, String address, String code)
			throws ActionException {
		return httpTravelService.changeYidongCard( cardId,  address,  code);
	}

	@Override
	public void bindCardCheck(String cardType) throws ActionException {
		// Void, so a failed check shows up only as an ActionException.
		httpTravelService.bindCardCheck( cardType);
		
	}

	@Override
	public BusCardYidongOrderItem getYidongCardChangeOrderItem(
			String orderId, String payType, String source) throws ActionException {
		return httpTravelService.getYidongCardChangeOrderItem( orderId,  payType,  source);
	}

	@Override
	public BusCardDetailInfo getBusCardDetailInfo(String cardId)
			throws ActionException {
		return httpTravelService.getBusCardDetailInfo( cardId);
	}

	/**
	 * Void despite its get prefix, and it takes lineId rather than a card id.
	 */
	@Override
	public void getBusCardRefund(String lineId) throws ActionException {
		httpTravelService.getBusCardRefund( lineId);
		
	}

	@Override
	public String getYindongCardChangeMoney() throws ActionException {
		// Forwards to getYidongCardChangeMoney, whose spelling differs from this method's name, so
		// search for both when renaming.
		return httpTravelService.getYidongCardChangeMoney();
	}

	@Override
	public FordInfo getFordInfo(String token) throws ActionException {
		return httpTravelService.getFordInfo( token);
	}

	@Override
	public RouteStationCoordinatesInfo getRouteStationCoordinatesInfo(
			int routeSeq, int type, String vehicleNo) throws ActionException {
		return httpTravelService.getRouteStationCoordinatesInfo( routeSeq,
				 type,  vehicleNo);
	}

	/**
	 * The lat and lng doubles are forwarded after the route arguments.
	 */
	@Override
	public List<RouteVehicleItem> getRouteVehicleList(int routeSeq,
			int type, String vehicleNo, double lat, double lng)
			throws ActionException {
		return httpTravelService.getRouteVehicleList( routeSeq,
				 type,  vehicleNo,  lat,  lng);
	}

	@Override
	public PageableResult getBusRouteEvaluateRecordList(int status,
			int pageIndex, int pageSize) throws ActionException {
		// Forwards to getBusRouteEvaluateRecord, with status placed ahead of the paging arguments.
		return httpTravelService.getBusRouteEvaluateRecord( status, pageIndex, pageSize);
	}

	@Override
	public List<BusEvaluateLevelItem> getBusEvaluateLevelItem()
			throws ActionException {
		return httpTravelService.getBusEvaluateLevelItem();
	}

	@Override
	public void addBusRouteEvaluate(String rideId, String content,
			Map<String, Integer> levelMap) throws ActionException {
		// The same Map object is passed on; it is not copied here.
		httpTravelService.addBusRouteEvaluate(rideId, content, levelMap);
		
	}

	

}
