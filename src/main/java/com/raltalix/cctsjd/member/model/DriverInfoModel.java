/*
 * ORMLite entity mapped to the driver_info table, with each annotated field stored as a column.
 * The id is generated by the database and has no setter, so it stays 0 until the row is saved or
 * loaded. The other four fields each have a getter and a setter.
 */
package com.raltalix.cctsjd.member.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The one stored row of the signed-in driver (DriverInfoDao): phone, driver type index
 * (0 none, 1 bus, 2 truck, 3 taxi, 4 official), and the chosen car.
 */
@DatabaseTable(tableName = "driver_info")
public class DriverInfoModel {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String driverPhone;
    /**
     * Stored as a plain int, and the index meanings are not checked here, so any value is saved as
     * given.
     */
    @DatabaseField
    private int driverType;
    @DatabaseField
    private String carNo;
    /**
     * carId and carNo are independent columns; setting one never updates the other.
     */
    @DatabaseField
    private String carId;

    public int getId() {
        return id;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public int getDriverType() {
        return driverType;
    }

    public void setDriverType(int driverType) {
        this.driverType = driverType;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }
}
