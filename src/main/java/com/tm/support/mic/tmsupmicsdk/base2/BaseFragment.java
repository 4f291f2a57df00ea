/*
 * Base for the SDK's fragments. onCreateView inflates getLayoutId once and keeps the view in
 * rootView. Initialisation (initView, the action bar, initData, initListeners) runs only on that
 * first inflation, and later calls detach the cached view from its old parent. Lifecycle,
 * visibility and click callbacks also report to the VdsAgent and SensorsDataAutoTrackHelper
 * analytics agents. Navigation helpers follow BaseActivity, with ChatListActivity handled
 * specially by its simple name.
 */
package com.tm.support.mic.tmsupmicsdk.base2;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.prirator.android.lib.util.log.AppLogger;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.base.BasePresenter;
import com.tm.support.mic.tmsupmicsdk.view.chatView.TMActionBar;

/**
 * SDK 内部 Fragment 的基类
 */
@Instrumented
public abstract class BaseFragment<V extends BasePresenter>
        extends Fragment
        implements BaseView, ActivityNavigator,
        View.OnClickListener,
        TMActionBar.TMActionBarListener {
    public V presenter;
    protected AppLogger logger = new AppLogger(getClass().getSimpleName());
    /**
     * Cached across onCreateView calls. Once it is set, the init steps are not run again for this
     * fragment instance.
     */
    protected View rootView = null;
    public final String TAG = getClass().getSimpleName();

    public TMActionBar actionBar;
    public RequestManager requestManager;


    /**
     * Searches inside the inflated root, so it must run after inflation. If the layout has no
     * sf_header, actionBar stays null.
     */
    private void initActionBar (View view) {
        actionBar = (TMActionBar)view.findViewById(R.id.sf_header);
        if (actionBar != null) {
            updateActionBarTitle();
            actionBar.setTMActionBarListener(this);
        }
    }

    public String getActionBarTitle () {
        return "";
    }

    /**
     * Needs a non-null actionBar; initActionBar only calls this after the bar was found.
     */
    public void updateActionBarTitle () {
        actionBar.setActionLeftTxt(getActionBarTitle());
    }

    /**
     * Starts through the host activity, so the result goes to the activity's onActivityResult, not
     * this fragment's. Uses the same ChatListActivity flag as startActivityForResult.
     */
    public void navigateForResultFromActivity (Class<?> destinationActivity, int requestType, Bundle bundle) {
        Intent intent = new Intent(getActivity(), destinationActivity);
        if (destinationActivity.getSimpleName().equals("ChatListActivity")) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        getActivity().startActivityForResult(intent, requestType);
    }

    /**
     * Only reports the click to the analytics agents. Subclasses that override this skip those
     * reports unless they call super.
     */
    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    @Nullable
    public View onCreateView (LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Fragment被复用或缓存时不需要重新创建
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            // If the host is gone or finishing, the view is returned without Glide or any init. A
            // later call finds rootView set and takes the reuse branch, so init does not run for
            // this view then either.
            if (getActivity() == null || getActivity().isFinishing()) {
                return rootView;
            }
            requestManager = Glide.with(this);
            initView(getActivity(), rootView);
            initActionBar(rootView);
            initData();
            initListeners();
        } else {
            // A view can have only one parent, and the container adds the returned view, so the
            // cached view is removed from the parent it was last attached to.
            ViewParent p = rootView.getParent();
            if (p instanceof ViewGroup) {
                ((ViewGroup) p).removeView(rootView);
            }
        }


        return rootView;
    }


    @Override
    public void onDestroy() {
        // Exceptions from detachView are caught so super.onDestroy still runs.
        try {
            if (presenter != null) {
                presenter.detachView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        VdsAgent.onFragmentPause(this);
        super.onPause();
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        // VdsAgent is notified before the framework callback, and SensorsData after
        // super.onResume.
        VdsAgent.onFragmentResume(this);
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    /**
     * Goes through Fragment.startActivity, with the same NEW_TASK and CLEAR_TOP flags for
     * ChatListActivity as the activity version. A null bundle adds no extras.
     */
    @Override
    public void startActivity(Class<?> destinationActivity, @Nullable Bundle bundle) {
        Intent intent = new Intent(getActivity(), destinationActivity);
        if (destinationActivity.getSimpleName().equals("ChatListActivity")) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Calls the fragment's own startActivityForResult, so the result is delivered to this
     * fragment's onActivityResult.
     */
    @Override
    public void startActivityForResult(Class<?> destinationActivity, int requestType, Bundle bundle) {
        Intent intent = new Intent(getActivity(), destinationActivity);
        if (destinationActivity.getSimpleName().equals("ChatListActivity")) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestType);
    }

    @Override
    public boolean isInterceptingBack() {
        return false;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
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
}
