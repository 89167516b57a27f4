/*
 * Holds the field names used as keys in HTTP POST bodies. The string value, not the constant name,
 * is what goes into a body, and many names differ from their values. Two constants share one
 * value, so they put the same key into a body. Look up the exact key string before adding or
 * reusing a constant.
 */
package com.branobex.travel.core.util;

public class HttpPostBodyKeys {
    public static final String SPEC_STRS = "specStrs";
    public static final String COUPON_MEMBER_ID = "couponMemberId";
    public static final String CONSUME_MONEY = "consumeMoney";
    public static final String CODE_TYPE = "codeType";
    public static final String CAR_NO = "carNo";
    public static final String PAY_TYPE = "payType";
    public static final String ORDER_ID = "orderId";
    /**
     * PAY_DATAJSON sends the bare key "dataJson". The PAY prefix exists only in the constant name.
     */
    public static final String PAY_DATAJSON = "dataJson";
    public static final String CLIENT_ID = "clientId";
    public static final String STORE_ID = "storeId";
    public static final String ROUTE_CODE = "routeCode";
    public static final String START_STATION_ID = "startStationId";
    public static final String END_STATION_ID = "endStationId";
    public static final String SHIFT_ID = "shiftId";
    /**
     * The password keys are all distinct: "rightPwd" here, "payPwd", "loginPwd", "pwd" for
     * PASSWORD and "newPwd" for NEW_PASSWORD.
     */
    public static final String RIGHT_PASSWORD = "rightPwd";

    public static final String ROUTE_SEQ = "routeSeq";
    public static final String START_STATION_SEQ = "startStationSeq";
    public static final String END_STATION_SEQ = "endStationSeq";
    /**
     * SHIFT_DATE sends the generic key "date", so it cannot share a body with another field that
     * uses that key.
     */
    public static final String SHIFT_DATE = "date";

    public static final String ORDER_NO = "orderNo";
    public static final String SEAT_CODE = "seatCode";

    public static final String LATITUDE = "lat";
    /**
     * Request bodies use the short keys "lat" and "lon". TravelParserUtil reads "latitude" and
     * "longitude" from responses, so the two sides do not share key names.
     */
    public static final String LONGTITUDE = "lon";

    public static final String IS_PUSH = "isPush";
    public static final String IS_PUSH_VOICE = "isPushVoice";
    public static final String IS_PUSH_VIBRATE = "isPushVibrate";
    public static final String REVERSE_DATE = "reverseDate";
    public static final String RESERVE_TIME = "reserveTime";

    public static final String NEW_CARD_NO = "newCardNo";

    public static final String CREDIT_NO = "creditNo";
    public static final String RIDE_ID = "rideId";
    public static final String PLAY_DATE = "playDate";
    public static final String SCORE = "score";
    /**
     * CONTENT and FEEDBACK_CONTENT both hold "content". Putting both into one body leaves a single
     * key, and the later value wins.
     */
    public static final String CONTENT = "content";
    public static final String TICKET_ID = "tickitId";
    public static final String RECHARGE_CARD_ID = "rechargeCardId";
    public static final String PAY_PWD = "payPwd";
    public static final String MERCHANT_ID = "merchantId";
    public static final String REAL_NAME = "realName";
    /**
     * The identity-card keys differ: ID_CARD_NUMBER sends "idNumber", ID_CARD sends "idCard" and
     * ID_CARD_NO sends "idCardNo". CARD_NUM sends "cardNo", while NEW_CARD_NO sends "newCardNo".
     */
    public static final String ID_CARD_NUMBER = "idNumber";
    public static final String CARD_NUM = "cardNo";
    public static final String CARD_ID = "cardId";
    public static final String CARD_TYPE = "cardType";
    public static final String VEHICLENO = "vehicleNo";
    public static final String VEHICLE_MODEL = "vehicleModel";
    public static final String SOURCE = "source";
    public static final String TYPE = "type";

    public static final String MOBILE = "mobile";

    /**
     * VALIDATE_CODE sends "code" and VALIDATE_CODE_ADD sends "validateCode". These are two
     * separate keys, not aliases.
     */
    public static final String VALIDATE_CODE = "code";
    public static final String LOGIN_PWD = "loginPwd";
    public static final String VALIDATE_CODE_ADD = "validateCode";
    public static final String SEX = "sex";
    public static final String NAME = "name";
    public static final String ID_CARD = "idCard";
    public static final String ADDRESS = "address";
    public static final String EMAIL = "email";
    public static final String BIRTHDAY = "birthday";

    public static final String FLAG = "flag";
    /**
     * PAGE_INDEX sends "pageNo". It is paired with PAGE_SIZE in paged list requests.
     */
    public static final String PAGE_INDEX = "pageNo";
    public static final String PAGE_SIZE = "pageSize";

    public static final String ID_CARD_NO = "idCardNo";
    public static final String PASSWORD = "pwd";

    public static final String PHONE = "phone";
    public static final String FEEDBACK_CONTENT = "content";
    public static final String GROUP_TICKET_ID = "groupTicketId";
    public static final String CAR_TICKET_ID = "carTicketId";
    public static final String DATA = "data";

    public static final String SINGLE_VIEWSPOT_STR = "singleViewspotStr";
    public static final String HOTEL_STR = "hotelStr";
    public static final String VIEWSPOT_STR = "viewspotStr";

    public static final String START_STATION_NAME = "startStationName";
    public static final String END_STATION_NAME = "endStationName";
    public static final String SEND_OFF_TIME = "sendOffTime";
    public static final String PCK_IDS = "pckIds";
    public static final String COMMENT_CONTENT = "commentContent";
    public static final String NEW_PASSWORD = "newPwd";
    public static final String SCHEDULE_DATE = "scheduleDate";
    public static final String STATUS = "status";
    /**
     * ID is the bare key "id", which is separate from every more specific id key above.
     */
    public static final String ID = "id";

}
