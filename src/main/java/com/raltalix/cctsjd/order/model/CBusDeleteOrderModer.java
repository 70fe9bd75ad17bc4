/*
 * Mutable holder for a single job order id, read and written through plain accessors.
 */
package com.raltalix.cctsjd.order.model;

public class CBusDeleteOrderModer {

   private String jobOrderId;

    public String getJobOrderId() {
        return jobOrderId;
    }

    public void setJobOrderId(String jobOrderId) {
        this.jobOrderId = jobOrderId;
    }
}
