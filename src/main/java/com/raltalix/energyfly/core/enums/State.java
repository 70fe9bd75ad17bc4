/*
 * Groups two enums under one State marker type: the user's login status, and whether the app is
 * active or in the background.
 */
package com.raltalix.energyfly.core.enums;

public interface State {
    public enum LoginState implements State{
        LOGIN_STATE_NONE,             //登录状态-未知
        LOGIN_STATE_TOURIST,          //登录状态-游客
        LOGIN_STATE_LOGINED,          //登录状态-已登录
        LOGIN_STATE_LOGOUT,           //登录状态-已登出

    }

    public enum AppState implements State{
        APP_STATE_NONE,
        APP_STATE_ACTIVE,
        APP_STATE_BACKGROUND,
    }
}
