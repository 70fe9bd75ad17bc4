/*
 * A cancelable, cloneable request handle returned by ApiService, run either asynchronously through
 * ZCallback or synchronously.
 */
package com.raltalix.energyfly.core.eros;

import java.io.IOException;

import retrofit2.Response;

/**
 * 执行网络请求
 */
public interface ZCall<T> {

    void enqueue(ZCallback<T> callback);

    Response<T> execute() throws IOException;

    void cancel();

    ZCall<T> clone();
}
