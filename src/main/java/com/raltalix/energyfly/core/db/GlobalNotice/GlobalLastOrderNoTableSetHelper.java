/*
 * Table setup hook for GlobalLastOrderNo. onCreate creates its table through ZTableUtils, the
 * table-set version is fixed at 1, and onUpgrade does nothing.
 */
package com.raltalix.energyfly.core.db.GlobalNotice;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;

import raltalix.db.TableSetHelper;
import raltalix.db.ZTableUtils;

import java.sql.SQLException;

public class GlobalLastOrderNoTableSetHelper extends TableSetHelper {
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            ZTableUtils.createTable(connectionSource, GlobalLastOrderNo.class);
        } catch (SQLException e) {
            // Creation failures are printed and swallowed, so onCreate returns normally even when
            // no table was made.
            e.printStackTrace();
        }
    }

    @Override
    public int getTableSetVersion() {
        return 1;
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int i, int i1) {

    }
}
