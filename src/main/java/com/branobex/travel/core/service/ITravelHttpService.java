package com.branobex.travel.core.service;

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
import com.branobex.travel.mob.bean.PageableResult;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.service.IService;

import java.util.List;
import java.util.Map;

public interface ITravelHttpService extends IService {

    /**
     * 登录
     *
     * @param mobile     手机号码
     * @param password   密码
     * @param deviceInfo 设备信息
     * @return 账户信息
     * @throws ActionException 异常
     */
    AccountInfo login(String mobile, String password, String deviceInfo) throws ActionException;

    /**
     * 注册
     *
     * @param mobile     手机号码
     * @param password   密码
     * @param verifyCode 验证码
     * @param openCard   是否开卡
     * @throws ActionException 异常
     */
    void register(String mobile, String password, String verifyCode, String openCard) throws ActionException;

    /**
     * 获取验证码
     *
     * @param mobile  手机号码
     * @param command 命令
     * @return 验证码
     * @throws ActionException 异常
     */
    String getVerifyCode(String mobile, String command) throws ActionException;

    /**
     * 获取首页Banner列表
     *
     * @return Banner列表
     * @throws ActionException 异常
     */
    List<BannerItem> getBannerItemList(int customerId) throws ActionException;

    /**
     * 消费
     *
     * @throws ActionException 异常
     */
    void consume(String verifyCode, String money, String tradePassword, String businessName, String macth) throws ActionException;

    /**
     * 修改密码
     *
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     * @throws ActionException 异常
     */
    void updatePwd(String oldPassword, String newPassword, String checkPassword, String secretKey) throws ActionException;

    /**
     * 修改支付密码
     *
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     * @throws ActionException 异常
     */
    void updatePayPwd(String oldPassword, String newPassword) throws ActionException;

    /**
     * 获取账户信息
     *
     * @return 账户信息
     * @throws ActionException 异常
     */
    AccountInfo getUserInfo() throws ActionException;

    /**
     * 修改账户信息
     *
     * @throws ActionException 异常
     */
    void updateUserInfo(String nickName, String sex, String birthday, String email, String address, String avatar) throws ActionException;


    /**
     * 获取会员卡详情
     *
     * @param cardNo 会员卡号
     * @return 会员卡详情
     * @throws ActionException 异常
     */
    BusCardDetailInfo getBusCardDetailInfo(String cardNo) throws ActionException;

    /**
     * 获取停车卡预售额
     *
     * @param cardNo 卡号
     * @param amount 金额
     * @return 预售额度
     * @throws ActionException 异常
     */
    BusCardPreRechargeInfo getBusCardPreRechargeItemList(String cardNo, String amount) throws ActionException;

    /**
     * 获取停车卡充值记录列表
     *
     * @param pageIndex 页码
     * @param pageSize  每页数量
     * @return 充值记录列表
     * @throws ActionException 异常
     */
    PageableResult getBusCardRechargeRecordItemList(int pageIndex, int pageSize) throws ActionException;

    /**
     * 获取卡列表
     *
     * @param pageIndex 页码
     * @param pageSize  每页数量
     * @return 卡列表
     * @throws ActionException 异常
     */
    PageableResult getBusCardItemList(int pageIndex, int pageSize) throws ActionException;

    /**
     * 充值
     *
     * @param cardNo    卡号
     * @param amount    金额
     * @param paymentId 支付方式
     * @throws ActionException 异常
     */
    BusCardYidongOrderItem rechargeBusCard(String cardNo, int amount, String paymentId) throws ActionException;

    /**
     * 获取交易记录
     *
     * @param cardNo   卡号
     * @param month    按月查询(YYYYMM)
     * @param position 索引,从0开始
     * @return 交易记录列表
     */
    PageableResult getTradeRecordList(String cardNo, int month, int position) throws ActionException;


    /**
     * 获取余额
     *
     * @param id 卡号
     * @return 余额
     */
    int getBusCardAmount(String id) throws ActionException;


