/*
 * Pairs a reflected Method with the name it is listed under; BeanInspector passes Method.getName,
 * and neither field changes after construction.
 */
package com.zennoza.tm.tminner.beans;

import java.lang.reflect.Method;

public class MethodInfo {

    private String name;
    private Method method;

    public MethodInfo(String name, Method method){
        this.name = name;
        this.method = method;
    }

    public Method getMethod(){
        return this.method;
    }

    public String getName(){
        return this.name;
    }
}
