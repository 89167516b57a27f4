/*
 * Hands out task-mark objects in three ways. Some getters keep one lazily built instance in a
 * field. Some keep a list of instances keyed by a request value (a push flag, an id, a type, a
 * date, or a route sequence and type pair) and return the stored one whose key matches. The rest
 * build a fresh object on every call. reinitForLongLive empties every keyed list and calls
 * reinitTaskMark on each single instance already built, so later keyed lookups start over while
 * the same singleton objects stay in place.
 */
package com.branobex.travel.core.task;

import com.branobex.travel.core.task.mark.AddBusReservationTaskMark;
import com.branobex.travel.core.task.mark.AddBusRouteEvaluateTaskMark;
import com.branobex.travel.core.task.mark.AddContactTaskMark;
import com.branobex.travel.core.task.mark.AddFavoriteTaskMark;
import com.branobex.travel.core.task.mark.AddFollowTaskMark;
import com.branobex.travel.core.task.mark.AddOrCancelRouteFollowTaskMark;
import com.branobex.travel.core.task.mark.BannerItemTaskMark;
import com.branobex.travel.core.task.mark.BindCardCheckTaskMark;
import com.branobex.travel.core.task.mark.BindDeviceTaskMark;
import com.branobex.travel.core.task.mark.BindYidongCardTaskMark;
import com.branobex.travel.core.task.mark.BusBarCodeScanResultTaskMark;
import com.branobex.travel.core.task.mark.BusBuyTicketRecordTaskMark;
import com.branobex.travel.core.task.mark.BusCardBindTaskMark;
import com.branobex.travel.core.task.mark.BusCardChangeTaskMark;
import com.branobex.travel.core.task.mark.BusCardDetailInfoTaskMark;
import com.branobex.travel.core.task.mark.BusCardListTaskMark;
import com.branobex.travel.core.task.mark.BusCardPreRechargeTaskMark;
import com.branobex.travel.core.task.mark.BusCardRechargeListTaskMark;
import com.branobex.travel.core.task.mark.BusCardRechargeOrderTaskMark;
import com.branobex.travel.core.task.mark.BusCardRechargeRecordTaskMark;
import com.branobex.travel.core.task.mark.BusCardRefundTaskMark;
import com.branobex.travel.core.task.mark.BusCardYidongChangeOrderTaskMark;
import com.branobex.travel.core.task.mark.BusEvaluateLevelTaskMark;
import com.branobex.travel.core.task.mark.BusReservationRecordTaskMark;
import com.branobex.travel.core.task.mark.BusRouteEvaluateRecordTaskMark;
import com.branobex.travel.core.task.mark.BusRouteStationDetailTaskMark;
import com.branobex.travel.core.task.mark.BusSeatListTaskMark;
import com.branobex.travel.core.task.mark.BusTicketOrderTaskMark;
import com.branobex.travel.core.task.mark.CancelBusReservationTaskMark;
import com.branobex.travel.core.task.mark.CancelFollowTaskMark;
import com.branobex.travel.core.task.mark.CarCreateOrderTaskMark;
import com.branobex.travel.core.task.mark.CarDetailTaskMark;
import com.branobex.travel.core.task.mark.CarListTaskMark;
import com.branobex.travel.core.task.mark.CarOrderDetailTaskMark;
import com.branobex.travel.core.task.mark.CarOrderListTaskMark;
import com.branobex.travel.core.task.mark.CarPayInfoTaskMark;
import com.branobex.travel.core.task.mark.CarRefundTaskMark;
import com.branobex.travel.core.task.mark.ChangeYidongCardTaskMark;
import com.branobex.travel.core.task.mark.ConfigInfoTaskMark;
import com.branobex.travel.core.task.mark.ContactListTaskMark;
import com.branobex.travel.core.task.mark.DeleteContactTaskMark;
import com.branobex.travel.core.task.mark.DeleteFavoriteTaskMark;
import com.branobex.travel.core.task.mark.EvaluateDetailTaskMark;
import com.branobex.travel.core.task.mark.FavoriteListTaskMark;
import com.branobex.travel.core.task.mark.FeedBackTaskMark;
import com.branobex.travel.core.task.mark.GroupTicketCreateOrderTaskMark;
import com.branobex.travel.core.task.mark.GroupTicketDetailTaskMark;
import com.branobex.travel.core.task.mark.GroupTicketListTaskMark;
import com.branobex.travel.core.task.mark.GroupTicketOrderDetailTaskMark;
import com.branobex.travel.core.task.mark.GroupTicketOrderListTaskMark;
import com.branobex.travel.core.task.mark.GroupTicketPayInfoTaskMark;
import com.branobex.travel.core.task.mark.GroupTicketRefundTaskMark;
import com.branobex.travel.core.task.mark.HomeIndexTaskMark;
import com.branobex.travel.core.task.mark.LoginTaskMark;
import com.branobex.travel.core.task.mark.MessageSetIsReadTaskMark;
import com.branobex.travel.core.task.mark.MessageTaskMark;
import com.branobex.travel.core.task.mark.MyIntegrationListTaskMark;
import com.branobex.travel.core.task.mark.PayInfoByTypeTaskMark;
import com.branobex.travel.core.task.mark.PreviewTaskMark;
import com.branobex.travel.core.task.mark.PushReceiveTaskMark;
import com.branobex.travel.core.task.mark.PushRingTaskMark;
import com.branobex.travel.core.task.mark.PushVibrateTaskMark;
import com.branobex.travel.core.task.mark.RegisterTaskMark;
import com.branobex.travel.core.task.mark.RouteAreaListTaskMark;
import com.branobex.travel.core.task.mark.RouteListTaskMark;
import com.branobex.travel.core.task.mark.RouteScheduleTaskMark;
import com.branobex.travel.core.task.mark.RouteStationCoordinatesTaskMark;
import com.branobex.travel.core.task.mark.RouteStationTaskMark;
import com.branobex.travel.core.task.mark.RouteVehicleListTaskMark;
import com.branobex.travel.core.task.mark.TravelArticleListTaskMark;
import com.branobex.travel.core.task.mark.UpdateContactTaskMark;
import com.branobex.travel.core.task.mark.UpdatePwdTaskMark;
import com.branobex.travel.core.task.mark.UpdateUserInfoTaskMark;
import com.branobex.travel.core.task.mark.ValidateReserveTaskMark;
import com.branobex.travel.core.task.mark.ValidateRouteTaskMark;
import com.branobex.travel.core.task.mark.VerifyCodeTaskMark;
import com.branobex.travel.core.task.mark.ViewSpotListTaskMark;
import com.branobex.travel.core.task.mark.YidongCardChangeMoneyTaskMark;
import com.branobex.travel.mob.task.ATaskMarkPool;

