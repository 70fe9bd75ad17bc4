/*
 * Interface with no methods, so implementing it adds no obligations.
 */
package com.raltalix.energyfly.core.listeners;

public interface RedListener {

}
