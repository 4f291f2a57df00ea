/*
 * Shows one quick-match fragment inside a single container, picking the result view or the default
 * view from the launching intent's "fragment" extra. The result view also receives a type, a
 * product name and three attachment strings taken from the same intent.
 */
package com.britevik.buyers.activity.quickmatch;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.britevik.buyers.activity.BaseActivity;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.view.quickmatch.QuickMatchDefaultFragment;
import com.britevik.buyers.view.quickmatch.QuickMatchResultFragment;

/**
 * Quick Match Activity
 */
public class QuickMatchActivity extends BaseActivity {
    Fragment fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quick_match);
        FragmentManager fm = getSupportFragmentManager();
        // When the activity is re-created, the fragment manager has already restored the earlier
        // fragment, so this lookup finds it and no second copy is added on top.
        fragment = fm.findFragmentById(R.id.id_fragment_container);
        if (fragment == null) {
            fragment = createFragment(getIntent().getStringExtra("fragment"));
            fm.beginTransaction()
                    .add(R.id.id_fragment_container, fragment)
                    .commit();
        }
	}

    private Fragment createFragment(String which) {
        // Only the exact key "result" picks the result fragment; a missing or any other key gives
        // the default one. A missing "type" extra becomes 1.
        return "result".equals(which) ? QuickMatchResultFragment.newInstance(getIntent().getIntExtra("type",1),getIntent().getStringExtra("productname"),getIntent().getStringExtra("attachment0"),getIntent().getStringExtra("attachment1"),getIntent().getStringExtra("attachment2")) : QuickMatchDefaultFragment.newInstance();
    }
}
