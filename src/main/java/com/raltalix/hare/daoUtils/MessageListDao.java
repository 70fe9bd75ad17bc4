/*
 * Keeps driver message beans in a local ORMLite table keyed by a string id, through one lazily
 * created shared instance. The public methods wrap the inherited update, add, delete and getAll,
 * while getDao gets the ORMLite Dao for the bean class from the inherited helper.
 */
package com.raltalix.hare.daoUtils;

import com.j256.ormlite.dao.Dao;

import raltalix.beans.callbackbeans.hera.DriverQueryMessageListCBBean;
import raltalix.db.BaseDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MessageListDao extends BaseDao<DriverQueryMessageListCBBean, String> {

    private static MessageListDao mInstance;


    private MessageListDao() {

    }

    public static MessageListDao getInstance() {
        if (mInstance == null) {
            synchronized (MessageListDao.class) {
                // The second null check runs under the class lock, so a thread that blocked here
                // picks up the instance made by the thread ahead of it.
                if (mInstance == null)
                    mInstance = new MessageListDao();
            }
        }
        return mInstance;
    }

    @Override
    public Dao<DriverQueryMessageListCBBean, String> getDao() {
        try {
            return getHelper().getDao(DriverQueryMessageListCBBean.class);
        } catch (SQLException e) {
            // A SQLException is swallowed after printing its stack trace, and null is returned.
            e.printStackTrace();
            return null;
        }
    }

    public void updataOrder(DriverQueryMessageListCBBean order) {
        update(order);
    }

    public List<DriverQueryMessageListCBBean> queryTenOrder() {

        List<DriverQueryMessageListCBBean> list = getAll();

        // With zero or one stored message, the list from getAll is returned as is.
        if (list.size() < 2) {
            return list;
        }
        if (list.size() > 10) {
            List<DriverQueryMessageListCBBean> order = new ArrayList<>();
            // With 12 messages, i goes from 11 down to 2, so the result holds indexes 11 through
            // 2, last first.
            for (int i = list.size() - 1; i >= list.size() - 10; i--) {
                order.add(list.get(i));
            }
            return order;
        } else
            return null;

    }

    public void addOrder(DriverQueryMessageListCBBean order) {
        add(order);
    }

    public void clearAll() {

        List<DriverQueryMessageListCBBean> list = getAll();

        for (int i = 0; i < list.size(); i++) {
            // Each message is removed by its own id, so N rows take N separate delete calls.
            delete(list.get(i).getId());
        }
    }


}
