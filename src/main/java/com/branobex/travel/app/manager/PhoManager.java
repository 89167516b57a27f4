/*
 * Turns navigation requests from the rest of the app into activity launches, so callers never
 * build intents themselves. Each method creates a fresh Intent and attaches the extras the target
 * screen reads under fixed string keys. It adds FLAG_ACTIVITY_NEW_TASK and starts the screen
 * through the one application object stored at construction. Every launch except the dialer names
 * its target class directly, and most also pin the package to the app's own. The methods keep no
 * state between calls and can run in any order, but each key name and value type must match what
 * the opened screen reads back.
 */
package com.branobex.travel.app.manager;

import android.content.Intent;
import android.net.Uri;

import com.branobex.travel.app.ui.activity.AboutFrame;
import com.branobex.travel.app.ui.activity.AddBusCreditCardFrame;
import com.branobex.travel.app.ui.activity.AddBusEVCARDCardFrame;
import com.branobex.travel.app.ui.activity.AddBusYidongCardFrame;
import com.branobex.travel.app.ui.activity.AddContactFrame;
import com.branobex.travel.app.ui.activity.BaiduMapFrame;
import com.branobex.travel.app.ui.activity.BarCodeScanSuccessFrame;
import com.branobex.travel.app.ui.activity.BusBigSeatFrame;
import com.branobex.travel.app.ui.activity.BusBuyTicketConfirmFrame;
import com.branobex.travel.app.ui.activity.BusBuyTicketFrame;
import com.branobex.travel.app.ui.activity.BusCardCreditChangeFrame;
import com.branobex.travel.app.ui.activity.BusCardDetailFrame;
import com.branobex.travel.app.ui.activity.BusCardEVCARDChangeFrame;
import com.branobex.travel.app.ui.activity.BusCardListFrame;
import com.branobex.travel.app.ui.activity.BusCardRechargePayFrame;
import com.branobex.travel.app.ui.activity.BusCardRechargePickDateFrame;
import com.branobex.travel.app.ui.activity.BusCardRechargeRecordFrame;
import com.branobex.travel.app.ui.activity.BusCardRechargeRefundFrame;
import com.branobex.travel.app.ui.activity.BusCardTypeFrame;
import com.branobex.travel.app.ui.activity.BusCardYidongChangeFrame;
import com.branobex.travel.app.ui.activity.BusCardYidongChangePayFrame;
import com.branobex.travel.app.ui.activity.PayFrame;
import com.branobex.travel.app.ui.activity.BusMediumSeatFrame;
import com.branobex.travel.app.ui.activity.BusRechargeListFrame;
import com.branobex.travel.app.ui.activity.BusRouteAddEvaluateFrame;
import com.branobex.travel.app.ui.activity.BusRouteEvaluateDetailFrame;
import com.branobex.travel.app.ui.activity.BusRouteEvaluateFrame;
import com.branobex.travel.app.ui.activity.BusRouteFrame;
import com.branobex.travel.app.ui.activity.BusRouteStationDetailFrame;
import com.branobex.travel.app.ui.activity.BusTicketReservationFrame;
import com.branobex.travel.app.ui.activity.BusTicketReservationIndicatorFrame;
import com.branobex.travel.app.ui.activity.BusTicketReservationRecordFrame;
import com.branobex.travel.app.ui.activity.CarBannerPreviewFrame;
import com.branobex.travel.app.ui.activity.CarDetailFrame;
import com.branobex.travel.app.ui.activity.CarHomeFrame;
import com.branobex.travel.app.ui.activity.CarOrderDetailFrame;
import com.branobex.travel.app.ui.activity.CarReservationFrame;
import com.branobex.travel.app.ui.activity.ContactListFrame;
import com.branobex.travel.app.ui.activity.FavoriteIndicatorFrame;
import com.branobex.travel.app.ui.activity.FeedBackFrame;
import com.branobex.travel.app.ui.activity.ForgetPwdFrame;
import com.branobex.travel.app.ui.activity.LoginFrame;
import com.branobex.travel.app.ui.activity.MainFrame;
import com.branobex.travel.app.ui.activity.MessageDetailFrame;
import com.branobex.travel.app.ui.activity.MessageFrame;
import com.branobex.travel.app.ui.activity.MultiBaiduRealTimeRouteMapFrame;
import com.branobex.travel.app.ui.activity.MyIntegrationFrame;
import com.branobex.travel.app.ui.activity.MyOrderIndicatorFrame;
import com.branobex.travel.app.ui.activity.PhotoPreviewFrame;
import com.branobex.travel.app.ui.activity.PickContactFrame;
import com.branobex.travel.app.ui.activity.RegisterFrame;
import com.branobex.travel.app.ui.activity.RegisterNoticeFrame;
import com.branobex.travel.app.ui.activity.SettingFrame;
import com.branobex.travel.app.ui.activity.SingleBaiduRealTimeRouteMapFrame;
import com.branobex.travel.app.ui.activity.TravelArticleIndicatorFrame;
import com.branobex.travel.app.ui.activity.TravelBannerPreviewFrame;
import com.branobex.travel.app.ui.activity.TravelDetailFrame;
import com.branobex.travel.app.ui.activity.TravelHomeFrame;
import com.branobex.travel.app.ui.activity.TravelOrderDetailFrame;
import com.branobex.travel.app.ui.activity.TravelOrderIndicatorFrame;
import com.branobex.travel.app.ui.activity.UserInfoFrame;
import com.branobex.travel.app.ui.activity.WebFrame;
import com.branobex.travel.core.bean.BusBuyTicketConfirmInfo;
import com.branobex.travel.core.bean.BusBuyTicketResultInfo;
import com.branobex.travel.core.bean.BusCardDetailInfo;
import com.branobex.travel.core.bean.BusCardItem;
import com.branobex.travel.core.bean.BusCardPreRechargeInfo;
import com.branobex.travel.core.bean.BusCardRechargeRecordItem;
import com.branobex.travel.core.bean.BusReservationRecordItem;
import com.branobex.travel.core.bean.BusRouteEvaluateRecordItem;
import com.branobex.travel.core.bean.CarBannerItem;
import com.branobex.travel.core.bean.CarDetail;
import com.branobex.travel.core.bean.ContactItem;
import com.branobex.travel.core.bean.MessageItem;
import com.branobex.travel.core.bean.RouteItem;
import com.branobex.travel.core.bean.RouteScheduleItem;
import com.branobex.travel.core.bean.RouteStationItem;
import com.branobex.travel.core.bean.TravelBannerItem;
import com.branobex.travel.mob.AMApplication;

