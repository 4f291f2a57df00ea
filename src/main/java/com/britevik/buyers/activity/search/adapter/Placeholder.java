/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.britevik.buyers.activity.search.adapter;

class Placeholder {
}
