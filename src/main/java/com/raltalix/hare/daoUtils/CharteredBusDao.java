/*
 * Keeps charter order beans in a local ORMLite table keyed by an order id string, through one
 * lazily created shared instance. Each public method hands its work to the inherited get, add,
 * update, delete or getAll, and getDao supplies the ORMLite Dao for the bean class from the
 * inherited helper.
 */
package com.raltalix.hare.daoUtils;

import com.j256.ormlite.dao.Dao;

import raltalix.beans.callbackbeans.hera.charterbus.ListDriverCharterOrderListCBBean;
import raltalix.db.BaseDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

//包车
public class CharteredBusDao extends BaseDao<ListDriverCharterOrderListCBBean, String> {

    private static CharteredBusDao mIntance;


    private CharteredBusDao() {

    }

    public static CharteredBusDao getIntance() {
        if (mIntance == null) {
            // Re-checks under the class lock so that a thread which waited here reuses the
            // instance another thread has just made.
            synchronized (CharteredBusDao.class) {
                if (mIntance == null)
                    mIntance = new CharteredBusDao();
            }
        }
        return mIntance;
    }

    @Override
    public Dao<ListDriverCharterOrderListCBBean, String> getDao() {
        try {
            return getHelper().getDao(ListDriverCharterOrderListCBBean.class);
        } catch (SQLException e) {
            // A failed lookup is only printed, and callers get null instead of an exception.
            e.printStackTrace();
            return null;
        }
    }

    public ListDriverCharterOrderListCBBean queryFindById(String id) {
        return get(id);
    }


    public void updataOrder(ListDriverCharterOrderListCBBean order) {
        update(order);
    }

    public void deleteFindById(String id) {
        delete(id);
    }

    public List<ListDriverCharterOrderListCBBean> queryTenOrder() {

        List<ListDriverCharterOrderListCBBean> list = getAll();

        if (list.size() < 2) {
            return list;
        }
        if (list.size() > 10) {
            List<ListDriverCharterOrderListCBBean> order = new ArrayList<>();
            // Walks backwards from the last row: with 15 rows, i runs from 14 down to 5, giving
            // the final ten rows with the last one first.
            for (int i = list.size() - 1; i >= list.size() - 10; i--) {
                order.add(list.get(i));
            }
            return order;
        } else
            return null;

    }

    public void addOrder(ListDriverCharterOrderListCBBean order) {
        add(order);
    }

    public void clearAll() {

        List<ListDriverCharterOrderListCBBean> list = getAll();

        for (int i = 0; i < list.size(); i++) {
            // Deletes one row at a time by each bean's order id, so an empty table does nothing.
            delete(list.get(i).getOrderId());
        }
    }


}
