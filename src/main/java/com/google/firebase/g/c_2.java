/*
 * Contract for something that yields a b_2 result asynchronously, with an optional refresh flag,
 * and exposes a user id that may be null.
 */
package com.google.firebase.g;

import android.support.annotation.Nullable;

import com.google.android.gms.tasks.Task;

@Deprecated
@com.google.android.gms.common.annotation.a_2
public interface c_2 {
    @com.google.android.gms.common.annotation.a_2
    Task<com.google.firebase.b.b_2> a(boolean forceRefresh);

    @Nullable
    @com.google.android.gms.common.annotation.a_2
    String getUid();
}
