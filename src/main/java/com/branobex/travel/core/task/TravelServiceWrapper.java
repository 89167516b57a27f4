/*
 * Exposes each travel backend operation as a method that either starts an asynchronous task or
 * joins one already running for the same ATaskMark. Every public method except the three
 * push-switch shortcuts follows one path. If AsyncOperation.isTaskExist reports a task for the
 * mark, the caller's receiver is passed to takeoverExistTask. Otherwise a tracker bound to that
 * receiver is built, wraperOperation pairs it with the mark and an operation name, and
 * excuteOperate starts with the inherited service and the call's arguments. Any exception on
 * either path is printed and makes the method return null.
 */
package com.branobex.travel.core.task;

import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.tracker.BannerItemTracker;
import com.branobex.travel.core.tracker.BusBarCodeScanResultInfoTracker;
import com.branobex.travel.core.tracker.BusBuyTicketRecordTracker;
import com.branobex.travel.core.tracker.BusBuyTicketTracker;
import com.branobex.travel.core.tracker.BusCardItemListTracker;
import com.branobex.travel.core.tracker.BusCardPreRechargeTracker;
import com.branobex.travel.core.tracker.BusCardRechargeRecordItemListTracker;
import com.branobex.travel.core.tracker.BusRechargeInfoTracker;
import com.branobex.travel.core.tracker.BusRechargeListTracker;
import com.branobex.travel.core.tracker.BusReservationRecordTracker;
import com.branobex.travel.core.tracker.BusRouteEvaluateRecordTracker;
import com.branobex.travel.core.tracker.CarDetailTracker;
import com.branobex.travel.core.tracker.CarListTracker;
import com.branobex.travel.core.tracker.CarOrderDetailTracker;
import com.branobex.travel.core.tracker.CarOrderListTracker;
import com.branobex.travel.core.tracker.ConfigInfoTracker;
import com.branobex.travel.core.tracker.ContactListTracker;
import com.branobex.travel.core.tracker.CreateOrderReservationTracker;
import com.branobex.travel.core.tracker.CreateOrderTracker;
import com.branobex.travel.core.tracker.FavoriteListTracker;
import com.branobex.travel.core.tracker.FollowEmptyTracker;
import com.branobex.travel.core.tracker.FordInfoTracker;
import com.branobex.travel.core.tracker.GroupTicketDetailTracker;
import com.branobex.travel.core.tracker.GroupTicketItemTracker;
import com.branobex.travel.core.tracker.GroupTicketOrderDetailTracker;
import com.branobex.travel.core.tracker.GroupTicketOrderListTracker;
import com.branobex.travel.core.tracker.LoginTracker;
import com.branobex.travel.core.tracker.MessageListTracker;
import com.branobex.travel.core.tracker.MyIntegrationListTracker;
import com.branobex.travel.core.tracker.PushInfoTracker;
import com.branobex.travel.core.tracker.QuerySeatTracker;
import com.branobex.travel.core.tracker.QueryShiftTracker;
import com.branobex.travel.core.tracker.ReturnTrackerResult;
import com.branobex.travel.core.tracker.RouteListTracker;
import com.branobex.travel.core.tracker.RouteScheduleListTracker;
import com.branobex.travel.core.tracker.RouteStationListTracker;
import com.branobex.travel.core.tracker.TradeRecordTracker;
import com.branobex.travel.core.tracker.TravelArticleListTracker;
import com.branobex.travel.core.tracker.ValidateRouteTracker;
import com.branobex.travel.core.tracker.VerifyCodeTracker;
import com.branobex.travel.core.tracker.ViewSpotListTracker;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.service.IService;
import com.branobex.travel.mob.task.AServiceWrapper;
import com.branobex.travel.mob.task.AsyncOperation;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.mob.tracker.EmptyTracker;

import java.util.Map;

/**
 * Adds no task machinery of its own; detecting a duplicate mark, taking over a task and wrapping
 * an operation all come from AServiceWrapper and AsyncOperation. Each method here only chooses a
 * tracker type, an operation name string and the ordered arguments for excuteOperate.
 */
public class TravelServiceWrapper extends AServiceWrapper {

	/**
	 * Passed to every tracker except the EmptyTracker instances built by register and consume. It
	 * is assigned once in the constructor and never reassigned in this class.
	 */
	private TravelModule travelModule;
	
