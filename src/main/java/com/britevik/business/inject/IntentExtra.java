/*
 * Runtime field annotation naming the intent extra key that ViewInjector reads into an activity
 * field; an empty key is skipped.
 */
package com.britevik.business.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface IntentExtra {
    String value();
}
