/*
 * Callback that receives a single opt-out flag.
 */
package com.google.tagmanager;

abstract interface Ca {
    public abstract void a(boolean optOut);
}
