/*
 * Turns each travel-app operation into one request through the inherited HTTP request service and
 * returns a typed result. Every public method follows the same three steps: ask the injected
 * protocol factory for a ProtocolWrap that describes the request, send it with the inherited
 * requestServiceResource to get the raw response bytes, then feed those bytes to a new handler's
 * parserJson and read the parsed value from that handler's getters. The factory given to the
 * constructor is the only state the methods share, and each call creates its own handler and then
 * drops it. Nothing is caught here, so any ActionException from building, sending or parsing
 * reaches the caller. List calls wrap the items and page info from one handler in a
 * PageableResult.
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
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.bean.PageableResult;
import com.branobex.travel.mob.service.AHttpRequestService;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.service.impl.JsonResultStateHandler;
import com.branobex.travel.mob.service.impl.ProtocolWrap;

import java.util.List;
import java.util.Map;

/**
 * Subclass of AHttpRequestService that supplies a default host and a request factory.
 * requestServiceResource is called unqualified and is not defined here, so the actual sending
 * comes from the base class.
 */
public class HttpTravelService extends AHttpRequestService {

	/**
	 * getDefaultHostUrl below returns this unchanged. It holds a host, a port and a path prefix
	 * ending in a slash, with no scheme in front.
	 */
	public final static String SERVICE_DOMAIN = "api.travel.example:20010/yidong/app/";
	/**
	 * The simple class name, handed to the base constructor together with the application.
	 */
	public final static String TAG = HttpTravelService.class.getSimpleName();

	/**
	 * Every method uses this to build its ProtocolWrap. It is assigned only in the constructor and
	 * never changed in this class. A null factory would make each method throw a
	 * NullPointerException on its first line.
	 */
	private HProtocolTravelFactory protocolCardFactory;

	/**
	 * The base class is constructed first with the application and TAG, and the factory is stored
	 * afterwards. The factory is not checked for null.
	 */
	public HttpTravelService(AMApplication imContext,
			HProtocolTravelFactory protocolCardFactory) {
		super(imContext, TAG);
		this.protocolCardFactory = protocolCardFactory;
	}

	/**
	 * Always returns the SERVICE_DOMAIN constant. The hook is declared by the base class, and the
	 * base class decides when to call it.
	 */
	@Override
	protected String getDefaultHostUrl() {
		return SERVICE_DOMAIN;
	}

	/**
	 * The four registration fields go to the factory unchanged. Both password entries are
	 * forwarded without being compared, so no match check happens in this class.
	 */
	public void register(String mobile, String pwd, String pwdAgain,
			String validateCode) throws ActionException {
		ProtocolWrap protocolWrap = protocolCardFactory.getRegisterProtocol(
				mobile, pwd, pwdAgain, validateCode);
		// Sends the request and waits for the whole response body as bytes. The parser needs that
		// body before it can run.
		byte[] result = requestServiceResource(protocolWrap);
		JsonResultStateHandler jsonResultStateHandler = new JsonResultStateHandler();
		// The state handler is parsed and then dropped, so the caller sees only a normal return or
		// an exception.
		jsonResultStateHandler.parserJson(result);
	}

	/**
	 * No user is named in the arguments, so the account that is read depends on what the factory
	 * or the base class puts in the request. getUserInfo, login and bindDevice all use
	 * AccountInfoHandler and return the same AccountInfo type.
	 */
	public AccountInfo getUserInfo() throws ActionException {
		ProtocolWrap protocolWrap = protocolCardFactory.getUserInfoProtocol();
		byte[] result = requestServiceResource(protocolWrap);
		AccountInfoHandler accountInfoHandler = new AccountInfoHandler();
		accountInfoHandler.parserJson(result);
		// Read only after parserJson has consumed the bytes. A getter called on a fresh handler
		// before parsing would see no response data.
		return accountInfoHandler.getAccountInfo();
	}

	/**
	 * bannerType is forwarded unchanged. The handler's list comes back directly, with no paging
	 * wrapper.
	 */
	public List<BannerItem> getBannerItemList(int bannerType)
			throws ActionException {
		ProtocolWrap protocolWrap = protocolCardFactory
				.getBannerItemProtocol(bannerType);
		byte[] result = requestServiceResource(protocolWrap);
		BannerItemHandler bannerItemHandler = new BannerItemHandler();
		bannerItemHandler.parserJson(result);
		return bannerItemHandler.getBannerItemList();
	}

	/**
	 * page and pageSize are passed through untouched. For example, getMessageList(2, 20) hands
	 * exactly 2 and 20 to getMessageListProtocol. This class adds no bounds check, so zero or
	 * negative values reach the server as given.
	 */
	public PageableResult getMessageList(int page, int pageSize)
			throws ActionException {
		ProtocolWrap protocolWrap = protocolCardFactory.getMessageListProtocol(
				page, pageSize);
		byte[] result = requestServiceResource(protocolWrap);
		MessageListHandler messageListHandler = new MessageListHandler();
		messageListHandler.parserJson(result);
		// The item list and page info both come from the one handler that parsed this response, so
		// the pair always describes the same page.
		return new PageableResult(messageListHandler.getMessageItemList(),
				messageListHandler.getPageInfo());
	}
	
	/**
	 * All five filters reach the factory in the order they arrive. This method shares
	 * RouteListHandler with getCanReserveRouteList, so both return pages of the same item type,
	 * and changing that handler affects both.
	 */
	public PageableResult getRouteList(int pageIndex,int pageSize,long areaPid,long areaId,int trainTypeIndex) throws ActionException{
		ProtocolWrap protocolWrap = protocolCardFactory.getRouteListProtocol(pageIndex,pageSize,areaPid,areaId,trainTypeIndex);
		byte[] result = requestServiceResource(protocolWrap);
		RouteListHandler routeListHandler = new RouteListHandler();
		routeListHandler.parserJson(result);
		return new PageableResult(routeListHandler.getRouteItemList(),routeListHandler.getPageInfo());
	}
	
	/**
	 * Sends only paging, with no area or train-type filter. The response goes through the same
	 * RouteListHandler as getRouteList.
	 */
	public PageableResult getCanReserveRouteList(int pageIndex,int pageSize) throws ActionException{
		ProtocolWrap protocolWrap = protocolCardFactory.getCanReserveRouteListProtocol(pageIndex,pageSize);
		byte[] result = requestServiceResource(protocolWrap);
		RouteListHandler routeListHandler = new RouteListHandler();
		routeListHandler.parserJson(result);
		return new PageableResult(routeListHandler.getRouteItemList(),routeListHandler.getPageInfo());
	}

