package com.alvaza.wallet.net.base;

/**
 * The envelope of every server reply: status 0 means success, message explains any other status,
 * and data carries the payload.
 */
public class BaseObjectResponse<T> {

    private int status;
    private String message;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
