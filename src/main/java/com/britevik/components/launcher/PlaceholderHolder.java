/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.britevik.components.launcher;

class PlaceholderHolder {

}