	/**
	 * Paging values go through unchanged. The cards and the page info come from one
	 * BusCardListHandler.
	 */
	public PageableResult getBusCardList(int page, int pageSize)
			throws ActionException {
		ProtocolWrap protocolWrap = protocolCardFactory
				.getBusCardListProtocol(page, pageSize);
		byte[] result = requestServiceResource(protocolWrap);
		BusCardListHandler busCardListHandler = new BusCardListHandler();
		busCardListHandler.parserJson(result);
		return new PageableResult(busCardListHandler.getBusCardItemList(),
				busCardListHandler.getPageInfo());
	}

	/**
	 * Returns recharge records as a page. The records and page info are read from
	 * BusCardRechargeRecordHandler after it has parsed the response.
	 */
	public PageableResult getBusCardRechargeRecordItemList(int page,
			int pageSize) throws ActionException {
		ProtocolWrap protocolWrap = protocolCardFactory
				.getBusCardRechargeRecordListProtocol(page, pageSize);
		byte[] result = requestServiceResource(protocolWrap);
		BusCardRechargeRecordHandler busCardListHandler = new BusCardRechargeRecordHandler();
		busCardListHandler.parserJson(result);
		return new PageableResult(
				busCardListHandler.getRechargeRecordItemList(),
				busCardListHandler.getPageInfo());
	}

	/**
	 * Sends only the card id. The caller learns the outcome only from whether this method returns
	 * or throws.
	 */
	public void getUnbindBusCard(int cardId) throws ActionException {
		ProtocolWrap protocolWrap = protocolCardFactory
				.getUnbindBusCardProtocol(cardId);
		byte[] result = requestServiceResource(protocolWrap);
		JsonResultStateHandler busCardListHandler = new JsonResultStateHandler();
		busCardListHandler.parserJson(result);
	}

	/**
	 * The new card number, verify code and login password all travel in one request. None of them
	 * is checked, trimmed or reformatted in this class.
	 */
	public void getChangeBusCard(int cardId, String newCardNo,
			String verifyCode, String loginPwd) throws ActionException {
		ProtocolWrap protocolWrap = protocolCardFactory.getChangeBusCardProtocol(cardId, newCardNo, verifyCode, loginPwd);
		byte[] result = requestServiceResource(protocolWrap);
		JsonResultStateHandler busCardListHandler = new JsonResultStateHandler();
		busCardListHandler.parserJson(result);
	}
	
	/**
	 * pckIds is one String forwarded as-is, so any combining of several ids has to happen before
	 * this call. This method shares BusCardChangeOrderHandler with getYidongCardChangeOrderItem,
	 * so recharge and card change both return a BusCardYidongOrderItem.
	 */
	public BusCardYidongOrderItem getRechargeBusCard(String pckIds,int cardId,String payType)throws ActionException{
		ProtocolWrap protocolWrap = protocolCardFactory.getRechargeBusCardProtocol(pckIds, cardId, payType);
		byte[] result = requestServiceResource(protocolWrap);
		BusCardChangeOrderHandler cardRechargeInfoHandler = new BusCardChangeOrderHandler();
		cardRechargeInfoHandler.parserJson(result);
		return cardRechargeInfoHandler.getOrderItem();
	}
	 
	/**
	 * Takes a pckIds string of the same kind as getRechargeBusCard. It returns the int read by
	 * JsonIntHandler, with no unit conversion in this class.
	 */
	public int getRechargeBusCardAmount(String pckIds)throws ActionException{
		ProtocolWrap protocolWrap = protocolCardFactory.getRechargeAmountProtocol(pckIds);
		byte[] result = requestServiceResource(protocolWrap);
		JsonIntHandler jsonIntHandler = new JsonIntHandler();
		jsonIntHandler.parserJson(result);
		return jsonIntHandler.getResult();
	}

	/**
	 * cardType is a String filter sent ahead of the paging values. The result pairs the handler's
	 * recharge items with its page info.
	 */
	public PageableResult getRechargeBusCardList(String cardType,int page,int pageSize) throws ActionException {
		ProtocolWrap protocolWrap = protocolCardFactory.getBusRechargeListProtocol(cardType, page, pageSize);
		byte[] result = requestServiceResource(protocolWrap);
		BusRechargeListHandler busCardListHandler = new BusRechargeListHandler();
		busCardListHandler.parserJson(result);
		return new PageableResult(busCardListHandler.getBusRechargeItemList(),
				busCardListHandler.getPageInfo());
	}
	/**
	 * Both ids are Strings here, unlike the int cardId taken by getRechargeBusCard, so the caller
	 * must supply the id in text form. They reach the factory in the order pckId, then cardId.
	 */
	public BusCardPreRechargeInfo getBusCardPreRechargeItemList(String pckId,String cardId) throws ActionException{
		ProtocolWrap protocolWrap = protocolCardFactory.getBusCardPreRechargeProtocol(pckId,cardId);
		byte[] result = requestServiceResource(protocolWrap);
		BusCardPreRechargeHandler handler = new BusCardPreRechargeHandler();
		handler.parserJson(result);
		return handler.getBusCardPreRechargeInfo();
	}
	
	//路线
	public List<RouteStationItem> getRouteStationList(int routeTakeSeq,int routeSeq,String reverseDate) throws ActionException{
		// Returns the whole station list with no paging. The date is a String the caller has
		// already formatted, and it is forwarded unchanged.
		ProtocolWrap protocolWrap = protocolCardFactory.getRouteStationListProtocol(routeTakeSeq,routeSeq,reverseDate);
		byte[] result = requestServiceResource(protocolWrap);
		RouteStationListHandler routeListHandler = new RouteStationListHandler();
		routeListHandler.parserJson(result);
		return routeListHandler.getRouteStationItemList();
	}
	
	/**
	 * Shares RouteScheduleListHandler with getAllRealListRouteScheduleList and queryShiftProtocol.
	 * The three differ only in the factory method that builds the request, and all return
	 * RouteScheduleItem lists.
	 */
	public List<RouteScheduleItem> getRouteScheduleList(int routeType,int routeSeq,String scheduleDate) throws ActionException{
		ProtocolWrap protocolWrap = protocolCardFactory.getRouteScheduleListProtocol(routeType,routeSeq,scheduleDate);
		byte[] result = requestServiceResource(protocolWrap);
		RouteScheduleListHandler routeListHandler = new RouteScheduleListHandler();
		routeListHandler.parserJson(result);
		return routeListHandler.getRouteScheduleItemList();
	}
	
