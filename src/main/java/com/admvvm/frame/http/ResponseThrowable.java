package com.admvvm.frame.http;

/**
 * A failed request: the server's code and message, or a negative code for a network or parse failure.
 */
public class ResponseThrowable extends Exception {
    public final int code;

    public ResponseThrowable(int code, String message) {
        super(message);
        this.code = code;
    }
}
