/*
 * Singleton factory that builds a c_2 from the container's set of e_2 entries and the registrar
 * returned by d_2.a().
 */
package com.google.firebase.j;

import com.google.firebase.components.j_2;

final class b_2
        implements j_2 {
    private static final b_2 a = new b_2();

    private b_2() {
    }

    public static j_2 a() {
        return a;
    }

    @Override
    public Object a(com.google.firebase.components.g_2 container) {
        return new c_2(container.c(e_2.class), d_2.a());
    }
}
