package com.raltalix.cctsjd.order.model;

/**
 * EventBus event: the driver declines the chartered-bus job with this id in the order hall.
 */
public class CBusRefuseOrderModel {

    private String jobId;

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }
}
