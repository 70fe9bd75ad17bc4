/*
 * Declares the driver-info table set at version 1 and creates the DriverInfoModel table when the
 * database is first created.
 */
package com.raltalix.cctsjd.member.utils;

import android.database.sqlite.SQLiteDatabase;

import com.raltalix.cctsjd.member.model.DriverInfoModel;
import com.j256.ormlite.support.ConnectionSource;

import raltalix.db.TableSetHelper;
import raltalix.db.ZTableUtils;

import java.sql.SQLException;

public class DriverInfoTableManger extends TableSetHelper {
    @Override
    public int getTableSetVersion() {
        return 1;
    }

    /**
     * Upgrades do nothing, so raising the version later leaves the existing table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource source, int oldVersion, int newVersion) {
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            ZTableUtils.createTable(connectionSource, DriverInfoModel.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }


}
