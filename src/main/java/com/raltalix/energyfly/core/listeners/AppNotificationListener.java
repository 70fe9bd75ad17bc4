/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.raltalix.energyfly.core.listeners;

public class AppNotificationListener {
}