    /**
     * 添加反馈
     *
     * @param content     反馈内容
     * @param phoneNumber 手机号
     * @throws ActionException 异常
     */
    void addFeedBack(String content, String phoneNumber, String email) throws ActionException;

    /**
     * 获取配置信息
     *
     * @return 配置信息
     * @throws ActionException
     */
    ConfigInfo getConfigInfo() throws ActionException;

    /**
     * 获取线路列表
     *
     * @return 线路列表
     * @throws ActionException
     */
    PageableResult getRouteList(int pageIndex, int pageSize, long startTime, long endTime, int ticketStatus) throws ActionException;

    /**
     * 获取可预约线路列表
     *
     * @param page 页码
     * @param rows 每页行数
     * @return 线路列表
     * @throws ActionException
     */
    PageableResult getCanReserveRouteList(int page, int rows) throws ActionException;

    /**
     * 获取常乘联系人列表信息
     *
     * @return 联系人列表信息
     * @throws ActionException
     */
    List<ContactItem> getContactItemList() throws ActionException;

    /**
     * 新增常乘联系人
     *
     * @param contactName    联系人名称
     * @param contactMobile  联系人手机号
     * @param contactIdCard  联系人证件号码
     * @param contactAddress 联系人地址
     * @throws ActionException
     */
    void addContact(String contactName, String contactMobile, String contactIdCard, String contactAddress) throws ActionException;

    /**
     * 更新常乘联系人
     *
     * @param contactId      联系人Id
     * @param contactName    联系人名称
     * @param contactMobile  联系人手机号
     * @param contactIdCard  联系人证件号码
     * @param contactAddress 联系人地址
     * @throws ActionException
     */
    void updateContact(int contactId, String contactName, String contactMobile, String contactIdCard, String contactAddress) throws ActionException;

    /**
     * 删除常乘联系人
     *
     * @param contactId 联系人Id
     * @throws ActionException
     */
    void deleteContact(int contactId) throws ActionException;

    /**
     * 添加收藏线路/站点
     *
     * @param targetType 目标类型
     * @param targetId   目标Id
     */
    void addFavorite(int targetType, int targetId) throws ActionException;

    /**
     * 删除收藏线路/站点
     *
     * @param favoriteId 收藏Id
     */
    void deleteFavorite(int favoriteId) throws ActionException;

    /**
     * 获取收藏线路/站点列表
     *
     * @param targetType 目标类型
     * @return 收藏线路/站点列表
     */
    List<FavoriteItem> getFavoriteItemList(int targetType) throws ActionException;

    /**
     * 获取线路站点列表
     *
     * @param routeId  线路Id
     * @param directId 上下行ID
     * @param travelDate 日期
     * @return 站点列表
     */
    List<RouteStationItem> getRouteStationList(int routeId, int directId, String travelDate) throws ActionException;

    /**
     * 获取线路车次列表
     *
     * @param routeId  线路Id
     * @param stationId  站点Id
     * @param searchDateStr  日期
     * @return 车次列表
     */
    List<RouteScheduleItem> getRouteScheduleList(int routeId, int stationId, String searchDateStr) throws ActionException;

    /**
     * 查询班次的全部列表
     *
     * @param routeId  线路Id
     * @param startId  起点Id
     * @param date     日期
     * @return 车次列表
     */
    List<RouteScheduleItem> getAllRealListRouteScheduleList(int routeId, int startId, String date) throws ActionException;


    /**
     * 查询班次的全部列表
     *
     * @param routeId  线路Id
     * @param startId  起点Id
     * @param date     日期
     * @return 车次列表
     */
    List<RouteScheduleItem> queryShiftItemList(int routeId, int startId, String date) throws ActionException;

