/*
 * Runnable that passes its stored result to the Fb's b method.
 */
package com.google.tagmanager;

class Eb implements Runnable {
    final Fb b;
    final com.google.tagmanager.a.a_2.a_3 a;

    Eb(Fb loader, com.google.tagmanager.a.a_2.a_3 result) {
        this.b = loader;
        this.a = result;
    }


    @Override
    public void run() {
        this.b.b(this.a);
    }
}
