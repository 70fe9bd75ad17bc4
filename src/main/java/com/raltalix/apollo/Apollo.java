/*
 * Sends bus-service queries as HTTP posts and returns the parsed results through module callbacks.
 * init must run first, because it takes the Eros instance and sets the environment's base URL, and
 * the query methods need both. Each public query puts the token and the input fields into a
 * parameter map and builds the endpoint with getStringUrl. It then hands both to executePost,
 * which makes the call off the main thread and reports success or error on the main thread.
 */
package com.raltalix.apollo;

import android.util.Log;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;
import com.raltalix.energyfly.core.Base.ModuleBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;
import com.raltalix.energyfly.core.enums.Environment;
import com.raltalix.energyfly.core.eros.Eros;
import com.raltalix.energyfly.core.eros.Exception.ResponseError;
import com.raltalix.energyfly.core.eros.Utils.JsonUtils;
import com.raltalix.energyfly.core.eros.base.BaseObserver;

import raltalix.beans.inputbeans.apollo.QueryBusByBusNoInput;
import raltalix.beans.inputbeans.apollo.QueryRoadPointByIdInput;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class Apollo extends ModuleBase implements IApollo {
    /**
     * Static and written only in init, so every instance shares the value from the most recent
     * init call.
     */
    private static String baseUrl;

    private Eros eros;


    @Override
    public void init() {
        super.init();
        eros = appBase.getEros();
        baseUrl = ApolloConfig.getBaseUrl(appBase.getEnvironment());
    }

    /**
     * Joins baseUrl, the endpoint name, a slash and the fixed segment 286 with no other separator;
     * for example, base B and endpoint E give B + E + "/286".
     */
    private synchronized String getStringUrl(String url) {
        StringBuffer strBuffer = new StringBuffer();
        strBuffer.append(baseUrl)
                .append(url)
                .append("/")
                .append(286);
        return strBuffer.toString();
    }

    private <T extends CallbackBeanBase> void executePost(final String uri, final Map<String, Object> params, final ModulesCallback<T> callback) {

        // Outside PRODUCT, logs the request as uri?key=value& pairs with a trailing ampersand; for
        // example, {app_token=t, id=5} logs as uri?app_token=***&id=5&, in HashMap iteration
        // order.
        if (!appBase.getEnvironment().equals(Environment.PRODUCT)) {
            String str = "";
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // the token is masked so it does not end up in the log
                str += entry.getKey() + "=" + ("app_token".equals(entry.getKey()) ? "***" : entry.getValue()) + "&";
            }
            Log.i("Hades发送：", uri + "?" + str);
        }

        // The blocking post and the JSON parsing into callback.getModelType() run on an io thread,
        // and the parsed object is delivered on the main thread, so callbacks may touch views.
        Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<T> emitter) throws Exception {
                emitter.onNext(JsonUtils.fromJson(eros.executeExecutePost(uri, params), callback.getModelType()));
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
                        // A failed post or parse ends the stream before onNext, so the callback
                        // gets onError with the ResponseError's code and message instead of
                        // onSuccess.
                        callback.onError(e.Code(), e.Message());
                    }

                    @Override
                    public void onNext(@NonNull T t) {
                        callback.onSuccess(t);
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        ;
    }

    @Override
    public void queryRoadPointById(QueryRoadPointByIdInput input) {
        // Only the token and the road id are sent; the callback carried by the input receives the
        // parsed response.
        Map<String, Object> params = new HashMap<>();
        params.put("app_token", appBase.getToken());
        params.put("id", input.getRoadId());
        executePost(getStringUrl(ApolloConstant.QUERY_ROAD_POINT_BY_ID), params, input.getCallback());

    }

    @Override
    public void queryBusByBusNo(QueryBusByBusNoInput input) {
        // The token, position, bus number, direction and road id go in one map, and each key
        // becomes a request parameter name.
        Map<String, Object> params = new HashMap<>();
        params.put("app_token", appBase.getToken());
        params.put("longitude", input.getLongitude());
        params.put("latitude", input.getLatitude());
        params.put("busNo", input.getBusNo());
        params.put("direction", input.getDirection());
        params.put("roadId", input.getRoadId());
        executePost(getStringUrl(ApolloConstant.QUERY_BUS_BY_BUSNO),params,input.getCallBack());
    }
}
