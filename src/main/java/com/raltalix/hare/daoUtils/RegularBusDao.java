/*
 * Keeps free-ride order beans in a local ORMLite table keyed by an Integer id, through one lazily
 * created shared instance. Lookups and deletes take a plain int, which is boxed to the Integer key
 * type when passed on to the inherited get and delete, and getDao fetches the ORMLite Dao for the
 * bean class from the inherited helper.
 */
package com.raltalix.hare.daoUtils;

import com.j256.ormlite.dao.Dao;

import raltalix.beans.callbackbeans.hera.UserQueryFreeRideListCBBean;
import raltalix.db.BaseDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class RegularBusDao extends BaseDao<UserQueryFreeRideListCBBean, Integer> {

    private static RegularBusDao mInstance;


    private RegularBusDao() {

    }

    public static RegularBusDao getInstance() {
        if (mInstance == null) {
            synchronized (RegularBusDao.class) {
                // Creation happens only if the field is still null once the class lock is held, so
                // a thread that waited does not build a second instance.
                if (mInstance == null)
                    mInstance = new RegularBusDao();
            }
        }
        return mInstance;
    }

    @Override
    public Dao<UserQueryFreeRideListCBBean, Integer> getDao() {
        try {
            return getHelper().getDao(UserQueryFreeRideListCBBean.class);
        } catch (SQLException e) {
            // On failure the trace is printed and null is returned rather than rethrowing.
            e.printStackTrace();
            return null;
        }
    }

    public UserQueryFreeRideListCBBean queryFindById(int id) {
        return get(id);
    }


    public void updataOrder(UserQueryFreeRideListCBBean order) {
        update(order);
    }

    public void deleteFindById(int id) {
        delete(id);
    }

    public List<UserQueryFreeRideListCBBean> queryTenOrder() {

        List<UserQueryFreeRideListCBBean> list = getAll();

        // An empty table or a single row is returned directly from getAll.
        if (list.size() < 2) {
            return list;
        }
        if (list.size() > 10) {
            List<UserQueryFreeRideListCBBean> order = new ArrayList<>();
            // The bound is fixed at size minus ten, so exactly ten rows are copied: for 20 rows,
            // indexes 19 down to 10.
            for (int i = list.size() - 1; i >= list.size() - 10; i--) {
                order.add(list.get(i));
            }
            return order;
        } else
            return null;

    }

    public void addOrder(UserQueryFreeRideListCBBean order) {
        add(order);
    }

    public void clearAll() {

        List<UserQueryFreeRideListCBBean> list = getAll();

        for (int i = 0; i < list.size(); i++) {
            // Clears the table one row at a time by each bean's id.
            delete(list.get(i).getId());
        }
    }


}