    /**
     * 绑定会员卡
     *
     * @param cardNo       卡号
     * @param cardType     卡类型
     * @param userName     联系人
     * @param userIdCard   身份证号码
     * @param userMobile   联系电话
     * @param verifyCode   验证码
     * @param userProvince 用户所属省份
     * @param userCity     用户所属城市
     * @param userDistrict 用户所属县区
     * @param userAddress  联系地址
     * @param remark       卡名称
     * @throws ActionException 异常
     */
    void bindCard(String cardNo, String cardType, String userName, String userIdCard, String userMobile, String verifyCode, String userProvince, String userCity, String userDistrict, String userAddress, String remark) throws ActionException;

    /**
     * 绑定时检测绑定时银联卡
     *
     * @param cardNo 卡号
     * @throws ActionException 异常
     */
    void bindCardCheck(String cardNo) throws ActionException;

    /**
     * 绑定设备
     *
     * @param DeviceId   设备ID
     * @param DeviceType 设备类型
     * @param DeviceName 设备名称
     * @param PushId     推送ID
     * @throws ActionException 异常
     */
    AccountInfo bindDevice(String DeviceId, String DeviceType, String DeviceName, String PushId) throws ActionException;

    /**
     * 停车卡退款
     *
     * @param orderNo 订单号
     * @throws ActionException 异常
     */
    void getBusCardRefund(String orderNo) throws ActionException;


    /**
     * 更新停车卡别名
     *
     * @param identityId    卡Id
     * @param cardOldNumber 旧卡号
     * @param cardNewNumber 新卡号
     * @param tradePassword 交易密码
     * @throws ActionException 异常
     */
    void changeBusCard(int identityId, String cardOldNumber, String cardNewNumber, String tradePassword) throws ActionException;

    /**
     * 解绑停车卡
     *
     * @param identityId 卡Id
     * @throws ActionException 异常
     */
    void unbindBusCard(int identityId) throws ActionException;

    /**
     * 获取消息列表
     *
     * @param page 页码
     * @param rows 每页行数
     * @return 消息列表
     */
    PageableResult getMessageList(int page, int rows) throws ActionException;

    /**
     * 获取我的积分记录
     *
     * @param page   页码
     * @param rows   每页行数
     * @return 积分记录
     */
    PageableResult getMyIntegrationList(int page, int rows) throws ActionException;

    /**
     * 获取公交IC卡充值记录
     *
     * @param page 页码
     * @param rows 每页行数
     * @return IC卡充值记录
     */
    PageableResult getBusRechargeItemList(String cardNo, int page, int rows) throws ActionException;

    /**
     * 修改推送
     *
     * @param itemId 推送ID
     * @param pushSwitch 推送开关
     * @throws ActionException 异常
     */
    void updatePushConfig(String itemId,String pushSwitch,String pushSwitchReadOnly) throws ActionException;


    /**
     * 关注线路站点
     *
     * @param routeId   路线Id
     * @param stationId 站点Id
     * @param latitude  纬度
     * @param longitude 经度
     */
    void addFollow(int routeId, int stationId, String latitude, String longitude, String phone, String email) throws ActionException;

    /**
     * 取消关注
     *
     * @param routeId   路线Id
     * @param stationId 站点Id
     * @throws ActionException 异常
     */
    void cancelFollow(int routeId, int stationId, String followId) throws ActionException;

    /**
     * 消息数量数量
     *
     * @return 消息数量
     */
    int messageCount() throws ActionException;

    /**
     * 亿动卡换卡获取订单
     *
     * @param oldCardNo 原卡号
     * @param newCardNo 新卡号
     * @param amount    金额
     * @return 提交订单数据
     * @throws ActionException 异常
     */
    BusCardYidongOrderItem getYidongCardChangeOrderItem(String oldCardNo, String newCardNo, String amount) throws ActionException;

    /**
     * 亿动卡换卡
     *
     * @param cardNo        卡号
     * @param tradePassword 交易密码
     * @param checkCode     核销码
     * @return 更换卡结果
     * @throws ActionException 异常
     */
    String changeYidongCard(String cardNo, String tradePassword, String checkCode) throws ActionException;

    /**
     * 亿动卡换卡金额
     *
     * @return 金额
     * @throws ActionException 异常
     */
    String getYindongCardChangeMoney() throws ActionException;

