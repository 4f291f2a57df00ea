/*
 * Runnable that calls c() on the Fb it holds.
 */
package com.google.tagmanager;

class Db implements Runnable {
    final Fb a;

    Db(Fb loader) {
        this.a = loader;
    }


    @Override
    public void run() {
        this.a.c();
    }
}
