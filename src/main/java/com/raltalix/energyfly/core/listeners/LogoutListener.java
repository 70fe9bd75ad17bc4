/*
 * Callback contract with one method, afterLogout, taking and returning nothing.
 */
package com.raltalix.energyfly.core.listeners;

public interface LogoutListener {
    void afterLogout();
}
