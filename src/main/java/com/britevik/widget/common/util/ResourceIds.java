/*
 * Resolves resource ids by name at runtime within the context's own package, using one method per
 * resource type. Every method returns -1 when the name is empty or the context is null.
 */
package com.britevik.widget.common.util;

import android.content.Context;
import android.text.TextUtils;

public class ResourceIds {

    public static int getAnimId(Context context, String resName) {
        // The ternary is boxed to Integer so null can mark an empty name or a null context.
        // getIdentifier itself returns 0 for a name it cannot find. For example, getAnimId(ctx,
        // "") returns -1 while getAnimId(ctx, "missing") returns 0, so callers must treat both
        // values as "not found".
        Integer resourceId = TextUtils.isEmpty(resName) || (context == null) ? null : context.getResources().getIdentifier(resName, "anim", context.getPackageName());
        // Unboxes the found id, or maps the null case to -1.
        return resourceId == null ? -1 : resourceId;
    }

    public static int getColorId(Context context, String resName) {
        Integer resourceId = TextUtils.isEmpty(resName) || (context == null) ? null : context.getResources().getIdentifier(resName, "color", context.getPackageName());
        return resourceId == null ? -1 : resourceId;
    }

    public static int getDrawableId(Context context, String resName) {
        Integer resourceId = TextUtils.isEmpty(resName) || (context == null) ? null : context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
        return resourceId == null ? -1 : resourceId;
    }

    /**
     * The "id" type resolves view ids declared in layouts, which can then be passed to
     * findViewById.
     */
    public static int getViewId(Context context, String resName) {
        Integer resourceId = TextUtils.isEmpty(resName) || (context == null) ? null : context.getResources().getIdentifier(resName, "id", context.getPackageName());
        return resourceId == null ? -1 : resourceId;
    }

    public static int getLayoutId(Context context, String resName) {
        Integer resourceId = TextUtils.isEmpty(resName) || (context == null) ? null : context.getResources().getIdentifier(resName, "layout", context.getPackageName());
        return resourceId == null ? -1 : resourceId;
    }

    public static int getStringId(Context context, String resName) {
        Integer resourceId = TextUtils.isEmpty(resName) || (context == null) ? null : context.getResources().getIdentifier(resName, "string", context.getPackageName());
        return resourceId == null ? -1 : resourceId;
    }

    public static int getStyleId(Context context, String resName) {
        // Style names are looked up in the same package, so styles that exist only in another
        // package resolve to 0.
        Integer resourceId = TextUtils.isEmpty(resName) || (context == null) ? null : context.getResources().getIdentifier(resName, "style", context.getPackageName());
        return resourceId == null ? -1 : resourceId;
    }
}
