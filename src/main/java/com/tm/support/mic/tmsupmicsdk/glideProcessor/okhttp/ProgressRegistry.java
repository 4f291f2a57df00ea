package com.tm.support.mic.tmsupmicsdk.glideProcessor.okhttp;

import com.tm.support.mic.tmsupmicsdk.progress.ProgressHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The download progress handlers by address: ProgressResponseBody reports a download's progress to
 * the handler registered for its address.
 */
public final class ProgressRegistry {

    public static final Map<String, ProgressHandler> handlers = new ConcurrentHashMap<String, ProgressHandler>();

    private ProgressRegistry() {
    }

    public static void register(String url, ProgressHandler handler) {
        handlers.put(url, handler);
    }

    public static void unregister(String url) {
        handlers.remove(url);
    }
}
