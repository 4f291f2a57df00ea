/*
 * Mail list screen that fills in AbstractMailListFragment with action "1" and its own last-updated
 * key, and inflates the shared mail_list layout.
 */
package com.britevik.buyers.activity.mail.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britevik.business.inject.ViewInjector;
import com.britevik.buyers.activity.R;

/**
 * 邮件--已发送fragment
 */
public class SentMailListFragment extends AbstractMailListFragment {


    private View rootView;
    /**
     * Same value as MailListPresenter.ACTION_ALL.
     */
    private static final String ACTION_ALL = "1";

    @Override
    protected String getLastUpdatedKey() {
        // The class name gives this list its own SharedPrefs entry for the refresh label.
        return SentMailListFragment.class.getName();
    }

    @Override
    protected void initListView() {
        //先进行View注入绑定
        ViewInjector.inject(this, rootView);
        // Runs after injection, because the parent's initListView uses the injected views.
        super.initListView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.mail_list, null);
        // onCreateView runs after onCreate, so the presenter exists when initListView requests the
        // first page.
        initListView();
        return rootView;
    }


    @Override
    protected String getListAction() {
        return ACTION_ALL;
    }


}
