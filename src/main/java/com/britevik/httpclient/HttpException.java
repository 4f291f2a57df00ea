package com.britevik.httpclient;

/**
 * The kinds of transport failure, named after the exception classes that cause them.
 */
public enum HttpException {
    ConnectException,
    UnknownHostException,
    SocketTimeoutException,
    SocketException,
    InterruptedException,
    UnknownError;

    /**
     * The kind for an exception's simple class name, or null when it is none of these.
     */
    public static HttpException fromName(String name) {
        for (HttpException e : values()) {
            if (e.name().equals(name)) {
                return e;
            }
        }
        return null;
    }
}
