/*
 * Empty marker interface; it declares no methods.
 */
package com.raltalix.cctsjd.order.interfaces;

public interface ISchoolBusOrderStudent {
}
