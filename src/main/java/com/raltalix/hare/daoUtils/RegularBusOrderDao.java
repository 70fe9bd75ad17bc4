/*
 * Keeps custom-bus order beans in a local ORMLite table keyed by a string id, reached through one
 * lazily created shared instance. Find, update, add and delete pass straight to the inherited get,
 * update, add and delete, while getDao returns the ORMLite Dao for the bean class from the
 * inherited helper. queryTenOrder and clearAll both start from a full getAll read.
 */
package com.raltalix.hare.daoUtils;

import com.j256.ormlite.dao.Dao;

import raltalix.beans.callbackbeans.hera.QueryPageOrderRegularBusRmCBBean;
import raltalix.db.BaseDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 定制巴士订单数据库
 */

public class RegularBusOrderDao extends BaseDao<QueryPageOrderRegularBusRmCBBean, String> {

    private static RegularBusOrderDao rInstance;


    private RegularBusOrderDao() {

    }

    public static RegularBusOrderDao getInstance() {
        if (rInstance == null) {
            synchronized (RegularBusOrderDao.class) {
                // Checked again inside the lock so a thread that queued on it reuses the object
                // built by the one before.
                if (rInstance == null)
                    rInstance = new RegularBusOrderDao();
            }
        }
        return rInstance;
    }

    @Override
    public Dao<QueryPageOrderRegularBusRmCBBean, String> getDao() {
        try {
            return getHelper().getDao(QueryPageOrderRegularBusRmCBBean.class);
        } catch (SQLException e) {
            // Errors here print a stack trace and yield null.
            e.printStackTrace();
            return null;
        }
    }

    public QueryPageOrderRegularBusRmCBBean queryFindById(String id) {
        return get(id);
    }


    public void updataOrder(QueryPageOrderRegularBusRmCBBean order) {
        update(order);
    }

    public void deleteFindById(String id) {
        delete(id);
    }

    public List<QueryPageOrderRegularBusRmCBBean> queryTenOrder() {

        List<QueryPageOrderRegularBusRmCBBean> list = getAll();

        // A list of fewer than two rows needs no trimming and is returned unchanged.
        if (list.size() < 2) {
            return list;
        }
        if (list.size() > 10) {
            List<QueryPageOrderRegularBusRmCBBean> order = new ArrayList<>();
            // Counts down from the last index, ten steps in all; for 11 rows it copies indexes 10
            // down to 1, leaving out row 0.
            for (int i = list.size() - 1; i >= list.size() - 10; i--) {
                order.add(list.get(i));
            }
            return order;
        } else
            return null;

    }

    public void addOrder(QueryPageOrderRegularBusRmCBBean order) {
        add(order);
    }

    public void clearAll() {

        List<QueryPageOrderRegularBusRmCBBean> list = getAll();

        for (int i = 0; i < list.size(); i++) {
            // Removes each row by its own id, one delete per row.
            delete(list.get(i).getId());
        }
    }


}
