/*
 * Lets Retrofit service methods return ZCall<T> instead of Call<T>. For such a return type the
 * factory yields an adapter that wraps the real Call in ZCallAdapter, whose enqueue posts every
 * outcome to the main thread and picks one ZCallback method: 2xx success, 401 unauthenticated,
 * other 4xx clientError, 5xx serverError, IOException networkError, anything else unexpectedError.
 */
package com.raltalix.energyfly.core.eros;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Adapts ApiService's ZCall<T> methods: enqueue sorts each outcome into the ZCallback method for
 * it (2xx, 401, other 4xx, 5xx, IOException, anything else) on the main thread.
 */
public class ErrorHandlingCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Null tells Retrofit to try the next adapter factory.
        if (getRawType(returnType) != ZCall.class) {
            return null;
        }
        // A raw ZCall fails when the service is created, not when it is called.
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("ZCall must have a type argument, e.g. ZCall<String>");
        }
        // For ZCall<String> this is String, the type the converters are asked to read.
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, ZCall<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public ZCall<Object> adapt(Call<Object> call) {
                return new ZCallAdapter<>(call);
            }
        };
    }

    static class ZCallAdapter<T> implements ZCall<T> {
        private final Call<T> call;
        /**
         * Every outcome is posted here, so ZCallback methods can touch views.
         */
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        ZCallAdapter(Call<T> call) {
            this.call = call;
        }

        @Override
        public void enqueue(final ZCallback<T> callback) {
            call.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, final Response<T> response) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            int code = response.code();
                            if (code >= 200 && code < 300) {
                                callback.success(response);
                            } else if (code == 401) {
                                callback.unauthenticated(response);
                            } else if (code >= 400 && code < 500) {
                                callback.clientError(response);
                            } else if (code >= 500 && code < 600) {
                                callback.serverError(response);
                            } else {
                                callback.unexpectedError(new RuntimeException("Unexpected response " + response));
                            }
                        }
                    });
                }

                @Override
                public void onFailure(Call<T> call, final Throwable t) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Timeouts and lost connections are IOExceptions; other throwables,
                            // such as converter errors, go to unexpectedError.
                            if (t instanceof IOException) {
                                callback.networkError((IOException) t);
                            } else {
                                callback.unexpectedError(t);
                            }
                        }
                    });
                }
            });
        }

        @Override
        public Response<T> execute() throws IOException {
            // Synchronous and unsorted: it runs on the calling thread and bypasses the callback
            // dispatch.
            return call.execute();
        }

        @Override
        public void cancel() {
            call.cancel();
        }

        @Override
        public ZCall<T> clone() {
            // A Retrofit Call runs only once, so a repeat needs a clone of the wrapped call.
            return new ZCallAdapter<>(call.clone());
        }
    }
}
