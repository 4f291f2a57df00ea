/*
 * Shows a company's product list. onCreate reads the company from the intent extra "company" and
 * sets up the title bar's back button and title. onResume then puts a CompanyProductsFragment,
 * given that same company, into fragment_container. The fragment is added only while the container
 * is empty, so repeated resumes reuse the existing one.
 */
package com.britevik.buyers.activity.company.free.productlist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.company.advance.CompanyProductsFragment;
import com.britevik.buyers.activity.module.showroom.CompanyContent;
import com.britevik.widget.common.activity.BaseCompatActivity;

public class FreeSupplierProductListActivity extends BaseCompatActivity {

    private CompanyContent companyContent;

    private ImageView backButton;

    private TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fress_supplier_product_list);

        // If the extra is absent, companyContent stays null and that null is what the fragment
        // receives.
        if (getIntent() != null) {
            companyContent = (CompanyContent) getIntent().getSerializableExtra("company");
        }
        backButton = findViewById(R.id.common_title_back_button);
        backButton.setScaleType(ImageView.ScaleType.CENTER);
        backButton.setImageResource(R.drawable.ic_title_back_black);
        backButton.setOnClickListener(new BackClickListener(this));

        titleText = findViewById(R.id.common_title_name);
        titleText.setText(R.string.product_list_title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        FragmentManager fm = getSupportFragmentManager();
        // This check prevents stacking a new fragment on each resume. After the activity is
        // recreated, a fragment restored by the FragmentManager is found here as well.
        if (fm.findFragmentById(R.id.fragment_container) == null) {
            // commitAllowingStateLoss avoids the exception a plain commit throws once state has
            // been saved, but the transaction may then be lost on restore.
            fm.beginTransaction()
              .add(R.id.fragment_container, createProductListFragment())
              .commitAllowingStateLoss();
        }
    }

    private Fragment createProductListFragment() {
        Fragment fragment = new CompanyProductsFragment();
        Bundle args = new Bundle();
        // Uses the same "company" key as the intent extra.
        args.putSerializable("company", companyContent);
        fragment.setArguments(args);
        return fragment;
    }
}
