/*
 * Polls the server every two seconds for one user's GPS position and hands the result to a
 * listener. queryUserGpsTimer starts the polling, and each tick sends a queryUserGps request
 * through the application's Minos scheduler. A reply with rc 0 replaces the kept position only if
 * its time is not older than the last time saved in TccPreferences, so late replies cannot move
 * the position back. stopUserGpsTimer ends the polling.
 */
package com.raltalix.cctsjd.location.manger;

import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.data.TccPreferences;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.minos.QueryUserGpsCBBean;
import raltalix.beans.inputbeans.minos.QueryUserGpsInput;

import java.util.Timer;
import java.util.TimerTask;

public class QueryUserGps {
    /**
     * The last accepted position. It is handed to the listener even when a newer reply was
     * rejected as older.
     */
    private QueryUserGpsCBBean gpsModel = new QueryUserGpsCBBean();
    private Timer queryGpsTimer;
    public static QueryUserGps sInstance;
    private queryGpsListener gpsListener;

    public static QueryUserGps getInstance() {
        if (sInstance == null) {
            sInstance = new QueryUserGps();
        }
        return sInstance;
    }

    // 定时查询用户gps
    public void queryUserGpsTimer(final String userId, queryGpsListener gpsListener) {
        // The listener is replaced before the null check, so a null userId swaps the listener
        // without starting a poll.
        this.gpsListener = gpsListener;
        if (userId == null) {
            return;
        }
        // Cancels any earlier poll, so only one user is queried at a time.
        if (queryGpsTimer != null) {
            queryGpsTimer.cancel();
        }
        // A daemon timer thread, so polling does not keep the process alive. The first request
        // goes out at once (delay 0), then every 2000 ms.
        queryGpsTimer = new Timer(true);
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Catching here keeps one failed request from ending the timer's thread, which
                // would stop all later ticks.
                try {
                    queryRequset(userId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        queryGpsTimer.schedule(task, 0, 2000);
    }

    private void queryRequset(String userId) {

        QueryUserGpsInput queryUserGpsInput = new QueryUserGpsInput();
        queryUserGpsInput.setQueryUserId(userId);
        queryUserGpsInput.setCallBack(new ModulesCallback<QueryUserGpsCBBean>(QueryUserGpsCBBean.class) {

            @Override
            public void onSuccess(QueryUserGpsCBBean _callBackBean) {
                if (_callBackBean.getRc() == 0) {
                    // The saved time only grows. A reply with an equal time is accepted, so a
                    // repeated time still refreshes the model.
                    if (TccPreferences.getInstance().getGpsTime() <= _callBackBean.getRm().getTime()) {
                        TccPreferences.getInstance().saveGpsTime(_callBackBean.getRm().getTime());
                        gpsModel.setRm(_callBackBean.getRm());
                    }

                    // Called for every successful reply, on whatever thread delivers onSuccess.
                    // Error replies reach no one, and the next tick simply tries again.
                    gpsListener.userGpsListener(gpsModel);
                }

            }

            @Override
            public void onError(int _errorCode, String _errorMessage) {
            }
        });
        TccApplication.getInstance().Scheduler("Minos", "queryUserGps", queryUserGpsInput);
    }

    public void stopUserGpsTimer() {
        if (queryGpsTimer != null) {
            queryGpsTimer.cancel();
        }
    }

    public interface queryGpsListener {
        void userGpsListener(QueryUserGpsCBBean model);
    }

}
