/*
 * Holds a reference to its ISchoolBusOrderStudent view and nothing else; it sends no requests.
 */
package com.raltalix.cctsjd.order.presenter;

import com.raltalix.cctsjd.order.interfaces.ISchoolBusOrderStudent;

/**
 * 类描述：校车学生信息Presenter
 */

public class SchoolBusOrderStudentPresenter {

    private ISchoolBusOrderStudent iSchoolBusOrderStudent;

    public SchoolBusOrderStudentPresenter(ISchoolBusOrderStudent iSchoolBusOrderStudent) {
        this.iSchoolBusOrderStudent = iSchoolBusOrderStudent;
    }

}
