/*
 * Callback contract with one method, afterLogon, taking and returning nothing.
 */
package com.raltalix.energyfly.core.listeners;

public interface LogonListener {
    void afterLogon();
}