	/**
	 * Takes the same arguments and uses the same parser as getRouteScheduleList. Only the request
	 * built by getAllRealListRouteScheduleListProtocol differs.
	 */
	public List<RouteScheduleItem> getAllRealListRouteScheduleList(int routeType,int routeSeq,String scheduleDate)throws ActionException{
		ProtocolWrap protocolWrap = protocolCardFactory.getAllRealListRouteScheduleListProtocol(routeType,routeSeq,scheduleDate);
		byte[] result = requestServiceResource(protocolWrap);
		RouteScheduleListHandler routeListHandler = new RouteScheduleListHandler();
		routeListHandler.parserJson(result);
		return routeListHandler.getRouteScheduleItemList();
	}
	//关注班次列表
	public List<FavoriteItem> getFavorite(int routeSeq) throws ActionException {
		// Filters by routeSeq only and returns the full list, with no page info.
		ProtocolWrap protocolWrap = protocolCardFactory.getFavoriteListProtocol(routeSeq);
		byte[] result = requestServiceResource(protocolWrap);
		FavoriteListHandler favoriteListHandler = new FavoriteListHandler();
		favoriteListHandler.parserJson(result);
		return favoriteListHandler.getFavoriteItemList();
	}
	  
	/**
	 * Adding takes the pair trainTakeSeq and trainSeq, while getDeleteFavorite takes a single id.
	 * Removing an entry therefore needs a separate id, not the pair used to add it.
	 */
	public void getAddFavorite(int trainTakeSeq,int trainSeq) throws ActionException{
		ProtocolWrap protocolWrap = protocolCardFactory.getAddFavoriteProtocol(trainTakeSeq, trainSeq);
		byte[] result = requestServiceResource(protocolWrap);
		JsonResultStateHandler jsonResultStateHandler = new JsonResultStateHandler();
		jsonResultStateHandler.parserJson(result);
	}
	/**
	 * Only the id is sent. The caller sees just a normal return or an exception.
	 */
	public void getDeleteFavorite(int id) throws ActionException{
		ProtocolWrap protocolWrap = protocolCardFactory.getDeleteFavoriteProtocol(id);
		byte[] result = requestServiceResource(protocolWrap);
		JsonResultStateHandler jsonResultStateHandler = new JsonResultStateHandler();
		jsonResultStateHandler.parserJson(result);
	}
	
	
	/**
	 * cityId goes first, then the paging values. CarListHandler supplies both the items and the
	 * page info.
	 */
	public PageableResult getCarList(int cityId,int pageIndex,int pageSize) throws ActionException {
		ProtocolWrap protocolWrap = protocolCardFactory
				.getCarListProtocol(cityId, pageIndex, pageSize);
		byte[] result = requestServiceResource(protocolWrap);
		CarListHandler carListHandler = new CarListHandler();
		carListHandler.parserJson(result);
		return new PageableResult(carListHandler.getCarItemList(),
				carListHandler.getPageInfo());
	}
	
	/**
	 * The values arrive at the factory in the same order. For example, (5, 1, 10) reaches
	 * getTravelArticleListProtocol as exactly 5, 1 and 10.
	 */
	public PageableResult getTravelArticleList(int nodeId,int pageIndex,int pageSize) throws ActionException {
		ProtocolWrap protocolWrap = protocolCardFactory
				.getTravelArticleListProtocol(nodeId, pageIndex, pageSize);
		byte[] result = requestServiceResource(protocolWrap);
		TravelArticleListHandler travelArticleListHandler = new TravelArticleListHandler();
		travelArticleListHandler.parserJson(result);
		return new PageableResult(travelArticleListHandler.getTravelArticleItemList(),
				travelArticleListHandler.getPageInfo());
	}
	
	//打包门票详细信息
	public GroupTicketDetail getGroupTicketDetail(int id) throws ActionException{
		// Returns a single detail object rather than a page. The id is forwarded unchanged.
		ProtocolWrap protocolWrap = protocolCardFactory.getGroupTicketDetailProtocol(id);
		byte[] result = requestServiceResource(protocolWrap);
		GroupTicketDetailHandler groupTicketDetailHandler = new GroupTicketDetailHandler();
		groupTicketDetailHandler.parserJson(result);
		return groupTicketDetailHandler.getGroupTicketDetail();
	} 
	//打包门票列表
	public PageableResult getGroupTicketList(int pageIndex,int pageSize )throws ActionException {
		// The paging values pass straight through. The result pairs the handler's ticket items
		// with its page info.
		ProtocolWrap protocolWrap = protocolCardFactory.getGroupTicketListProtocol(pageIndex, pageSize);
		byte[] result = requestServiceResource(protocolWrap);
		GroupTicketListHandler groupTicketListHandler  = new GroupTicketListHandler();
		groupTicketListHandler.parserJson(result);
		return new PageableResult(groupTicketListHandler.getGroupTicketItemList(), groupTicketListHandler.getPageInfo());
	}
	
	//景点列表
	public PageableResult getViewSpotList(int viewSpotId,int pageIndex) throws ActionException{
		// Only an id and a page index are sent, with no page size, so this method does not set how
		// many items a page holds. The PageableResult still carries the page info that the handler
		// parsed.
		ProtocolWrap protocolWrap = protocolCardFactory.getViewSpotListProtocol(viewSpotId, pageIndex);
		byte[] result = requestServiceResource(protocolWrap);
		ViewSpotListHandler viewSpotListHandler = new ViewSpotListHandler();
		viewSpotListHandler.parserJson(result);
		return new PageableResult(viewSpotListHandler.getTravelViewSpotItemList(), viewSpotListHandler.getPageInfo());
	}
	
	//租车详情
	public CarDetail getCarDetail(int id) throws ActionException{
		// Returns the single CarDetail parsed from the response for this id.
		ProtocolWrap protocolWrap = protocolCardFactory.getCarDetailProtocol(id);
		byte[] result = requestServiceResource(protocolWrap);
		CarDetailHandler carDetailHandler = new CarDetailHandler();
		carDetailHandler.parserJson(result);
		return carDetailHandler.getCarDetail();
	}
	
	//消息数量详情
	public int getMessageCount() throws ActionException{
		// Returns the int from MessageCountHandler. Unlike getMessageList, it takes no paging and
		// builds no list.
		ProtocolWrap protocolWrap = protocolCardFactory.getMessageCountProtocol();
		byte[] result = requestServiceResource(protocolWrap);
		MessageCountHandler messageCountHandler = new MessageCountHandler();
		messageCountHandler.parserJson(result);
		return messageCountHandler.getMessageCount();
	}
	
