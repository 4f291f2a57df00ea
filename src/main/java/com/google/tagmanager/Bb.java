/*
 * Builds a zb from the Cb's c and b fields and the given endpoint.
 */
package com.google.tagmanager;

class Bb
        implements Cb.a_2 {
    final Cb a;

    Bb(Cb context) {
        this.a = context;
    }


    @Override
    public zb a(E endpoint) {
        return new zb(this.a.c, this.a.b, endpoint);
    }
}
