/*
 * Keeps the driver's profile as a single DriverInfoModel row in an ORMLite table and reads or
 * changes its fields. Every getter and updater works on the first row returned by getAll.
 * createDriverInfo clears the table and adds one default row, and it must have run before those
 * methods are used. Only updateDriverType creates the row itself when the table is empty. One
 * shared instance is reached through getInstance.
 */
package com.raltalix.cctsjd.member.utils;

import com.raltalix.cctsjd.member.model.DriverInfoEnum;
import com.raltalix.cctsjd.member.model.DriverInfoModel;
import com.j256.ormlite.dao.Dao;

import raltalix.db.BaseDao;

import java.sql.SQLException;
import java.util.List;

public class DriverInfoDao extends BaseDao<DriverInfoModel, Integer> {
    /**
     * The shared instance, created on the first getInstance call.
     */
    private static DriverInfoDao baseDao=null;
    private DriverInfoDao() {
    }

    public static DriverInfoDao getInstance() {
        // Double-checked: the outer test skips the lock once the instance exists, and the inner
        // test stops two threads that both saw null from each building one.
        if (baseDao == null) {
            synchronized (DriverInfoDao.class) {
                if (baseDao == null) {
                    baseDao = new DriverInfoDao();
                }
            }
        }
        return baseDao;
    }

    @Override
    public Dao<DriverInfoModel, Integer> getDao() {
        try {
            // On SQLException the trace is printed and null is returned, so callers get null
            // instead of an exception.
            return getHelper().getDao(DriverInfoModel.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;

    }

    public void createDriverInfo() {
        // Clearing first keeps the table at exactly one row, which every get(0) read relies on.
        clearDriverIofo();// 清空之前的数据

        DriverInfoModel driverInfoModel = new DriverInfoModel();
        driverInfoModel.setDriverPhone(null); //默认手机号
        // 0 matches no case in getDriverType, so a fresh row reads back as a null type.
        driverInfoModel.setDriverType(0); //默认未认证
        driverInfoModel.setCarNo(null);
        driverInfoModel.setCarId(null);
        add(driverInfoModel);
    }

    public boolean updateDriverType(DriverInfoEnum.driverType type) {
        List<DriverInfoModel> driverInfoList = getAll();
        if (driverInfoList == null || driverInfoList.size() == 0) {
            // An empty table gets the default row, then the list is read again so that index 0
            // exists.
            createDriverInfo();
            driverInfoList = getAll();
        }

        DriverInfoModel driverInfoModel = driverInfoList.get(0);
         int intType = type.getIndex();
        driverInfoModel.setDriverType(intType);
        update(driverInfoModel);
        // The row is read again after the update, and true is returned only when the stored type
        // equals the requested index.
        DriverInfoModel infoModel = getAll().get(0);//更新后对数据进行查证
        return infoModel.getDriverType() == intType;

    }

    public void updateDriverPhone(String phone) {
        // get(0) throws IndexOutOfBoundsException on an empty table; the same holds for the other
        // getters and updaters below.
        DriverInfoModel driverInfoModel = getAll().get(0);
        driverInfoModel.setDriverPhone(phone);
        update(driverInfoModel);
    }

    public void clearDriverIofo() {
        List<DriverInfoModel> driverInfoList = getAll();
        for (int i = 0; i < driverInfoList.size(); i++) {
            // Rows are deleted one at a time by id.
            delete(driverInfoList.get(i).getId());
        }
    }

    public DriverInfoEnum.driverType getDriverType() {

        DriverInfoEnum.driverType driverType = null;
        DriverInfoModel driverInfoModel = getAll().get(0);
        // Stored values 1 to 4 map to bus, truck, taxi and official; any other value, including
        // the default 0, returns null.
        switch (driverInfoModel.getDriverType()) {
            case 1:
                driverType = DriverInfoEnum.driverType.DRIVER_BUS;
                break;
            case 2:
                driverType = DriverInfoEnum.driverType.DRIVER_TRUCK;
                break;
            case 3:
                driverType = DriverInfoEnum.driverType.DRIVER_TAXI;
                break;
            case 4:
                driverType = DriverInfoEnum.driverType.DRIVER_OFFICIAL;
                break;
            default:
                break;
        }
        return driverType;
    }

    public String getDriverPhone() {
        return getAll().get(0).getDriverPhone();
    }

    public void updateDriverCarId(String driverCarId) {
        DriverInfoModel driverInfoModel = getAll().get(0);
        driverInfoModel.setCarId(driverCarId);
        update(driverInfoModel);
    }

    public String getDriverCarId() {
        return getAll().get(0).getCarId();
    }

    public void updateDriverCarNo(String driverCarNo) {
        DriverInfoModel driverInfoModel = getAll().get(0);
        driverInfoModel.setCarNo(driverCarNo);
        update(driverInfoModel);
    }

    public String getDriverCarNo() {
        return getAll().get(0).getCarNo();
    }
}