	/**
	 * All six profile fields, including sex and birthday, are Strings sent as given. Nothing here
	 * formats them or checks them for null, so the caller decides the text of each value.
	 */
	public void updateUserInfo(String username, String sex, String birthday,String address,String email,String headerImg)
			throws ActionException {
		ProtocolWrap protocolWrap = protocolCardFactory.getUpdateUserInfoProtocol(
				username, sex, birthday,address,email,headerImg);
		byte[] result = requestServiceResource(protocolWrap);
		JsonResultStateHandler jsonResultStateHandler = new JsonResultStateHandler();
		jsonResultStateHandler.parserJson(result);
	}
	/**
	 * Eleven String values are forwarded by position. Because they share one type, swapping two
	 * arguments still compiles but sends the wrong data, so the order here must match
	 * getBindCardProtocol.
	 */
	public void bindCard(String mobile, String name, String sex, String birthday, String email, String address,
			String type, String creditNo, String num, String validateCode, String loginPwd) throws ActionException {
		ProtocolWrap protocolWrap = protocolCardFactory.getBindCardProtocol(
				mobile, name, sex, birthday, email, address, type, creditNo, num, validateCode, loginPwd);
		byte[] result = requestServiceResource(protocolWrap);
		JsonResultStateHandler jsonResultStateHandler = new JsonResultStateHandler();
		jsonResultStateHandler.parserJson(result);
	}

	/**
	 * deviceToken travels together with the credentials. The returned AccountInfo is whatever the
	 * handler parsed, and nothing in this class keeps a copy of it.
	 */
	public AccountInfo login(String mobile, String pwd, String deviceToken)
			throws ActionException {
		ProtocolWrap protocolWrap = protocolCardFactory.getLoginProtocol(
				mobile, pwd, deviceToken);
		byte[] result = requestServiceResource(protocolWrap);
		AccountInfoHandler accountInfoHandler = new AccountInfoHandler();
		accountInfoHandler.parserJson(result);
		return accountInfoHandler.getAccountInfo();
	}

	/**
	 * Takes the same inputs as login plus validateCode, and uses the same AccountInfoHandler. A
	 * successful bind therefore returns an AccountInfo just as login does.
	 */
	public AccountInfo bindDevice(String mobile, String pwd,
			String deviceToken, String validateCode) throws ActionException {
		ProtocolWrap protocolWrap = protocolCardFactory.getBindDeviceProtocol(
				mobile, pwd, deviceToken, validateCode);
		byte[] result = requestServiceResource(protocolWrap);
		AccountInfoHandler accountInfoHandler = new AccountInfoHandler();
		accountInfoHandler.parserJson(result);
		return accountInfoHandler.getAccountInfo();
	}

	/**
	 * useType is passed through, so one method covers every case the server tells apart by that
	 * value. The returned String is what VerifyCodeHandler extracts.
	 */
	public String getVerifyCode(String mobile, String useType)
			throws ActionException {
		ProtocolWrap protocolWrap = protocolCardFactory.getVerifyCodeProtocol(
				mobile, useType);
		byte[] result = requestServiceResource(protocolWrap);
		VerifyCodeHandler verifyCodeHandler = new VerifyCodeHandler();
		verifyCodeHandler.parserJson(result);
		return verifyCodeHandler.getVerifyCode();
	}

	/**
	 * The validation code and the new pay password go in a single request. The outcome is seen
	 * only as a return or an exception.
	 */
	public void updatePayPwd(String validateCode, String newPwd)
			throws ActionException {
		ProtocolWrap protocolWrap = protocolCardFactory.getUpdatePayPwdProtocol(
				validateCode, newPwd);
		byte[] result = requestServiceResource(protocolWrap);
		JsonResultStateHandler jsonResultStateHandler = new JsonResultStateHandler();
		jsonResultStateHandler.parserJson(result);
	}

	/**
	 * oldPwd, newPwd and confirmPwd are all sent. newPwd is not compared with confirmPwd in this
	 * class.
	 */
	public void updatePwd(String oldPwd, String newPwd, String confirmPwd,
			String validateCode) throws ActionException {
		ProtocolWrap protocolWrap = protocolCardFactory.getPwdProtocol(oldPwd,
				newPwd, confirmPwd, validateCode);
		byte[] result = requestServiceResource(protocolWrap);
		JsonResultStateHandler jsonResultStateHandler = new JsonResultStateHandler();
		jsonResultStateHandler.parserJson(result);
	}

	/**
	 * The three flags are Strings rather than booleans, so the caller chooses their text form.
	 */
	public void updatePushConfig(String isPush, String isShock, String isVoice)
			throws ActionException {
		ProtocolWrap protocolWrap = protocolCardFactory.getUpdatePushConfigProtocol(isPush, isShock, isVoice);
		byte[] result = requestServiceResource(protocolWrap);
		JsonResultStateHandler jsonResultStateHandler = new JsonResultStateHandler();
		jsonResultStateHandler.parserJson(result);
	}

	/**
	 * Takes no arguments and returns the ConfigInfo read by ConfigInfoHandler.
	 */
	public ConfigInfo getConfigInfo() throws ActionException {
		ProtocolWrap protocolWrap = protocolCardFactory.getConfigInfoProtocol();
		byte[] result = requestServiceResource(protocolWrap);
		ConfigInfoHandler configInfoHandler = new ConfigInfoHandler();
		configInfoHandler.parserJson(result);
		return configInfoHandler.getConfigInfo();
	}

	/**
	 * The title, content and validation code are forwarded unchanged, and the parsed state is
	 * dropped.
	 */
	public void addFeedBack(String title, String content, String validateCode)
			throws ActionException {
		ProtocolWrap protocolWrap = protocolCardFactory.getFeedBackProtocol(title, content, validateCode);
		byte[] result = requestServiceResource(protocolWrap);
		JsonResultStateHandler jsonResultStateHandler = new JsonResultStateHandler();
		jsonResultStateHandler.parserJson(result);
	}
//联系人
	public List<ContactItem> getContactList() throws ActionException {
		// Returns the contact list parsed by ContactListHandler, with no paging.
		ProtocolWrap protocolWrap = protocolCardFactory.getContactListProtocol();
		byte[] result = requestServiceResource(protocolWrap);
		ContactListHandler jsonResultStateHandler = new ContactListHandler();
		jsonResultStateHandler.parserJson(result);
		return jsonResultStateHandler.getContactItemList();
	}

