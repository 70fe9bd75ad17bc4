/*
 * Loads paged driver push messages through the application scheduler, feeds them to an
 * IMessageList view, and marks messages as read. The constructor reads the driver type, requests
 * page 1, and registers a push callback that reloads page 1 when asked. After each successful load
 * or read update, the list is scanned for any hasRead of "0", and BusWarnMessge is told whether to
 * show or hide the red dot. Request errors show the timed-out string as a toast.
 */
package com.raltalix.cctsjd.message.presenter;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.cctsjd.getui.manger.BusWarnMessge;
import com.raltalix.cctsjd.member.model.DriverInfoEnum;
import com.raltalix.cctsjd.member.model.MessageStatus;
import com.raltalix.cctsjd.member.utils.DriverInfoDao;
import com.raltalix.cctsjd.message.interfaces.IMessageList;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.DriverQueryMessageListCBBean;
import raltalix.beans.callbackbeans.hera.DriverQueryPushInfoCBBean;
import raltalix.beans.callbackbeans.hera.UpdateDriverPushWarnInfoCBBean;
import raltalix.beans.inputbeans.hera.DriverQueryPushInfoInput;
import raltalix.beans.inputbeans.hera.UpdateDriverPushWarnInfoInput;

import java.util.ArrayList;
import java.util.List;

public class MessageListPresenter {
    /**
     * Set once in the constructor; every response callback reports to this view.
     */
    private IMessageList iMessageList;
    /**
     * Read once in initData and used only to choose the order type for list requests.
     */
    private DriverInfoEnum.driverType mType;

    public MessageListPresenter(IMessageList iMessageList){
        this.iMessageList = iMessageList;
        // Running initData from the constructor means a page-1 request goes out as soon as the
        // presenter is built.
        initData();
    }

    private void initData() {
        mType = DriverInfoDao.getInstance().getDriverType();
        queryMessageList("1");

        //消息推送回调
        BusWarnMessge.getInstance().setMessageRedDot(new BusWarnMessge.IMessageRedDot() {
            @Override
            public void showRedDot(MessageStatus status) {

            }

            @Override
            public void notifyMessageList(boolean isNotifyList) {
                if (isNotifyList)
                queryMessageList("1");
            }
        });
    }

    /**
     * count is the page number as a string. For example, "2" requests the second page of 10 items.
     */
    public void queryMessageList( String count) {
        DriverQueryPushInfoInput input = new DriverQueryPushInfoInput();
        input.setPageNumber(""+count);
        input.setPageSize("10");
        // Bus drivers use order type "1" and taxi drivers use "3". Any other driver type leaves
        // the order type unset.
        switch (mType) {
            case DRIVER_BUS:
                input.setOrderType("1");
                break;
            case DRIVER_TAXI:
                input.setOrderType("3");
                break;
        }
        input.setCallBack(new ModulesCallback<DriverQueryPushInfoCBBean>(DriverQueryPushInfoCBBean .class) {
            @Override
            public void onSuccess(DriverQueryPushInfoCBBean bean) {
                // A null bean, a null page, or page number 0 calls requestErroe. Only the two null
                // cases return. With page number 0, the list is still shown and the dot is still
                // updated.
                if (bean==null||bean.getPage()==null||bean.getPage().getPageNumber()==0){
                    iMessageList.requestErroe();
                    if (bean==null||bean.getPage()==null) {
                        return;
                    }
                }
                iMessageList.showMessList((ArrayList<DriverQueryMessageListCBBean>) bean.getPage().getList());

                MessageStatus status = new MessageStatus();
                List<DriverQueryMessageListCBBean> list = bean.getPage().getList();
                // Stops at the first unread item and shows the dot. For example, hasRead values of
                // "1","0","1" give visible at the second item, while an empty list or all-read
                // items give gone.
                for (DriverQueryMessageListCBBean cbBean : list) {
                    if (cbBean.getHasRead().equals("0")) {
                        status.setStatus(MessageStatus.MessageShowType.V_VISIBLE);
                        BusWarnMessge.getInstance().queryShowReDot(status);
                        return;
                    }
                }
                status.setStatus(MessageStatus.MessageShowType.V_GONES);
                BusWarnMessge.getInstance().queryShowReDot(status);
            }

            @Override
            public void onError(int code, String msg) {
                iMessageList.messageListToast(TccApplication.mInstance.getResources().getString(R.string.timed_out));
            }
        });

        // The request is sent under module "Hera" and method "driverQueryPushInfo". The callback
        // above runs when the response arrives.
        TccApplication.getInstance().Scheduler("Hera", "driverQueryPushInfo", input);
    }

    /**
     * Marks one message read on the server by its id. The returned list replaces the view's list,
     * and the red dot is worked out again from that list.
     */
    public void lookMessageItem(String messageId){
        final UpdateDriverPushWarnInfoInput warnInput = new UpdateDriverPushWarnInfoInput();
        warnInput.setId(messageId);
        warnInput.setCallBack(new ModulesCallback<UpdateDriverPushWarnInfoCBBean>(UpdateDriverPushWarnInfoCBBean.class) {
            @Override
            public void onSuccess(UpdateDriverPushWarnInfoCBBean data) {
                if (data == null) {
                    return;
                }
                // An empty returned list is not pushed to the view, but the scan below still sets
                // the dot to gone.
                if (data.getList().size() > 0) {
                    iMessageList.showMessList((ArrayList<DriverQueryMessageListCBBean>) data.getList());
                }

                //消息是否要显示红点
                MessageStatus status = new MessageStatus();
                List<DriverQueryMessageListCBBean> list = data.getList();
                for (DriverQueryMessageListCBBean cbBean : list) {
                    if (cbBean.getHasRead().equals("0")) {
                        status.setStatus(MessageStatus.MessageShowType.V_VISIBLE);
                        BusWarnMessge.getInstance().queryShowReDot(status);
                        return;
                    }
                }
                status.setStatus(MessageStatus.MessageShowType.V_GONES);
                BusWarnMessge.getInstance().queryShowReDot(status);
            }

            @Override
            public void onError(int code, String msg) {
                iMessageList.messageListToast(TccApplication.mInstance.getResources().getString(R.string.timed_out));
            }

        });
        // Sent under module "Hera" and method "updateDriverPushWarnInfoHasRead"; the response is
        // handled by the callback above.
        TccApplication.getInstance().Scheduler("Hera", "updateDriverPushWarnInfoHasRead", warnInput);
    }
}
