/*
 * Wraps one Retrofit client and two push SDKs behind an object built from the application. The
 * constructor first builds the HTTP stack, then starts both push services, and stores the JPush
 * registration id on AppBase when one is already known. Each request method replaces null
 * parameter maps with empty ones and fetches the lazily created ApiService. It then either
 * enqueues the call with a ZCallback, or runs execute() and returns the response body.
 */
package com.raltalix.energyfly.core.eros;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.raltalix.energyfly.core.Base.AppBase;
import com.raltalix.energyfly.core.eros.InputStreamConverter.InputStreamConverterFactory;
import com.raltalix.energyfly.core.eros.Interceptor.DynamicBaseUrlInterceptor;
import com.raltalix.energyfly.core.eros.StringConverter.StringConverterFactory;
import com.igexin.sdk.PushManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class Eros {

    private Context context;
    private Retrofit retrofit;
    private ApiService apiService;

    private String baseUrl = "http://192.168.84.154:8082/";

    public Eros(AppBase core) {
        this.context = core.getApplicationContext();
        // Must run before any request, since getApiservice throws until retrofit is set.
        initHttpClient();
        initGetui();
        registerGetui();
        JPushInterface.setDebugMode(true);
        // getRegistrationID may return an empty string before registration completes, so the id is
        // stored only when present.
        if (!TextUtils.isEmpty(JPushInterface.getRegistrationID(this.context))) {
            AppBase.getInstance().setRegistrationId(JPushInterface.getRegistrationID(this.context));
        }
    }

    /**
     * Starts both push SDKs; ZPushService is handed to PushManager as its service class.
     */
    public void initGetui() {
        PushManager.getInstance().initialize(this.context, ZPushService.class);
        JPushInterface.init(this.context);

    }

    /**
     * Routes PushManager callbacks to ZIntentService, which forwards the useful ones to AppBase.
     */
    public void registerGetui() {
        // 注册第三方推送
        PushManager.getInstance().registerPushIntentService(this.context, ZIntentService.class);
    }

    public void stopGetuiService(){
        PushManager.getInstance().stopService(this.context);
    }

    private void initHttpClient() {


        // The interceptor runs on every request; connect, read and write each get a 15-second
        // limit.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new DynamicBaseUrlInterceptor())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS);

        // Retrofit asks converter factories in the order they were added, so
        // StringConverterFactory is tried before InputStreamConverterFactory. Call adapter
        // factories are likewise tried in order, so the error-handling one is consulted before
        // RxJava's.
        retrofit = new Retrofit
                .Builder()
                .baseUrl(this.baseUrl)
                .client(builder.build())
                .addConverterFactory(StringConverterFactory.create())
                .addConverterFactory(InputStreamConverterFactory.create())
                // 全局处理错误
                .addCallAdapterFactory(new ErrorHandlingCallAdapterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Creates the ApiService proxy once, on first use, and reuses it for every later request.
     */
    private ApiService getApiservice() {
        if (retrofit == null) {
            throw new NullPointerException("retrofit还未初始化");
        }
        if (apiService == null) {
            apiService = retrofit.create(ApiService.class);
        }
        return apiService;
    }

    /**
     * Sends the file as one multipart part named "file", typed image/png whatever its real format,
     * and runs the call with execute(). Retrofit leaves the body null for a non-2xx response.
     */
    public String uploadImageFile(String url, File file) throws IOException {

        RequestBody requestBody =RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        Response<String> await = getApiservice().uploadFile(url, filePart).execute();
        return await.body();

    }

    /**
     * Note the argument order: query params come before headers here, but headers come first in
     * the synchronous overload below.
     */
    public void executEnqueueGet(
            String url,
            Map<String, Object> queryParams,
            Map<String,Object> headers,
            ZCallback<String> callback) {
        // Retrofit rejects a null @QueryMap or @HeaderMap, so empty maps replace omitted ones.
        queryParams = queryParams == null ? new HashMap<String, Object>() : queryParams;
        headers = headers == null ? new HashMap<String, Object>() : headers;
        getApiservice().executGet(url,headers,queryParams).enqueue(callback);
    }


    public String executExecuteGet(
            String url,
            Map<String,Object> headers,
            Map<String, Object> queryParams) throws IOException {
        queryParams = queryParams == null ? new HashMap<String, Object>() : queryParams;
        headers = headers == null ? new HashMap<String,Object>() : headers;
        return getApiservice().executGet(url,headers,queryParams).execute().body();
    }



    public void executEnqueueGet(
            String url,
            Map<String, Object> queryParams,
            ZCallback<String> callback) {
        queryParams = queryParams == null ? new HashMap<String, Object>() : queryParams;
        getApiservice().executGet(url,queryParams).enqueue(callback);
    }

    public String executExecuteGet(
            String url,
            Map<String, Object> queryParams) throws IOException {
        queryParams = queryParams == null ? new HashMap<String, Object>() : queryParams;
        return getApiservice().executGet(url,queryParams).execute().body();
    }

    public void executeEnqueuePost(
            String url,
            Map<String, Object> params,
            ZCallback<String> callback) {
        params = params == null ? new HashMap<String, Object>() : params;
        getApiservice().executePost(url,params).enqueue(callback);
    }

    public String executeExecutePost(
            String url,
            Map<String, Object> params) throws IOException {
        params = params == null ? new HashMap<String, Object>() : params;
        return getApiservice().executePost(url, params).execute().body();
    }

    public void executeEnqueuePost(
            String url,
            Map<String, Object> headers,
            Map<String, Object> params,
            ZCallback<String> callback) {
        // Only params gets a default here; headers goes to @HeaderMap unchanged, so callers must
        // supply a map.
        params = params == null ? new HashMap<String, Object>() : params;
        getApiservice().executePost(url, headers, params).enqueue(callback);
    }

    public String executeExecutePost(
            String url,
            Map<String, Object> headers,
            Map<String, Object> params) throws IOException {
        params = params == null ? new HashMap<String, Object>() : params;
        return getApiservice().executePost(url, headers, params).execute().body();
    }

    /**
     * Enqueues the streaming GET and hands the InputStream result to the callback.
     */
    public void downlodFile(String url, Map<String, Object> params, ZCallback<InputStream> callback) {
        params = params == null ? new HashMap<String, Object>() : params;
        getApiservice().downloadFile(url, params).enqueue(callback);
    }

    /**
     * HttpUrl.parse returns null for text that is not an http or https URL, so such input is
     * ignored. HttpUrl fills in port 80 or 443 when the URL omits the port.
     */
    public void changeBaseUrl(String host) {
        HttpUrl baseUrl = HttpUrl.parse(host);
        if (baseUrl == null) {
            return;
        }
        String Host;
        int Port;
        String Scheme;
        Host = baseUrl.host();
        Port = baseUrl.port();
        Scheme = baseUrl.scheme();
        DynamicBaseUrlInterceptor dynamicBaseUrlInterceptor = new DynamicBaseUrlInterceptor();
        dynamicBaseUrlInterceptor.setScheme(Scheme);
        dynamicBaseUrlInterceptor.setPort(Port);
        dynamicBaseUrlInterceptor.setHost(Host);
    }

}
