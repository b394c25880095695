/*
 * Holds the exchange reply's status code, message and data text. When the reply is read through
 * Gson, a code absent from the reply stays 0 and data is kept as plain text.
 */
package com.dalnezo.base.model;

/**
 * Outer envelope of the exchange service's reply.
 */
public class ExchangeResult {
    private int code;
    private String message;
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
