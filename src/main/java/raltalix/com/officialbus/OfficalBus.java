/*
 * Sends official-bus requests as HTTP POSTs through the app's Eros client and reports the parsed
 * results to a ModulesCallback. init must run first, because it fetches the Eros client and the
 * base URL for the current environment. validateDriverLogin then builds the full path with getUrl,
 * fills a fresh map with session fields through setBaseInfo, and hands both to executePost.
 * executePost makes the blocking post on an RxJava io thread, parses the JSON into the callback's
 * model type, and delivers success or error on the Android main thread. Outside the PRODUCT
 * environment, both the request parameters and the raw response are logged.
 */
package raltalix.com.officialbus;

import android.util.Log;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;
import com.raltalix.energyfly.core.Base.ModuleBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;
import com.raltalix.energyfly.core.enums.Environment;
import com.raltalix.energyfly.core.eros.Eros;
import com.raltalix.energyfly.core.eros.Exception.ResponseError;
import com.raltalix.energyfly.core.eros.Utils.JsonUtils;
import com.raltalix.energyfly.core.eros.base.BaseObserver;

import raltalix.beans.inputbeans.officialBus.ValidateDriverLoginInput;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class OfficalBus extends ModuleBase implements IOfficialBus {

    private Eros eros;
    private String baseUrl;

    @Override
    public void init() {
        // Both values are read only here, so if appBase's environment changes later, the base URL
        // stays the same until init runs again.
        this.eros = appBase.getEros();
        this.baseUrl = UrlConfig.getBaseUrl(appBase.getEnvironment());
    }

    private String getUrl(String url) {
        // No separator is added, so the base URL must end with "/", as every configured one does.
        return baseUrl + url;
    }

    /**
     * Changes and returns the caller's map, overwriting any existing values for these five keys
     * with the current session values from appBase.
     */
    private synchronized Map<String, Object> setBaseInfo(Map<String, Object> map) {
        map.put("token", appBase.getToken());
        map.put("userId", appBase.getUserId_2());
        map.put("appId", appBase.getAppId());
        map.put("cityId", appBase.getCityId());
        map.put("projectId", appBase.getProjectId());
        return map;
    }

    private <T extends CallbackBeanBase> void executePost(final String uri, final Map<String, Object> params, final ModulesCallback<T> callback) {
        if (!appBase.getEnvironment().equals(Environment.PRODUCT)) {
            // Builds a key=value& string used only for the log, in HashMap order and with a
            // trailing '&'; for example, {userId=7, token=abc} logs as uri?userId=7&token=***& in
            // some order.
            String ParameterString = "";
            for (Map.Entry entry : params.entrySet()) {
                // 日志中不输出token
                Object value = "token".equals(entry.getKey()) ? "***" : entry.getValue();
                ParameterString += entry.getKey() + "=" + value + "&";
            }
            Log.i("OfficalBus发送：", uri + "?" + ParameterString);
        }
        Observable.create(new ObservableOnSubscribe<T>() {

            @Override
            public void subscribe(@NonNull ObservableEmitter<T> e) throws Exception {
                // This blocking call runs on a thread from Schedulers.io() because of subscribeOn,
                // never on the main thread.
                String result = eros.executeExecutePost(uri, params);
                if (!appBase.getEnvironment().equals(Environment.PRODUCT)) {
                    Log.i("OfficalBus返回：", result);
                }
                // Parses the reply into the model type the callback declares, so each callback
                // decides the result class.
                e.onNext(JsonUtils.<T>fromJson(result, callback.getModelType()));
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<T>() {

                    @Override
                    public void onError(ResponseError e) {
                        // Passes on only the code and message of the ResponseError.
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
    public void validateDriverLogin(ValidateDriverLoginInput input) {
        HashMap<String, Object> map = new HashMap<>();
        // The request carries only the session fields from setBaseInfo; the input contributes
        // nothing but its callback.
        executePost(getUrl(Constant.VALIDATE_DRIVER_LOGIN), setBaseInfo(map), input.getCallback());
    }
}
