/*
 * Declares an empty class with no fields or methods.
 */
package com.raltalix.cctsjd.app.internal.manger;

public class InternalNotifyContent {

}
