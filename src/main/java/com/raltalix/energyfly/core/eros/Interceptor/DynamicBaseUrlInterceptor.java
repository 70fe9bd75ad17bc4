package com.raltalix.energyfly.core.eros.Interceptor;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Once a host is set (Eros.changeBaseUrl), every request goes to that scheme, host and port,
 * path and query kept. The values are static, so the instance installed in the client sees
 * what a new instance sets.
 */
public class DynamicBaseUrlInterceptor implements Interceptor {
    private static volatile String scheme;
    private static volatile String host;
    private static volatile int port;

    public void setScheme(String scheme) {
        DynamicBaseUrlInterceptor.scheme = scheme;
    }

    public void setHost(String host) {
        DynamicBaseUrlInterceptor.host = host;
    }

    public void setPort(int port) {
        DynamicBaseUrlInterceptor.port = port;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (host == null) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder().scheme(scheme).host(host).port(port).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
