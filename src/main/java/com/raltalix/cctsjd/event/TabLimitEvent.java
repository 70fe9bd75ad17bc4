/*
 * Immutable holder of a single int value, fixed in the constructor and read through getEnabled.
 */
package com.raltalix.cctsjd.event;

public class TabLimitEvent {

    private final int enabled;

    public TabLimitEvent(int enabled) {
        this.enabled = enabled;
    }

    public int getEnabled() {
        return enabled;
    }
}
