/*
 * ORMLite entity for table t_globallastorderno, keeping one lastOrderNo integer for each
 * projectId, which is the primary key.
 */
package com.raltalix.energyfly.core.db.GlobalNotice;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = GlobalLastOrderNo.TABLE_NAME)
public class GlobalLastOrderNo {
    public static final String TABLE_NAME = "t_globallastorderno";

    /**
     * id = true makes projectId the primary key, so each project has at most one row, and DAO
     * lookups by id use this value.
     */
    @DatabaseField(id = true)
    private String projectId;
    @DatabaseField
    private int lastOrderNo;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public int getLastOrderNo() {
        return lastOrderNo;
    }

    public void setLastOrderNo(int lastOrderNo) {
        this.lastOrderNo = lastOrderNo;
    }

    @Override
    public String toString() {
        return "GlobalLastOrderNo{" +
                "projectId='" + projectId + '\'' +
                ", lastOrderNo=" + lastOrderNo +
                '}';
    }
}
