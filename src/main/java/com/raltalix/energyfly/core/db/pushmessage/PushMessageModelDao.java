/*
 * Process-wide store for push messages in t_push_message_list, reached through getInstance. addMsg
 * purges every row older than a minute before inserting the new message. queryOffLineMessage
 * deletes stale unshown rows and resends the fresh unshown ones through AppBase. Ages are measured
 * in milliseconds against gettimeStampSec. Only queryMsgAll, addMsg, clearAll and
 * queryOffLineMessage are synchronized.
 */
package com.raltalix.energyfly.core.db.pushmessage;

import com.raltalix.energyfly.core.Base.AppBase;
import com.j256.ormlite.dao.Dao;

import raltalix.db.BaseDao;

import java.sql.SQLException;
import java.util.List;

public class PushMessageModelDao extends BaseDao<PushMessageModel, String> {

    /**
     * Created lazily by getInstance and shared afterwards.
     */
    private static PushMessageModelDao instance;

    @Override
    public Dao<PushMessageModel, String> getDao() {
        try {
            return getHelper().getDao(PushMessageModel.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static PushMessageModelDao getInstance() {
        if (instance == null) {
            synchronized (PushMessageModelDao.class) {
                if (instance == null) {
                    instance = new PushMessageModelDao();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private PushMessageModelDao() {
    }

    // 根据id查询对象
    public PushMessageModel queryFindById(String id) {
        return get(id);
    }

    //修改信息
    public void updataMsg(PushMessageModel path) {
        update(path);
    }

    public void deleteFindById(String id) {
        delete(id);
    }

    public synchronized List<PushMessageModel> queryMsgAll() {
        return getAll();
    }

    // 添加数据
    public synchronized void addMsg(PushMessageModel path) {
        // Each call reads the whole table.
        List<PushMessageModel> msgS = getAll();
        for (PushMessageModel pathModel : msgS) {
            // Example: a row stamped at 1,000,000 ms is purged once the clock passes 1,060,000 ms.
            // The test ignores whether the row was shown.
            if (pathModel.getMessgaeTime() + 60 * 1000 < gettimeStampSec()) {
                deleteFindById(pathModel.getMessageId());
            }
        }
        // The add runs after the purge, so this call never removes the new message.
        add(path);
    }

    //删除所有数据
    public synchronized void clearAll() {
        List<PushMessageModel> msgS = getAll();
        // Deletes each row by its id rather than in one statement.
        for (int i = 0; i < msgS.size(); i++) {
            delete(msgS.get(i).getMessageId());
        }
    }

    public void updataMessShow(String messageId, boolean messageIsShow) {
        PushMessageModel model = queryFindById(messageId);
        if (model != null) {
            model.setMessageIsShow(messageIsShow);
        }
        update(model);
    }

    // Unshown messages older than a minute are dropped, the rest are re-dispatched
    public synchronized void queryOffLineMessage() {
        List<PushMessageModel> msgS = getAll();
        for (int i = 0; i < msgS.size(); i++) {
            // Shown rows are left untouched whatever their age.
            if (!msgS.get(i).isMessageIsShow()) {
                if (msgS.get(i).getMessgaeTime() + 60 * 1000 < gettimeStampSec()) {
                    deleteFindById(msgS.get(i).getMessageId());
                } else {
                    // The row is neither deleted nor marked shown here, so each later call resends
                    // it until it ages out or gets marked shown.
                    AppBase.getInstance().sendGetuiMessage(msgS.get(i).getMessageContent());
                }
            }
        }
    }

    /**
     * Returns milliseconds since the epoch, the same unit as messgaeTime and the 60 * 1000 window.
     */
    public long gettimeStampSec() {
        long currentSeconds = System.currentTimeMillis();
        return currentSeconds;
    }

    public void deleteAllOffLineMessage() {
        List<PushMessageModel> msgS = getAll();
        for (int i = 0; i < msgS.size(); i++) {
            // Removes only rows with function type 8, without checking shown state or age.
            if (msgS.get(i).getMessageFunctionType() == 8) {
                deleteFindById(msgS.get(i).getMessageId());
            }
        }
    }

    public void setFunctionType(String messageId, int functionType) {
        PushMessageModel model = queryFindById(messageId);
        if (model != null) {
            model.setMessageFunctionType(functionType);
        }
        update(model);
    }
}
