/*
 * Unchecked exception carrying only a message, so throwing it needs no throws clause.
 */
package com.raltalix.energyfly.core.exception;

public class HandlerException extends RuntimeException {
    public HandlerException(String message) {
        super(message);
    }
}
