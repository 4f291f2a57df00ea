/*
 * Search screen for one company's products: it reads the company from the intent, hosts a
 * CompanyProductsFragment in search mode, and forwards user input to it. Each text change calls
 * search, the keyboard search action records analytics, hides the keyboard and reloads, and the
 * mode button flips a selected flag that picks the fragment's layout. The listeners are separate
 * classes that hold this activity and call its package-private methods.
 */
package com.britevik.buyers.activity.company.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.company.advance.CompanyProductsFragment;
import com.britevik.buyers.activity.customerservice.InputUtils;
import com.britevik.components.action.SensorsTracker;
import com.britevik.widget.common.activity.BaseCompatActivity;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.common.module.CompanyBasicContent;
import com.britevik.widget.common.util.MemberTypeChecks;

public class CompanyProductSearchListActivity extends BaseCompatActivity {

    private CompanyBasicContent companyContent;

    ImageView navBack;
    ImageView navMode;
    EditText searchEdit;

    /**
     * The button's selected state doubles as the layout flag, so button and list layout stay in
     * step; it starts as true for advanced or diamond members.
     */
    final void toggleNavMode() {
        navMode.setSelected(!navMode.isSelected());
        getListFragment().switchLayout(navMode.isSelected());
    }

    /**
     * Sends the full current text, not only the changed part, on every edit.
     */
    final void onSearchTextChanged() {
        String key = searchEdit.getText().toString();
        getListFragment().search(key);
    }

    final void submitSearch() {
        //神策埋点：搜索按钮点击事件
        SensorsTracker.INSTANCE.trackClickSearchBar("4","展示厅公司详情页", searchEdit.getText().toString(),false,false);
        AnalyticsTracker.instance.buildRequestFromPairs("10001", "T0001", searchEdit.getText().toString());
        EditText view = searchEdit;
        if (view != null) {
            InputUtils.hideSoftInput(this, view);
        }
        getListFragment().reload();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_product_search_list);
        // The intent must carry a CompanyBasicContent under "company"; its member type is read
        // right away to decide whether the layout toggle is shown.
        companyContent = (CompanyBasicContent) getIntent().getSerializableExtra("company");
        navBack = findViewById(R.id.nav_back);
        navMode = findViewById(R.id.nav_mode);
        // Only advanced or diamond members get the toggle; for others it is hidden and gets no
        // listener, so toggleNavMode is never reached.
        if (MemberTypeChecks.isAdvanced(companyContent.getMemberType())
                || MemberTypeChecks.isDiamondMember(companyContent.getMemberType())) {
            navMode.setSelected(true);
            navMode.setOnClickListener(new NavModeClickListener(this));
        } else {
            navMode.setVisibility(View.GONE);
        }
        searchEdit = findViewById(R.id.nav_search);

        navBack.setOnClickListener(new NavBackClickListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        FragmentManager fm = getSupportFragmentManager();
        // Adding only when the container is empty stops a fragment restored by the system, or
        // added on an earlier resume, from being duplicated; the state-loss-tolerant commit lets
        // this run even after state is saved.
        if (fm.findFragmentById(R.id.fragment_container) == null) {
            fm.beginTransaction()
                    .add(R.id.fragment_container, createListFragment())
                    .commitAllowingStateLoss();
        }
    }

    private Fragment createListFragment() {
        Fragment fragment = new CompanyProductsFragment();
        Bundle args = new Bundle();
        args.putSerializable("company", companyContent);
        args.putBoolean("isSearch", true);
        fragment.setArguments(args);
        return fragment;
    }

    private CompanyProductsFragment getListFragment() {
        return (CompanyProductsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
