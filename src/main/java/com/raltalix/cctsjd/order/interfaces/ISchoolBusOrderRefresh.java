/*
 * Single callback asking the implementer to reload all school-bus orders.
 */
package com.raltalix.cctsjd.order.interfaces;

public interface ISchoolBusOrderRefresh {
    void refreshAll();
}
