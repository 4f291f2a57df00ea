/*
 * Inbox tab of the mail list. It inflates the list layout, injects its views and lets
 * AbstractMailListFragment set up the list. It identifies itself as the inbox through its list
 * action code and its own last-updated key.
 */
package com.britevik.buyers.activity.mail.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.business.inject.ViewInjector;
import com.britevik.buyers.activity.R;

/**
 * 邮件--收件箱fragment
 */
public class MailListFragment extends AbstractMailListFragment {

    /**
     * List action code that getListAction returns for the inbox.
     */
    private static final String MAIL_TYPE_INBOX = "0";

    private View rootView;

    @Override
    protected void initListView() {
        // Views are injected from rootView before the base setup runs, so onCreateView must assign
        // rootView before it calls initListView.
        ViewInjector.inject(this, rootView);
        super.initListView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters from the XML root are not resolved
        // against the container.
        rootView = inflater.inflate(R.layout.mail_list, null);
        initListView();
        return rootView;
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // VdsAgent is notified of the tap before the base class handles it.
        super.onItemClick(parent, view, position, id);
    }

    @Override
    protected String getLastUpdatedKey() {
        // The fully qualified class name is the preferences key for this tab's last-update time,
        // which MailListRefreshListener reads.
        return MailListFragment.class.getName();
    }

    @Override
    protected String getListAction() {
        return MAIL_TYPE_INBOX;
    }
}
