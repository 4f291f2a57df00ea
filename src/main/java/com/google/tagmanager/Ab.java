/*
 * Supplies a new single-thread scheduled executor on each call; the Cb passed in is stored but not
 * used here.
 */
package com.google.tagmanager;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

class Ab
        implements Cb.b_2 {
    final Cb a;

    Ab(Cb context) {
        this.a = context;
    }


    @Override
    public ScheduledExecutorService a() {
        return Executors.newSingleThreadScheduledExecutor();
    }
}