import java.util.ArrayList;
import java.util.List;

/**
 * Overrides reinitForLongLive from ATaskMarkPool. Every cached mark lives in this instance, so two
 * callers share a mark only if they use the same pool object. Most methods lock on the pool, so a
 * getter's check-then-create steps cannot interleave with another getter or with a reset.
 */
public class TravelTaskMarkPool extends ATaskMarkPool {
    
    /**
     * Single marks like this one start as null and are built on first request by their getter.
     * reinitForLongLive keeps the object and calls reinitTaskMark on it; it never sets the field
     * back to null.
     */
    private PreviewTaskMark previewTaskMark;
    private RegisterTaskMark registerTaskMark;
    private UpdatePwdTaskMark updatePwdTaskMark;
    /**
     * Keyed cache for push-receive marks. The getter appends a new mark only after a full scan
     * finds none whose flag equals the requested one. reinitForLongLive empties the list.
     */
    private List<PushReceiveTaskMark> pushReceiveTaskMarkList = new ArrayList<PushReceiveTaskMark>();
    private List<PushRingTaskMark> pushRingTaskMarkList = new ArrayList<PushRingTaskMark>();
    private List<PushVibrateTaskMark> pushVibrateTaskMarkList = new ArrayList<PushVibrateTaskMark>();
    private VerifyCodeTaskMark verifyCodeTaskMark;
    private FeedBackTaskMark feedBackTaskMark;
    private ConfigInfoTaskMark configInfoTaskMark;
    private MessageTaskMark messageTaskMark;
    private BusCardListTaskMark busCardListTaskMark;
    private ContactListTaskMark contactListTaskMark;
    /**
     * Used only by getRouteStationTaskMarkExpand, keyed by route sequence and type.
     * getRouteStationTaskMark never reads or writes this list.
     */
    private List<RouteStationTaskMark> routeStationTaskMarkList = new ArrayList<RouteStationTaskMark>();
    /**
     * Keyed by the int id returned from getId; getGroupTicketDetailTaskMark uses the same scheme
     * over its own list.
     */
    private List<CarDetailTaskMark> carDetailTaskMarkList = new ArrayList<CarDetailTaskMark>();
    private GroupTicketListTaskMark groupTicketListTaskMark;
    private ViewSpotListTaskMark viewSpotListTaskMark;
    /**
     * Keyed by type. The car order and group-ticket order lists below are keyed the same way.
     */
    private List<TravelArticleListTaskMark> travelArticleListTaskMarkList = new ArrayList<TravelArticleListTaskMark>();
    private List<CarOrderListTaskMark> carOrderListTaskMarkList = new ArrayList<CarOrderListTaskMark>();
    private List<GroupTicketOrderListTaskMark> groupTicketOrderListTaskMarkList = new ArrayList<GroupTicketOrderListTaskMark>();
    private List<GroupTicketDetailTaskMark> groupTicketDetailTaskMarkList = new ArrayList<GroupTicketDetailTaskMark>();
    /**
     * Keyed by the reserve date string, which is compared with equals.
     */
    private List<BusBuyTicketRecordTaskMark> buyTicketRecordTaskMarkList = new ArrayList<BusBuyTicketRecordTaskMark>();
    /**
     * Built lazily by getBusCardRechargeRecordTaskMark and handled on reset like the other single
     * marks, despite its different prefix.
     */
    private BusCardRechargeRecordTaskMark mBusCardRechargeRecordTaskMark;
    private MyIntegrationListTaskMark myIntegrationListTaskMark;

