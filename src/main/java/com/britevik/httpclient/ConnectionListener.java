package com.britevik.httpclient;

/**
 * The app's auto-login handler: told when the session must be restored (onConnected) and when the
 * account was signed out by the server (onDisconnected).
 */
public interface ConnectionListener {
    void onConnected(String message);

    void onDisconnected(String message);
}