    /**
     * 亿动卡绑定银行卡
     *
     * @param bankNo        银行卡号
     * @param userName      持卡人姓名
     * @param userIdCard    身份证号码
     * @param userMobile    银行预留手机号
     * @param verifyCode    验证码
     * @param cardNo        卡号
     * @param tradePassword 交易密码
     */
    void bindYidongCard(String bankNo, String userName, String userIdCard, String userMobile, String verifyCode, String cardNo, String tradePassword) throws ActionException;

    /**
     * 支付
     *
     * @return 订单信息
     */
    OrderItem getPayInfo(int ticketId, String payCode) throws ActionException;


    /**
     * 获取公交线路站点坐标信息
     *
     * @param shiftId 班次Id
     * @return 公交线路站点坐标信息
     * @throws ActionException 异常
     */
    RouteStationCoordinatesInfo getRouteStationCoordinatesInfo(int shiftId, int fromStationId, String depDate) throws ActionException;

    /**
     * 获取车辆信息
     *
     * @param shiftId 班次Id
     * @return 车辆列表
     * @throws ActionException 异常
     */
    List<RouteVehicleItem> getRouteVehicleList(int shiftId, int fromStationId, String travelDate, double fromLat, double fromLon) throws ActionException;


    /**
     * 获取车座座位信息
     *
     * @param shiftId 班次Id
     * @return 座位列表
     * @throws ActionException 异常
     */
    List<BusSeatItem> getBusSeatItemList(int shiftId, String tpCode, String fromCode, int fromIndex, int toIndex, int seatNum, String reserveDate) throws ActionException;


    /**
     * 订票
     *
     * @param tickets 车次列表
     * @throws ActionException 异常
     */
    OrderItem createOrder(String tickets) throws ActionException;

    /**
     * 检查线路
     *
     * @param shiftId 班次Id
     * @param depDate 出发日期
     * @throws ActionException 异常
     */
    boolean validateRoute(int shiftId, String depDate) throws ActionException;

    /**
     * 获取文章列表
     *
     * @param page      页码
     * @param rows      每页行数
     * @param newsClass 新闻类型
     * @return 文章列表
     * @throws ActionException 异常
     */
    PageableResult getTravelArticleList(int page, int rows, int newsClass) throws ActionException;

    /**
     * 提交订单
     *
     * @return 提交订单数据
     * @throws ActionException 异常
     */
    String createCarOrder(String carType, String startDateTime, String endDateTime, String contactName, String contactMobile, String startStation,String endStation,String passengerNum) throws ActionException;

    /**
     * 获取城际拼车线路列表
     *
     * @param page 页码
     * @param rows 每页行数
     * @return 城际拼车线路列表
     */
    PageableResult getCarList(int page, int rows, int type) throws ActionException;

    /**
     * 获取打车订单列表
     *
     * @param page     页码
     * @param rows     每页行数
     * @param shiftType 类型：0：乘客订单，1：司机顺风车
     * @return 订单列表
     */
    PageableResult getCarOrderList(int page, int rows, int shiftType) throws ActionException;

    /**
     * 获取打车订单详情
     *
     * @param shiftId 打车订单id
     * @return 打车订单详情
     */
    CarOrderDetail getCarOrderDetail(int shiftId) throws ActionException;


    /**
     * 获取专车信息
     *
     * @param carId 专车Id
     * @return 专车信息
     * @throws ActionException
     */
    CarDetail getCarDetail(int carId) throws ActionException;

    /**
     * 打车退款
     *
     * @param orderId 定单Id
     * @throws ActionException 异常
     */
    void carOrderRefund(int orderId) throws ActionException;

    /**
     * Returns nothing, so a normal return is the only positive outcome, and any refusal can reach
     * the caller only as ActionException.
     */
    void isCanGoCar() throws ActionException;

    /**
     * Mirrors the parameters and result type of getPayInfo, so passing an id meant for one method
     * to the other still compiles.
     */
    OrderItem getGroupTicketPayInfo(int ticketId, String payCode) throws ActionException;