    /**
     * Resets the pool without dropping the single marks. Each keyed list is cleared, so the next
     * keyed lookup builds a new mark. Each non-null singleton field keeps its object and has
     * reinitTaskMark called on it. A caller still holding a mark taken from a list keeps that
     * object, but later lookups with the same key will not return it. The method holds the pool
     * lock, so no getter can add to a list partway through.
     */
    @Override
    public synchronized void reinitForLongLive() {
        // Null means the getter was never called, so there is nothing to reinitialise.
        if(mBusCardRechargeRecordTaskMark != null){
            mBusCardRechargeRecordTaskMark.reinitTaskMark();
        }
        // The keyed marks are discarded rather than reinitialised. For example, after a reset
        // getCarDetailTaskMark(7) returns a new CarDetailTaskMark even if one for id 7 was cached
        // before.
        routeStationTaskMarkList.clear();
        pushReceiveTaskMarkList.clear();
        pushRingTaskMarkList.clear();
        pushVibrateTaskMarkList.clear();
        carDetailTaskMarkList.clear();
        travelArticleListTaskMarkList.clear();
        carOrderListTaskMarkList.clear();
        groupTicketOrderListTaskMarkList.clear();
        groupTicketDetailTaskMarkList.clear();
        buyTicketRecordTaskMarkList.clear();
        
        // Same null check for each remaining singleton. A field that is still null stays null and
        // is built later by its getter.
        if (previewTaskMark != null) {
            previewTaskMark.reinitTaskMark();
        }
        if (registerTaskMark != null) {
            registerTaskMark.reinitTaskMark();
        }
        if (updatePwdTaskMark != null) {
            updatePwdTaskMark.reinitTaskMark();
        }
        if (verifyCodeTaskMark != null) {
            verifyCodeTaskMark.reinitTaskMark();
        }
        if (feedBackTaskMark != null) {
            feedBackTaskMark.reinitTaskMark();
        }
        if (configInfoTaskMark != null) {
            configInfoTaskMark.reinitTaskMark();
        }
        if (messageTaskMark != null) {
            messageTaskMark.reinitTaskMark();
        }
        if (busCardListTaskMark != null) {
            busCardListTaskMark.reinitTaskMark();
        }
        if (contactListTaskMark != null) {
            contactListTaskMark.reinitTaskMark();
        }
        if (groupTicketListTaskMark != null) {
            groupTicketListTaskMark.reinitTaskMark();
        }
        if (viewSpotListTaskMark != null) {
            viewSpotListTaskMark.reinitTaskMark();
        }
        if (myIntegrationListTaskMark != null) {
            myIntegrationListTaskMark.reinitTaskMark();
        }
    }
    