	public void addContact(String contactName, String contactMobile,
			String contactRelation, String contactCompany)
			throws ActionException {
		// The four contact fields reach the factory in the same order as the parameters.
		ProtocolWrap protocolWrap = protocolCardFactory.getAddContactProtocol(contactName, contactMobile, contactRelation, contactCompany);
		byte[] result = requestServiceResource(protocolWrap);
		JsonResultStateHandler jsonResultStateHandler = new JsonResultStateHandler();
		jsonResultStateHandler.parserJson(result);
	}

	public void updateContact(int id, String contactName, String contactMobile,
			String contactRelation, String contactCompany)
			throws ActionException {
		// The id comes first and picks the contact. The four fields that follow match addContact's
		// order.
		ProtocolWrap protocolWrap = protocolCardFactory.getUpdateContactProtocol(id, contactName, contactMobile, contactRelation, contactCompany);
		byte[] result = requestServiceResource(protocolWrap);
		JsonResultStateHandler jsonResultStateHandler = new JsonResultStateHandler();
		jsonResultStateHandler.parserJson(result);
	}

	public void deleteContact(int contactId) throws ActionException {
		// Only the id is sent. The caller sees a normal return or an exception.
		ProtocolWrap protocolWrap = protocolCardFactory.getDeleteContactProtocol(contactId);
		byte[] result = requestServiceResource(protocolWrap);
		JsonResultStateHandler jsonResultStateHandler = new JsonResultStateHandler();
		jsonResultStateHandler.parserJson(result);
	}

	public PageableResult getTradeRecordList(String accountId ,int page,int pageSize
			)throws ActionException{
		// accountId is a String sent ahead of the paging values. TradeRecordHandler supplies both
		// the items and the page info.
		ProtocolWrap protocolWrap = protocolCardFactory.getTradeRecordListProtocol(accountId, page, pageSize);
		byte[] result = requestServiceResource(protocolWrap);
		TradeRecordHandler tradeRecordHandler = new TradeRecordHandler();
		tradeRecordHandler.parserJson(result);
		return new PageableResult(tradeRecordHandler.getTradeRecordItemList(),tradeRecordHandler.getPageInfo());
	}

	public void consume(String accountId ,String reason , String couponId , String money , String payPwd ) throws ActionException {
		// All five values, including money and the pay password, are Strings. money is not parsed
		// or range-checked here, and the response only decides whether the call returns or throws.
		ProtocolWrap protocolWrap = protocolCardFactory.getConsumeProtocol(accountId, reason, couponId, money, payPwd);
		byte[] result = requestServiceResource(protocolWrap);
		JsonResultStateHandler jsonResultStateHandler = new JsonResultStateHandler();
		jsonResultStateHandler.parserJson(result);
	}

	/**
	 * Shares CreateOrderHandler with getPayInfo and getGroupTicketPayInfo, so all three return an
	 * OrderItem built by the same parser.
	 */
	public OrderItem createOrder(String amount)
			throws ActionException {
		ProtocolWrap protocolWrap = protocolCardFactory.getCreateOrderProtocol(amount);
		byte[] result = requestServiceResource(protocolWrap);
		CreateOrderHandler orderHandler = new CreateOrderHandler();
		orderHandler.parserJson(result);
		return orderHandler.getOrderItem();
	}

	 
	public String createCarOrder(String carCityId,String carDay,String carTel, 
			String carInId,String carUsername, String carPrice, String carAmount,String carListId)
			throws ActionException {
		// Eight String fields are passed by position. The method returns the String that
		// JsonStringHandler extracts from the response.
		ProtocolWrap protocolWrap = protocolCardFactory.getCreateCarOrderProtocol(carCityId,carDay,carTel, 
				carInId,carUsername, carPrice, carAmount,carListId);
		byte[] result = requestServiceResource(protocolWrap);
		JsonStringHandler orderHandler = new JsonStringHandler();
		orderHandler.parserJson(result);
		return orderHandler.getResult();
	}

	public TravelHotelOrderInfo createGroupTicketOrder(String score,String mobile, String realName, String idCardNo, 
			String address,String groupTicketId, String hotelStr,String viewSpotStr,
			String singleViewSpotStr,String playDate,int peopleNum,int timeSpanId) throws ActionException{
		// Ten Strings and then two ints go in one positional list. hotelStr, viewSpotStr and
		// singleViewSpotStr arrive as finished strings, so any packing of several choices into
		// them happens before this call.
		ProtocolWrap protocolWrap = protocolCardFactory.getCreateGroupTicketOrderProtocol(score,mobile,realName, idCardNo,
				address,groupTicketId, hotelStr,viewSpotStr,singleViewSpotStr,playDate,peopleNum,timeSpanId);
		byte[] result = requestServiceResource(protocolWrap);
		TravelHotelOrderHandler orderHandler = new TravelHotelOrderHandler();
		orderHandler.parserJson(result);
		// Returns the TravelHotelOrderInfo parsed by TravelHotelOrderHandler, not an OrderItem.
		return orderHandler.getTravelHotelOrderInfo();
	}
	
	public void getCarRefund(int id) throws ActionException{
		// Sends only the order id. The response is parsed and then dropped.
		ProtocolWrap protocolWrap = protocolCardFactory.getCarRefundProtocol(id);
		byte[] result = requestServiceResource(protocolWrap);
		JsonResultStateHandler jsonResultStateHandler = new JsonResultStateHandler();
		jsonResultStateHandler.parserJson(result);
	}
	
