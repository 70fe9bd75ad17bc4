/*
 * Supplies the BaseDao superclass with the ORMLite DAO for LastOrderNo rows keyed by a String user
 * id.
 */
package com.raltalix.energyfly.core.db;

import com.j256.ormlite.dao.Dao;

import raltalix.db.BaseDao;

import java.sql.SQLException;

public class LastOrderNoDao extends BaseDao<LastOrderNo, String> {
    @Override
    public Dao<LastOrderNo, String> getDao() {
        try {
            return getHelper().getDao(LastOrderNo.class);
        } catch (SQLException e) {
            // A SQLException is only printed, and the method returns null in its place.
            e.printStackTrace();
        }
        return null;
    }
}