    /**
     * Lazy singleton. The first call creates the mark, and every later call returns that same
     * object; a reset reinitialises it but does not replace it.
     */
    public synchronized PreviewTaskMark getPreviewTaskMark() {
        if (previewTaskMark == null) {
            previewTaskMark = new PreviewTaskMark();
        }
        return previewTaskMark;
    }
    
    /**
     * Lazy singleton built the same way; reinitForLongLive reinitialises it but does not replace
     * it.
     */
    public synchronized ConfigInfoTaskMark getConfigInfoTaskMark() {
        if (configInfoTaskMark == null) {
            configInfoTaskMark = new ConfigInfoTaskMark();
        }
        return configInfoTaskMark;
    }
    
    public synchronized MessageTaskMark getMessageTaskMark() {
        if (messageTaskMark == null) {
            messageTaskMark = new MessageTaskMark();
        }
        return messageTaskMark;
    }
    
    /**
     * Despite the get prefix, each call returns a new LoginTaskMark. Nothing is stored, so two
     * callers never share one and reinitForLongLive has nothing to reset for it.
     */
    public synchronized LoginTaskMark getLoginTaskMark() {
        return new LoginTaskMark();
    }
    
    /**
     * The create methods, like this one, build a new mark on every call and keep no reference to
     * it.
     */
    public synchronized BindDeviceTaskMark createBindDeviceTaskMark() {
        return new BindDeviceTaskMark();
    }
    
    public synchronized UpdateUserInfoTaskMark createUpdateUserInfoTaskMark() {
        return new UpdateUserInfoTaskMark();
    }
    
    public synchronized RegisterTaskMark getRegisterTaskMark() {
        if (registerTaskMark == null) {
            registerTaskMark = new RegisterTaskMark();
        }
        return registerTaskMark;
    }
    
    public synchronized UpdatePwdTaskMark getUpdatePwdTaskMark() {
        if (updatePwdTaskMark == null) {
            updatePwdTaskMark = new UpdatePwdTaskMark();
        }
        return updatePwdTaskMark;
    }
    
    /**
     * Scans the cached marks in order. The first whose push flag equals pushOn is returned;
     * otherwise a new mark is built, appended and returned. pushOn is the receiver of equals, so a
     * null pushOn throws NullPointerException once the list is non-empty. On an empty list the
     * loop body never runs, and null reaches the constructor.
     */
    public synchronized PushReceiveTaskMark getPushReceiveTaskMark(String pushOn) {
        for (PushReceiveTaskMark taskMark : pushReceiveTaskMarkList) {
            if (pushOn.equals(taskMark.getPushOn())) {
                return taskMark;
            }
        }
        // Reached only when no cached mark matched. Adding under the same lock as the scan keeps a
        // second caller from adding another mark for the same flag in between.
        PushReceiveTaskMark taskMark = new PushReceiveTaskMark(pushOn);
        pushReceiveTaskMarkList.add(taskMark);
        return taskMark;
    }
    
    /**
     * Same scan-then-append pattern, matched on getPushRingOn; a null ringOn fails the same way
     * once the list holds any mark.
     */
    public synchronized PushRingTaskMark getPushRingTaskMark(String ringOn) {
        for (PushRingTaskMark taskMark : pushRingTaskMarkList) {
            if (ringOn.equals(taskMark.getPushRingOn())) {
                return taskMark;
            }
        }
        PushRingTaskMark taskMark = new PushRingTaskMark(ringOn);
        pushRingTaskMarkList.add(taskMark);
        return taskMark;
    }
    
    /**
     * Same scan-then-append pattern, matched on getPushVibrateOn over its own list.
     */
    public synchronized PushVibrateTaskMark getPushVibreateTaskMark(String vibrateOn) {
        for (PushVibrateTaskMark taskMark : pushVibrateTaskMarkList) {
            if (vibrateOn.equals(taskMark.getPushVibrateOn())) {
                return taskMark;
            }
        }
        PushVibrateTaskMark taskMark = new PushVibrateTaskMark(vibrateOn);
        pushVibrateTaskMarkList.add(taskMark);
        return taskMark;
    }
    
    /**
     * Lazy singleton; every caller of this pool shares the same VerifyCodeTaskMark object.
     */
    public synchronized VerifyCodeTaskMark getVerifyCodeTaskMark() {
        if (verifyCodeTaskMark == null) {
            verifyCodeTaskMark = new VerifyCodeTaskMark();
        }
        return verifyCodeTaskMark;
    }
    
