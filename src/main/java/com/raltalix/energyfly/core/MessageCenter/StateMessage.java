/*
 * Holds a single State value in a private field with no accessors.
 */
package com.raltalix.energyfly.core.MessageCenter;

import com.raltalix.energyfly.core.enums.State;

public class StateMessage {
    private State state;
}
