/*
 * ORMLite entity for table t_lastorderno, keeping one lastOrderNo integer for each userId, which
 * is the primary key.
 */
package com.raltalix.energyfly.core.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = LastOrderNo.TABLE_NAME)
public class LastOrderNo {
    public static final String TABLE_NAME = "t_lastorderno";

    /**
     * id = true makes userId the primary key, so each user has at most one row, and lookups by id
     * use this value.
     */
    @DatabaseField(id = true)
    private String userId;
    @DatabaseField
    private int lastOrderNo;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getLastOrderNo() {
        return lastOrderNo;
    }

    public void setLastOrderNo(int lastOrderNo) {
        this.lastOrderNo = lastOrderNo;
    }

    @Override
    public String toString() {
        return "LastOrderNo{" +
                "userId='" + userId + '\'' +
                ", lastOrderNo=" + lastOrderNo +
                '}';
    }
}
