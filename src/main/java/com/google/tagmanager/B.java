/*
 * Function tag that returns the version string read from the Nb holder's b() object. It returns
 * mc.f(version) when a version is present and mc.i() when it is null.
 */
package com.google.tagmanager;

import java.util.Map;

class B
        extends pa {
    private static final String d = g.e.a.a.a.a_2.CONTAINER_VERSION.toString();
    private final Nb e;

    public B(Nb holder) {
        super(d);
        this.e = holder;
    }

    public static String e() {
        return d;
    }


    @Override
    public g.e.a.b.a.a.a_2.a_3 a(Map<String, g.e.a.b.a.a.a_2.a_3> tags) {
        String version = this.e.b().d();
        return version == null ? mc.i() : mc.f(version);
    }


    @Override
    public boolean d() {
        return true;
    }
}
