package com.britevik.tm.module;

/** Posted on EventBus when a chat login fails; mHandle says how the screen in front handles it. */
public class LoginFailedHandleEvent {

    public enum LoginFailedHandle {
        NOTIFY_CONFIRM_COMMON
    }

    public final LoginFailedHandle mHandle;

    public LoginFailedHandleEvent(LoginFailedHandle handle) {
        this.mHandle = handle;
    }
}
