/*
 * A module that sends the GPS and token requests as HTTP POSTs to the server picked by the app's
 * environment. Each public method puts its input fields in a map, adds the session fields through
 * setBaseInfo, and builds the URL with getStringUrl from the base URL, an endpoint name and the
 * city id. executePost then runs the blocking request on an IO thread, parses the JSON reply into
 * the callback's model type, and calls the callback on the main thread. init must run before any
 * request, because it sets both eros and baseUrl.
 */
package com.raltalix.minos;

import android.util.Log;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;
import com.raltalix.energyfly.core.Base.ModuleBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;
import com.raltalix.energyfly.core.enums.Environment;
import com.raltalix.energyfly.core.eros.Eros;
import com.raltalix.energyfly.core.eros.Exception.ResponseError;
import com.raltalix.energyfly.core.eros.Utils.JsonUtils;
import com.raltalix.energyfly.core.eros.base.BaseObserver;

import raltalix.beans.inputbeans.minos.CancelDriverTokenInput;
import raltalix.beans.inputbeans.minos.QueryCarGpsInput;
import raltalix.beans.inputbeans.minos.QueryUserGpsInput;
import raltalix.beans.inputbeans.minos.RangeCarGpsInput;
import raltalix.beans.inputbeans.minos.RangeCarInput;
import raltalix.beans.inputbeans.minos.RegisterDriverTokenInput;
import raltalix.beans.inputbeans.minos.UpdateCarGpsInput;
import raltalix.beans.inputbeans.minos.UpdateUserGpsInput;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class Minos extends ModuleBase implements IMinos {

    /**
     * Set in init. Every request goes through it.
     */
    private Eros eros;
    /**
     * Static, so every Minos instance shares it and each call to init overwrites it.
     */
    private static String baseUrl;

    @Override
    public void init() {
        super.init();
        eros = appBase.getEros();
        baseUrl = MinosUrlConfig.getBaseUrl(appBase.getEnvironment());
    }

    /**
     * For example, with endpoint "update_car_gps" and city id 7, the result is baseUrl +
     * "/gps/api/update_car_gps/7". The city id is read on each call, so a change of city shows up
     * in the next request.
     */
    private synchronized String getStringUrl(String constant) {
        StringBuffer buffer = new StringBuffer();
        return buffer.append(baseUrl).append("/gps/api/").append(constant).append("/" + appBase.getCityId()).toString();
    }

    /**
     * 设置全局信息
     */
    public synchronized Map<String, Object> setBaseInfo(Map<String, Object> params) {
        // Changes the given map in place and returns that same map, so calls can be nested inside
        // executePost. Any caller entry with one of these four keys is overwritten.
        params.put("token", appBase.getToken());
        params.put("userId", appBase.getUserId_2());
        params.put("appId", appBase.getAppId());
        params.put("cityId", appBase.getCityId());

        return params;
    }

    private <T extends CallbackBeanBase> void executePost(final String uri, final Map<String, Object> params, final ModulesCallback<T> callback) {
        // Outside PRODUCT, the request is logged as a query string with a trailing "&", for
        // example "busNo=12&token=***&".
        if (!appBase.getEnvironment().equals(Environment.PRODUCT)) {
            String request = "";
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // the token is masked so it never reaches the log
                request += entry.getKey() + "=" + ("token".equals(entry.getKey()) ? "***" : entry.getValue()) + "&";
            }
            Log.i("Minos发送：", uri + "?" + request);
        }
        // The work inside create runs only once subscribe is called below. Any exception thrown in
        // it, such as from the request or the parse, ends the stream with an error, and onNext is
        // not called.
        Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<T> emitter) throws Exception {
                // A blocking network call. subscribeOn(Schedulers.io()) keeps it off the main
                // thread.
                String responseStr = eros.executeExecutePost(uri, params);
                if (!appBase.getEnvironment().equals(Environment.PRODUCT)) {
                    Log.i("Minos返回：", responseStr);
                }
                // The reply is parsed into the class the callback was built with, so the
                // callback's type must match what this endpoint returns.
                emitter.onNext(JsonUtils.fromJson(responseStr, callback.getModelType()));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<T>() {
                    @Override
                    public void onError(ResponseError e) {
                        // Passes on only the code and message from the ResponseError.
                        callback.onError(e.Code(), e.Message());
                    }

                    @Override
                    public void onNext(@NonNull T base) {
                        callback.onSuccess(base);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }
                });
    }

    @Override
    public void registerDriverToken(RegisterDriverTokenInput input) {
        // The only driver-side call that sends a field of its own, the bus number.
        Map<String, Object> params = new HashMap<>();
        params.put("busNo", input.getBusNo());
        executePost(getStringUrl(MinosConstant.REGISTER_DRIVER_TOKEN), setBaseInfo(params), input.getCallBack());
    }

    @Override
    public void cancelDriverToken(CancelDriverTokenInput input) {
        // Sends only the four session fields from setBaseInfo.
        executePost(getStringUrl(MinosConstant.CANCEL_DRIVER_TOKEN), setBaseInfo(new HashMap<String, Object>()), input.getCallback());
    }

    @Override
    public void updateCarGps(UpdateCarGpsInput input) {
        // updateUserGps sends these same three fields to its own endpoint.
        Map<String, Object> params = new HashMap<>();
        params.put("longitude", input.getLongitude());
        params.put("latitude", input.getLatitude());
        params.put("time", input.getTime());
        executePost(getStringUrl(MinosConstant.UPDATE_CAR_GPS), setBaseInfo(params), input.getCallBack());
    }

    @Override
    public void queryUserGps(QueryUserGpsInput input) {
        Map<String, Object> params = new HashMap<>();
        params.put("queryUserId", input.getQueryUserId());
        executePost(getStringUrl(MinosConstant.QUERY_USER_GPS), setBaseInfo(params), input.getCallBack());
    }

    @Override
    public void registerUserToken(ModulesCallback callback) {
        executePost(getStringUrl(MinosConstant.REGISTER_USER_TOKEN), setBaseInfo(new HashMap<String, Object>()), callback);
    }

    @Override
    public void cancelUserToken(ModulesCallback callback) {
        executePost(getStringUrl(MinosConstant.CANCEL_USER_TOKEN), setBaseInfo(new HashMap<String, Object>()), callback);
    }

    @Override
    public void updateUserGps(UpdateUserGpsInput input) {
        Map<String, Object> params = new HashMap<>();
        params.put("longitude", input.getLongitude());
        params.put("latitude", input.getLatitude());
        params.put("time", input.getTime());
        executePost(getStringUrl(MinosConstant.UPDATE_USER_GPS), setBaseInfo(params), input.getCallBack());
    }

    @Override
    public void queryCarGps(QueryCarGpsInput input) {
        // Looks up one bus by the number in queryBusNo.
        Map<String, Object> params = new HashMap<>();
        params.put("queryBusNo", input.getQueryBusNo());
        executePost(getStringUrl(MinosConstant.QUERY_CAR_GPS), setBaseInfo(params), input.getCallBack());
    }

    @Override
    public void rangeCar(RangeCarInput input) {
        // rangeCarGps sends exactly the same four fields. Only the endpoint name differs.
        Map<String, Object> params = new HashMap<>();
        params.put("longitude", input.getLongitude());
        params.put("latitude", input.getLatitude());
        params.put("range", input.getRange());
        params.put("unit", input.getUnit());
        executePost(getStringUrl(MinosConstant.RANGE_CAR), setBaseInfo(params), input.getCallBack());
    }

    @Override
    public void rangeCarGps(RangeCarGpsInput input) {
        Map<String, Object> params = new HashMap<>();
        params.put("longitude", input.getLongitude());
        params.put("latitude", input.getLatitude());
        params.put("range", input.getRange());
        params.put("unit", input.getUnit());
        executePost(getStringUrl(MinosConstant.RANGE_CAR_GPS), setBaseInfo(params), input.getCallBack());
    }
}