	/**
	 * Every method reads travelModule and the inherited service and imContext, so this constructor
	 * must complete before any call. travelModule is stored without a null check and reaches the
	 * trackers as given.
	 */
	public TravelServiceWrapper(AMApplication imContext, IService service,
			TravelModule travelModule) {
		// Supplies the imContext and service fields that every method below passes to tracker
		// constructors and to excuteOperate.
		super(imContext, service);
		this.travelModule = travelModule;
	}
	
	
	/**
	 * Uses EmptyTracker, which unlike most trackers here is built without travelModule. The four
	 * strings are forwarded in parameter order, so this signature and the excuteOperate call must
	 * change together.
	 */
	public AsyncOperation register(IResultReceiver resultReceiver,
			ATaskMark taskMark, String mobile, String pwd,String pwdAgain,String verifyCode) {
		// Starts as null so that a throw before assignment still ends in a null return.
		AsyncOperation operation = null;
		try {
			// When a task for this mark is still registered, no second request is started. The new
			// receiver is attached through takeoverExistTask, so repeated calls with one mark
			// yield a single operation.
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// The tracker is created per call and tied to this receiver; it is only built on
				// the path that starts a new operation.
				EmptyTracker tracker = new EmptyTracker(
						imContext, resultReceiver);
				// The string is the operation name, which is not always the Java method name;
				// every wrapper in this class passes null as the last argument.
				operation = wraperOperation(tracker, taskMark,
						"register", null);
				// service always comes first and the form values follow it. Anything thrown while
				// starting is caught below, not propagated to the caller.
				operation.excuteOperate(service, mobile, pwd,pwdAgain,verifyCode);
			}
		} catch (Exception e) {
			// The exception is only printed; no callback is made from this block, so a null return
			// is the caller's sole signal of failure.
			e.printStackTrace();
			// Resetting matters when excuteOperate throws after wraperOperation has already
			// assigned an operation, so that the half-started operation is not returned.
			operation = null;
		}
		// Yields the new operation, the one from takeoverExistTask, or null after any exception.
		return operation;
	}
	
	public AsyncOperation getBannerItemList(IResultReceiver resultReceiver,
			ATaskMark taskMark,int type) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// BannerItemTracker is built only here. The single int type is the only value sent
				// after service, and the operation name matches the method name.
				BannerItemTracker tracker = new BannerItemTracker(
						imContext, resultReceiver,travelModule);
				operation = wraperOperation(tracker, taskMark,
						"getBannerItemList", null);
				operation.excuteOperate(service,type);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	/**
	 * 获取线路列表
	 */
	public AsyncOperation getRouteItemList(IResultReceiver resultReceiver,
			ATaskMark taskMark, int pageIndex, int pageSize,long areaPid,long areaId,int isFollow) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// The operation is registered as getRouteList, not getRouteItemList, so the name
				// string and the method name must not be assumed to match.
				RouteListTracker tracker = new RouteListTracker(imContext,
						resultReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark, "getRouteList",
						null);
				// Five values follow service: pageIndex, pageSize, areaPid, areaId, isFollow. The
				// two area ids are longs and the flag is an int, so adjacent arguments of the same
				// type must not be swapped.
				operation.excuteOperate(service, pageIndex, pageSize, areaPid, areaId, isFollow);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	/**
	 * Shares RouteListTracker with getRouteItemList but sends only the paging pair under the name
	 * getCanReserveRouteList. Both route lists therefore reach their receivers through the same
	 * tracker type.
	 */
	public AsyncOperation getCanReserveRouteItemList(
			IResultReceiver resultReceiver, ATaskMark taskMark, int pageIndex,
			int pageSize) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				RouteListTracker tracker = new RouteListTracker(imContext,
						resultReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark,
						"getCanReserveRouteList", null);
				operation.excuteOperate(service, pageIndex, pageSize);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	/**
	 * 获取公交卡列表
	 */ 
	public AsyncOperation getBusCardItemList(IResultReceiver resultReceiver,
			ATaskMark taskMark, int pageIndex, int pageSize) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// Paging values are forwarded unchanged; nothing here checks that pageIndex or
				// pageSize is positive, so zero or negative values go straight to excuteOperate.
				BusCardItemListTracker tracker = new BusCardItemListTracker(imContext,
						resultReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark, "getBusCardItemList",
						null);
				operation.excuteOperate(service, pageIndex, pageSize);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	/**
	 * 获取公交卡充值记录列表
	 */ 
	public AsyncOperation getBusCardRechargeRecordItemList(IResultReceiver resultReceiver,
			ATaskMark taskMark, int pageIndex, int pageSize) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// Same paging shape as getBusCardItemList but with its own tracker type and the
				// operation name getBusCardRechargeRecordItemList.
				BusCardRechargeRecordItemListTracker tracker = new BusCardRechargeRecordItemListTracker(imContext,
						resultReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark, "getBusCardRechargeRecordItemList",
						null);
				operation.excuteOperate(service, pageIndex, pageSize);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	/**
	 * 解除公交卡绑定
	 */ 
	public AsyncOperation getUnbindBusCard(IResultReceiver resultReceiver,
			ATaskMark taskMark, int cardId) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// ReturnTrackerResult is the general tracker in this class, used both for updates
				// such as this unbind and for lookups such as getBusCardDetailInfo. Only the int
				// card id is sent.
				ReturnTrackerResult tracker = new ReturnTrackerResult(imContext, resultReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark, "unbindBusCard",
						null);
				operation.excuteOperate(service, cardId);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	/**
	 * 更换公交卡
	 */ 
	public AsyncOperation getChangeBusCard(IResultReceiver resultReceiver,
			ATaskMark taskMark, int cardId,String newCardNo,String code,String loginPwd) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// The method getChangeBusCard maps to the operation changeBusCard. The card id
				// stays an int, while the new card number, code and login password are all
				// strings, so their order is not checked by the compiler.
				ReturnTrackerResult tracker = new ReturnTrackerResult(imContext, resultReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark, "changeBusCard",
						null);
				operation.excuteOperate(service, cardId,newCardNo,code,loginPwd);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	/**
	 * 公交卡充值
	 */ 
	public AsyncOperation getRechargeBusCard(IResultReceiver resultReceiver,
			ATaskMark taskMark, String pckIds,int cardId,String payType) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// Shares BusRechargeInfoTracker with getRechargeBusCardInfo. This call is named
				// rechargeBusCard and also sends cardId and payType after pckIds, while the other
				// sends pckIds alone.
				BusRechargeInfoTracker tracker = new BusRechargeInfoTracker(imContext, resultReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark, "rechargeBusCard",
						null);
				operation.excuteOperate(service, pckIds,cardId,payType);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	/**
	 * 获取公交卡充值金额
	 */ 
	public AsyncOperation getRechargeBusCardInfo(IResultReceiver resultReceiver,
			ATaskMark taskMark, String pckIds) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// Sends only pckIds under the operation name getBusCardAmount, so this amount
				// lookup and the recharge above report through the same tracker type.
				BusRechargeInfoTracker tracker = new BusRechargeInfoTracker(imContext, resultReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark, "getBusCardAmount",
						null);
				operation.excuteOperate(service, pckIds);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	/**
	 * 获取公交卡充值项列表
	 */ 
	public AsyncOperation getBusRechargeItemList(IResultReceiver resultReceiver,
			ATaskMark taskMark,String payType, int pageIndex,int pageSize) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// payType is sent before the paging pair here, whereas getCarList and the order
				// lists put an int type first.
				BusRechargeListTracker tracker = new BusRechargeListTracker(imContext, resultReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark, "getBusRechargeItemList",
						null);
				operation.excuteOperate(service, payType,pageIndex,pageSize);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	/**
	 * 获取景点列表
	 */
	public AsyncOperation getViewSpotList(IResultReceiver resultReceiver,
			ATaskMark taskMark,int pageIndex, int pageSize) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// A plain paging call; ViewSpotListTracker receives travelModule as every tracker
				// here does except EmptyTracker.
				ViewSpotListTracker tracker = new ViewSpotListTracker(imContext, resultReceiver,travelModule);
				operation = wraperOperation(tracker, taskMark, "getViewSpotList",null);
				operation.excuteOperate(service,pageIndex, pageSize);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	/**
	 * 获取团购列表
	 */
	public AsyncOperation getGroupTicketList(IResultReceiver resultReceiver,
			ATaskMark taskMark,int bannerType, int pageIndex, int pageSize) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				GroupTicketItemTracker tracker = new GroupTicketItemTracker(imContext,
						resultReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark, "getGroupTicketList",
						null);
				operation.excuteOperate(service,pageIndex, pageSize);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	/**
	 * 获取汽车票列表
	 */
	public AsyncOperation getCarList(IResultReceiver resultReceiver,
			ATaskMark taskMark,int type,int pageIndex, int pageSize) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// type is sent before pageIndex and pageSize. getTravelArticleList,
				// getCarOrderList and getGroupTicketOrderList use the same type, page, size order.
				CarListTracker tracker = new CarListTracker(imContext,
						resultReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark, "getCarList",
						null);
				operation.excuteOperate(service,type,pageIndex, pageSize);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
    
	/**
	 * 获取文章列表
	 */
	public AsyncOperation getTravelArticleList(IResultReceiver resultReceiver,
			ATaskMark taskMark,int type,int pageIndex,int pageSize) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// Mirrors getCarList in argument order; only the tracker type and the operation
				// name getTravelArticleList differ.
				TravelArticleListTracker tracker = new TravelArticleListTracker(imContext,
						resultReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark, "getTravelArticleList",
						null);
				operation.excuteOperate(service,type,pageIndex, pageSize);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	/**
	 * 汽车票详情
	 */
	public AsyncOperation getCarDetail(IResultReceiver resultReceiver,
			ATaskMark taskMark,int id) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// Single int id lookup. getGroupTicketDetail, getCarOrderDetail and
				// getGroupTicketOrderDetail share this shape and differ only in tracker type and
				// operation name.
				CarDetailTracker tracker = new CarDetailTracker(imContext, resultReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark, "getCarDetail",
						null);
				operation.excuteOperate(service, id);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	/**
	 * 团购详情
	 * @param id
	 * @return
	 */
	public AsyncOperation getGroupTicketDetail(IResultReceiver resultReceiver,
			ATaskMark taskMark,int id) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// Uses GroupTicketDetailTracker for the id lookup, keeping group-ticket detail
				// results apart from car-ticket results.
				GroupTicketDetailTracker tracker = new GroupTicketDetailTracker(imContext, resultReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark, "getGroupTicketDetail",
						null);
				operation.excuteOperate(service, id);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	/**
	 * 获取站点列表
	 * @param routeSeq
	 * @param type
	 * @param vehicleNo
	 * @return
	 */
	public AsyncOperation getRouteStationItemList(IResultReceiver imReceiver,
			ATaskMark taskMark, int routeSeq, int type, String vehicleNo) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(imReceiver, taskMark);
			} else {
				// The receiver parameter is named imReceiver but is used exactly as resultReceiver
				// is elsewhere. The operation name drops Item and becomes getRouteStationList.
				RouteStationListTracker tracker = new RouteStationListTracker(imContext,
						imReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark,
						"getRouteStationList", null);
				// routeSeq and type are ints and vehicleNo is a string, the same three values
				// later sent by getRouteStationCoordinatesInfo and getRouteVehicleList.
				operation.excuteOperate(service, routeSeq, type, vehicleNo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	public AsyncOperation getRouteScheduleList(IResultReceiver imReceiver,
			ATaskMark taskMark, int routeSeq,int type,String scheduleDate) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(imReceiver, taskMark);
			} else {
				// Same tracker type and arguments as getAllRealListRouteScheduleList; only the
				// operation name differs, so the tracker type alone does not show which of the two
				// produced a result.
				RouteScheduleListTracker tracker = new RouteScheduleListTracker(imContext,
						imReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark,
						"getRouteScheduleList", null);
				operation.excuteOperate(service, routeSeq,type,scheduleDate);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	/**
	 * 获取班次列表
	 * @param imReceiver
	 * @param taskMark
	 * @param routeSeq
	 * @param type
	 * @param scheduleDate
	 * @return
	 */
	public AsyncOperation getAllRealListRouteScheduleList(IResultReceiver imReceiver,
			ATaskMark taskMark, int routeSeq,int type,String scheduleDate) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(imReceiver, taskMark);
			} else {
				RouteScheduleListTracker tracker = new RouteScheduleListTracker(imContext,
						imReceiver, travelModule);
				// Reuses RouteScheduleListTracker with the name getAllRealListRouteScheduleList. A
				// caller wanting both lists at once needs distinct marks, or the second call takes
				// over the first.
				operation = wraperOperation(tracker, taskMark,
						"getAllRealListRouteScheduleList", null);
				operation.excuteOperate(service, routeSeq,type,scheduleDate);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	/**
	 * 绑定卡
	 */
	public AsyncOperation bindCard(IResultReceiver imReceiver,
			ATaskMark taskMark,String mobile,String name,String sex,String birthday,String email,String address,String type,String creditNo,String num,String validateCode,String loginPwd) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(imReceiver, taskMark);
			} else {
				// Eleven strings follow service, from mobile through loginPwd. Because they all
				// share one type, swapping two of them still compiles, so call sites must keep the
				// parameter order exactly.
				ReturnTrackerResult tracker = new ReturnTrackerResult(imContext,
						imReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark,
						"bindCard", null);
				operation.excuteOperate(service, mobile,name,sex,birthday,email,address,type,creditNo,num,validateCode,loginPwd);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	public AsyncOperation getBusCardPreRechargeItemList(IResultReceiver imReceiver,
			ATaskMark taskMark,String pckIds,String cardId) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(imReceiver, taskMark);
			} else {
				// cardId is a String here, while the unbind and change calls take an int card id.
				// The value is forwarded as given after pckIds.
				BusCardPreRechargeTracker tracker = new BusCardPreRechargeTracker(imContext,
						imReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark,
						"getBusCardPreRechargeItemList", null);
				operation.excuteOperate(service, pckIds,cardId);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	public AsyncOperation login(IResultReceiver resultReceiver,
			ATaskMark taskMark, String mobile, String pwd,String clientId) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// LoginTracker also serves bindDevice and getUserInfo, so all three operations
				// deliver results through the same tracker type.
				LoginTracker tracker = new LoginTracker(imContext,
						resultReceiver,travelModule);
				operation = wraperOperation(tracker, taskMark, "login",
						null);
				operation.excuteOperate(service, mobile,pwd,clientId);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	public AsyncOperation bindDevice(IResultReceiver resultReceiver,
			ATaskMark taskMark, String mobile, String pwd,String clientId,String token) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// Sends the login values plus token under the name bindDevice. If a caller reuses
				// a mark that a running login still holds, this call takes over that task instead
				// of starting the bind.
				LoginTracker tracker = new LoginTracker(imContext,
						resultReceiver,travelModule);
				operation = wraperOperation(tracker, taskMark, "bindDevice",
						null);
				operation.excuteOperate(service, mobile,pwd,clientId,token);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	/**
	 * 获取配置信息
	 * @return
	 */
	public AsyncOperation getConfigInfo(IResultReceiver resultReceiver,
			ATaskMark taskMark) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// No values follow service, so only the mark separates concurrent config requests.
				ConfigInfoTracker tracker = new ConfigInfoTracker(imContext, resultReceiver,travelModule);
				operation = wraperOperation(tracker, taskMark, "getConfigInfo",
						null);
				operation.excuteOperate(service);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	public AsyncOperation updatePwd(IResultReceiver resultReceiver,
			ATaskMark taskMark, String mobile, String newPwd,String rightPwd,String verifyCode) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// No check that newPwd and rightPwd match happens here. Both are forwarded after
				// mobile and before verifyCode.
				ReturnTrackerResult tracker = new ReturnTrackerResult(imContext,
						resultReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark, "updatePwd",
						null);
				operation.excuteOperate(service, mobile,newPwd,rightPwd,verifyCode);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	public AsyncOperation getVerifyCode(IResultReceiver resultReceiver,
			ATaskMark taskMark, String mobile, String codeType) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// VerifyCodeTracker is built only in this method; codeType is forwarded as a
				// string after mobile.
				VerifyCodeTracker tracker = new VerifyCodeTracker(imContext,resultReceiver,travelModule);
				operation = wraperOperation(tracker, taskMark, "getVerifyCode",
						null);
				operation.excuteOperate(service, mobile,codeType);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	public AsyncOperation getUserInfo(IResultReceiver resultReceiver,
			ATaskMark taskMark) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// Only service is sent; the result comes back through LoginTracker, the same
				// tracker type login uses.
				LoginTracker tracker = new LoginTracker(imContext, resultReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark, "getUserInfo",
						null);
				operation.excuteOperate(service);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	public AsyncOperation updateUserInfo(IResultReceiver resultReceiver,
			ATaskMark taskMark, String name, String sex,String birth,String address,String email,String headImg) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// Six strings in the order name, sex, birth, address, email, headImg. address
				// comes before email here but after it in bindCard, so copying argument lists
				// between the two is error-prone.
				ReturnTrackerResult tracker = new ReturnTrackerResult(imContext, resultReceiver,travelModule);
				operation = wraperOperation(tracker, taskMark, "updateUserInfo",
						null);
				operation.excuteOperate(service, name,sex,birth,address,email,headImg);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
    /**
     * 更新推送开关
     * @param resultReceiver
     * @param taskMark
     * @return
     */
	public AsyncOperation updatePushSwitch(IResultReceiver resultReceiver, ATaskMark taskMark, String pushOn) {
		// For example, updatePushSwitch(r, m, "1") becomes updatePushConfig(r, m, "1", null,
		// null), so only the first flag slot carries a value.
		return updatePushConfig(resultReceiver, taskMark,pushOn,null,null);
	}
	
    /**
     * 更新铃声开关
     * @param resultReceiver
     * @param taskMark
     * @param ringOn
     * @return
     */
	public AsyncOperation updatePushRingSwitch(IResultReceiver resultReceiver, ATaskMark taskMark, String ringOn) {
		// Puts ringOn in the middle slot and leaves the push and vibrate slots null.
		return updatePushConfig(resultReceiver, taskMark, null,ringOn,null);
	}
	
    /**
     * 更新震动开关
     * @param resultReceiver
     * @param taskMark
     * @param vibrateOn
     * @return
     */
	public AsyncOperation updatePushVibrateSwitch(IResultReceiver resultReceiver, ATaskMark taskMark, String vibrateOn) {
		// vibrateOn goes in the last slot. All three shortcuts go through updatePushConfig, so
		// reusing a mark that one of them still holds makes another shortcut take over that task.
		return updatePushConfig(resultReceiver, taskMark,null,null,vibrateOn);
	}



	/**
	 * Can be called directly to send all three flags in one request; a null for any flag is
	 * forwarded unchanged to excuteOperate.
	 */
	public AsyncOperation updatePushConfig(IResultReceiver resultReceiver,
			ATaskMark taskMark, String pushOn, String ringOn, String vibrateOn) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// PushInfoTracker is built only here, so the three shortcut methods report through
				// it as well.
				PushInfoTracker tracker = new PushInfoTracker(imContext, resultReceiver,travelModule);
				operation = wraperOperation(tracker, taskMark, "updatePushConfig",
						null);
				operation.excuteOperate(service, pushOn,ringOn,vibrateOn);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	public AsyncOperation addFeedBack(IResultReceiver resultReceiver,
			ATaskMark taskMark, String content, String mobile,String email) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// content, mobile and email are forwarded as given, with no trimming or validation
				// in this wrapper.
				ReturnTrackerResult tracker = new ReturnTrackerResult(imContext,
						resultReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark, "addFeedBack",
						null);
				operation.excuteOperate(service, content,mobile,email);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	public AsyncOperation getContactList(IResultReceiver resultReceiver,
			ATaskMark taskMark) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// The operation name getContactItemList differs from this method's name; only
				// service is sent.
				ContactListTracker tracker = new ContactListTracker(imContext, resultReceiver,travelModule);
				operation = wraperOperation(tracker, taskMark, "getContactItemList",
						null);
				operation.excuteOperate(service);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	/**
	 * 获取汽车票订单列表
	 */
	public AsyncOperation getCarOrderList(IResultReceiver resultReceiver,
			ATaskMark taskMark,int type,int pageIndex, int pageSize) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// Same type, page, size order as getCarList, reporting through
				// CarOrderListTracker.
				CarOrderListTracker tracker = new CarOrderListTracker(imContext, resultReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark, "getCarOrderList",
						null);
				operation.excuteOperate(service,type, pageIndex, pageSize);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	/**
	 * 获取汽车票订单详情
	 * @param resultReceiver
	 * @param taskMark
	 * @param id
	 * @return
	 */
	public AsyncOperation getCarOrderDetail(IResultReceiver resultReceiver,
			ATaskMark taskMark,int id) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// Detail lookup by int id through CarOrderDetailTracker; getGroupTicketOrderDetail
				// has the same shape.
				CarOrderDetailTracker tracker = new CarOrderDetailTracker(imContext, resultReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark, "getCarOrderDetail",
						null);
				operation.excuteOperate(service,id);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	/**
	 * 获取团购订单详情
	 * @param resultReceiver
	 * @param taskMark
	 * @param id
	 * @return
	 */
	public AsyncOperation getGroupTicketOrderDetail(IResultReceiver resultReceiver,
			ATaskMark taskMark,int id) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				GroupTicketOrderDetailTracker tracker = new GroupTicketOrderDetailTracker(imContext, resultReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark, "getGroupTicketOrderDetail",
						null);
				operation.excuteOperate(service,id);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	/**
	 * 获取团购订单列表
	 */
	public AsyncOperation getGroupTicketOrderList(IResultReceiver resultReceiver,
			ATaskMark taskMark,int type,int pageIndex, int pageSize) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// Shares the type, page, size order with getCarOrderList; only the tracker type
				// and operation name differ.
				GroupTicketOrderListTracker tracker = new GroupTicketOrderListTracker(imContext, resultReceiver,travelModule);
				operation = wraperOperation(tracker, taskMark, "getGroupTicketOrderList",
						null);
				operation.excuteOperate(service,type, pageIndex, pageSize);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	/**
	 * 汽车票订单退款
	 */
	public AsyncOperation carOrderRefund(IResultReceiver resultReceiver,
			ATaskMark taskMark,int id) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// Car and group-ticket refunds both use ReturnTrackerResult and one int id; only
				// the operation name, carOrderRefund or groupTicketOrderRefund, separates them.
				ReturnTrackerResult tracker = new ReturnTrackerResult(imContext, resultReceiver,travelModule);
				operation = wraperOperation(tracker, taskMark, "carOrderRefund",
						null);
				operation.excuteOperate(service,id);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	/**
	 * 团购订单退款
	 */
	public AsyncOperation groupTicketOrderRefund(IResultReceiver resultReceiver,
			ATaskMark taskMark,int id) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				ReturnTrackerResult tracker = new ReturnTrackerResult(imContext, resultReceiver,travelModule);
				operation = wraperOperation(tracker, taskMark, "groupTicketOrderRefund",
						null);
				operation.excuteOperate(service,id);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	/**
	 * 汽车票创建订单
	 */
	public AsyncOperation createCarOrder(IResultReceiver resultReceiver,
			ATaskMark taskMark,String score,String mobile, String realName, String idCardNo, String address, String carTicketId, String payDate, String specStrs) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// CreateOrderReservationTracker also serves createGroupTicketOrder. Eight strings
				// are sent, with score first and specStrs last.
				CreateOrderReservationTracker tracker = new CreateOrderReservationTracker(imContext, resultReceiver,travelModule);
				operation = wraperOperation(tracker, taskMark, "createCarOrder",
						null);
				operation.excuteOperate(service,score,mobile,realName,idCardNo,address,carTicketId,payDate,specStrs);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	/**
	 * 团购创建订单
	 */
	public AsyncOperation createGroupTicketOrder(IResultReceiver resultReceiver,
			ATaskMark taskMark,String score,String mobile, String realName, String idCardNo, String address, String groupTicketId,
			String hotelStr, String viewSpotStr, String singleViewSpotStr, String playDate, int peopleNum, int timeSpanId) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// Twelve values follow service: ten strings from score to playDate, then peopleNum
				// and timeSpanId as ints. The two trailing ints must stay last to match the
				// parameter order.
				CreateOrderReservationTracker tracker = new CreateOrderReservationTracker(imContext, resultReceiver,travelModule);
				operation = wraperOperation(tracker, taskMark, "createGroupTicketOrder",
						null);
				operation.excuteOperate(service,score,mobile,realName,idCardNo,address,groupTicketId,hotelStr,viewSpotStr, singleViewSpotStr, playDate, peopleNum, timeSpanId);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}

	/**
	 * 获取支付信息
	 */
	public AsyncOperation getPayInfo(IResultReceiver resultReceiver,
			ATaskMark taskMark,int payType, String orderNo) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// CreateOrderTracker is shared with getGroupTicketPayInfo, createOrder and
				// getBusReservationOrderItem. payType is an int here, although getRechargeBusCard
				// takes payType as a string.
				CreateOrderTracker tracker = new CreateOrderTracker(imContext, resultReceiver,travelModule);
				operation = wraperOperation(tracker, taskMark, "getPayInfo",
						null);
				operation.excuteOperate(service,payType,orderNo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	/**
	 * 获取团购支付信息
	 */
	public AsyncOperation getGroupTicketPayInfo(IResultReceiver resultReceiver,
			ATaskMark taskMark,int payType, String orderNo) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// Identical to getPayInfo except for the operation name getGroupTicketPayInfo.
				CreateOrderTracker tracker = new CreateOrderTracker(imContext, resultReceiver,travelModule);
				operation = wraperOperation(tracker, taskMark, "getGroupTicketPayInfo",
						null);
				operation.excuteOperate(service,payType,orderNo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	

	/**
	 * 获取收藏夹列表
	 */
	public AsyncOperation getFavoriteList(IResultReceiver resultReceiver,
			ATaskMark taskMark, int flag) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// flag is the only value sent, under the operation name getFavoriteItemList.
				FavoriteListTracker tracker = new FavoriteListTracker(imContext, resultReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark, "getFavoriteItemList",
						null);
				operation.excuteOperate(service, flag);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
    /**
     * 删除收藏
     */
	public AsyncOperation deleteFavorite(IResultReceiver resultReceiver,
			ATaskMark taskMark,int id) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// Deletes by int id alone through the general tracker; addFavorite sends type and
				// ticketId instead.
				ReturnTrackerResult tracker = new ReturnTrackerResult(imContext, resultReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark, "deleteFavorite",
						null);
				operation.excuteOperate(service,id);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	 /**
     * 添加收藏
     */
	public AsyncOperation addFavorite(IResultReceiver resultReceiver,
			ATaskMark taskMark,int type,int ticketId) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// type is sent before ticketId; both are ints, so swapping them still compiles.
				ReturnTrackerResult tracker = new ReturnTrackerResult(imContext, resultReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark, "addFavorite",
						null);
				operation.excuteOperate(service,type,ticketId);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	/**
	 * 添加联系人
	 * @param resultReceiver
	 * @param taskMark
	 * @return
	 */
	public AsyncOperation addContact(IResultReceiver resultReceiver, ATaskMark taskMark, String phone, String name, String idCard, String address) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// Sends four strings: phone, name, idCard, address. updateContact sends the same
				// four after an int id, and deleteContact sends only that id.
				ReturnTrackerResult tracker = new ReturnTrackerResult(imContext,
						resultReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark, "addContact",
						null);
				operation.excuteOperate(service, phone,name,idCard,address);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	/**
	 * 更新联系人
	 * @param resultReceiver
	 * @param taskMark
	 * @param phone
	 * @param name
	 * @param idCard
	 * @param address
	 * @return
	 */
	public AsyncOperation updateContact(IResultReceiver resultReceiver, ATaskMark taskMark, int id,String phone, String name, String idCard, String address) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// The int id comes first and the contact fields follow in the same order as
				// addContact.
				ReturnTrackerResult tracker = new ReturnTrackerResult(imContext,
						resultReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark, "updateContact",
						null);
				operation.excuteOperate(service, id,phone,name,idCard,address);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	/**
	 * 删除联系人
	 * @param resultReceiver
	 * @param taskMark
	 * @param id
	 * @return
	 */
	public AsyncOperation deleteContact(IResultReceiver resultReceiver, ATaskMark taskMark, int id) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// Removes by int id only, through the general tracker.
				ReturnTrackerResult tracker = new ReturnTrackerResult(imContext,
						resultReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark, "deleteContact",
						null);
				operation.excuteOperate(service, id);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	public AsyncOperation getTradeRecordList(IResultReceiver resultReceiver, ATaskMark taskMark, String cardId, int pageIndex, int pageSize) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// cardId is sent as a string, followed by the paging pair.
				TradeRecordTracker tracker = new TradeRecordTracker(imContext, resultReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark, "getTradeRecordList",
						null);
				operation.excuteOperate(service, cardId, pageIndex, pageSize);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	public AsyncOperation consume(IResultReceiver resultReceiver, ATaskMark taskMark, String cardId, String storeId,
			String couponId, String consumeMoney, String payPwd) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// This is the second of the two EmptyTracker uses, built without travelModule.
				// consumeMoney travels as a string, so any number formatting must happen before
				// this call.
				EmptyTracker tracker = new EmptyTracker(imContext, resultReceiver);
				operation = wraperOperation(tracker, taskMark, "consume",	null);
				// Five strings in the order cardId, storeId, couponId, consumeMoney, payPwd; every
				// value has the same type, so argument order is not checked by the compiler.
				operation.excuteOperate(service, cardId, storeId, couponId, consumeMoney, payPwd);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	/**
	 * 获取充值卡创建订单详情
	 * @param resultReceiver
	 * @param taskMark
	 * @param rechargeCardId
	 * @return
	 */
	public AsyncOperation createOrder(IResultReceiver resultReceiver, ATaskMark taskMark, String rechargeCardId) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// Sends only rechargeCardId through CreateOrderTracker under the name createOrder.
				CreateOrderTracker tracker = new CreateOrderTracker(imContext, resultReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark, "createOrder", null);
				operation.excuteOperate(service, rechargeCardId);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	/**
	 * 获取消息列表
	 * @return
	 */
	public AsyncOperation getMessageList(IResultReceiver resultReceiver,
			ATaskMark taskMark,int pageIndex,int perCount) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// The page size parameter is named perCount here but goes in the same second slot
				// that pageSize takes in the other list calls.
				MessageListTracker tracker = new MessageListTracker(imContext, resultReceiver,travelModule);
				operation = wraperOperation(tracker, taskMark, "getMessageList",
						null);
				operation.excuteOperate(service, pageIndex,perCount);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	/**
	 * 添加关注
	 * @param resultReceiver
	 * @param taskMark
	 * @param routeSeq
	 * @param type
	 * @param routeCode
	 * @param startName
	 * @param endName
	 * @param vehicleNo
	 * @return
	 */
	public AsyncOperation addFollow(IResultReceiver resultReceiver,
			ATaskMark taskMark,int routeSeq,int type,String routeCode,String startName,String endName,String vehicleNo) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// FollowEmptyTracker serves both addFollow and cancelFollow. This call sends six
				// values, and cancelFollow sends the first three of them: routeSeq, type and
				// routeCode.
				FollowEmptyTracker tracker = new FollowEmptyTracker(imContext, resultReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark, "addFollow",
						null);
				operation.excuteOperate(service, routeSeq,type,routeCode,startName,endName,vehicleNo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	
	/**
	 * 取消关注
	 * @param resultReceiver
	 * @param taskMark
	 * @param routeSeq
	 * @param type
	 * @param routeCode
	 * @return
	 */
	public AsyncOperation cancelFollow(IResultReceiver resultReceiver,
			ATaskMark taskMark,int routeSeq,int type,String routeCode) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// Sends only the routeSeq, type and routeCode values that identify the followed
				// route.
				FollowEmptyTracker tracker = new FollowEmptyTracker(imContext, resultReceiver,travelModule);
				operation = wraperOperation(tracker, taskMark, "cancelFollow",
						null);
				operation.excuteOperate(service, routeSeq,type,routeCode);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}

	
	/**
	 * 获取班车预约记录
	 * @param resultReceiver
	 * @param taskMark
	 * @param pageIndex
	 * @param pageSize
	 * @param reverseDate
	 * @return
	 */
	public AsyncOperation getBusReservationRecordList(
			IResultReceiver resultReceiver, ATaskMark taskMark, int pageIndex,
			int pageSize,String reverseDate) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// reverseDate is sent after the paging pair; getBusBuyTicketRecordList uses the
				// same three-value order.
				BusReservationRecordTracker tracker = new BusReservationRecordTracker(imContext, resultReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark, "getBusReservationRecordList",
						null);
				operation.excuteOperate(service, pageIndex,pageSize,reverseDate);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	/**
	 * 获取班车已买过票列表
	 * @param resultReceiver
	 * @param taskMark
	 * @param pageIndex
	 * @param pageSize
	 * @param reverseDate
	 * @return
	 */
	public AsyncOperation getBusBuyTicketRecordList(
			IResultReceiver resultReceiver, ATaskMark taskMark, int pageIndex,
			int pageSize,String reverseDate) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// Same arguments as the reservation record list, but reported through
				// BusBuyTicketRecordTracker under its own operation name.
				BusBuyTicketRecordTracker tracker = new BusBuyTicketRecordTracker(imContext, resultReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark, "getBusBuyTicketRecordList",
						null);
				operation.excuteOperate(service, pageIndex,pageSize,reverseDate);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	/**
	 * 取消班车预约
	 * @param resultReceiver
	 * @param taskMark
	 * @param id
	 * @return
	 */
	public AsyncOperation cancelBusReservation(IResultReceiver resultReceiver,
			ATaskMark taskMark,int id) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// Only the reservation id is sent.
				ReturnTrackerResult tracker = new ReturnTrackerResult(imContext, resultReceiver,travelModule);
				operation = wraperOperation(tracker, taskMark, "cancelBusReservation",
						null);
				operation.excuteOperate(service,id);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}

	
	/**
	 * 添加班车预约
	 * @param imReceiver
	 * @param taskMark
	 * @param routeCode
	 * @param routeSeq
	 * @param vehicleNo
	 * @param shiftId
	 * @param reverseDate
	 * @param sendOffTime
	 * @param startStationSeq
	 * @param endStationSeq
	 * @param startStationId
	 * @param endStationId
	 * @param seatCode
	 * @param type
	 * @return
	 */
	public AsyncOperation addBusReservation(IResultReceiver imReceiver,
			ATaskMark taskMark, String routeCode, String routeSeq,
			String vehicleNo, String shiftId, String reverseDate,
			String sendOffTime, int startStationSeq, int endStationSeq,
			int startStationId, int endStationId, String seatCode, int type) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(imReceiver, taskMark);
			} else {
				// Twelve values follow service: six strings from routeCode to sendOffTime, four
				// int station values, seatCode, then type. routeSeq is a String here, while the
				// station and schedule lookups take it as an int.
				BusBuyTicketTracker tracker = new BusBuyTicketTracker(imContext,
						imReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark,
						"addBusReservation", null);
				operation.excuteOperate(service, routeCode, routeSeq,
						vehicleNo, shiftId, reverseDate, sendOffTime,
						startStationSeq, endStationSeq, startStationId,
						endStationId, seatCode, type);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	/**
	 * Sends the same twelve reservation values as addBusReservation with payType appended, but
	 * through CreateOrderTracker rather than BusBuyTicketTracker. The four adjacent int station
	 * values (start seq, end seq, start id, end id) must stay in this order, because swapping them
	 * still compiles.
	 */
	public AsyncOperation getBusReservationOrderItem(
			IResultReceiver imReceiver, ATaskMark taskMark, String routeCode, String routeSeq,
			String vehicleNo, String shiftId, String reverseDate,
			String sendOffTime, int startStationSeq, int endStationSeq,
			int startStationId, int endStationId, String seatCode, int type,int payType) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(imReceiver, taskMark);
			} else {
				CreateOrderTracker tracker = new CreateOrderTracker(imContext,
						imReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark,
						"getBusReservationOrderItem", null);
				operation.excuteOperate(service, routeCode, routeSeq,
						vehicleNo, shiftId, reverseDate, sendOffTime,
						startStationSeq, endStationSeq, startStationId,
						endStationId, seatCode, type,payType);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	/**
	 * 校验线路是否有效
	 * @param imReceiver
	 * @param taskMark
	 * @param routeSeq
	 * @param routeCode
	 * @return
	 */
	public AsyncOperation validateRoute(IResultReceiver imReceiver,
			ATaskMark taskMark, int routeSeq, String routeCode) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(imReceiver, taskMark);
			} else {
				// routeSeq goes as an int, followed by routeCode as a string.
				ValidateRouteTracker tracker = new ValidateRouteTracker(imContext, imReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark,
						"validateRoute", null);
				operation.excuteOperate(service, routeSeq, routeCode);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	/**
	 * 获取班次列表
	 * @param imReceiver
	 * @param taskMark
	 * @param routeSeq
	 * @param type
	 * @param date
	 * @return
	 */
	public AsyncOperation queryShiftItemList(IResultReceiver imReceiver,
			ATaskMark taskMark, int routeSeq, int type, String date) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(imReceiver, taskMark);
			} else {
				// Same routeSeq, type, date shape as getRouteScheduleList, but reported through
				// QueryShiftTracker under the name queryShiftItemList.
				QueryShiftTracker tracker = new QueryShiftTracker(imContext, imReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark,
						"queryShiftItemList", null);
				operation.excuteOperate(service, routeSeq, type, date);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	/**
	 * Seven values follow service: vehicleModel, routeSeq as a string, routeCode, type, startSeq,
	 * endSeq, reserveTime. As in addBusReservation, routeSeq is a string, unlike the int routeSeq
	 * of the station and schedule lookups.
	 */
	public AsyncOperation getBusSeatItemList(IResultReceiver imReceiver,
			ATaskMark taskMark, int vehicleModel, String routeSeq,
			String routeCode, int type, int startSeq, int endSeq,String reserveTime) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(imReceiver, taskMark);
			} else {
				QuerySeatTracker tracker = new QuerySeatTracker(imContext,imReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark,"getBusSeatItemList", null);
				operation.excuteOperate(service, vehicleModel, routeSeq,routeCode,type,startSeq,endSeq,reserveTime);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}

	
	public AsyncOperation getFordInfo(IResultReceiver resultReceiver, ATaskMark taskMark,String token) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// token is the only value sent; FordInfoTracker is used nowhere else in this
				// class.
				FordInfoTracker tracker = new FordInfoTracker(imContext, resultReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark, "getFordInfo", null);
				operation.excuteOperate(service,token);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	/**
	 * 一卡通过卡转域卡
	 * @param resultReceiver
	 * @param taskMark
	 * @param cardId
	 * @param address
	 * @param code
	 * @return
	 */
	public AsyncOperation changeYidongCard(IResultReceiver resultReceiver, ATaskMark taskMark,String cardId,
			String address, String code) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// Part of a group of separate card operations (getYindongCardChangeMoney,
				// changeYidongCard, getYidongCardChangeOrderItem). This class imposes no order
				// among them, so any required sequence must be kept by the callers.
				ReturnTrackerResult tracker = new ReturnTrackerResult(imContext, resultReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark, "changeYidongCard", null);
				operation.excuteOperate(service,cardId,address,code);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	/**
	 * 一卡通绑定域卡
	 * @param resultReceiver
	 * @param taskMark
	 * @param mobile
	 * @param name
	 * @param email
	 * @param sex
	 * @param birthday
	 * @param idCard
	 * @param address
	 * @return
	 */
	public AsyncOperation bindYidongCard(IResultReceiver resultReceiver, ATaskMark taskMark,String mobile, String name,
			String email, String sex,String birthday,String idCard,String address) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// Seven strings. Here email comes before sex and birthday, while bindCard puts sex
				// and birthday before email.
				ReturnTrackerResult tracker = new ReturnTrackerResult(imContext, resultReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark, "bindYidongCard", null);
				operation.excuteOperate(service,mobile,name,email,sex,birthday,idCard,address);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	public AsyncOperation bindCardCheck(IResultReceiver resultReceiver, ATaskMark taskMark,String cardType) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// Only cardType is sent through the general tracker.
				ReturnTrackerResult tracker = new ReturnTrackerResult(imContext, resultReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark, "bindCardCheck", null);
				operation.excuteOperate(service,cardType);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	

	public AsyncOperation getYidongCardChangeOrderItem(IResultReceiver resultReceiver, ATaskMark taskMark, 
			String orderId, String cardType, String source) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// Three strings in the order orderId, cardType, source.
				ReturnTrackerResult tracker = new ReturnTrackerResult(imContext, resultReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark, "getYidongCardChangeOrderItem", null);
				operation.excuteOperate(service,orderId,cardType,source);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	/**
	 * 交通卡/公交卡卡详情
	 * @param resultReceiver
	 * @param taskMark
	 * @param cardId
	 * @return
	 */
	public AsyncOperation getBusCardDetailInfo(IResultReceiver resultReceiver, 
			ATaskMark taskMark,String cardId) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// A lookup that uses the general ReturnTrackerResult rather than a dedicated
				// tracker. cardId is a string, as in getTradeRecordList.
				ReturnTrackerResult tracker = new ReturnTrackerResult(imContext, resultReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark, "getBusCardDetailInfo", null);
				operation.excuteOperate(service,cardId);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	/**
	 * 获取公交卡退款状态
	 * @param resultReceiver
	 * @param taskMark
	 * @param lineId
	 * @return
	 */
	public AsyncOperation getBusCardRefund(IResultReceiver resultReceiver, 
			ATaskMark taskMark,String lineId) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// lineId is the only value sent.
				ReturnTrackerResult tracker = new ReturnTrackerResult(imContext, resultReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark, "getBusCardRefund", null);
				operation.excuteOperate(service,lineId);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	/**
	 * 一卡通过卡转域卡，获取金额
	 * @param resultReceiver
	 * @param taskMark
	 * @return
	 */
	public AsyncOperation getYindongCardChangeMoney(IResultReceiver resultReceiver, 
			ATaskMark taskMark) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// No values follow service; the operation name string is used exactly as written.
				ReturnTrackerResult tracker = new ReturnTrackerResult(imContext, resultReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark, "getYindongCardChangeMoney", null);
				operation.excuteOperate(service);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	/** 获取站点坐标信息  */
	public AsyncOperation getRouteStationCoordinatesInfo(IResultReceiver resultReceiver, 
			ATaskMark taskMark,int routeSeq,int type,String vehicleNo) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// Same routeSeq, type, vehicleNo arguments as getRouteStationItemList, but
				// delivered through ReturnTrackerResult under a different operation name.
				ReturnTrackerResult tracker = new ReturnTrackerResult(imContext, resultReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark, "getRouteStationCoordinatesInfo", null);
				operation.excuteOperate(service,routeSeq,type,vehicleNo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	/** 获取车辆、站点坐标信息  */
	public AsyncOperation getRouteVehicleList(IResultReceiver resultReceiver, 
			ATaskMark taskMark,int routeSeq,int type,String vehicleNo,double lat,double lng) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				ReturnTrackerResult tracker = new ReturnTrackerResult(imContext, resultReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark, "getRouteVehicleList", null);
				// lat and lng are appended as doubles after the three station arguments.
				operation.excuteOperate(service,routeSeq,type,vehicleNo,lat,lng);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	/**
	 * 获取班车评价列表
	 * @param resultReceiver
	 * @param taskMark
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	public AsyncOperation getBusRouteEvaluateRecordList(IResultReceiver resultReceiver,
			ATaskMark taskMark,int status, int pageIndex, int pageSize) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// status is sent before the paging pair.
				BusRouteEvaluateRecordTracker tracker = new BusRouteEvaluateRecordTracker(imContext, resultReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark, "getBusRouteEvaluateRecordList", null);
				operation.excuteOperate(service,status,pageIndex,pageSize);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	public AsyncOperation getMyIntegrationList(IResultReceiver resultReceiver,
			ATaskMark taskMark, int pageIndex, int pageSize) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// Plain paging call through MyIntegrationListTracker; the operation name matches
				// the method name.
				MyIntegrationListTracker tracker = new MyIntegrationListTracker(imContext,
						resultReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark, "getMyIntegrationList",
						null);
				operation.excuteOperate(service, pageIndex, pageSize);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	public AsyncOperation getBusBarCodeScanResultInfo(IResultReceiver resultReceiver, ATaskMark taskMark, String carNo) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				// carNo is the only value sent; BusBarCodeScanResultInfoTracker is built only
				// here.
				BusBarCodeScanResultInfoTracker tracker = new BusBarCodeScanResultInfoTracker(imContext, resultReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark, "getBusBarCodeScanResultInfo", null);
				operation.excuteOperate(service, carNo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	/**
	 * 判断是否可以上车
	 * @param resultReceiver
	 * @param taskMark
	 * @return
	 */
	public AsyncOperation getBusBarCodeScanValidate(IResultReceiver resultReceiver, ATaskMark taskMark) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				ReturnTrackerResult tracker = new ReturnTrackerResult(imContext, resultReceiver, travelModule);
				// The operation name isCanGoCar does not match the method name, so searching by
				// method name will not find this operation string.
				operation = wraperOperation(tracker, taskMark, "isCanGoCar", null);
				operation.excuteOperate(service);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	/**
	 * 获取班车评价等级
	 * @param resultReceiver
	 * @param taskMark
	 * @return
	 */
	public AsyncOperation getBusEvaluateLevelItemList(IResultReceiver resultReceiver, ATaskMark taskMark) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				ReturnTrackerResult tracker = new ReturnTrackerResult(imContext, resultReceiver, travelModule);
				// The method name ends in ItemList, but the operation name getBusEvaluateLevelItem
				// does not; only service is sent.
				operation = wraperOperation(tracker, taskMark, "getBusEvaluateLevelItem", null);
				operation.excuteOperate(service);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
	
	/**
	 * 提交班车评价等级
	 */
	public AsyncOperation addBusRouteEvaluate(IResultReceiver resultReceiver, ATaskMark taskMark,
			String rideId, String content, Map<String, Integer> levelMap) {
		AsyncOperation operation = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				operation = takeoverExistTask(resultReceiver, taskMark);
			} else {
				ReturnTrackerResult tracker = new ReturnTrackerResult(imContext, resultReceiver, travelModule);
				operation = wraperOperation(tracker, taskMark, "addBusRouteEvaluate", null);
				// The map reference is forwarded after rideId and content. Nothing here checks for
				// a null or empty levelMap.
				operation.excuteOperate(service, rideId,content,levelMap);
			}
		} catch (Exception e) {
			e.printStackTrace();
			operation = null;
		}
		return operation;
	}
}