import java.io.Serializable;
import java.util.List;

/**
 * Has no navigation state of its own; every call is independent, so one instance can serve every
 * screen that needs to open another.
 */
public class PhoManager {
	/**
	 * Application object used both as the Context for the explicit intents and as the launcher. It
	 * is not an Activity, so every launch here carries FLAG_ACTIVITY_NEW_TASK; otherwise starting
	 * an activity from this non-Activity context fails.
	 */
	private AMApplication imContext;

	/**
	 * The reference is stored unchecked; a null here only surfaces later as a NullPointerException
	 * on the first launch.
	 */
	public PhoManager(AMApplication imContext) {
		this.imContext = imContext;
	}

	public void showMainFrame() {
		Intent intent = new Intent(imContext, MainFrame.class);
		// CLEAR_TOP matters when a MainFrame already sits in the task. For example, with
		// MainFrame, then CarDetailFrame, then PayFrame open, all screens above MainFrame are
		// finished and the existing one comes forward, instead of a second MainFrame being stacked
		// on top.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Limiting the intent to this app's package keeps the launch inside the app; the same call
		// recurs in most methods below.
		intent.setPackage(imContext.getPackageName());
		imContext.startActivity(intent);
	}

	/**
	 * ACTION_DIAL opens the dialer with the number filled in rather than placing the call, so no
	 * call permission is involved and the user still confirms.
	 */
	public void showCallPhone(String phoneNumber) {
		Intent intent = new Intent(Intent.ACTION_DIAL);
		// The number is not checked before parsing: because of string concatenation, a null number
		// becomes "tel:null" and an empty one becomes "tel:".
		Uri data = Uri.parse("tel:" + phoneNumber);
		intent.setData(data);
		// setFlags replaces all flags, which on a fresh Intent equals adding NEW_TASK. No package
		// or class is set, so the system chooses the handling app; if none handles ACTION_DIAL,
		// startActivity throws ActivityNotFoundException.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		imContext.startActivity(intent);
	}