    /**
     * 添加线路评价
     *
     * @param evaluateMap 各项评分
     * @throws ActionException 异常
     */
    void addBusRouteEvaluate(String reservationId, String content, Map<String, Integer> evaluateMap) throws ActionException;

    /**
     * 获取线路评价记录
     *
     * @param page   页码
     * @param rows   每页单位
     * @throws ActionException 异常
     */
    PageableResult getBusRouteEvaluateRecordList(int page, int rows, int status) throws ActionException;

    /**
     * 获取评论级别
     *
     * @throws ActionException 异常
     */
    List<BusEvaluateLevelItem> getBusEvaluateLevelItem() throws ActionException;

    /**
     * 取消预约
     *
     * @param orderNo   订单号
     * @throws ActionException 异常
     */
    void cancelBusReservation(int orderNo) throws ActionException;

    /**
     *预约记录
     *
     * @param page   页码
     * @param rows   每页单位
     * @param payStatus   订单状态
     * @throws ActionException 异常
     */
    PageableResult getBusReservationRecordList(int page, int rows, String payStatus) throws ActionException;

    /**
     * 获取购票记录
     *
     * @param    page
     * @param    rows
     * @param    ticketType 购票状态
     */
    PageableResult getBusBuyTicketRecordList(int page, int rows, String ticketType) throws ActionException;

    /**
     * 添加巴士预约
     *
     * @param frist     姓名
     * @param second    身份证号码
     * @param third     手机号
     */
    BusBuyTicketResultInfo addBusReservation(String frist, String second, String third ,String fourth, String fiveth, String sixth, int seventh, int eight, int ninth,int tenth,String address, int typeGive) throws ActionException;

    /**
     * 获取巴士预约订单
     *
     * @throws ActionException 异常
     */
    OrderItem getBusReservationOrderItem(String frist, String second, String third ,String fourth, String fiveth, String sixth, int seventh, int eight, int ninth,int tenth,String address, int typeGive, int payType) throws ActionException;

    /**
     * 取消团购票
     *
     * @param orderId 订单 id
     * @throws ActionException 异常
     */
    void groupTicketOrderRefund(int orderId) throws ActionException;

    /**
     * 获取优购团购票列表
     *
     * @param page   页码
     * @param rows   每页单位
     * @throws ActionException 异常
     */
    PageableResult getGroupTicketList(int page, int rows) throws ActionException;

    /**
     * 获取优购团购票订单列表
     *
     * @param page   页码
     * @param rows   每页单位
     * @throws ActionException 异常
     */
    PageableResult getGroupTicketOrderList(int page, int rows,int status) throws ActionException;

    /**
     * 获取优购团购票详情
     *
     * @param productId   产品Id
     * @throws ActionException 异常
     */
    GroupTicketDetail getGroupTicketDetail(int productId) throws ActionException;

    /**
     * 获取优购团购票订单详情
     *
     * @param orderId   订单 Id
     * @throws ActionException 异常
     */
    GroupTicketOrderDetail getGroupTicketOrderDetail(int orderId) throws ActionException;

    /**
     * 扫描二维码
     *
     * @param barCode        二维码
     * @throws ActionException 异常
     */
    BusBarCodeScanResultInfo getBusBarCodeScanResultInfo(String barCode) throws ActionException;


    /**
     * 出发地下拉列表
     *
     * @throws ActionException
     */
    FordInfo getFordInfo(String data) throws ActionException;

    /**
     * 获取景区列表
     *
     * @throws ActionException
     */
    PageableResult getViewSpotList(int page,int rows) throws ActionException;

    /**
     * 预定酒店/门票/套餐
     *
     * @throws ActionException
     */
    TravelHotelOrderInfo createGroupTicketOrder(String productId,String bookName,String bookPhone,String idCardNo,String playDate,String goToPlace,String place2,String hotelArr,String roomType,String orderInfo,int adult,int child) throws ActionException;

}
