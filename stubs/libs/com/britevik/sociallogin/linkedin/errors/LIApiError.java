/*
 * Stand-in for the LinkedIn mobile SDK (repackaged here as com.britevik.sociallogin.linkedin), which no
 * registry serves: a plain stand-in that lets the code run. The LinkedIn app is not installed here, so
 * sign-in reports that it was not found.
 */
package com.britevik.sociallogin.linkedin.errors;

public class LIApiError extends Exception {
    public LIApiError(String message) {
        super(message);
    }
}
