/*
 * Reports a login state as a LoginStatus code, 101 for logged in or 102 for not, optionally with
 * the user. The one-argument constructor leaves userEntity null.
 */
package com.branobex.travel.app.event;

import com.branobex.travel.app.bean.UserEntity;

public class LoginStatusEvent {

    public static final int LoginStatus_Login = 101;
    public static final int LoginStatus_NO_Login = 102;
    public int loginStatus = LoginStatus_NO_Login;
    public UserEntity userEntity;

    public LoginStatusEvent(int loginStatus) {
        this.loginStatus = loginStatus;
    }

    public LoginStatusEvent(int loginStatus, UserEntity userEntity) {
        this.loginStatus = loginStatus;
        this.userEntity = userEntity;
    }
}
