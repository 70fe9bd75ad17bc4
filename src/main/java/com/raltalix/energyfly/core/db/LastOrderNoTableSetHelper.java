/*
 * Table setup hook for LastOrderNo. onCreate creates its table through ZTableUtils, the table-set
 * version is fixed at 1, and onUpgrade does nothing.
 */
package com.raltalix.energyfly.core.db;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;

import raltalix.db.TableSetHelper;
import raltalix.db.ZTableUtils;

import java.sql.SQLException;

public class LastOrderNoTableSetHelper extends TableSetHelper {
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            ZTableUtils.createTable(connectionSource, LastOrderNo.class);
        } catch (SQLException e) {
            // Creation failures are printed and swallowed, so onCreate returns normally even
            // without the table.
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
