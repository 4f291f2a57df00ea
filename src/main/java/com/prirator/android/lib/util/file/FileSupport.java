/*
 * Declares an empty class with no fields or methods.
 */
package com.prirator.android.lib.util.file;

public class FileSupport {
}
