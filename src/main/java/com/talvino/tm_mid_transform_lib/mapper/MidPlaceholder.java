/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.talvino.tm_mid_transform_lib.mapper;

public class MidPlaceholder {
}