    public synchronized FeedBackTaskMark getFeedBackTaskMark() {
        if (feedBackTaskMark == null) {
            feedBackTaskMark = new FeedBackTaskMark();
        }
        return feedBackTaskMark;
    }
    
    /**
     * Lazy singleton; reinitForLongLive reinitialises it but does not replace it.
     */
    public synchronized BusCardListTaskMark getBusCardListTaskMark() {
        if (busCardListTaskMark == null) {
            busCardListTaskMark = new BusCardListTaskMark();
        }
        return busCardListTaskMark;
    }
    
    /**
     * Built fresh for each call. Nothing is cached, so two calls with the same type return two
     * distinct marks.
     */
    public synchronized BannerItemTaskMark getBannerItemTaskMark(int type) {
        return new BannerItemTaskMark(type);
    }
    
    public synchronized RouteListTaskMark getRouteListTaskMark() {
        return  new RouteListTaskMark();
    }
    
    /**
     * Always builds a new mark, even when getRouteStationTaskMarkExpand holds one for the same
     * routeSeq and type. vehicleNo goes straight to the constructor.
     */
    public synchronized RouteStationTaskMark getRouteStationTaskMark(int routeSeq, int type, String vehicleNo) {
        return  new RouteStationTaskMark(routeSeq, type, vehicleNo);
    }
    
    /**
     * Cached by the pair routeSeq and type, both compared with ==. For example, a call with (5, 1)
     * after an earlier (5, 1) returns the earlier object. A call with (5, 2) misses, builds a new
     * mark and appends it, leaving two entries.
     */
    public synchronized RouteStationTaskMark getRouteStationTaskMarkExpand(int routeSeq, int type) {
        for (RouteStationTaskMark taskMark : routeStationTaskMarkList) {
            if(routeSeq == taskMark.getRouteSeq() && type == taskMark.getType()) {
                return taskMark;
            }
        }
        // Marks cached here always get an empty vehicle number, unlike those from
        // getRouteStationTaskMark, which pass the caller's value.
        RouteStationTaskMark taskMark = new RouteStationTaskMark(routeSeq, type, "");
        routeStationTaskMarkList.add(taskMark);
        return taskMark;
    }
    
    /**
     * Uses the three-argument constructor. createRouteScheduleTaskMark below uses a two-argument
     * one with no type. Neither result is cached.
     */
    public synchronized RouteScheduleTaskMark getRouteScheduleTaskMark(int routeSeq, int type, String date) {
        return new RouteScheduleTaskMark(routeSeq, type, date);
    }
    
    public synchronized RouteScheduleTaskMark createRouteScheduleTaskMark(int routeSeq, String date) {
        return new RouteScheduleTaskMark(routeSeq, date);
    }
    
    public synchronized AddFollowTaskMark createAddFollowTaskMark() {
        return new AddFollowTaskMark();
    }
    
    public synchronized CancelFollowTaskMark createCancelFollowTaskMark() {
        return new CancelFollowTaskMark();
    }
    
    /**
     * The card id here is an int, while createChangeYidongCardTaskMark takes its card id as a
     * String.
     */
    public synchronized BusCardChangeTaskMark createChangeCardTaskMark(int cardId) {
        return new BusCardChangeTaskMark(cardId);
    }
    
    public synchronized BusCardRechargeListTaskMark createBusCardRechargeListTaskMark(String payType) {
        return new BusCardRechargeListTaskMark(payType);
    }
    
    public synchronized BusCardBindTaskMark createBusBindTaskMark() {
        return new BusCardBindTaskMark();
    }
    
    /**
     * Not cached despite the get prefix; each call returns a new CarListTaskMark.
     */
    public synchronized CarListTaskMark getCarListTaskMark(int type) {
        return new CarListTaskMark(type);
    }
    
    /**
     * Cached by int id. A mark built here stays in the list until reinitForLongLive clears it, so
     * the list grows by one entry for each distinct id requested.
     */
    public synchronized CarDetailTaskMark getCarDetailTaskMark(int id) {
        for (CarDetailTaskMark taskMark : carDetailTaskMarkList) {
            if(id == taskMark.getId()) {
                return taskMark;
            }
        }
        CarDetailTaskMark taskMark = new CarDetailTaskMark(id);
        carDetailTaskMarkList.add(taskMark);
        return taskMark;
    }
    