	public void showTravelBannerPreview(List<TravelBannerItem> travelBannerItemList, int itemPosition) {
		Intent intent = new Intent(imContext, TravelBannerPreviewFrame.class);
		// The cast selects the Serializable overload of putExtra. It succeeds only when the
		// runtime list type implements Serializable (ArrayList does); otherwise ClassCastException
		// is thrown before anything launches.
		intent.putExtra("banner_item_list", (Serializable) travelBannerItemList);
		// The position is not checked against the list size here; the receiving screen must read
		// it as an int under this exact key.
		intent.putExtra("banner_item_position", itemPosition);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		imContext.startActivity(intent);
	}

	/**
	 * Same pattern as the travel banner preview, with the same two keys, but for car banners and
	 * their own preview screen.
	 */
	public void showCarBannerPreview(List<CarBannerItem> carBannerItemList, int itemPosition) {
		Intent intent = new Intent(imContext, CarBannerPreviewFrame.class);
		intent.putExtra("banner_item_list", (Serializable) carBannerItemList);
		intent.putExtra("banner_item_position", itemPosition);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		imContext.startActivity(intent);
	}

	/**
	 * Unlike most launches, this sets no package and passes no extras. It uses startActivity
	 * rather than a for-result start, so nothing here waits for a picked contact.
	 */
	public void showPickContactFrame() {
		Intent intent = new Intent(imContext, PickContactFrame.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		imContext.startActivity(intent);
	}

	/**
	 * Bare launch pattern used by many methods below: explicit class, NEW_TASK added, package
	 * pinned, no extras.
	 */
	public void showBusRouteFrame() {
		Intent intent = new Intent(imContext, BusRouteFrame.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setPackage(imContext.getPackageName());
		imContext.startActivity(intent);
	}

	/**
	 * The whole station object goes under "station". Which putExtra overload is chosen depends on
	 * RouteStationItem's type, and the receiver must read it back the matching way.
	 */
	public void showBusRouteStationDetailFrame(RouteStationItem stationItem) {
		Intent intent = new Intent(imContext, BusRouteStationDetailFrame.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("station", stationItem);
		intent.setPackage(imContext.getPackageName());
		imContext.startActivity(intent);
	}

	public void showCarHomeFrame() {
		Intent intent = new Intent(imContext, CarHomeFrame.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setPackage(imContext.getPackageName());
		imContext.startActivity(intent);
	}

	public void showBusCardListFrame() {
		Intent intent = new Intent(imContext, BusCardListFrame.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setPackage(imContext.getPackageName());
		imContext.startActivity(intent);
	}

	public void showMyIntegrationFrame() {
		Intent intent = new Intent(imContext, MyIntegrationFrame.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setPackage(imContext.getPackageName());
		imContext.startActivity(intent);
	}

	public void showTravelOrderIndicatorFrame(int position) {
		Intent intent = new Intent(imContext, TravelOrderIndicatorFrame.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The int under "index" is passed unchecked; showArticleListFrame reuses the same key for
		// a different screen.
		intent.putExtra("index", position);
		intent.setPackage(imContext.getPackageName());
		imContext.startActivity(intent);
	}

	public void showCarOrderDetailFrame(int orderId) {
		Intent intent = new Intent(imContext, CarOrderDetailFrame.class);
		// Car and travel order details both send the id as an int under "order_id".
		// showBusCardYidongPayFrame puts a String under that key, so each receiver must use the
		// getter for the type put here, because a Bundle returns the default on a type mismatch.
		intent.putExtra("order_id", orderId);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setPackage(imContext.getPackageName());
		imContext.startActivity(intent);
	}

	public void showTravelOrderDetailFrame(int orderId) {
		Intent intent = new Intent(imContext, TravelOrderDetailFrame.class);
		intent.putExtra("order_id", orderId);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setPackage(imContext.getPackageName());
		imContext.startActivity(intent);
	}

	/**
	 * Both parameters are int, going to "travel_article_type" and "index", so swapping the
	 * arguments at a call site compiles without complaint.
	 */
	public void showArticleListFrame(int position, int type) {
		Intent intent = new Intent(imContext, TravelArticleIndicatorFrame.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("travel_article_type", type);
		intent.putExtra("index", position);
		intent.setPackage(imContext.getPackageName());
		imContext.startActivity(intent);
	}

	public void showCarDetailFrame(int carId) {
		Intent intent = new Intent(imContext, CarDetailFrame.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("car_id", carId);
		intent.setPackage(imContext.getPackageName());
		imContext.startActivity(intent);
	}

	public void showCarReservationFrame(CarDetail carDetail) {
		Intent intent = new Intent(imContext, CarReservationFrame.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The car detail object is passed whole under "car_detail", the only extra this
		// reservation launch supplies.
		intent.putExtra("car_detail", carDetail);
		intent.setPackage(imContext.getPackageName());
		imContext.startActivity(intent);
	}

	/**
	 * The map title reuses the web screen's key "web_broswer_title". The coordinates go as doubles
	 * under "map_lat" and "map_lon" and must be read with getDoubleExtra; for example, 31.23 read
	 * as a float extra would give the default instead.
	 */
	public void showMapLocationFrame(String title, double lat, double lon) {
		Intent intent = new Intent(imContext, BaiduMapFrame.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("web_broswer_title", title);
		intent.putExtra("map_lat", lat);
		intent.putExtra("map_lon", lon);
		intent.setPackage(imContext.getPackageName());
		imContext.startActivity(intent);
	}

	/**
	 * Despite the method name, this opens TravelDetailFrame, and the int group ticket id is its
	 * only extra.
	 */
	public void showGroupTicketDetailFrame(int groupTicketId) {
		Intent intent = new Intent(imContext, TravelDetailFrame.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("group_ticket_id", groupTicketId);
		intent.setPackage(imContext.getPackageName());
		imContext.startActivity(intent);
	}

	public void showFavoriteFrame() {
		Intent intent = new Intent(imContext, FavoriteIndicatorFrame.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setPackage(imContext.getPackageName());
		imContext.startActivity(intent);
	}

	public void showMyOrderFrame() {
		Intent intent = new Intent(imContext, MyOrderIndicatorFrame.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setPackage(imContext.getPackageName());
		imContext.startActivity(intent);
	}

	/**
	 * Despite the method name, this opens TravelHomeFrame with no extras.
	 */
	public void showGroupTicketFrame() {
		Intent intent = new Intent(imContext, TravelHomeFrame.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setPackage(imContext.getPackageName());
		imContext.startActivity(intent);
	}

	/**
	 * The order number goes as a String, the entry-point code as an int under "pay_type_entrance",
	 * and the amount as a double under "pay_total_money". As a double, a sum such as 0.1 + 0.2
	 * arrives as 0.30000000000000004, not 0.3.
	 */
	public void showPayFrame(int payType, double totalMoney, String orderNo) {
		Intent intent = new Intent(imContext, PayFrame.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("order_no", orderNo);
		intent.putExtra("pay_type_entrance", payType);
		intent.putExtra("pay_total_money", totalMoney);
		intent.setPackage(imContext.getPackageName());
		imContext.startActivity(intent);
	}

	/**
	 * Uses the same three keys as showPayFrame but opens BusCardYidongChangePayFrame. A second
	 * overload with this name, taking (String, String, BusCardPreRechargeInfo), opens
	 * BusCardRechargePayFrame instead, and the compiler picks between them by argument types.
	 */
	public void showBusCardPayFrame(int payType, double totalMoney, String orderNo) {
		Intent intent = new Intent(imContext, BusCardYidongChangePayFrame.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("order_no", orderNo);
		intent.putExtra("pay_type_entrance", payType);
		intent.putExtra("pay_total_money", totalMoney);
		intent.setPackage(imContext.getPackageName());
		imContext.startActivity(intent);
	}

	public void showSingleBusRealTimeMapFrame(RouteItem routeItem, int type, String vehicleNo) {
		Intent intent = new Intent(imContext, SingleBaiduRealTimeRouteMapFrame.class);
		intent.putExtra("route_item", routeItem);
		// "vehicleNo" is the only camel-case key in this class, and readers must match that
		// spelling exactly.
		intent.putExtra("vehicleNo", vehicleNo);
		intent.putExtra("route_line_type", type);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setPackage(imContext.getPackageName());
		imContext.startActivity(intent);
	}

	/**
	 * Sends the same route item and line type keys as the single-bus map, but without a vehicle
	 * number.
	 */
	public void showMultiBusRealTimeMapFrame(RouteItem routeItem, int type) {
		Intent intent = new Intent(imContext, MultiBaiduRealTimeRouteMapFrame.class);
		intent.putExtra("route_item", routeItem);
		intent.putExtra("route_line_type", type);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setPackage(imContext.getPackageName());
		imContext.startActivity(intent);
	}

	/**
	 * The credit, EVCARD and Yidong add-card launches each open their own screen with no extras;
	 * the card kind is decided only by which method is called.
	 */
	public void showAddCreditCardFrame() {
		Intent intent = new Intent(imContext, AddBusCreditCardFrame.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setPackage(imContext.getPackageName());
		imContext.startActivity(intent);
	}

	public void showAddEvcardCardFrame() {
		Intent intent = new Intent(imContext, AddBusEVCARDCardFrame.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setPackage(imContext.getPackageName());
		imContext.startActivity(intent);
	}

	public void showAddYidongCardFrame() {
		Intent intent = new Intent(imContext, AddBusYidongCardFrame.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setPackage(imContext.getPackageName());
		imContext.startActivity(intent);
	}

	public void showAddCardTypeListFrame() {
		Intent intent = new Intent(imContext, BusCardTypeFrame.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setPackage(imContext.getPackageName());
		imContext.startActivity(intent);
	}

	/**
	 * Opens AddContactFrame empty. showUpdateContactFrame opens the same screen with a
	 * "contact_item" extra, so that extra's presence is the only difference between the two
	 * launches.
	 */
	public void showAddContactFrame() {
		Intent intent = new Intent(imContext, AddContactFrame.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setPackage(imContext.getPackageName());
		imContext.startActivity(intent);
	}

	public void showUpdateContactFrame(ContactItem contactItem) {
		Intent intent = new Intent(imContext, AddContactFrame.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("contact_item", contactItem);
		intent.setPackage(imContext.getPackageName());
		imContext.startActivity(intent);
	}

	public void showContactListFrame() {
		Intent intent = new Intent(imContext, ContactListFrame.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setPackage(imContext.getPackageName());
		imContext.startActivity(intent);
	}

	public void showBusRechargeCardFrame(int cardId, String cardType) {
		Intent intent = new Intent(imContext, BusRechargeListFrame.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Here the card id is an int, while the pick-date and recharge-pay launches carry
		// "card_id" as a String. The card type string is stored under "pay_type".
		intent.putExtra("card_id", cardId);
		intent.putExtra("pay_type", cardType);
		intent.setPackage(imContext.getPackageName());
		imContext.startActivity(intent);
	}

	/**
	 * The credit, EVCARD and Yidong change launches put the same BusCardDetailInfo under the same
	 * "card_bus_detail_info" key; only the target class differs.
	 */
	public void showBusCardCreditChangeFrame(BusCardDetailInfo busCardDetailInfo) {
		Intent intent = new Intent(imContext, BusCardCreditChangeFrame.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("card_bus_detail_info", busCardDetailInfo);
		intent.setPackage(imContext.getPackageName());
		imContext.startActivity(intent);
	}

	public void showBusCardEvcardChangeFrame(BusCardDetailInfo busCardDetailInfo) {
		Intent intent = new Intent(imContext, BusCardEVCARDChangeFrame.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("card_bus_detail_info", busCardDetailInfo);
		intent.setPackage(imContext.getPackageName());
		imContext.startActivity(intent);
	}

	public void showBusCardYidongChangeFrame(BusCardDetailInfo busCardDetailInfo) {
		Intent intent = new Intent(imContext, BusCardYidongChangeFrame.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("card_bus_detail_info", busCardDetailInfo);
		intent.setPackage(imContext.getPackageName());
		imContext.startActivity(intent);
	}

	/**
	 * The pre-recharge info and a String card id use the same keys as the
	 * showBusCardPayFrame(String, String, BusCardPreRechargeInfo) launch below.
	 */
	public void showBusCardPickDateFrame(BusCardPreRechargeInfo busCardPreRechargeInfo, String cardId) {
		Intent intent = new Intent(imContext, BusCardRechargePickDateFrame.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("bus_card_pre_info", busCardPreRechargeInfo);
		intent.putExtra("card_id", cardId);
		intent.setPackage(imContext.getPackageName());
		imContext.startActivity(intent);
	}

	/**
	 * Opens the same screen as showBusCardPayFrame(int, double, String) but with different keys.
	 * It sends an order id under "order_id" and an amount string under "card_bus_money" instead of
	 * "order_no", "pay_type_entrance" and "pay_total_money". That screen therefore receives one of
	 * two extra sets, depending on which method started it.
	 */
	public void showBusCardYidongPayFrame(String orderId, String detail) {
		Intent intent = new Intent(imContext, BusCardYidongChangePayFrame.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("order_id", orderId);
		intent.putExtra("card_bus_money", detail);
		intent.setPackage(imContext.getPackageName());
		imContext.startActivity(intent);
	}

	public void showBusCardPayFrame(String cardId, String month, BusCardPreRechargeInfo busCardPreRechargeInfo) {
		Intent intent = new Intent(imContext, BusCardRechargePayFrame.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("card_id", cardId);
		// The month string is stored under "bus_card_pick_date_pckids"; the pre-recharge info
		// reuses "bus_card_pre_info" from the date-picking launch.
		intent.putExtra("bus_card_pick_date_pckids", month);
		intent.putExtra("bus_card_pre_info", busCardPreRechargeInfo);
		intent.setPackage(imContext.getPackageName());
		imContext.startActivity(intent);
	}

	public void showBusCardDetailFrame(BusCardItem busCardItem) {
		Intent intent = new Intent(imContext, BusCardDetailFrame.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The tapped card is passed whole under "card_bus_item".
		intent.putExtra("card_bus_item", busCardItem);
		intent.setPackage(imContext.getPackageName());
		imContext.startActivity(intent);
	}

	public void showWebFrame(String url, String title) {
		Intent intent = new Intent(imContext, WebFrame.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The key spellings "web_broswer_url" and "web_broswer_title" are part of the agreement
		// with the reader and must be matched exactly.
		intent.putExtra("web_broswer_url", url);
		intent.putExtra("web_broswer_title", title);
		intent.setPackage(imContext.getPackageName());
		imContext.startActivity(intent);
	}

	/**
	 * Same web screen plus two favorite extras: a String id and an int key. After a plain
	 * showWebFrame launch these are absent, so the reader gets null for the string and its own
	 * supplied default for the int.
	 */
	public void showWebFrameFavorite(String url, String title, String favoriteTypeId, int favoriteTypeKey) {
		Intent intent = new Intent(imContext, WebFrame.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("web_broswer_url", url);
		intent.putExtra("web_broswer_title", title);
		intent.putExtra("favorite_type_id", favoriteTypeId);
		intent.putExtra("favorite_type_key", favoriteTypeKey);
		intent.setPackage(imContext.getPackageName());
		imContext.startActivity(intent);
	}

	public void showForgetPwdFrame(int verifyType) {
		Intent intent = new Intent(imContext, ForgetPwdFrame.class);
		intent.setPackage(imContext.getPackageName());
		// Setting the package before adding flags, as here, gives the same intent as the reverse
		// order used elsewhere, since both only change the intent before startActivity.
		intent.putExtra("verify_code_type", verifyType);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		imContext.startActivity(intent);
	}

	/**
	 * The login, register, user info, settings, about, feedback and message-list launches carry no
	 * extras; each is the bare explicit-intent pattern.
	 */
	public void showLoginFrame() {
		Intent intent = new Intent(imContext, LoginFrame.class);
		intent.setPackage(imContext.getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		imContext.startActivity(intent);
	}

	public void showRegisterFrame() {
		Intent intent = new Intent(imContext, RegisterFrame.class);
		intent.setPackage(imContext.getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		imContext.startActivity(intent);
	}

	/**
	 * RegisterNoticeFrame gets the URL and title under the same two keys as WebFrame, so both
	 * screens are fed identically.
	 */
	public void showRegisterNoticeFrame(String url, String title) {
		Intent intent = new Intent(imContext, RegisterNoticeFrame.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("web_broswer_url", url);
		intent.putExtra("web_broswer_title", title);
		intent.setPackage(imContext.getPackageName());
		imContext.startActivity(intent);
	}

	public void showUserInfoFrame() {
		Intent intent = new Intent(imContext, UserInfoFrame.class);
		intent.setPackage(imContext.getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		imContext.startActivity(intent);
	}

	public void showSettingFrame() {
		Intent intent = new Intent(imContext, SettingFrame.class);
		intent.setPackage(imContext.getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		imContext.startActivity(intent);
	}

	public void showAboutFrame() {
		Intent intent = new Intent(imContext, AboutFrame.class);
		intent.setPackage(imContext.getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		imContext.startActivity(intent);
	}

	public void showFeedBackFrame() {
		Intent intent = new Intent(imContext, FeedBackFrame.class);
		intent.setPackage(imContext.getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		imContext.startActivity(intent);
	}

	public void showMessageFrame() {
		Intent intent = new Intent(imContext, MessageFrame.class);
		intent.setPackage(imContext.getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		imContext.startActivity(intent);
	}

	public void showMessageDetailFrame(MessageItem messageItem) {
		Intent intent = new Intent(imContext, MessageDetailFrame.class);
		intent.setPackage(imContext.getPackageName());
		// The tapped message is passed whole under "message_detail".
		intent.putExtra("message_detail", messageItem);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		imContext.startActivity(intent);
	}

	/**
	 * This four-argument overload opens BusTicketReservationFrame. The long date under
	 * "route_reservation_date" must be read with getLongExtra, since getIntExtra would yield the
	 * default. The route id goes under "route_seq" and the schedule under "routes_schedule_item".
	 */
	public void showBusTicketReservationFrame(int type, long milli, int routeId, RouteScheduleItem scheduleItem) {
		Intent intent = new Intent(imContext, BusTicketReservationFrame.class);
		intent.setPackage(imContext.getPackageName());
		intent.putExtra("route_line_type", type);
		intent.putExtra("route_reservation_date", milli);
		intent.putExtra("route_seq", routeId);
		intent.putExtra("routes_schedule_item", scheduleItem);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		imContext.startActivity(intent);
	}
	
	/**
	 * The overload that takes only a RouteItem opens BusTicketReservationIndicatorFrame instead.
	 * Choosing between the two forms therefore changes the screen, not just the data.
	 */
	public void showBusTicketReservationFrame(RouteItem mRouteItem) {
		Intent intent = new Intent(imContext, BusTicketReservationIndicatorFrame.class);
		intent.setPackage(imContext.getPackageName());
		intent.putExtra("route_item", mRouteItem);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		imContext.startActivity(intent);
	}

	public void showBusTicketReservationRecordFrame() {
		Intent intent = new Intent(imContext, BusTicketReservationRecordFrame.class);
		intent.setPackage(imContext.getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		imContext.startActivity(intent);
	}

	public void showBusCardRechargeRecordFrame() {
		Intent intent = new Intent(imContext, BusCardRechargeRecordFrame.class);
		intent.setPackage(imContext.getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		imContext.startActivity(intent);
	}

	public void showBusCardRefundFrame(BusCardRechargeRecordItem recordItem) {
		Intent intent = new Intent(imContext, BusCardRechargeRefundFrame.class);
		// The record to refund is passed whole under "bus_recharge_record_refund".
		intent.putExtra("bus_recharge_record_refund", recordItem);
		intent.setPackage(imContext.getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		imContext.startActivity(intent);
	}

	public void showBusRouteEvaluateFrame() {
		Intent intent = new Intent(imContext, BusRouteEvaluateFrame.class);
		intent.setPackage(imContext.getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		imContext.startActivity(intent);
	}

	/**
	 * Both overloads of this name open BusRouteAddEvaluateFrame under the same key,
	 * "bus_route_evaluate_record_item". One passes an evaluation record and the other a
	 * reservation record, so the receiver may get either type under that key.
	 */
	public void showBusRouteAddEvaluateFrame(BusRouteEvaluateRecordItem recordItem) {
		Intent intent = new Intent(imContext, BusRouteAddEvaluateFrame.class);
		intent.setPackage(imContext.getPackageName());
		intent.putExtra("bus_route_evaluate_record_item", recordItem);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		imContext.startActivity(intent);
	}

	/**
	 * A bare int under "id" is the only data the detail screen receives.
	 */
	public void showBusRouteEvaluateDetailFrame(int id) {
		Intent intent = new Intent(imContext, BusRouteEvaluateDetailFrame.class);
		intent.setPackage(imContext.getPackageName());
		intent.putExtra("id", id);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		imContext.startActivity(intent);
	}

	/**
	 * The static argument type decides which overload runs; a call with a plain null literal is
	 * ambiguous between the two and does not compile.
	 */
	public void showBusRouteAddEvaluateFrame(BusReservationRecordItem reservationRecordItem) {
		Intent intent = new Intent(imContext, BusRouteAddEvaluateFrame.class);
		intent.setPackage(imContext.getPackageName());
		intent.putExtra("bus_route_evaluate_record_item", reservationRecordItem);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		imContext.startActivity(intent);
	}

	public void showBusBarCodeScanResultFrame(String scanResult) {
		Intent intent = new Intent(imContext, BarCodeScanSuccessFrame.class);
		intent.setPackage(imContext.getPackageName());
		// The scanned text is passed under "carNo" exactly as given, with no parsing or checking
		// here.
		intent.putExtra("carNo", scanResult);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		imContext.startActivity(intent);
	}

	public void showBusDetailPreviewFrame(List<String> photoList) {
		Intent intent = new Intent(imContext, PhotoPreviewFrame.class);
		intent.setPackage(imContext.getPackageName());
		// The photo list goes under "bus_route_item_list". As with the banner previews, the cast
		// needs a Serializable list at runtime.
		intent.putExtra("bus_route_item_list", (Serializable) photoList);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		imContext.startActivity(intent);
	}

	/**
	 * Route, schedule and long date use the same keys as the four-argument reservation launch, so
	 * both screens read identical key names.
	 */
	public void showBusBuyTicketFrame(RouteItem routeItem, RouteScheduleItem scheduleItem, long milli) {
		Intent intent = new Intent(imContext, BusBuyTicketFrame.class);
		intent.setPackage(imContext.getPackageName());
		intent.putExtra("route_item", routeItem);
		intent.putExtra("routes_schedule_item", scheduleItem);
		intent.putExtra("route_reservation_date", milli);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		imContext.startActivity(intent);
	}

	public void showBusBuyTicketConfirmFrame(BusBuyTicketConfirmInfo confirmInfo, BusBuyTicketResultInfo resultInfo) {
		Intent intent = new Intent(imContext, BusBuyTicketConfirmFrame.class);
		intent.setPackage(imContext.getPackageName());
		// Both the confirm info and the result info go to the confirm screen, under "confirm_info"
		// and "result_info".
		intent.putExtra("confirm_info", confirmInfo);
		intent.putExtra("result_info", resultInfo);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		imContext.startActivity(intent);
	}

	/**
	 * The medium-seat and big-seat screens receive identical extras under identical keys, so
	 * callers choose the seat layout only by which method they call. Here the date and time go as
	 * strings, while the reservation and buy-ticket launches carry the date as a long.
	 */
	public void showBusMediumSeatFrame(RouteScheduleItem scheduleItem, int type, int routeSeq, int startSeq,
			int endSeq, String date, String time) {
		Intent intent = new Intent(imContext, BusMediumSeatFrame.class);
		intent.setPackage(imContext.getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("routes_schedule_item", scheduleItem);
		intent.putExtra("route_line_type", type);
		intent.putExtra("route_seq", routeSeq);
		intent.putExtra("start_station_seq", startSeq);
		intent.putExtra("end_station_seq", endSeq);
		intent.putExtra("reserve_date", date);
		intent.putExtra("reserve_time", time);
		imContext.startActivity(intent);
	}

	/**
	 * Mirrors the medium-seat launch for BusBigSeatFrame; a key change in either method must be
	 * made in both to keep them aligned.
	 */
	public void showBusBigSeatFrame(RouteScheduleItem scheduleItem, int type, int routeSeq, int startSeq,
			int endSeq, String date, String time) {
		Intent intent = new Intent(imContext, BusBigSeatFrame.class);
		intent.setPackage(imContext.getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("routes_schedule_item", scheduleItem);
		intent.putExtra("route_line_type", type);
		intent.putExtra("route_seq", routeSeq);
		intent.putExtra("start_station_seq", startSeq);
		intent.putExtra("end_station_seq", endSeq);
		intent.putExtra("reserve_date", date);
		intent.putExtra("reserve_time", time);
		imContext.startActivity(intent);
	}
}