	public void getGroupTicketRefund(int id) throws ActionException{
		// Works like getCarRefund but builds its request with getGroupTicketRefundProtocol.
		ProtocolWrap protocolWrap = protocolCardFactory.getGroupTicketRefundProtocol(id);
		byte[] result = requestServiceResource(protocolWrap);
		JsonResultStateHandler jsonResultStateHandler = new JsonResultStateHandler();
		jsonResultStateHandler.parserJson(result);
	}
    /**
     * price stays a String and goes with the id to getPayInfoProtocol. The parser is the same one
     * createOrder uses.
     */
    public OrderItem getPayInfo(int id ,String price )  throws ActionException {
    	ProtocolWrap protocolWrap = protocolCardFactory.getPayInfoProtocol(id,price);
		byte[] result = requestServiceResource(protocolWrap);
		CreateOrderHandler orderHandler = new CreateOrderHandler();
		orderHandler.parserJson(result);
		return orderHandler.getOrderItem();
    }
    /**
     * Identical to getPayInfo except that the request comes from getGroupTicketPayInfoProtocol.
     */
    public OrderItem getGroupTicketPayInfo(int id ,String price )  throws ActionException {
    	ProtocolWrap protocolWrap = protocolCardFactory.getGroupTicketPayInfoProtocol(id,price);
		byte[] result = requestServiceResource(protocolWrap);
		CreateOrderHandler orderHandler = new CreateOrderHandler();
		orderHandler.parserJson(result);
		return orderHandler.getOrderItem();
    }
    //租车订单列表
    public PageableResult getCarOrderList(int carTag,int pageIndex,int pageSize) throws ActionException{
    	// carTag is sent ahead of the paging values. The result pairs the car order items with
    	// their page info.
    	ProtocolWrap protocolWrap = protocolCardFactory.getCarOrderListProtocol(carTag, pageIndex, pageSize);
		byte[] result = requestServiceResource(protocolWrap);
		CarOrderListHandler orderHandler = new CarOrderListHandler();
		orderHandler.parserJson(result);
		return new PageableResult(orderHandler.getCarOrderItemList(), orderHandler.getPageInfo());
    }
    //打包门票订单列表
    public PageableResult getGroupTicketOrderList(int groupTag,int pageIndex,int pageSize) throws ActionException{
    	// groupTag is sent ahead of the paging values. GroupTicketOrderListHandler supplies the
    	// items and the page info.
    	ProtocolWrap protocolWrap = protocolCardFactory.getGroupTicketOrderListProtocol(groupTag, pageIndex, pageSize);
		byte[] result = requestServiceResource(protocolWrap);
		GroupTicketOrderListHandler orderHandler = new GroupTicketOrderListHandler();
		orderHandler.parserJson(result);
		return new PageableResult(orderHandler.getGroupTicketOrderItemList(), orderHandler.getPageInfo());
    }
    //打包门票订单详情
    public GroupTicketOrderDetail getGroupTicketOrderDetail(int id) throws ActionException{
    	// Returns a single GroupTicketOrderDetail for the id, with no paging.
    	ProtocolWrap protocolWrap = protocolCardFactory.getGroupTicketOrderDetailProtocol(id);
		byte[] result = requestServiceResource(protocolWrap);
		GroupTicketOrderDetailHandler orderHandler = new GroupTicketOrderDetailHandler();
		orderHandler.parserJson(result);
		return orderHandler.getGroupTicketOrderDetail();
    }
    //租车订单详情
    public CarOrderDetail getCarOrderDetail(int id) throws ActionException{
    	// Returns a single CarOrderDetail for the id, with no paging.
    	ProtocolWrap protocolWrap = protocolCardFactory.getCarOrderDetailProtocol(id);
		byte[] result = requestServiceResource(protocolWrap);
		CarOrderDetailHandler orderHandler = new CarOrderDetailHandler();
		orderHandler.parserJson(result);
		return orderHandler.getCarOrderDetail();
    }
    //add 关注路线
    public void addFollow(int routeSeq,int reverseSeq,String distiance,String startCode,String endCode,String rideStartTime) throws ActionException{
    	// The six values reach addFollowProtocol in parameter order. cancelFollow sends only
    	// routeSeq, reverseSeq and rideStartTime, which are the three values the two calls share.
    	ProtocolWrap protocolWrap = protocolCardFactory.addFollowProtocol(routeSeq, reverseSeq, distiance, startCode, endCode, rideStartTime);
		byte[] result = requestServiceResource(protocolWrap);
		JsonResultStateHandler jsonResultStateHandler = new JsonResultStateHandler();
		jsonResultStateHandler.parserJson(result);
    }
    //取消关注路线
    public void cancelFollow(int routeSeq,int reverseSeq,String rideStartTime) throws ActionException{
    	// Sends the three keys that addFollow also sends. The parsed state is then dropped.
    	ProtocolWrap protocolWrap = protocolCardFactory.cancelFollowProtocol(routeSeq, reverseSeq, rideStartTime);
		byte[] result = requestServiceResource(protocolWrap);
		JsonResultStateHandler jsonResultStateHandler = new JsonResultStateHandler();
		jsonResultStateHandler.parserJson(result);
    }
    //bus预约记录列表
	public PageableResult getBusReservationRecordList(int pageIndex, int pageSize,String status) throws ActionException {
		// status is a String sent after the paging values. The records and page info come from one
		// handler.
		ProtocolWrap protocolWrap = protocolCardFactory.getBusReservationRecordListProtocol(pageIndex,pageSize,status);
		byte[] result = requestServiceResource(protocolWrap);
		BusReservationRecordHandler busReservationRecordHandler = new BusReservationRecordHandler();
		busReservationRecordHandler.parserJson(result);
		return new PageableResult(busReservationRecordHandler.getBusReservationRecordItemList(),busReservationRecordHandler.getPageInfo());
	}
	
	//bus购票记录列表
	public PageableResult getBusBuyTicketRecordList(int pageIndex,int pageSize,String ticketType) throws ActionException {
		// ticketType is a String sent after the paging values.
		ProtocolWrap protocolWrap = protocolCardFactory.getBusBuyTicketRecordListProtocol(pageIndex,pageSize,ticketType);
		byte[] result = requestServiceResource(protocolWrap);
		BusBuyTicketRecordListHandler busBuyTicketRecordListHandler = new BusBuyTicketRecordListHandler();
		busBuyTicketRecordListHandler.parserJson(result);
		return new PageableResult(busBuyTicketRecordListHandler.getBusBuyTicketRecordItemList(),busBuyTicketRecordListHandler.getPageInfo());
	}
//我的积分列表
    public PageableResult getMyIntegrationList(int pageIndex,int pageSize) throws ActionException {
    	// The paging values pass straight through to getMyIntegrationListProtocol.
    	ProtocolWrap protocolWrap = protocolCardFactory.getMyIntegrationListProtocol(pageIndex,pageSize);
		byte[] result = requestServiceResource(protocolWrap);
		MyIntegrationListHandler myIntegrationListHandler = new MyIntegrationListHandler();
		myIntegrationListHandler.parserJson(result);
		return new PageableResult(myIntegrationListHandler.getMyIntegrationItemList(),myIntegrationListHandler.getPageInfo());
	}
	
	public BusBarCodeScanResultInfo getBusBarCodeScanResultInfo(String reservationCode) throws ActionException{
		// The reservation code is forwarded as read. The method returns the scan result object
		// that the handler parsed.
		ProtocolWrap protocolWrap = protocolCardFactory.getBusBarCodeScanResultInfo(reservationCode);
		byte[] result = requestServiceResource(protocolWrap);
		BusBarCodeScanResultInfoHandler busBarCodeScanResultInfoHandler = new BusBarCodeScanResultInfoHandler();
		busBarCodeScanResultInfoHandler.parserJson(result);
		return busBarCodeScanResultInfoHandler.getBarCodeScanResultInfo();
		
	}
	  
