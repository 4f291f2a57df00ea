/*
 * Builds reflective descriptions of a class's public methods: getPropertyInfos pairs get/set
 * methods that share a property name into PropertyInfo objects, and getMethodInfos wraps each
 * public method in a MethodInfo. Both rely on Class.getMethods, so inherited public methods are
 * included.
 */
package com.zennoza.tm.tminner.beans;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BeanInspector {

    /**
     * Lowercases only the first character, so "UserName" becomes "userName" and "URL" becomes
     * "uRL"; null and empty input come back unchanged.
     */
    public static String decapitalize(String value){
        if(value == null || value.length() == 0) return value;
        String v = value.substring(0,1).toLowerCase();
        if(value.length() > 1) v += value.substring(1);
        return v;
    }

    /**
     * Groups methods by the text after a get or set prefix. A setter's single parameter type
     * always sets the type, while a getter's return type is used only if no type is set yet.
     * Matching is by prefix alone, so getClass yields a "class" property. A prefixed method with
     * the wrong parameter count still leaves an entry with no accessor. Result order follows the
     * HashMap.
     */
    public static PropertyInfo[] getPropertyInfos(Class<?> c){
        Map<String, PropertyInfo> pis = new HashMap<String, PropertyInfo>();
        Method[] methods = c.getMethods();
        for(Method method : methods){
            String methodName = method.getName();
            boolean isGetter = methodName.startsWith("get") && methodName.length() > 3;
            boolean isSetter = methodName.startsWith("set") && methodName.length() > 3;
            if(!isGetter && !isSetter) continue;
            String propertyName = decapitalize(methodName.substring(3));
            PropertyInfo pi = pis.get(propertyName);
            if(pi == null){
                pi = new PropertyInfo(propertyName);
                pis.put(propertyName, pi);
            }
            Class<?>[] parameterTypes = method.getParameterTypes();
            if(isSetter){
                if(parameterTypes.length == 1){
                    pi.setSetter(method);
                    pi.setType(parameterTypes[0]);
                }
            } else if(isGetter){
                if(parameterTypes.length == 0){
                    pi.setGetter(method);
                    if(pi.getType() == null){
                        pi.setType(method.getReturnType());
                    }
                }
            }
        }
        return pis.values().toArray(new PropertyInfo[0]);
    }

    public static MethodInfo[] getMethodInfos(Class<?> c){
        Method[] methods = c.getMethods();
        List<MethodInfo> methodInfos = new ArrayList<MethodInfo>();
        for(Method method : methods){
            methodInfos.add(new MethodInfo(method.getName(), method));
        }
        return methodInfos.toArray(new MethodInfo[0]);
    }

}
