/*
 * Runnable that calls a() on the given G's m field.
 */
package com.google.analytics.tracking.android;

class D implements Runnable{
    final G a;

    D(G g){
        this.a = g;
    }

    @Override
    public void run(){
        this.a.m.a();
    }
}