	public void getBusBarCodeScanValidate() throws ActionException{
		// Takes no arguments, so the request carries only what the factory's
		// getBusBarCodeScanValidate builds. The result is then dropped.
		ProtocolWrap protocolWrap = protocolCardFactory.getBusBarCodeScanValidate();
		byte[] result = requestServiceResource(protocolWrap);
		JsonResultStateHandler busBarCodeScanResultInfoHandler = new JsonResultStateHandler();
		busBarCodeScanResultInfoHandler.parserJson(result);
	}
	
	public void cancelBusReservation(int reverseTicketId) throws ActionException{
		// Only the ticket id is sent, and the outcome is a normal return or an exception.
		ProtocolWrap protocolWrap = protocolCardFactory.cancelBusReservationProtocol(reverseTicketId);
		byte[] result = requestServiceResource(protocolWrap);
		JsonResultStateHandler jsonResultStateHandler = new JsonResultStateHandler();
		jsonResultStateHandler.parserJson(result);
	}
	
	public BusBuyTicketResultInfo addBusReservationProtocol(String distance,String startScheduleName,
			String endScheduleName,String seatCode,String rideStartTime,String sendOffTime,int routeSeq,int reverseSeq,int startSeq,
			int endSeq,String scheduleName,int isCombineCode) throws ActionException{
		// Twelve values are forwarded in this exact order. getBusReservationOrderItem takes the
		// same twelve plus paymentType, and it returns an OrderItem instead of the
		// BusBuyTicketResultInfo returned here.
		ProtocolWrap protocolWrap = protocolCardFactory.addBusReservationProtocol(
				distance, startScheduleName, endScheduleName, seatCode, rideStartTime, sendOffTime, routeSeq, reverseSeq, startSeq, endSeq, scheduleName, isCombineCode);
		byte[] result = requestServiceResource(protocolWrap);
		BusBuyTicketResultHandler jsonResultStateHandler = new BusBuyTicketResultHandler();
		jsonResultStateHandler.parserJson(result);
		return jsonResultStateHandler.getBusBuyTicketResultInfo();
	}
	
	public OrderItem getBusReservationOrderItem(String distance,String startScheduleName,
			String endScheduleName,String seatCode,String rideStartTime,String sendOffTime,int routeSeq,int reverseSeq,int startSeq,
			int endSeq,String scheduleName,int isCombineCode,int paymentType) throws ActionException{
		// The same twelve values as addBusReservationProtocol are passed, with paymentType
		// appended last. BusTicketOrderHandler parses the response, not CreateOrderHandler.
		ProtocolWrap protocolWrap = protocolCardFactory.getBusReservationOrderItem(
				distance, startScheduleName, endScheduleName, seatCode, rideStartTime, sendOffTime, routeSeq, reverseSeq, startSeq, endSeq, scheduleName, isCombineCode,paymentType);
		byte[] result = requestServiceResource(protocolWrap);
		BusTicketOrderHandler orderHandler = new BusTicketOrderHandler();
		orderHandler.parserJson(result);
		return orderHandler.getOrderItem();
	}
	
	public boolean validateRoute(int routeSeq,String rideStartTime) throws ActionException {
		// Only isCanReserveToday is read from the parsed handler. No other field of the response
		// is returned by this method.
		ProtocolWrap protocolWrap = protocolCardFactory.validateRouteProtocol( 
				routeSeq, rideStartTime);
		byte[] result = requestServiceResource(protocolWrap);
		ValidateRouteHandler jsonResultStateHandler = new ValidateRouteHandler();
		jsonResultStateHandler.parserJson(result);
		return jsonResultStateHandler.isCanReserveToday();
	}
	
	public List<RouteScheduleItem> queryShiftProtocol(int routeSeq,int reverseSeq,String rideDate) throws ActionException {
		// Uses the same RouteScheduleListHandler as getRouteScheduleList, so a shift query returns
		// RouteScheduleItem objects.
		ProtocolWrap protocolWrap = protocolCardFactory.queryShiftProtocol(routeSeq, reverseSeq, rideDate);
		byte[] result = requestServiceResource(protocolWrap);
		RouteScheduleListHandler routeScheduleListHandler = new RouteScheduleListHandler();
		routeScheduleListHandler.parserJson(result);
		return routeScheduleListHandler.getRouteScheduleItemList();
	}
	
	public List<BusSeatItem> getBusSeat(int vehicleModel,String routeSeq,String routeCode,int type,int startSeq,int endSeq,String reserveTime) throws ActionException {
		// Seven values go to querySeatProtocol. routeSeq is a String here, whereas most other
		// route methods in this class take it as an int.
		ProtocolWrap protocolWrap = protocolCardFactory.querySeatProtocol(vehicleModel, routeSeq, routeCode, type, startSeq, endSeq, reserveTime);
		byte[] result = requestServiceResource(protocolWrap);
		BusSeatItemListHandler busSeatItemListHandler = new BusSeatItemListHandler();
		busSeatItemListHandler.parserJson(result);
		return busSeatItemListHandler.getBusSeatItemList();
	}
	
	public FordInfo getFordInfo(String number) throws ActionException{
		// The number is forwarded unchanged. The method returns the FordInfo that FordInfoHandler
		// parsed.
		ProtocolWrap protocolWrap = protocolCardFactory.getFordInfoProtocol(number);
		byte[] result = requestServiceResource(protocolWrap);
		FordInfoHandler fordInfoHandler = new FordInfoHandler();
		fordInfoHandler.parserJson(result);
		return fordInfoHandler.getFordInfo();
	}
	public void bindYidongCard(String cardNo, String name, String email,
			String sex, String birthday, String cardId,String address) throws ActionException {
		// Seven Strings are passed by position. address comes last here, while bindCard puts it
		// before type.
		ProtocolWrap protocolWrap = protocolCardFactory.getBindYidongCardProtocol(cardNo, name, email, sex, birthday, cardId,address);
		byte[] result = requestServiceResource(protocolWrap);
		JsonResultStateHandler jsonResultStateHandler = new JsonResultStateHandler();
		jsonResultStateHandler.parserJson(result);
	}
	
