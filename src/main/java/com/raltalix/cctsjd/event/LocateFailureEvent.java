/*
 * Immutable event carrying the location SDK's integer error code for one failed location attempt.
 */
package com.raltalix.cctsjd.event;

/**
 * 定位失败，带定位SDK的错误码
 */
public class LocateFailureEvent {

    private final int errorCode;

    public LocateFailureEvent(int errorCode) {
        this.errorCode = errorCode;
    }
}
