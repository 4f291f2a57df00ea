/*
 * Fills annotated fields of activities and fragments by reflection and wires annotated methods up
 * as view listeners. inject(Activity) runs three passes in order: view fields from findViewById,
 * then intent-extra fields, then listener binding. The fragment entry point only fills view fields
 * from the given root view. Field collection walks up the class hierarchy and stops at a
 * superclass whose simple name is a framework base name. A failure on one field or binding is
 * caught and printed, so the remaining ones are still processed.
 */
package com.britevik.business.inject;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.britevik.common.log.StringUtils2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class ViewInjector {
    private static final String FIND_VIEW_BY_ID = "findViewById";
    private static final String GET_STRING_EXTRA = "getStringExtra";
    private static final String GET_BYTE_ARRAY_EXTRA = "getByteArrayExtra";
    private static final String GET_INT_EXTRA = "getIntExtra";
    private static final String GET_BOOLEAN_EXTRA = "getBooleanExtra";

    /*package*/
    static void collectAnnotatedFields(List<Field> dest, Class<?> clazz, Class<? extends Annotation> clazzAnn) {
        // Adds each field of clazz carrying clazzAnn, then fields of its superclasses up to the
        // first one with a framework name, which is not scanned; e.g. MyActivity extends
        // BaseActivity extends Activity collects fields of MyActivity and BaseActivity only.
        for (Field field : clazz.getDeclaredFields()) {
            if (field.getAnnotation(clazzAnn) != null) {
                dest.add(field);
            }
        }
        // walk up the hierarchy until a framework base class is reached
        Class parentClazz = clazz.getSuperclass();
        // The direct superclass is checked before the loop, so a class extending a framework class
        // directly contributes only its own fields.
        if (isFrameworkClass(parentClazz.getSimpleName()))
            return;
        while (parentClazz != null) {
            for (Field field : parentClazz.getDeclaredFields()) {
                // The contains check keeps a field that is already in dest from being added a
                // second time.
                if (!dest.contains(field) && field.getAnnotation(clazzAnn) != null) {
                    dest.add(field);
                }
            }
            parentClazz = parentClazz.getSuperclass();
            // The check runs right after moving up, so the framework class itself is never
            // scanned.
            if (isFrameworkClass(parentClazz.getSimpleName())) {
                break;
            }
        }
    }


    private static void injectFragmentViews(Fragment fragment, View view) {
        Class<?> fragmentClazz = fragment.getClass();
        Class<?> viewClass = view.getClass();

        List<Field> moduleFields = new ArrayList<Field>();
        collectAnnotatedFields(moduleFields, fragmentClazz, InjectView.class);

        // The findViewById method is resolved on first use and reused for every later field.
        Method findViewMethod = null;
        for (Field field : moduleFields) {
            InjectView injectViewAnnotation = field.getAnnotation(InjectView.class);
            if (injectViewAnnotation != null) {
                int viewId = injectViewAnnotation.value();
                if (viewId != -1) {
                    Log.e("TAG", "" + viewId);
                    try {
                        if (findViewMethod == null) {
                            findViewMethod = viewClass.getMethod(FIND_VIEW_BY_ID, int.class);
                        }
                        Object fieldObject = findViewMethod.invoke(view, viewId);
                        // setAccessible allows private fields to be written.
                        field.setAccessible(true);
                        field.set(fragment, fieldObject);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    private static void injectIntentExtras(Activity activity) {
        // Without an intent there is nothing to read, so no extra field is touched.
        if (activity.getIntent() == null) return;

        Class<?> activityClazz = activity.getClass();
        Class<?> intentClass = activity.getIntent().getClass();

        List<Field> moduleFields = new ArrayList<Field>();
        collectAnnotatedFields(moduleFields, activityClazz, IntentExtra.class);

        Method findValueMethod = null;
        for (Field field : moduleFields) {
            IntentExtra annotation = field.getAnnotation(IntentExtra.class);
            if (annotation != null) {
                String key = annotation.value();
                if (!StringUtils2.isEmpty(key)) {
                    Log.e("TAG", "" + key);
                    // Static fields are skipped by searching the modifier string for "static".
                    if (Modifier.toString(field.getModifiers()).indexOf("static") != -1) continue;

                    Object defaultValue = null;
                    String fieldClassName = field.getType().getSimpleName();
                    try {
                        Object fieldObject;
                        // Names compare ignoring case, so a Boolean wrapper field also takes the
                        // boolean branch, while Integer does not match "int".
                        if (fieldClassName.equalsIgnoreCase("String")) {
                            findValueMethod = intentClass.getMethod(GET_STRING_EXTRA, String.class);
                            fieldObject = findValueMethod.invoke(activity.getIntent(), key);
                        } else if (fieldClassName.equalsIgnoreCase("byte[]")) { //byte[]
                            findValueMethod = intentClass.getMethod(GET_BYTE_ARRAY_EXTRA, String.class);
                            fieldObject = findValueMethod.invoke(activity.getIntent(), key);
                        } else {

                            // The primitive getters take a default value that the intent returns
                            // when the key is absent.
                            if (fieldClassName.equalsIgnoreCase("boolean")) { //boolean
                                defaultValue = false;
                                findValueMethod = intentClass.getMethod(GET_BOOLEAN_EXTRA, String.class, boolean.class);
                            } else if (fieldClassName.equalsIgnoreCase("int")) { //int
                                defaultValue = -1;
                                findValueMethod =intentClass.getMethod(GET_INT_EXTRA, String.class, int.class);
                            } else {
                                Log.w("TAG", "unsupported extra type " + fieldClassName + " for key " + key);
                                continue;
                            }

                            // The boxed default is unboxed by reflection to the getter's primitive
                            // parameter, e.g. -1 for an int field whose key is missing.
                            fieldObject = findValueMethod.invoke(activity.getIntent(), key, defaultValue);
                        }
                        field.setAccessible(true);
                        field.set(activity, fieldObject);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Works like the fragment pass but calls findViewById on the activity, so inject must run
     * after the content view is set or the fields receive null.
     */
    private static void injectActivityViews(Activity activity) {
        Class<?> activityClazz = activity.getClass();

        List<Field> moduleFields = new ArrayList<Field>();
        collectAnnotatedFields(moduleFields, activityClazz, InjectView.class);

        Method findViewMethod = null;
        for (Field field : moduleFields) {
            InjectView injectViewAnnotation = field.getAnnotation(InjectView.class);
            if (injectViewAnnotation != null) {
                int viewId = injectViewAnnotation.value();
                if (viewId != -1) {
                    Log.e("TAG", "" + viewId);
                    try {
                        if (findViewMethod == null) {
                            findViewMethod = activityClazz.getMethod(FIND_VIEW_BY_ID, int.class);
                        }
                        Object fieldObject = findViewMethod.invoke(activity, viewId);
                        field.setAccessible(true);
                        field.set(activity, fieldObject);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Matching is by simple name only, so a class with one of these names in any package ends the
     * hierarchy walk.
     */
    private static boolean isFrameworkClass(String className) {
        return "Activity".equals(className) || "Fragment".equals(className)
                || "FragmentActivity".equals(className) || "CommonActivity".equals(className);
    }

    private static void bindListeners(Activity activity) {
        for (Method method : activity.getClass().getMethods()) {
            for (Annotation annotation : method.getAnnotations()) {
                Class<?> annotationType = annotation.annotationType();

                EventBinding eventBinding = annotationType.getAnnotation(EventBinding.class);
                if (eventBinding != null) {
                    String listenerSetter = eventBinding.listenerSetter();
                    Class<?> listenerType = eventBinding.listenerType();
                    String methodName = eventBinding.methodName();

                    try {
                        // The binding annotation must declare an int[] value() of view ids; it is
                        // read reflectively because its concrete type is only known at run time.
                        int[] viewIds = (int[]) annotationType.getDeclaredMethod("value").invoke(annotation);

                        // One handler and proxy per annotated method, shared by all its views; the
                        // handler maps the callback name to this method.
                        ListenerInvocationHandler handler = new ListenerInvocationHandler(activity);
                        handler.registerMethod(methodName, method);
                        Object listener = Proxy.newProxyInstance(listenerType.getClassLoader(), new Class<?>[]{listenerType}, handler);

                        for (int viewId : viewIds) {
                            View view = activity.findViewById(viewId);
                            // The setter is found on the view's runtime class with the listener
                            // type as its parameter; an exception for one id abandons the
                            // remaining ids of that method.
                            Method setEventListenerMethod = view.getClass().getMethod(listenerSetter, listenerType);
                            setEventListenerMethod.invoke(view, listener);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    /**
     * Call after the content view is set so the view and listener passes find their views.
     */
    public static void inject(Activity activity) {
        injectActivityViews(activity);
        injectIntentExtras(activity);
        bindListeners(activity);
    }
    /**
     * Pass the fragment's inflated root view, since lookups run against it rather than the
     * fragment.
     */
    public static void inject(Fragment fragment, View view) {
        injectFragmentViews(fragment, view);
    }
}