	public String changeYidongCard(String cardId,String productId,String payType) throws ActionException{
		// Returns the String that ChangeYidongCardHandler extracts. payType is forwarded as text.
		ProtocolWrap protocolWrap = protocolCardFactory.getChangeYidongCardProtocol(cardId, productId, payType);
		byte[] result = requestServiceResource(protocolWrap);
		ChangeYidongCardHandler jsonResultStateHandler = new ChangeYidongCardHandler();
		jsonResultStateHandler.parserJson(result);
		return jsonResultStateHandler.getResult();
	}
	public void bindCardCheck(String CardNum) throws ActionException{
		// Only the card number is sent. A normal return means the parse raised nothing.
		ProtocolWrap protocolWrap = protocolCardFactory.getBindCardCheckProtocol(CardNum);
		byte[] result = requestServiceResource(protocolWrap);
		JsonResultStateHandler jsonResultStateHandler = new JsonResultStateHandler();
		jsonResultStateHandler.parserJson(result);
	}
	
	public BusCardYidongOrderItem getYidongCardChangeOrderItem(String cardId ,String payType,String src) throws ActionException{
		// src is sent third, after cardId and payType. The parser is shared with
		// getRechargeBusCard.
		ProtocolWrap protocolWrap = protocolCardFactory.getYidongCardChangeOrderItem(cardId, payType, src);
		byte[] result = requestServiceResource(protocolWrap);
		BusCardChangeOrderHandler jsonResultStateHandler = new BusCardChangeOrderHandler();
		jsonResultStateHandler.parserJson(result);
		return jsonResultStateHandler.getOrderItem();
	}
	public BusCardDetailInfo getBusCardDetailInfo(String cardId) throws ActionException{
		// The String id is forwarded. The method returns the detail object read by
		// BusCardDetailInfoHandler.
		ProtocolWrap protocolWrap = protocolCardFactory.getBusCardDetailInfo(cardId);
		byte[] result = requestServiceResource(protocolWrap);
		BusCardDetailInfoHandler jsonResultStateHandler = new BusCardDetailInfoHandler();
		jsonResultStateHandler.parserJson(result);
		return jsonResultStateHandler.getBusCardDetailInfo();
	}
	public void getBusCardRefund(String cardId) throws ActionException{
		// The response is parsed by BusCardRefundHandler, but nothing is read back from it, so the
		// caller gets no refund data.
		ProtocolWrap protocolWrap = protocolCardFactory.getBusCardRefund(cardId);
		byte[] result = requestServiceResource(protocolWrap);
		BusCardRefundHandler jsonResultStateHandler = new BusCardRefundHandler();
		jsonResultStateHandler.parserJson(result);
	}
	
	public String getYidongCardChangeMoney() throws ActionException{
		// Takes no arguments and returns the money value as the String that
		// BusCardChangeMoneyHandler read.
		ProtocolWrap protocolWrap = protocolCardFactory.getYidongCardChangeMoney();
		byte[] result = requestServiceResource(protocolWrap);
		BusCardChangeMoneyHandler jsonResultStateHandler = new BusCardChangeMoneyHandler();
		jsonResultStateHandler.parserJson(result);
		return jsonResultStateHandler.getMoney();
	}
	//线路站点坐标
	public RouteStationCoordinatesInfo getRouteStationCoordinatesInfo(int rideStartTime,int reverseSeq,String ScheduleId) throws ActionException{
		// rideStartTime is an int here, unlike the String used by the follow and reservation
		// calls. The method returns one coordinates object rather than a list.
		ProtocolWrap protocolWrap = protocolCardFactory.getRouteStationCoordinatesInfo(rideStartTime, reverseSeq, ScheduleId);
		byte[] result = requestServiceResource(protocolWrap);
		RouteStationCoordinateListHandler jsonResultStateHandler = new RouteStationCoordinateListHandler();
		jsonResultStateHandler.parserJson(result);
		return jsonResultStateHandler.getStationCoordinatesInfo();
	}
	
	public List<RouteVehicleItem> getRouteVehicleList(int rideStartTime,int reverseSeq,String ScheduleId,double startLongitude,double startLatitude) throws ActionException{
		// Takes the same three route keys as getRouteStationCoordinatesInfo, plus the start
		// longitude and latitude as doubles forwarded without rounding.
		ProtocolWrap protocolWrap = protocolCardFactory.getRouteVehicleInfo(rideStartTime, reverseSeq, ScheduleId, startLongitude, startLatitude);
		byte[] result = requestServiceResource(protocolWrap);
		RouteVehicleListHandler jsonResultStateHandler = new RouteVehicleListHandler();
		jsonResultStateHandler.parserJson(result);
		return jsonResultStateHandler.getRouteVehicleItemList();
	}
	
	public PageableResult getBusRouteEvaluateRecord(int type,int pageIndex,int pageSize) throws ActionException{
		// type is sent ahead of the paging values. The records and page info come from
		// BusRouteEvaluateRecordHandler.
		ProtocolWrap protocolWrap = protocolCardFactory.getBusRouteEvaluateRecord(type, pageIndex, pageSize);
		byte[] result = requestServiceResource(protocolWrap);
		BusRouteEvaluateRecordHandler busReservationRecordHandler = new BusRouteEvaluateRecordHandler();
		busReservationRecordHandler.parserJson(result);
		return new PageableResult(busReservationRecordHandler.getBusRouteEvaluateRecordItemList(),busReservationRecordHandler.getPageInfo());
	}
	
	public List<BusEvaluateLevelItem> getBusEvaluateLevelItem() throws ActionException{
		// Takes no arguments and returns the list of levels parsed by
		// BusRouteEvaluateLevelHandler.
		ProtocolWrap protocolWrap = protocolCardFactory.getBusRouteEvaluateLevel();
		byte[] result = requestServiceResource(protocolWrap);
		BusRouteEvaluateLevelHandler busReservationRecordHandler = new BusRouteEvaluateLevelHandler();
		busReservationRecordHandler.parserJson(result);
		return busReservationRecordHandler.getLevelItemList();
	}
	public void addBusRouteEvaluate(String rideId,String evaContent,Map<String, Integer> evaLevelMap) throws ActionException{
		// The map reference is passed on without any copy made in this method. Callers should not
		// change the map while the call is running.
		ProtocolWrap protocolWrap = protocolCardFactory.getAddBusRouteEvaluate(rideId, evaContent, evaLevelMap);
		byte[] result = requestServiceResource(protocolWrap);
		JsonResultStateHandler resultStateHandler = new JsonResultStateHandler();
		resultStateHandler.parserJson(result);
	}
}
