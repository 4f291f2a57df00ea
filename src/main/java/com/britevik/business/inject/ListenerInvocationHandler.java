/*
 * Routes calls on a dynamic listener proxy to registered methods of a weakly held target. A proxy
 * call is matched to a method only by its interface method name, and that method runs on the
 * target with the same arguments. If the target has been collected, or no method is registered
 * under that name, the call returns null.
 */
package com.britevik.business.inject;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.HashMap;

public class ListenerInvocationHandler implements InvocationHandler {
    private final HashMap<String, Method> methodMap = new HashMap<String, Method>(1);
    private WeakReference<Object> target;

    public ListenerInvocationHandler(Object target) {
        this.target = new WeakReference<Object>(target);
    }

    public void registerMethod(String key, Method method) {
        methodMap.put(key, method);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object handlerTarget = this.target.get();
        if (handlerTarget != null) {
            String methodName = method.getName();
            // Lookup is by name alone, so overloaded callbacks sharing one name all reach the same
            // registered method.
            Method realMethod = methodMap.get(methodName);
            if (realMethod != null) {
                return realMethod.invoke(handlerTarget, args);
            }
        }
        return null;
    }

    public Object getTarget() {
        return this.target.get();
    }

    public void setTarget(Object target) {
        this.target = new WeakReference<Object>(target);
    }
}
