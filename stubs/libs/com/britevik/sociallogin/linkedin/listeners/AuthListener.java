/*
 * Stand-in for the LinkedIn mobile SDK (repackaged here as com.britevik.sociallogin.linkedin), which no
 * registry serves: a plain stand-in that lets the code run. The LinkedIn app is not installed here, so
 * sign-in reports that it was not found.
 */
package com.britevik.sociallogin.linkedin.listeners;

import com.britevik.sociallogin.linkedin.errors.LIAuthError;

public interface AuthListener {
    void onAuthSuccess();

    void onAuthError(LIAuthError error);

    void onError(LIAuthError error);
}
