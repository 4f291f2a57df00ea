/*
 * Abstract library name and version pair; the factory a returns the a_2 implementation.
 */
package com.google.firebase.j;

import javax.annotation.Nonnull;

@g.e.c.a.c_2
abstract class e_2 {
    static e_2 a(String libraryName, String version) {
        return new a_2(libraryName, version);
    }

    @Nonnull
    public abstract String a();

    @Nonnull
    public abstract String b();
}
