/*
 * Uses reflection to clear view references held in private fields of the system InputMethodManager
 * when those views belong to the given context, so the manager no longer holds that context's
 * views.
 */
package com.britevik.buyers.activity.customerservice;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public class InputMethodUtil {

    public static void clearInputMethodLeak(Context destContext) {
        if (destContext == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        // These are private framework fields; if one is absent, getDeclaredField throws, the catch
        // below logs it and the loop tries the next name.
        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        Field f;
        Object obj_get;
        for (String param : arr) {
            try {
                f = inputMethodManager.getClass().getDeclaredField(param);
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }
                obj_get = f.get(inputMethodManager);
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    // Contexts are compared by identity; the first field that holds a view from
                    // another context stops the loop, leaving the remaining fields unchecked,
                    // while null or non-View values are simply skipped.
                    if (v_get.getContext() == destContext) {
                        f.set(inputMethodManager, null);
                    } else {
                        break;
                    }
                }
            } catch (Throwable t) {
                // Any reflection failure, such as a missing field or denied access, is only
                // printed, so the call never throws to its caller.
                t.printStackTrace();
            }
        }
    }
}
