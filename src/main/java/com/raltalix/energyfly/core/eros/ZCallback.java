package com.raltalix.energyfly.core.eros;

import java.io.IOException;

import retrofit2.Response;

public interface ZCallback<T> {
    void success(Response<T> response);

    /**
     * used for server error responses.
     *
     * @param response response
     */
    void serverError(Response<?> response);

    /**
     * used for unauthenticated responses
     *
     * @param response response
     */
    void unauthenticated(Response<?> response);

    /**
     * used for client error responses
     *
     * @param response response
     */
    void clientError(Response<?> response);

    /**
     * used for network errors
     *
     * @param e IOException
     */
    void networkError(IOException e);

    /**
     * used for unexpected errors like problem in parsing response
     *
     * @param t Throwable
     */
    void unexpectedError(Throwable t);


}
