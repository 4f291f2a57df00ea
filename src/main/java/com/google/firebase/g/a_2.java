package com.google.firebase.g;

import com.google.firebase.e_2;

/**
 * Listener that does nothing
 */
public class a_2 implements e_2.d_2 {
    /**
     * Ignores every status value, so registering this listener has no effect.
     */
    @Override
    public void a(int status) {
    }
}
