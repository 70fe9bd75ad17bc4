/*
 * Fetches the account balance once, as soon as the presenter is built, and pushes the result to
 * the IMyMoney view. The constructor stores the view and then calls initData, which hands a
 * QueryAccountMoneyInput carrying a callback to the application's Scheduler under "Hera" and
 * "queryAccountMoney". The callback then shows either a formatted balance or a timeout toast.
 */
package com.raltalix.cctsjd.member.presenter;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.member.interfaces.IMyMoney;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.driverinfo.QueryAccountMoneyCBBean;
import raltalix.beans.inputbeans.hera.driverinfo.QueryAccountMoneyInput;

public class MyMoneyPresenter {
    private IMyMoney iMyMoney;

    public MyMoneyPresenter(IMyMoney iMyMoney){
        this.iMyMoney=iMyMoney;
        // initData's callbacks use iMyMoney, so the view is assigned before the request goes out.
        initData();
    }
    private void initData(){
        QueryAccountMoneyInput queryAccountMoneyInput = new QueryAccountMoneyInput();
        queryAccountMoneyInput.setCallback(new ModulesCallback<QueryAccountMoneyCBBean>(QueryAccountMoneyCBBean.class) {
            @Override
            public void onSuccess(QueryAccountMoneyCBBean queryAccountMoneyCBBean) {
                // Only rc 0 reaches the view; any other code is dropped with no balance and no
                // toast.
                if(queryAccountMoneyCBBean.getRc()==0){
                    // %.2f gives two decimals, e.g. 12.5 becomes "12.50", before the yuan string
                    // is appended.
                    iMyMoney.showBalance(String.format("%.2f",queryAccountMoneyCBBean.getRm().getMoney())+TccApplication.getInstance().getString(R.string.yuan));
                }
            }

            @Override
            public void onError(int i, String s) {
                // Every error, whatever its code, gets the same timed_out message.
                iMyMoney.showMyMoneyToast(TccApplication.getInstance().getString(R.string.timed_out));
            }
        });
        TccApplication.getInstance().Scheduler("Hera", "queryAccountMoney", queryAccountMoneyInput);
    }
}
