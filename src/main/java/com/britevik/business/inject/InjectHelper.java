/*
 * Declares an empty package-private final class with no fields or methods.
 */
package com.britevik.business.inject;

final class InjectHelper {
}
