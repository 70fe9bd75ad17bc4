/*
 * Base for result events that carry an integer status, which subclass constructors assign.
 */
package com.raltalix.cctsjd.app.base;

/**
 * 事件基类，status为0表示成功
 */
public class ZXBusBaseEvent {
    protected int status;

    public int getStatus() {
        return status;
    }
}
