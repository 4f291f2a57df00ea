/*
 * Predicate that matches when the value contains the pattern as a substring. The check is
 * case-sensitive, and an empty pattern matches every value.
 */
package com.google.tagmanager;

import java.util.Map;

class C
        extends ac {
    private static final String f = g.e.a.a.a.a_2.CONTAINS.toString();

    public C() {
        super(f);
    }

    public static String g() {
        return f;
    }


    @Override
    protected boolean a(String value, String pattern, Map<String, g.e.a.b.a.a.a_2.a_3> optionalArgs) {
        return value.contains(pattern);
    }
}
