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
        for (PropertyInfo pi : BeanInspector.getPropertyInfos(src.getClass())) {
            if (pi.getGetter() == null || pi.getSetter() == null || "id".equals(pi.getName())) {
                continue;
            }
            try {
                Object value = pi.getGetter().invoke(src);
                if (value != null) {
                    pi.getSetter().invoke(dest, value);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot copy " + pi.getName(), e);
            }
        }
    }

    public static void copyProperties(Object src, Object dest) {
        copy(src, dest);
    }
}
