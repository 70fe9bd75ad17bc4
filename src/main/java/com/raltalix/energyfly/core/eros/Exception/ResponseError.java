package com.raltalix.energyfly.core.eros.Exception;

/**
 * Error handed to the modules by BaseObserver: an HTTP status or one of its negative codes.
 */
public class ResponseError {
    private int code;
    private String message;

    public int Code() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String Message() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
