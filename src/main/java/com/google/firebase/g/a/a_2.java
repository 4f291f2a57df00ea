/*
 * Exception type that passes its message straight to the h_2 superclass constructor and adds no
 * state of its own.
 */
package com.google.firebase.g.a;

import android.support.annotation.NonNull;

import com.google.firebase.h_2;

@com.google.android.gms.common.annotation.a_2
public class a_2 extends h_2 {
    @com.google.android.gms.common.annotation.a_2
    public a_2(@NonNull String detailMessage) {
        super(detailMessage);
    }
}
