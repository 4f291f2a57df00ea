package com.britevik.httpclient;

/**
 * A callback that ignores the answer, for calls whose result nobody waits for.
 */
public class ResponseCallback extends HttpCallback {
}
