package com.britevik.buyers.activity.special.home;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.britevik.buyers.activity.R;
import com.senierr.adapter.a.e_2;
import com.senierr.adapter.a.j_2;

/**
 * Footer row inflated from a fixed layout; the bound string is never used.
 */
public class BottomFooterAdapter extends j_2<String> {
    @NonNull
    @Override
    public e_2 b(@NonNull ViewGroup viewGroup) {
        return e_2.a(viewGroup, R.layout.item_special_bottom);
    }

    @Override
    public int b(String item) {
        return Integer.MAX_VALUE;
    }

    @Override
    public void a(@NonNull e_2 holder, @NonNull String item) {

    }
}
