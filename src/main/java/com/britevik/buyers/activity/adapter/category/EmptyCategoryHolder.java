/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.britevik.buyers.activity.adapter.category;

class EmptyCategoryHolder {
}
