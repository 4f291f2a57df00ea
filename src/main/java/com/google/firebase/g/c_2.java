package com.google.firebase.g;

import android.support.annotation.Nullable;

import g.e.b.b.i.l_2;

@Deprecated
@com.google.android.gms.common.annotation.a_2
public interface c_2 {
    @com.google.android.gms.common.annotation.a_2
    l_2<com.google.firebase.b.b_2> a(boolean forceRefresh);

    /**
     * May return null, so callers must handle the absent case.
     */
    @Nullable
    @com.google.android.gms.common.annotation.a_2
    String getUid();
}
