/*
 * Runnable that calls c() on the given G's m field.
 */
package com.google.analytics.tracking.android;

class E implements Runnable{
    final G a;
    E(G g){
        this.a = g;
    }

    @Override
    public void run(){
        this.a.m.c();
    }
}
