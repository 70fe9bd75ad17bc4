/*
 * Defines the hare table set at version 1: on creation it builds one ORMLite table for each of
 * four callback bean classes, and onUpgrade defines no steps. updateColumn is a separate helper
 * that adds a column to an existing SQLite table only when no column of that name is there yet.
 */
package com.raltalix.hare;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.support.ConnectionSource;

import raltalix.beans.callbackbeans.hera.DriverQueryMessageListCBBean;
import raltalix.beans.callbackbeans.hera.QueryPageOrderRegularBusRmCBBean;
import raltalix.beans.callbackbeans.hera.UserQueryOrderListCBBean;
import raltalix.beans.callbackbeans.hera.charterbus.ListDriverCharterOrderListCBBean;
import raltalix.db.TableSetHelper;
import raltalix.db.ZTableUtils;

import java.sql.SQLException;

public class HeraTableManager extends TableSetHelper {

    @Override
    public int getTableSetVersion() {
        return 1;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // All four creates share one try block, so a SQLException from any of them skips the
        // tables after it and is only printed, not rethrown.
        try {
            ZTableUtils.createTable(connectionSource, UserQueryOrderListCBBean.class);
            ZTableUtils.createTable(connectionSource, ListDriverCharterOrderListCBBean.class);
            ZTableUtils.createTable(connectionSource, DriverQueryMessageListCBBean.class);
            ZTableUtils.createTable(connectionSource, QueryPageOrderRegularBusRmCBBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {

    }

    public synchronized void updateColumn(SQLiteDatabase db, String tableName, String fieldName, String fieldType, Object defaultvalue) {
        if (db != null) {
            try {
                // Reading at most one row is enough, since the cursor reports the table's columns
                // even when the table has no rows; the name test ignores case, so "Level" matches
                // an existing "level". A missing table makes this call throw, which the catch
                // below logs.
                Cursor commentCursor = db.rawQuery("SELECT * from " + tableName + " limit 1 ", null);
                if (commentCursor != null) {
                    boolean isExist = false;
                    for (int i = 0; i < commentCursor.getColumnCount(); i++) {
                        if (fieldName.equalsIgnoreCase(commentCursor.getColumnName(i))) {
                            isExist = true;
                            break;
                        }
                    }
                    if (!isExist) {
                        // The parts are joined as given, so defaultvalue must already be valid SQL
                        // text: fieldName "note", fieldType "TEXT" and defaultvalue "''" give
                        // "alter table t add note TEXT default ''", while the number 0 gives
                        // "default 0".
                        db.execSQL("alter table " + tableName + " add " + fieldName + " " + fieldType + " default " + defaultvalue);
                    }
                    commentCursor.close();
                }
            } catch (Exception e) {
                Log.d("MyOrm", "更新失败");
                e.printStackTrace();
            }
        }
    }

}
