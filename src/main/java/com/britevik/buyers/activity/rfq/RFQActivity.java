/*
 * Shows one RFQ-related fragment inside a single container, chosen by the string in the launching
 * intent's "fragment" extra. createFragment maps that key to a category search, filter, RFQ detail
 * or success fragment, and reads each fragment's arguments from other extras of the same intent.
 * The fragment is created only on a fresh start; after re-creation the restored one is reused.
 */
package com.britevik.buyers.activity.rfq;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.prirator.common.util.StringUtils;
import com.britevik.buyers.activity.BaseActivity;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.view.rfq.CategorySearchFragment;
import com.britevik.buyers.view.rfq.FilterFragment;
import com.britevik.buyers.view.rfq.RFQDetailFragment;
import com.britevik.buyers.view.rfq.RFQSuccessFragment;

import java.util.ArrayList;

public class RFQActivity extends BaseActivity {

    Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rfq_buyer_request);
        FragmentManager fm = getSupportFragmentManager();
        // A non-null result means the manager restored the fragment after re-creation; adding
        // another would stack two fragments in the container.
        fragment = fm.findFragmentById(R.id.id_fragment_container);
        if (fragment == null) {
            fragment = createFragment(getIntent().getStringExtra("fragment"));
            fm.beginTransaction()
                    .add(R.id.id_fragment_container, fragment)
                    .commit();
        }
        Log.e("Activity", "PurchaseActivity onCreate");
    }

    /**
     * The empty-key branch, the "search" branch and the final else all build the same
     * CategorySearchFragment from "categoryname" and "category". So an empty key, "search" or any
     * unrecognised key such as "foo" all open category search.
     */
    private Fragment createFragment(String which) {
        Fragment fragment;
        if (StringUtils.isEmpty(which)) {
            fragment = CategorySearchFragment.newInstance(getIntent().getStringExtra("categoryname"), getIntent().getStringExtra("category"));
        } else if ("filter".equals(which)) {
            // "data" is read as an untyped list of parcelables and passed on unchanged, together
            // with the "name" and "value" extras.
            ArrayList array = getIntent().getParcelableArrayListExtra("data");
            fragment = FilterFragment.newInstance(getIntent().getStringExtra("name"), array, getIntent().getStringExtra("value"));
        } else if ("rfqdetail".equals(which)) {
            // For example, the key "rfqdetail" with an "rfqid" extra opens the detail fragment for
            // that id.
            fragment = RFQDetailFragment.newInstance(getIntent().getStringExtra("rfqid"));
        } else if ("search".equals(which)) {
            fragment = CategorySearchFragment.newInstance(getIntent().getStringExtra("categoryname"), getIntent().getStringExtra("category"));
        } else if ("rfqsuccessfully".equals(which)) {
            fragment = RFQSuccessFragment.newInstance(getIntent().getStringExtra("name"), getIntent().getStringExtra("value"));
        } else {
            fragment = CategorySearchFragment.newInstance(getIntent().getStringExtra("categoryname"), getIntent().getStringExtra("category"));
        }
        return fragment;
    }

}
