/*
 * Abstract callback holding a public, reassignable State set by its constructor; subclasses
 * implement onChanged, which takes no arguments.
 */
package com.raltalix.energyfly.core.listeners;

import com.raltalix.energyfly.core.enums.State;

public abstract class StateChangedListener {

    public State state;

    public StateChangedListener(State state){
        this.state = state;
    }
    /**
     * 状态发生改变
     */
    public abstract void onChanged();
}
