/*
 * Receives the list entries from one page of a school-bus order detail query.
 */
package com.raltalix.cctsjd.order.interfaces;

import raltalix.beans.callbackbeans.hera.schoolbus.PageSchoolOrderDetailByDriverIdCBBean;

import java.util.List;

public interface ISchoolBusOrderStudentData {
    void onSchoolBusStudentData(List<PageSchoolOrderDetailByDriverIdCBBean.PageBean.ListBean> rl);
}
