/*
 * Has no fields, so an instance carries nothing beyond its type.
 */
package com.raltalix.cctsjd.event;

/**
 * 通知去获取当前位置信息
 */
public class GetCurrentLocationEvent {
    public GetCurrentLocationEvent() {
    }
}
