/*
 * Static helpers that forward each call unchanged to the e_2 instance passed as the first
 * argument. Nothing is cached or checked here, so a null instance fails with a
 * NullPointerException at the forwarded call.
 */
package com.google.firebase.g;

import com.google.firebase.e_2;

import com.google.android.gms.tasks.Task;

@Deprecated
@com.google.android.gms.common.annotation.a_2
public class b_2 {

    @com.google.android.gms.common.annotation.a_2
    public static Task<com.google.firebase.b.b_2> a(e_2 auth, boolean forceRefresh) {
        return auth.a(forceRefresh);
    }


    @com.google.android.gms.common.annotation.a_2
    public static void b(e_2 auth, e_2.c_2 listener) {
        auth.b(listener);
    }

    @com.google.android.gms.common.annotation.a_2
    public static void a(e_2 auth, e_2.c_2 listener) {
        auth.a(listener);
    }

    @com.google.android.gms.common.annotation.a_2
    public static String a(e_2 auth) throws com.google.firebase.c_2 {
        // Any c_2 exception thrown by the instance's j() reaches the caller unchanged.
        return auth.j();
    }
}
