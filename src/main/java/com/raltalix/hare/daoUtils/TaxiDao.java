/*
 * Keeps taxi order beans in a local ORMLite table keyed by an Integer id, through one lazily
 * created shared instance. Int ids are boxed when passed to the inherited get and delete, other
 * calls go straight to update, add and getAll, and getDao fetches the ORMLite Dao for the bean
 * class from the inherited helper.
 */
package com.raltalix.hare.daoUtils;

import com.j256.ormlite.dao.Dao;

import raltalix.beans.callbackbeans.hera.UserQueryOrderListCBBean;
import raltalix.db.BaseDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户出租车订单数据库
 */

public class TaxiDao extends BaseDao<UserQueryOrderListCBBean, Integer> {

    private static TaxiDao mIntance;


    private TaxiDao() {

    }

    public static TaxiDao getIntance() {
        if (mIntance == null) {
            synchronized (TaxiDao.class) {
                // The inner null check under the class lock keeps a thread that waited from
                // replacing the instance another thread has just made.
                if (mIntance == null)
                    mIntance = new TaxiDao();
            }
        }
        return mIntance;
    }

    @Override
    public Dao<UserQueryOrderListCBBean, Integer> getDao() {
        try {
            return getHelper().getDao(UserQueryOrderListCBBean.class);
        } catch (SQLException e) {
            // A SQLException ends in a printed trace and a null return.
            e.printStackTrace();
            return null;
        }
    }

    public UserQueryOrderListCBBean queryFindById(int id) {
        return get(id);
    }


    public void updataOrder(UserQueryOrderListCBBean order) {
        update(order);
    }

    public void deleteFindById(int id) {
        delete(id);
    }

    public List<UserQueryOrderListCBBean> queryTenOrder() {

        List<UserQueryOrderListCBBean> list = getAll();

        // Zero or one row comes back exactly as getAll gave it.
        if (list.size() < 2) {
            return list;
        }
        if (list.size() > 10) {
            List<UserQueryOrderListCBBean> order = new ArrayList<>();
            // Reads from the end toward the front: with 13 rows, i runs from 12 down to 3, so ten
            // rows are copied, last first.
            for (int i = list.size() - 1; i >= list.size() - 10; i--) {
                order.add(list.get(i));
            }
            return order;
        } else
            return null;

    }

    public void addOrder(UserQueryOrderListCBBean order) {
        add(order);
    }

    public void clearAll() {

        List<UserQueryOrderListCBBean> list = getAll();

        for (int i = 0; i < list.size(); i++) {
            // Each stored order is deleted separately by its id.
            delete(list.get(i).getId());
        }
    }


}
