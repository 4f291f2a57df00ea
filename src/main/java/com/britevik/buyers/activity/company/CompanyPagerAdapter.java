/*
 * Builds the two pages of the company detail pager once, in the constructor, and then serves them
 * by position. Page 0 is the supplier info page. Page 1 is a "you may like" page or a products
 * page, picked by the company's member type. Its title is picked by the same check, so the title
 * always matches the page. Each page gets the company content under the "company" argument. When
 * the context implements ContentStateListener, that context becomes each page's listener.
 */
package com.britevik.buyers.activity.company;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.Pair;
import android.view.ViewGroup;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.company.advance.CompanyProductsFragment;
import com.britevik.buyers.activity.company.free.youmaylike.YouMayLikeFragment;
import com.britevik.buyers.activity.module.showroom.CompanyContent;
import com.britevik.widget.common.util.MemberTypeChecks;

import java.util.ArrayList;
import java.util.List;

public class CompanyPagerAdapter extends FragmentPagerAdapter {
    /**
     * These constants are both tab ids and list indexes into pages, so they must stay 0 and 1.
     */
    public static final int SUPPLIER_TAB = 0;
    public static final int PRODUCT_TAB = 1;
    private List<Pair<String, Fragment>> pages;
    private ContentStateListener host;

    public CompanyPagerAdapter(FragmentManager fm, Context context, CompanyContent companyContent) {
        super(fm);
        // List.add(index, item) requires index <= size, so the supplier page must be added before
        // the product page.
        pages = new ArrayList<>(2);
        pages.add(SUPPLIER_TAB, new Pair<>(context.getString(R.string.supplier), createSupplierPage(companyContent, context)));
        // The free/active/zombie check here must agree with the one in createProductPage. Both
        // read the same member type, so a free-type company gets the "you may like" title together
        // with YouMayLikeFragment.
        pages.add(PRODUCT_TAB, new Pair<>(context.getString(MemberTypeChecks.isFreeActiveOrZombie(companyContent.getMemberType()) ? R.string.you_may_like : R.string.products), createProductPage(companyContent, context)));
    }

    private Fragment createSupplierPage(CompanyContent content, Context context) {
        CompanyInfoFragment fragment = new CompanyInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable("company", content);
        fragment.setArguments(args);
        if (context instanceof ContentStateListener) {
            fragment.setListener((ContentStateListener) context);
        }
        return fragment;
    }

    private Fragment createProductPage(CompanyContent content, Context context) {
        Fragment fragment;
        if (MemberTypeChecks.isFreeActiveOrZombie(content.getMemberType())) {
            fragment = new YouMayLikeFragment();
        } else {
            fragment = new CompanyProductsFragment();
        }
        Bundle args = new Bundle();
        args.putSerializable("company", content);
        fragment.setArguments(args);
        // The cast assumes both product fragments implement ScrollableTab.
        if (context instanceof ContentStateListener) {
            ((ScrollableTab) fragment).setListener((ContentStateListener) context);
        }
        return fragment;
    }

    /**
     * instantiateItem returns the fragment the FragmentManager already holds for this position
     * when there is one. Only otherwise does it fall back to getItem. So this method reaches the
     * page that is actually live, not just the instance built in the constructor.
     */
    public Fragment getFragmentAt(ViewGroup container,int index){
        return (Fragment) instantiateItem(container,index);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The same prebuilt instance is returned on every call. FragmentPagerAdapter calls this
        // only when it has no stored fragment for the position.
        return pages.get(position).second;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).first;
    }


}
