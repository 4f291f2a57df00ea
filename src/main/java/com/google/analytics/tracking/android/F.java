/*
 * Runnable that calls d() on the given G's m field.
 */
package com.google.analytics.tracking.android;

class F implements Runnable{
    final G a;
    F(G g){
        this.a = g;
    }

    @Override
    public void run(){
        this.a.m.d();
    }
}
