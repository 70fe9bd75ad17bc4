/*
 * Immutable holder of a single boolean flag that is set once in the constructor.
 */
package com.raltalix.cctsjd.event;

public class ExistsNewMessageEvent {

    private final boolean exists;

    public ExistsNewMessageEvent(boolean exists) {
        this.exists = exists;
    }

    public boolean isExists() {
        return exists;
    }
}
