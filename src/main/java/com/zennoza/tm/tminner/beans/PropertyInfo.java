/*
 * Mutable record of one property gathered by BeanInspector: its name, zero-argument getter,
 * one-argument setter and value type. Getter, setter and type stay null until assigned, so a
 * property may carry one accessor or none.
 */
package com.zennoza.tm.tminner.beans;

import java.lang.reflect.Method;

public class PropertyInfo {
    private String name;
    private Method getter;
    private Method setter;
    private Class<?> type;


    public PropertyInfo(String name){
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setSetter(Method setter){
        this.setter = setter;
    }

    public Method getGetter() {
        return getter;
    }

    public Method getSetter() {
        return setter;
    }

    public void setGetter(Method getter) {
        this.getter = getter;
    }

    public Class<?> getType() {
        return type;
    }

    public void setType(Class<?> type) {
        this.type = type;
    }
}
