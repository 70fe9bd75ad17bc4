/*
 * RxJava Observer base that turns every Throwable from the stream into a ResponseError, then
 * passes it to the abstract onError(ResponseError) that subclasses implement. HTTP errors keep
 * their status code. IO failures get -10003 with a fixed message, JSON parse errors get -10002,
 * and anything else gets -10001. onSubscribe, onNext and onComplete are left to subclasses.
 */
package com.raltalix.energyfly.core.eros.base;

import com.google.gson.JsonParseException;
import com.raltalix.energyfly.core.eros.Exception.ResponseError;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;

import java.io.IOException;

import retrofit2.HttpException;

public abstract class BaseObserver<T> implements Observer<T> {
    @Override
    public void onError(@NonNull Throwable e) {
        ResponseError responseError = new ResponseError();
        // Every 4xx and 5xx status keeps its code and message, and the 401 branch sets the same
        // values as the range branches; any other status, such as 304, becomes -10001.
        if (e instanceof HttpException) {

            HttpException exception = (HttpException) e;
            int code = exception.code();
            if(code == 401){
                responseError.setCode(exception.code());
                responseError.setMessage(e.getMessage());
            }
            else if(code >= 400 && code < 500){
                responseError.setCode(exception.code());
                responseError.setMessage(e.getMessage());
            }
            else if(code >= 500 && code < 600){
                responseError.setCode(exception.code());
                responseError.setMessage(e.getMessage());
            }
            else {
                responseError.setCode(-10001);
                responseError.setMessage(e.getMessage());
            }
            onError(responseError);

        }
        else if (e instanceof IOException) {//网络异常
            responseError.setCode(-10003);
            responseError.setMessage(network_time_out);
            onError(responseError);
        }
        else if(e instanceof JsonParseException){//Json异常
            responseError.setCode(-10002);
            responseError.setMessage(e.getMessage());
            onError(responseError);
        }
        else {//其它异常
            responseError.setCode(-10001);
            responseError.setMessage(e.getMessage());
            onError(responseError);
        }
    }
    /**
     * Public, static and not final, so any code can replace the text used for every later IO
     * error.
     */
    public static String network_time_out = "请求失败，请检测网络连接是否正常";
    public abstract void onError(ResponseError responseError);
}
