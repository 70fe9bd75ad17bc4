/*
 * Sends the six operations declared in IHades to one backend as POST requests and hands the parsed
 * results back through callbacks. init must run first: it takes the shared request executor from
 * appBase and picks the base address for the current environment. Each public method fills a
 * HashMap with its own fields, adds the session fields through setBaseInfo, builds the address
 * with getStringUrl and passes both to executePost. executePost runs the request on an IO thread
 * and calls the input's callback on the main thread.
 */
package com.raltalix.hades;

import android.support.annotation.NonNull;
import android.util.Log;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;
import com.raltalix.energyfly.core.Base.ModuleBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;
import com.raltalix.energyfly.core.enums.Environment;
import com.raltalix.energyfly.core.eros.Eros;
import com.raltalix.energyfly.core.eros.Exception.ResponseError;
import com.raltalix.energyfly.core.eros.Utils.JsonUtils;
import com.raltalix.energyfly.core.eros.base.BaseObserver;

import raltalix.beans.inputbeans.hades.AddComplaintInfoInput;
import raltalix.beans.inputbeans.hades.AddEvalutionInput;
import raltalix.beans.inputbeans.hades.AddFeedBackInput;
import raltalix.beans.inputbeans.hades.GetEvalutionForOrderInput;
import raltalix.beans.inputbeans.hades.QueryTccNewByIdInput;
import raltalix.beans.inputbeans.hades.QueryTccNewsInput;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Hades extends ModuleBase implements IHades {

    /**
     * Static, so it is shared by every Hades instance and holds whatever the latest init call
     * chose; it is null until init has run.
     */
    private static String baseUrl;
    private Eros eros;

    @Override
    public void init() {
        super.init();
        eros = appBase.getEros();
        baseUrl = HadesUrlConfig.getBaseUrl(appBase.getEnvironment());
    }

    private synchronized String getStringUrl(String url) {

        return new StringBuffer().append(baseUrl).append(url).append("/").append(286).toString();
    }


    /**
     * Adds the session fields to the caller's map and returns that same map, so callers that
     * reassign keep the same object; because these puts come last, they overwrite any token,
     * userId, appId or cityId key a caller set earlier.
     */
    private synchronized Map<String, Object> setBaseInfo(Map<String, Object> map) {

        map.put("token", appBase.getToken());
        map.put("userId", appBase.getUserId_2());
        map.put("appId", appBase.getAppId());
        map.put("cityId", appBase.getCityId());
        return map;
    }

    private <T extends CallbackBeanBase> void executePost(final String url, final Map<String, Object> map, final ModulesCallback<T> callback) {
        // Outside PRODUCT the outgoing parameters go to the Android log as a query string; entries
        // follow HashMap iteration order and the text ends with a trailing "&", e.g.
        // "…/286?orderId=5&token=***&".
        if (!appBase.getEnvironment().equals(Environment.PRODUCT)) {
            String text = "";
            Iterator iterator = map.entrySet().iterator();
            Map.Entry entry;
            while (iterator.hasNext()) {
                entry = (Map.Entry) iterator.next();
                // tokens are masked so they never reach the log
                Object value = "token".equals(entry.getKey()) || "app_token".equals(entry.getKey()) ? "***" : entry.getValue();
                text = text + entry.getKey() + "=" + value + "&";
            }
            Log.i("Hades发送：", url + "?" + text);//打印网络请求的参数
        }

        // The Observable emits one parsed response or an error: the blocking eros call and the
        // JSON parsing into callback.getModelType() run on an IO thread through subscribeOn, and
        // observeOn moves delivery so onSuccess and onError run on the Android main thread.
        Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<T> emitter) throws Exception {
                emitter.onNext(JsonUtils.fromJson(eros.executeExecutePost(url, map), callback.getModelType()));
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<T>() {
                    @Override
                    public void onError(ResponseError e) {
                        callback.onError(e.Code(), e.Message());

                    }

                    @Override
                    public void onNext(@NonNull T response) {
                        callback.onSuccess(response);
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
    public void getEvalutionForOrder(GetEvalutionForOrderInput input) {
        Map<String, Object> map = new HashMap<>();
        map.put("driverId", input.getDriverId());
        map.put("orderId", input.getOrderId());
        map = setBaseInfo(map);
        executePost(getStringUrl(HadesConstant.GETEVALUTIONFORORDER), map, input.getCallBack());
    }

    @Override
    public void queryTccNews(QueryTccNewsInput input) {
        Map<String, Object> map = new HashMap<>();
        // app_token carries the same token that setBaseInfo also puts under "token"; both keys are
        // sent and both are masked in the debug log.
        map.put("app_token", appBase.getToken());
        map.put("pageNum", input.getPageNumber());
        map.put("pageSize", input.getPageSize());
        map = setBaseInfo(map);
        executePost(getStringUrl(HadesConstant.QUERYTCCNEWS), map, input.getCallBack());
    }

    @Override
    public void queryTccNewById(QueryTccNewByIdInput input) {
        Map<String, Object> map = new HashMap<>();
        map.put("app_token", appBase.getToken());
        map.put("id", input.getId());
        map = setBaseInfo(map);
        executePost(getStringUrl(HadesConstant.QUERYTCCNEWBYID), map, input.getCallBack());

    }

    @Override
    public void addComplaintInfo(AddComplaintInfoInput input) {
        Map<String, Object> map = new HashMap<>();
        map.put("app_token",appBase.getToken());
        // Input getters are renamed to the server field names here, e.g. getNumber goes to carNo,
        // getCircuit to routeInfo and getMatter to content, so a change on either side must keep
        // this mapping.
        map.put("carNo",input.getNumber());
        map.put("complaint_type",input.getType());
        map.put("driverName",input.getName());
        map.put("routeInfo",input.getCircuit());
        map.put("content",input.getMatter());
        map.put("eventTime",input.getDataTime());
        map = setBaseInfo(map);
        executePost(getStringUrl(HadesConstant.ADDCOMPLAINTINFO), map, input.getCallBack());
    }

    @Override
    public void addFeedBack(AddFeedBackInput input) {
        Map<String, Object> map = new HashMap<>();
        map.put("app_token",appBase.getToken());
        map.put("content",input.getContent());
        map = setBaseInfo(map);
        executePost(getStringUrl(HadesConstant.ADDFEEDBACK), map, input.getCallBack());

    }

    @Override
    public void addEvalution(AddEvalutionInput input) {
        Map<String, Object> map = new HashMap<>();
        // level takes getEvaluateMedian and evaluation takes getEvaluateContent; like
        // getEvalutionForOrder, this call sends no app_token, only the token added by setBaseInfo.
        map.put("driverId",input.getDriverId());
        map.put("orderId",input.getOrderId());
        map.put("category",input.getCategory());
        map.put("evaluation",input.getEvaluateContent());
        map.put("level",input.getEvaluateMedian());
        map = setBaseInfo(map);
        executePost(getStringUrl(HadesConstant.ADDEVALUTION), map, input.getCallBack());
    }
}
