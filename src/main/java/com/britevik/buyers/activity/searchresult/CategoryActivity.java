/*
 * Hosts a CategoryFragment in the id_fragment_container of the activity_category layout.
 */
package com.britevik.buyers.activity.searchresult;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.britevik.buyers.activity.BaseActivity;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.view.fragment.CategoryFragment;

public class CategoryActivity extends BaseActivity {

    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        FragmentManager fm = getSupportFragmentManager();
        fragment = fm.findFragmentById(R.id.id_fragment_container);
        // On recreation the fragment manager has already restored the earlier fragment, so a new
        // one is added only when none is found; otherwise two fragments would sit in the
        // container.
        if (fragment == null) {
            fragment = new CategoryFragment();
            // commitAllowingStateLoss does not throw if state was already saved, at the cost that
            // this add may be lost on a later restore.
            fm.beginTransaction().add(R.id.id_fragment_container, fragment).commitAllowingStateLoss();
        }
    }
}
