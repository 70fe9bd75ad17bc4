/*
 * Declares the Retrofit endpoints that Eros calls, each returning ZCall. Every target comes
 * through @Url: a relative value resolves against the Retrofit base URL, and an absolute one
 * replaces it. GET parameters go into the query string and POST parameters are sent as
 * form-encoded fields. The download is marked @Streaming so its body is not buffered whole in
 * memory.
 */
package com.raltalix.energyfly.core.eros;

import java.io.InputStream;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    @GET
    ZCall<String> executGet(@Url String url,@QueryMap Map<String,Object> queryParams);


    @GET
    ZCall<String> executGet(@Url String url,@HeaderMap Map<String,Object> headers,@QueryMap Map<String,Object> queryParams);


    @FormUrlEncoded
    @POST
    ZCall<String> executePost(@Url String url, @FieldMap Map<String,Object> queryParams);


    @FormUrlEncoded
    @POST
    ZCall<String> executePost(@Url String url, @HeaderMap Map<String,Object> headers, @FieldMap Map<String,Object> queryParams);

    @Multipart
    @POST
    ZCall<String> uploadFile(@Url String url, @Part MultipartBody.Part file);

    @GET
    @Streaming
    ZCall<InputStream> downloadFile(@Url String url, @QueryMap Map<String,Object> queryParams);

}
