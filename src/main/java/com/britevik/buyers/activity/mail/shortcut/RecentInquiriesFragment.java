/*
 * Shows the user's recent inquiry mails in a paged view, or a sign-in prompt when no user is in
 * session. onCreateView inflates the layout and calls initViews, which injects views, creates the
 * shared callback, wires the adapter and indicator, and then either loads mails or shows sign-in.
 * loadMails shows the progress bar and passes the callback to MemberApi. InquiriesResultCallback
 * then either stores the result and calls showMails, or calls setEmptyVisible. An optional
 * StatusListener is told NONE, EMPTY or LOADED as the state changes. The sign-in button opens
 * login for a result, and an OK result with a user now in session triggers a reload.
 */
package com.britevik.buyers.activity.mail.shortcut;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.business.inject.InjectView;
import com.britevik.business.inject.ViewInjector;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.account.login.LoginActivity;
import com.britevik.buyers.activity.adapter.MailPagerAdapter;
import com.britevik.buyers.activity.module.mail.Mail;
import com.britevik.buyers.activity.module.mail.Mails;
import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.common.log.Logger2;
import com.britevik.httpclient.HttpCallback;
import com.britevik.widget.common.analytics.UserSession;
import com.britevik.widget.common.module.LoginTarget;
import com.britevik.widget.common.module.user.User;
import com.britevik.widget.common.view.BuyerProgressBar;
import com.britevik.widget.viewpagerindictor.ImagePagerIndicator;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

@Instrumented
public class RecentInquiriesFragment extends Fragment implements View.OnClickListener {
    /**
     * Request code that onActivityResult matches to recognise the return from the login screen.
     */
    public static final int REQUEST_LOGIN = 0;

    /**
     * These views are filled by ViewInjector.inject in initViews and stay null until onCreateView
     * runs, so the visibility helpers must not be called before then.
     */
    @InjectView(R.id.view_pager) protected ViewPager viewPager;
    @InjectView(R.id.pager_tab) protected ImagePagerIndicator pagerTab;
    @InjectView(R.id.iv_empty) protected View emptyView;
    @InjectView(R.id.ll_sign_in) protected LinearLayout signInLayout;
    @InjectView(R.id.btn_sign_in) protected Button signInButton;
    @InjectView(R.id.progressbar_layout) protected BuyerProgressBar progressBar;

    private View rootView;
    private MailPagerAdapter adapter;
    /**
     * Package-private so InquiriesResultCallback can store the response here before it calls
     * showMails.
     */
    Mails mails;
    StatusListener statusListener;
    /**
     * Created once in initViews and reused by every loadMails call, including the reload after
     * login.
     */
    private HttpCallback callback;

    /**
     * Besides returning whether a user is in session, this notifies the listener: EMPTY when a
     * user is present, NONE when none is.
     */
    private boolean isLoggedIn(){
        User user = UserSession.INSTANCE.getCurrentUser();
        boolean loggedIn = user != null;
        if(statusListener != null){
            statusListener.onStatusChanged(loggedIn ?StatusListener.STATUS_EMPTY:StatusListener.STATUS_NONE);
        }
        return loggedIn;
    }

    private void openLoginPage(){
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("loginTarget",LoginTarget.getValue(LoginTarget.RecentInquires));
        // Because the fragment itself starts the activity, the result comes back to this
        // fragment's onActivityResult.
        this.startActivityForResult(intent,REQUEST_LOGIN);
    }

    /**
     * The listener is told EMPTY while the request is in flight, and showing the progress bar
     * hides the empty view and the sign-in views.
     */
    private void loadMails(){
        if(statusListener != null){
            statusListener.onStatusChanged(StatusListener.STATUS_EMPTY);
        }
        this.setProgressVisible(true);
        MemberApi.getRecentInquiries(callback);
    }

    /**
     * This setter and the two below keep one rule: showing one of sign-in, progress or empty hides
     * the other two, while hiding one leaves the others unchanged.
     */
    private void setSignInVisible(boolean visible){
        signInLayout.setVisibility(visible ? View.VISIBLE:View.GONE);
        if(visible){
            emptyView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    final void setProgressVisible(boolean visible){
        progressBar.setVisibility(visible ?View.VISIBLE:View.GONE);
        if(visible){
            emptyView.setVisibility(View.GONE);
            signInLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Needs initViews to have run first, because adapter and viewPager are null before that.
     */
    public String getCurrentTitle(){
        return adapter.getTitle(viewPager.getCurrentItem());
    }

    protected void initViews(){
        ViewInjector.inject(this, rootView);
        callback = new InquiriesResultCallback(this,getActivity());
        signInButton.setOnClickListener(this);
        // The adapter starts without mails; showMails fills it later through setMails.
        adapter = new MailPagerAdapter(getActivity(), null);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new MailPageChangeListener(this));
        pagerTab.setViewPager(viewPager);
        // isLoggedIn already notifies the listener, so the else branch sends NONE a second time
        // before it shows sign-in.
        if(isLoggedIn()){
            loadMails();
        }else{
            if(statusListener != null){
                statusListener.onStatusChanged(StatusListener.STATUS_NONE);
            }
            setSignInVisible(true);
        }
    }

    protected void showMails(){
        // A null response, a null content list and an empty list all lead to the same result: the
        // empty view is shown and EMPTY is reported.
        if(mails == null || mails.content == null || mails.content.isEmpty()){
            if(statusListener != null){
                statusListener.onStatusChanged(StatusListener.STATUS_EMPTY);
            }
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        // Drop mails whose summary already appears in the list
        ArrayList<Mail> mailArrayList = new ArrayList<Mail>();
        // The first mail with a given summary is kept and order is preserved. For example,
        // summaries A, B, A, C become A, B, C. Each mail is compared against every mail kept so
        // far.
        for (int i = 0; i < mails.content.size(); i++) {
            boolean alreadyListed = false;
            for (int j = 0; j < mailArrayList.size(); j++) {
                if (mails.content.get(i).summary.equals(mailArrayList.get(j).summary)) {
                    alreadyListed = true;
                    break;
                }
            }
            if (!alreadyListed) {
                mailArrayList.add(mails.content.get(i));
            }
        }
        // The adapter receives only the deduplicated list, and LOADED is reported after it is set.
        adapter.setMails(mailArrayList);
        if(statusListener != null){
            statusListener.onStatusChanged(StatusListener.STATUS_LOADED);
        }
    }

    protected void setEmptyVisible(boolean visible) {
        emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if(visible){
            signInLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.debug("RecentInquiresFragment", "onActivityResult " + requestCode + ", " + resultCode + ", " + data);
        // Mails are reloaded only when the login request returns OK and a user is now in session;
        // the isLoggedIn check also notifies the listener again.
        if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK && isLoggedIn()) {
            loadMails();
        }
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Click tracking runs before the switch and again at its end, for every view, even when
        // the id matches no case.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_sign_in:
                openLoginPage();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.recent_inquiries_layout,null);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Set this before onCreateView runs, or the listener misses the statuses sent from initViews.
     */
    public void setStatusListener(StatusListener statusListener){
        this.statusListener = statusListener;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * NONE is sent when no user is signed in. EMPTY is sent while loading, on failure and when no
     * mails come back. LOADED is sent after the mails are handed to the adapter.
     */
    public interface StatusListener{
        int STATUS_NONE = 0;
        int STATUS_LOADED = 1;
        int STATUS_EMPTY = 2;

        void onStatusChanged(int status);
    }

}