    /**
     * Same id-keyed cache as getCarDetailTaskMark, over the group-ticket detail list.
     */
    public synchronized GroupTicketDetailTaskMark getGroupTicketDetailTaskMark(int id) {
        for (GroupTicketDetailTaskMark taskMark : groupTicketDetailTaskMarkList) {
            if(id == taskMark.getId()) {
                return taskMark;
            }
        }
        GroupTicketDetailTaskMark taskMark = new GroupTicketDetailTaskMark(id);
        groupTicketDetailTaskMarkList.add(taskMark);
        return taskMark;
    }
    
    /**
     * Cached per type value. A repeat call with the same type returns the stored mark; a new type
     * adds one entry.
     */
    public synchronized TravelArticleListTaskMark getTravelArticleTaskMark(int type) {
        for (TravelArticleListTaskMark taskMark : travelArticleListTaskMarkList) {
            if(type == taskMark.getType()) {
                return taskMark;
            }
        }
        TravelArticleListTaskMark taskMark = new TravelArticleListTaskMark(type);
        travelArticleListTaskMarkList.add(taskMark);
        return taskMark;
    }
    
    /**
     * Lazy singleton, reset together with the other single marks by reinitForLongLive.
     */
    public synchronized ContactListTaskMark getContactListTaskMark() {
        if (contactListTaskMark == null) {
            contactListTaskMark = new ContactListTaskMark();
        }
        return contactListTaskMark;
    }
    
    public synchronized GroupTicketListTaskMark getGroupTicketListTaskMark() {
        if (groupTicketListTaskMark == null) {
            groupTicketListTaskMark = new GroupTicketListTaskMark();
        }
        return groupTicketListTaskMark;
    }
    
    public synchronized ViewSpotListTaskMark getViewSpotListTaskMark() {
        if (viewSpotListTaskMark == null) {
            viewSpotListTaskMark = new ViewSpotListTaskMark();
        }
        return viewSpotListTaskMark;
    }
    
    /**
     * Type-keyed cache. For example, types 0 and 1 give two stored marks, and a second call with 1
     * returns the second one again.
     */
    public synchronized CarOrderListTaskMark getCarOrderListTaskMark(int type) {
        for (CarOrderListTaskMark taskMark : carOrderListTaskMarkList) {
            if(type == taskMark.getType()) {
                return taskMark;
            }
        }
        CarOrderListTaskMark taskMark = new CarOrderListTaskMark(type);
        carOrderListTaskMarkList.add(taskMark);
        return taskMark;
    }
    
    /**
     * Not cached despite the get prefix; each call builds a new mark for the flag.
     */
    public synchronized FavoriteListTaskMark getFavoriteListTaskMark(int flag) {
        return new FavoriteListTaskMark(flag);
    }
    
    public synchronized AddFavoriteTaskMark createAddFavoriteTaskMark(int type, int ticketId) {
        return new AddFavoriteTaskMark(type, ticketId);
    }
    
    public synchronized DeleteFavoriteTaskMark createDeleteFavoriteTaskMark(int id) {
        return new DeleteFavoriteTaskMark(id);
    }
    
    public synchronized AddContactTaskMark createAddContactTaskMark() {
        return new AddContactTaskMark();
    }
    
    public synchronized UpdateContactTaskMark createUpdateContactTaskMark() {
        return new UpdateContactTaskMark();
    }
    
    public synchronized DeleteContactTaskMark createDeleteContactTaskMark() {
        return new DeleteContactTaskMark();
    }
    
    public synchronized CarRefundTaskMark createCarRefundTaskMark(int id) {
        return new CarRefundTaskMark(id);
    }
    
    public synchronized CarCreateOrderTaskMark createCarCreateOrderTaskMark() {
        return new CarCreateOrderTaskMark();
    }
    
    /**
     * Each call builds a separate pay-info mark for the pay type and order number. Nothing is
     * reused, even for a repeated pair.
     */
    public synchronized CarPayInfoTaskMark createCarPayInfoTaskMark(int payType, String orderNo) {
        return new CarPayInfoTaskMark(payType, orderNo);
    }
    
    public synchronized CarOrderDetailTaskMark createCarOrderDetailTaskMark(int id) {
        return new CarOrderDetailTaskMark(id);
    }
    
