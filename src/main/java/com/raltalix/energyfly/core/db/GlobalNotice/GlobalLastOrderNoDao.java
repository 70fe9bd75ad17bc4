/*
 * Supplies the BaseDao superclass with the ORMLite DAO for GlobalLastOrderNo rows keyed by a
 * String project id.
 */
package com.raltalix.energyfly.core.db.GlobalNotice;

import com.j256.ormlite.dao.Dao;

import raltalix.db.BaseDao;

import java.sql.SQLException;

public class GlobalLastOrderNoDao extends BaseDao<GlobalLastOrderNo, String> {
    @Override
    public Dao<GlobalLastOrderNo, String> getDao() {
        try {
            return getHelper().getDao(GlobalLastOrderNo.class);
        } catch (SQLException e) {
            // A SQLException is only printed. The method then returns null, and callers get that
            // null instead of an exception.
            e.printStackTrace();
        }
        return null;
    }
}
