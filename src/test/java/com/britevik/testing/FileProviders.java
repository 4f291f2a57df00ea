package com.britevik.testing;

import android.support.v4.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * FileProvider keeps its roots per authority in a static cache, made from the first test's folders;
 * each Robolectric test has new ones, so a test that shares files forgets the cached roots first.
 */
public final class FileProviders {

    private FileProviders() {
    }

    public static void forgetRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        synchronized (cache.get(null)) {
            ((Map<?, ?>) cache.get(null)).clear();
        }
    }
}