    /**
     * Type-keyed cache like getCarOrderListTaskMark, over the group-ticket order list.
     */
    public synchronized GroupTicketOrderListTaskMark getGroupTicketOrderListTaskMark(int type) {
        for (GroupTicketOrderListTaskMark taskMark : groupTicketOrderListTaskMarkList) {
            if(type == taskMark.getType()) {
                return taskMark;
            }
        }
        GroupTicketOrderListTaskMark taskMark = new GroupTicketOrderListTaskMark(type);
        groupTicketOrderListTaskMarkList.add(taskMark);
        return taskMark;
    }
    
    public synchronized GroupTicketRefundTaskMark createGroupTicketRefundTaskMark(int id) {
        return new GroupTicketRefundTaskMark(id);
    }
    
    public synchronized GroupTicketCreateOrderTaskMark createGroupTicketCreateOrderTaskMark() {
        return new GroupTicketCreateOrderTaskMark();
    }
    
    public synchronized GroupTicketOrderDetailTaskMark createGroupTicketOrderDetailTaskMark(int id) {
        return new GroupTicketOrderDetailTaskMark(id);
    }
    
    /**
     * Same as createCarPayInfoTaskMark but for group tickets: a new mark per call, never stored.
     */
    public synchronized GroupTicketPayInfoTaskMark createGroupTicketPayInfoTaskMark(int payType, String orderNo) {
        return new GroupTicketPayInfoTaskMark(payType, orderNo);
    }
    
    /**
     * Returns a new mark on every call; nothing is kept.
     */
    public synchronized BusReservationRecordTaskMark getBusReservationRecordTaskMark() {
        return new BusReservationRecordTaskMark();
    }
    
    /**
     * Cached per reserve date string. date is the receiver of equals, so with any mark cached, a
     * null date throws NullPointerException. On an empty list a null date is passed to the
     * constructor, and the new mark is stored.
     */
    public synchronized BusBuyTicketRecordTaskMark getBusBuyTicketRecordTaskMark(String date) {
        for (BusBuyTicketRecordTaskMark taskMark : buyTicketRecordTaskMarkList) {
            if(date.equals(taskMark.getReserveDate())) {
                return taskMark;
            }
        }
        BusBuyTicketRecordTaskMark taskMark = new BusBuyTicketRecordTaskMark(date);
        buyTicketRecordTaskMarkList.add(taskMark);
        return taskMark;
    }
    
    public synchronized CancelBusReservationTaskMark createCancelBusReservationTaskMark() {
        return new CancelBusReservationTaskMark();
    }
    
    public synchronized AddBusReservationTaskMark createAddBusReservationTaskMark() {
        return new AddBusReservationTaskMark();
    }
    
    public synchronized ValidateRouteTaskMark createValidateRouteTaskMark() {
        return new ValidateRouteTaskMark();
    }
    
    public synchronized BusSeatListTaskMark createBusSeatListTaskMark() {
        return new BusSeatListTaskMark();
    }
    
    /**
     * Lazy singleton. reinitForLongLive reinitialises this one first, before it clears the keyed
     * lists.
     */
    public synchronized BusCardRechargeRecordTaskMark getBusCardRechargeRecordTaskMark() {
        if(mBusCardRechargeRecordTaskMark == null){
            mBusCardRechargeRecordTaskMark = new BusCardRechargeRecordTaskMark();
        }
        return mBusCardRechargeRecordTaskMark;
    }
    
    public synchronized BusCardPreRechargeTaskMark createBusCardPreRechargeTaskMark() {
        return new BusCardPreRechargeTaskMark();
    }
    
    public synchronized BindYidongCardTaskMark createBindYidongCardTaskMark() {
        return new BindYidongCardTaskMark();
    }
    
    /**
     * Builds a new mark for the given String card id; it is not cached.
     */
    public synchronized ChangeYidongCardTaskMark createChangeYidongCardTaskMark(String cardId) {
        return new ChangeYidongCardTaskMark(cardId);
    }
    
    public synchronized BindCardCheckTaskMark createBindCardCheckTaskMark(int type) {
        return new BindCardCheckTaskMark(type);
    }
    
    /**
     * Builds a new mark from the three arguments exactly as given. Nothing is checked or stored
     * here.
     */
    public synchronized BusCardYidongChangeOrderTaskMark createBusCardYidongChangeOrderTaskMark(String orderId, int payType, String source) {
        return new BusCardYidongChangeOrderTaskMark(orderId, payType, source);
    }
    
