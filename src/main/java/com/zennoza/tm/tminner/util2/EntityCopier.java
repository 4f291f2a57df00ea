package com.zennoza.tm.tminner.util2;

import com.zennoza.tm.tminner.beans.BeanInspector;
import com.zennoza.tm.tminner.beans.PropertyInfo;

/**
 * Merges an entity into the stored row of the same kind: every property src has (not null) is
 * set on dest, except the row id, which dest keeps.
 */
public final class EntityCopier {

    private EntityCopier() {
    }

    public static void copy(Object src, Object dest) {
        if (src == null || dest == null) {
            return;
        }
        // src and dest may be of different kinds (a message and its last-message row): each
        // property of dest takes the value of src's property of the same name and type.
        PropertyInfo[] from = BeanInspector.getPropertyInfos(src.getClass());
        for (PropertyInfo to : BeanInspector.getPropertyInfos(dest.getClass())) {
            if (to.getSetter() == null || "id".equals(to.getName())) {
                continue;
            }
            for (PropertyInfo pi : from) {
                if (pi.getGetter() == null || !pi.getName().equals(to.getName())) {
                    continue;
                }
                try {
                    Object value = pi.getGetter().invoke(src);
                    if (value != null) {
                        to.getSetter().invoke(dest, value);
                    }
                } catch (IllegalArgumentException e) {
                    // a property of another type under the same name: left as it is
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot copy " + pi.getName(), e);
                }
                break;
            }
        }
    }

    public static void copyProperties(Object src, Object dest) {
        copy(src, dest);
    }
}
