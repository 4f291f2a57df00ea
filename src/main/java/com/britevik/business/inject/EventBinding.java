package com.britevik.business.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Meta-annotation: placed on a listener annotation, it tells bindListeners how to attach that
 * listener.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface EventBinding {
    String listenerSetter();                 // the listener set method name
    Class<?> listenerType();                 // the listener class type
    String methodName();                 // the listener callback method name
}
