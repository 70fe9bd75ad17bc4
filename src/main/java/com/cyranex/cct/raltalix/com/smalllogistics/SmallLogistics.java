/*
 * Implements the logistics operations by building a map of form parameters for each call, adding
 * shared session fields, and posting it to a path joined onto the environment's base address. init
 * must run before any other call, since it sets the client and base address that getUrl and
 * executePost read. Each request runs on an IO thread, and its JSON reply is parsed into the
 * callback's model type and handed to the callback on the main thread. Outside production, every
 * request and raw reply is logged.
 */
package com.cyranex.cct.raltalix.com.smalllogistics;

import android.util.Log;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;
import com.raltalix.energyfly.core.Base.ModuleBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;
import com.raltalix.energyfly.core.enums.Environment;
import com.raltalix.energyfly.core.eros.Eros;
import com.raltalix.energyfly.core.eros.Exception.ResponseError;
import com.raltalix.energyfly.core.eros.Utils.JsonUtils;
import com.raltalix.energyfly.core.eros.base.BaseObserver;

import raltalix.beans.inputbeans.smalllogistics.AcceptOrderScanInput;
import raltalix.beans.inputbeans.smalllogistics.AcceptOrderTransferCountInput;
import raltalix.beans.inputbeans.smalllogistics.CheckItemNoRepeatInput;
import raltalix.beans.inputbeans.smalllogistics.GetCharteredLogisticsH5Input;
import raltalix.beans.inputbeans.smalllogistics.GetLogisticsOrdersH5Input;
import raltalix.beans.inputbeans.smalllogistics.GetMyH5Input;
import raltalix.beans.inputbeans.smalllogistics.GetOrderCarJobCountInput;
import raltalix.beans.inputbeans.smalllogistics.GetSmallLogisticsH5Input;
import raltalix.beans.inputbeans.smalllogistics.ScanReceiptInput;
import raltalix.beans.inputbeans.smalllogistics.SendingManagementNumInput;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SmallLogistics extends ModuleBase implements ISmallLogistics {

    private Eros eros;
    /**
     * Null until init runs; if used before then, getUrl would yield "null" followed by the path.
     */
    private String baseUrl;

    @Override
    public void init() {
        eros = appBase.getEros();
        baseUrl = UrlConfig.getBaseUrl(appBase.getEnvironment());
    }

    /**
     * Plain concatenation with no separator: a base ending in '/' plus "app/user-my_mail_2" gives
     * base + "app/user-my_mail_2", so paths must not start with '/'.
     */
    private String getUrl(String url) {
        return baseUrl + url;
    }

    /**
     * Returns at once, and the outcome reaches the caller only through callback. The Disposable is
     * not kept, so this method offers no way to cancel the request.
     */
    private <T extends CallbackBeanBase> void executePost(final String url, final Map<String, Object> params, final ModulesCallback<T> callback) {

        if (!appBase.getEnvironment().equals(Environment.PRODUCT)) {
            // Each entry adds key=value&, so the logged query always ends with '&' and follows the
            // map's iteration order; e.g. {itemNo=7} plus the session fields logs ...itemNo=7&...
            // with token shown as ***.
            String tempStr = "";
            for (Map.Entry<String, Object> entry : params.entrySet()
                    ) {
                // the session token is masked in the log
                tempStr += entry.getKey() + "=" + ("token".equals(entry.getKey()) ? "***" : entry.getValue()) + "&";
            }
            Log.i("SmallLogistics发送：", url + "?" + tempStr);
        }

        Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<T> emitter) throws Exception {
                // Blocks on the network, which is why subscribeOn moves this work onto an IO
                // thread.
                String result = eros.executeExecutePost(url, params);

                if (!appBase.getEnvironment().equals(Environment.PRODUCT)) {
                    Log.i("SmallLogistics返回：", result);
                }

                // An exception thrown while posting or parsing ends the stream with an error
                // instead of a value.
                emitter.onNext(JsonUtils.fromJson(result, callback.getModelType()));
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<T>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onError(ResponseError e) {
                        // Only the error's code and message are forwarded to the callback.
                        callback.onError(e.Code(), e.Message());
                    }

                    @Override
                    public void onNext(@NonNull T base) {
                        callback.onSuccess(base);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Writes the five session fields into the given map and returns that same map, replacing any
     * values already stored under those keys; synchronized on this instance.
     */
    private synchronized Map<String, Object> setBaseInfo(Map<String, Object> params) {
        params.put("token", appBase.getToken());
        params.put("userId", appBase.getUserId_2());
        params.put("appId", appBase.getAppId());
        params.put("cityId", appBase.getCityId());
        params.put("projectId", appBase.getProjectId());
        return params;
    }

    @Override
    public void getOrderCarJobCount(GetOrderCarJobCountInput input) {
        Map<String, Object> params = new HashMap<>();
        // Fixed filter values sent as strings; setBaseInfo puts userId again with the same
        // getUserId_2 value.
        params.put("userType", "5");
        params.put("userId", appBase.getUserId_2());
        params.put("states", "-1,0,4");
        executePost(getUrl(Constant.ORDER_CAR_JOB_COUNT), setBaseInfo(params), input.getCallback());
    }

    @Override
    public String getMyH5(GetMyH5Input input) {
        return getUrl(Constant.MY_H5);
    }

    @Override
    public String getCharteredLogisticsH5(GetCharteredLogisticsH5Input input) {
        return getUrl(Constant.CHARTERED_LOGISTICS_H5);
    }

    @Override
    public String getLogisticsOrdersH5(GetLogisticsOrdersH5Input input) {
        return getUrl(Constant.LOGISTICS_ORDERS_H5);
    }

    @Override
    public String getSmallLogisticsH5(GetSmallLogisticsH5Input input) {
        return getUrl(Constant.SMALL_LOGISTICS_H5);
    }

    @Override
    public void acceptOrderScan(AcceptOrderScanInput input) {
        Map<String, Object> params = new HashMap<>();
        params.put("shipNo", input.getShipNo());
        executePost(getUrl(Constant.ACCEPT_ORDER_SCAN), setBaseInfo(params), input.getCallback());
    }

    @Override
    public void checkItemNoRepeat(CheckItemNoRepeatInput input) {
        Map<String, Object> params = new HashMap<>();
        params.put("itemNo", input.getItemNo());
        executePost(getUrl(Constant.CHECK_ITEM_NO_REPEAT), setBaseInfo(params), input.getCallback());
    }

    @Override
    public void sendingManagementNum(SendingManagementNumInput input) {
        // There are no call-specific fields, so the body holds only the session fields.
        HashMap<String, Object> params = new HashMap<>();
        executePost(getUrl(Constant.SENDING_MANAGEMENT_NUM), setBaseInfo(params), input.getCallback());
    }

    @Override
    public void acceptOrderTransferCount(AcceptOrderTransferCountInput input) {
        HashMap<String, Object> params = new HashMap<>();
        executePost(getUrl(Constant.ACCEPT_ORDER_TRANSFER_COUNT), setBaseInfo(params), input.getCallback());
    }

    @Override
    public void scanReceipt(ScanReceiptInput input) {
        Map<String, Object> params = new HashMap<>();
        params.put("shipNo", input.getShipNo());
        params.put("driverId", input.getDriverId());
        executePost(getUrl(Constant.SCAN_RECEIPT), setBaseInfo(params), input.getCallback());
    }

}
