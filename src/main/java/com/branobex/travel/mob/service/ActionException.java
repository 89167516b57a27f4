/*
 * Exception for business operations that carries a numeric error code, an optional HTTP status and
 * a user tip alongside its message. The constants cover local failures (1 to 4) and server status
 * values such as token or device-binding errors. The code and the HTTP status stay at -1 unless a
 * constructor or setter supplies them. The HTTP layer throws it, and ACheckableJsonParser copies
 * the server's status into exCode.
 */
package com.branobex.travel.mob.service;

/**
 * Action业务操作异常类
 */
public class ActionException extends Exception {
	// 参数异常
	public static final int PARAM_ERROR = 1;
	// 本地数据读取异常
	public static final int SQL_ERROR = 2;
	// 操作异常
	public static final int OPERATE_ERROR = 3;
	// 网络访问异常
	public static final int NETWORK_ERROR = 4;
	// token异常
	public static final int TOKEN_ERROR = 1000;
	// 该orderInfo 不需要支付
	public static final int NOT_NEED_TO_PAY = 3000;
	public static final int UN_BIND_DEVICE = 6000;
	public static final int BIND_OTHER_DEVICE = 6001;

	private int exCode = -1; // 异常代码值
	private int httpCode = -1; // http请求的状态代码
	private String tip; // 提示信息
	/**
	 * Kept apart from Throwable's message, which these constructors never set, so read it with
	 * getExMessage rather than getMessage.
	 */
	private String exMessage; // 异常信息

	public ActionException() {
	}

	public ActionException(int exCode) {
		this.exCode = exCode;
	}

	public ActionException(int exCode, int httpCode, String message) {
		this.exCode = exCode;
		this.httpCode = httpCode;
		this.exMessage = message;
	}

	public ActionException(int exCode, String message) {
		this.exCode = exCode;
		exMessage = message;
	}

	public ActionException(int exCode, String message, Throwable ex) {
		super(ex);
		this.exCode = exCode;
		exMessage = message;
	}

	public ActionException(int exCode, Throwable ex) {
		super(ex);
		this.exCode = exCode;
	}

	public String getExMessage() {
		return exMessage;
	}

	public void setExMessage(String exMessage) {
		this.exMessage = exMessage;
	}

	public int getExCode() {
		return exCode;
	}

	public void setExCode(int exCode) {
		this.exCode = exCode;
	}

	public int getHttpCode() {
		return httpCode;
	}

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	@Override
	public String toString() {
		return "ActionException{" +
				"exCode=" + exCode +
				", httpCode=" + httpCode +
				", exMessage='" + exMessage + '\'' +
				'}';
	}
}
