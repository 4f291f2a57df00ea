/*
 * Static checks with no state; isEmpty decides by runtime type, and the string, blank and
 * domain-named variants all reduce to it, to isBlank or to a plain null test.
 */
package com.prirator.android.lib.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * Empty and null checks of the base library, for strings, collections, maps, arrays and plain
 * objects.
 */
public class StringUtils2 {

    public static boolean isNull(Object o) {
        return o == null;
    }

    public static boolean isNotNull(Object o) {
        return o != null;
    }

    public static boolean isEmpty(Object o) {
        if (o == null) {
            return true;
        }
        if (o instanceof CharSequence) {
            return ((CharSequence) o).length() == 0;
        }
        if (o instanceof Collection) {
            return ((Collection<?>) o).isEmpty();
        }
        if (o instanceof Map) {
            return ((Map<?, ?>) o).isEmpty();
        }
        // Arrays of any element type, primitive ones too, are measured through reflection; any
        // other non-null object, such as an Integer, is never empty.
        return o.getClass().isArray() && Array.getLength(o) == 0;
    }

    public static boolean isNotEmpty(Object o) {
        return !isEmpty(o);
    }

    public static boolean isBlank(CharSequence s) {
        // trim removes characters up to the space code, so a string of only tabs and newlines
        // counts as blank, as do null and the empty string.
        return s == null || s.toString().trim().length() == 0;
    }

    public static boolean isNotBlank(CharSequence s) {
        return !isBlank(s);
    }

    public static boolean hasText(CharSequence s) {
        return !isBlank(s);
    }

    public static boolean isEmptyString(CharSequence s) {
        return isEmpty(s);
    }

    public static boolean isNotEmptyString(CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean isBlankString(CharSequence s) {
        return isBlank(s);
    }

    public static boolean isInvalidFriend(Object friend) {
        // These three are bare null checks; the argument is not inspected further.
        return friend == null;
    }

    public static boolean isValidChannel(Object channel) {
        return channel != null;
    }

    public static boolean isNullEntry(Object entry) {
        return entry == null;
    }
}
