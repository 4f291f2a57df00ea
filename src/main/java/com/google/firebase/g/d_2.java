/*
 * Value holder for one token string that may be null; equality, hash code and string form are all
 * derived from that single field.
 */
package com.google.firebase.g;

import android.support.annotation.Nullable;

import com.google.android.gms.common.internal.z;

@com.google.android.gms.common.annotation.a_2
public class d_2 {
    private String a;

    @com.google.android.gms.common.annotation.a_2
    public d_2(@Nullable String token) {
        this.a = token;
    }

    @Nullable
    @com.google.android.gms.common.annotation.a_2
    public String a() {
        return this.a;
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof test also rejects null, so equals(null) returns false without reaching
        // the cast.
        if (!(obj instanceof d_2)) {
            return false;
        }

        d_2 otherToken = (d_2) obj;
        // Two holders compare by their token fields alone, through z.a.
        return z.a(this.a, otherToken.a);
    }

    @Override
    public int hashCode() {
        // The hash is built from the same single field that equals compares, so equal holders give
        // the same hash.
        return z.a(new Object[]{this.a});
    }

    @Override
    public String toString() {
        return z.a(this).a("token", this.a).toString();
    }
}
