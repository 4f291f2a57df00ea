/*
 * An empty public class with no fields or methods.
 */
package com.britevik.buyers.activity;

public class ReservedStub {
}
