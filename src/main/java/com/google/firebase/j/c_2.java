/*
 * Produces a user-agent string made of "name/version" entries. The versions passed to the
 * constructor are joined once and cached, while the registrar's versions are read again on every
 * call to a(), so entries registered later still show up. For example, cached "core/1" plus a
 * registrar set holding name "x" with version "2" yields "core/1 x/2".
 */
package com.google.firebase.j;

import com.google.firebase.components.r;

import java.util.Iterator;
import java.util.Set;

public class c_2 implements g_2 {
    private final d_2 b;
    private final String a;

    c_2(Set<e_2> libraryVersions, d_2 registrar) {
        // Joined once here; later changes to the passed set are not seen.
        this.a = a(libraryVersions);
        this.b = registrar;
    }

    public static com.google.firebase.components.f_2<g_2> b() {
        return com.google.firebase.components.f_2.a(g_2.class).a(r.e(e_2.class)).a(b_2.a()).b();
    }

    @Override
    public String a() {
        // When the registrar set is empty, the cached string is returned alone, so no trailing
        // space is added.
        if (this.b.b().isEmpty()) {
            return this.a;
        }

        // The single space separates the two groups; each group is joined with spaces by the
        // helper below.
        return this.a + ' ' + a(this.b.b());
    }

    // Joins the versions as "name/version" entries separated by spaces.
    private static String a(Set<e_2> versions) {
        StringBuilder userAgent = new StringBuilder();
        Iterator<e_2> iterator = versions.iterator();

        while (iterator.hasNext()) {
            e_2 version = iterator.next();
            userAgent.append(version.a()).append('/').append(version.b());

            if (iterator.hasNext()) {
                userAgent.append(' ');
            }
        }

        return userAgent.toString();
    }
}