    /**
     * dataJson, cardId and payType go to the constructor unchanged, and the mark is not cached.
     */
    public synchronized BusCardRechargeOrderTaskMark createBusCardRechargeOrderTaskMark(String dataJson, String cardId, int payType) {
        return new BusCardRechargeOrderTaskMark(dataJson, cardId, payType);
    }
    
    public synchronized BusCardDetailInfoTaskMark createBusCardDetailInfoTaskMark(String cardId) {
        return new BusCardDetailInfoTaskMark(cardId);
    }
    
    public synchronized BusCardRefundTaskMark createBusCardRefundTaskMark(String orderId) {
        return new BusCardRefundTaskMark(orderId);
    }
    
    public synchronized YidongCardChangeMoneyTaskMark createYidongCardChangeMoneyTaskMark() {
        return new YidongCardChangeMoneyTaskMark();
    }
    
    /**
     * routeSeq, type and routeCode are handed to the constructor. Unlike the route station cache,
     * nothing is looked up by them.
     */
    public synchronized RouteStationCoordinatesTaskMark createRouteStationCoordinatesTaskMark(int routeSeq, int type, String routeCode) {
        return new RouteStationCoordinatesTaskMark(routeSeq, type, routeCode);
    }
    
    public synchronized RouteVehicleListTaskMark createRouteVehicleListTaskMark(int routeSeq, int type, String routeCode) {
        return new RouteVehicleListTaskMark(routeSeq, type, routeCode);
    }
    
    /**
     * A new mark per call for the given status value; nothing is stored.
     */
    public synchronized BusRouteEvaluateRecordTaskMark createBusRouteEvaluateRecordTaskMark(int status) {
        return new BusRouteEvaluateRecordTaskMark(status);
    }
    
    public synchronized BusEvaluateLevelTaskMark createBusEvaluateLevelTaskMark() {
        return new BusEvaluateLevelTaskMark();
    }
    
    public synchronized AddBusRouteEvaluateTaskMark createAddBusRouteEvaluateTaskMark() {
        return new AddBusRouteEvaluateTaskMark();
    }
    
    /**
     * Lazy singleton. reinitForLongLive calls reinitTaskMark on it last, after the other
     * singletons.
     */
    public synchronized MyIntegrationListTaskMark getMyIntegrationListTaskMark() {
        if (myIntegrationListTaskMark == null) {
            myIntegrationListTaskMark = new MyIntegrationListTaskMark();
        }
        return myIntegrationListTaskMark;
    }
    
    /**
     * A new mark per call for the given carNo; the pool keeps no reference.
     */
    public synchronized BusBarCodeScanResultTaskMark createBusBarCodeScanResultTaskMark(String carNo) {
        return new BusBarCodeScanResultTaskMark(carNo);
    }
    
    public synchronized BusTicketOrderTaskMark createBusTicketOrderTaskMark(int payType) {
        return new BusTicketOrderTaskMark(payType);
    }
    
    public synchronized ValidateReserveTaskMark createValidateReserveTaskMark() {
        return new ValidateReserveTaskMark();
    }
    
    /**
     * From here to the end, the methods do not lock the pool. Each only constructs and returns a
     * new mark and reads or writes no field.
     */
    public RouteAreaListTaskMark createRouteAreaListTaskMark() {
        return new RouteAreaListTaskMark();
    }
    
    public HomeIndexTaskMark createHomeIndexTaskMark(){
        return new HomeIndexTaskMark();
    }
    
    public BusRouteStationDetailTaskMark createBusRouteStationDetailTaskMark(){
        return new BusRouteStationDetailTaskMark();
    }
    
    /**
     * Both ints are passed through in order, payType then orderType, to a new uncached mark.
     */
    public PayInfoByTypeTaskMark createPayInfoByTypeTaskMark(int payType,int orderType){
        return new PayInfoByTypeTaskMark(payType,orderType);
    }
    
    public MessageSetIsReadTaskMark createMessageSetIsReadTaskMark() {
        return new MessageSetIsReadTaskMark();
    }
    
    public AddOrCancelRouteFollowTaskMark createAddOrCancelRouteFollowTaskMark() {
        return new AddOrCancelRouteFollowTaskMark();
    }
    
    /**
     * A new mark per call for the given id. It is not cached, unlike the id-keyed getters above,
     * so repeated ids give distinct objects.
     */
    public EvaluateDetailTaskMark createEvaluateDetailTaskMark(int id) {
        return new EvaluateDetailTaskMark(id);
    }
    
}
