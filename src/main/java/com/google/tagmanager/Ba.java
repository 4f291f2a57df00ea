/*
 * Contract with a timestamped hit call, a no-argument call, a ga accessor and close.
 */
package com.google.tagmanager;

interface Ba {
    void a(long time, String hit);

    void a();

    ga b();

    void close();
}
