/*
 * Function tag that looks up the install referrer through Ga.b, passing an optional component name
 * taken from the tags. It returns mc.f(value) when a referrer is found and mc.i() otherwise.
 */
package com.google.tagmanager;

import android.content.Context;

import java.util.Map;

class Fa
        extends pa {
    private static final String d = g.e.a.a.a.a_2.INSTALL_REFERRER.toString();
    private static final String e = g.e.a.a.a.b_2.COMPONENT.toString();
    private final Context f;

    public Fa(Context context) {
        super(d);
        this.f = context;
    }

    public static String e() {
        return d;
    }


    @Override
    public g.e.a.b.a.a.a_2.a_3 a(Map<String, g.e.a.b.a.a.a_2.a_3> tags) {
        String component = null;
        // When the component tag is missing, null is passed to Ga.b instead.
        if (tags.get(e) != null) {
            component = mc.f(tags.get(e));
        }

        String referrerValue = Ga.b(this.f, component);
        return referrerValue != null ? mc.f(referrerValue) : mc.i();
    }


    @Override
    public boolean d() {
        return true;
    }
}
