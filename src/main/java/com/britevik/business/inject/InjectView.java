/*
 * Runtime field annotation whose int value is the view id ViewInjector looks up; -1 leaves the
 * field untouched.
 */
package com.britevik.business.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface InjectView {
    int value();
}
