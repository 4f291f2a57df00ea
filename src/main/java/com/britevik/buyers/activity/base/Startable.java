/*
 * Single-method contract for objects that can be told to start.
 */
package com.britevik.buyers.activity.base;

public interface Startable {

    void start();

}
