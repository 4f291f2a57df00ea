/*
 * Abstract fragment that shows friend groups in an expandable list, replaces the list with a
 * subclass-supplied view on resume when one is given, and opens a chat when a friend row is
 * tapped. onCreateView sets it up in a fixed order: initView finds the views, initListeners builds
 * the adapter on them, initData registers the child-click listener, subscribeEvents attaches two
 * bus consumers, and loadFriendContacts turns the shared friend data into contact beans for a
 * delayed runnable. The handler, both subscriptions and the adapter are shared with helper classes
 * that are built with this fragment. onDestroy disposes the subscriptions and clears queued
 * handler messages.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.util2.RxBus;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.android.lib.util.log.AppLogger;
import com.talvino.tm_mid_transform_lib.RxBusBiu.MidDataModel;
import com.talvino.tm_mid_transform_lib.viewmodel.friend.AllFriendGroupsVM;
import com.talvino.tm_mid_transform_lib.viewmodel.friend.FriendInfoVM;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tm.support.mic.tmsupmicsdk.FragmentContractsBinding;
import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.base2.BaseView;
import com.tm.support.mic.tmsupmicsdk.bean.ContactInfoBean;
import com.tm.support.mic.tmsupmicsdk.g.ViewController;
import com.tm.support.mic.tmsupmicsdk.ui.adapter.ContactExpandableAdapter;
import com.tm.support.mic.tmsupmicsdk.util.DataWatcher;
import com.tm.support.mic.tmsupmicsdk.util.ListenerHolder;
import com.tm.support.mic.tmsupmicsdk.util.MtCoreFacade;
import com.tm.support.mic.tmsupmicsdk.view.contact.CustomExpandableListView;
import io.reactivex.disposables.Disposable;

import greendao.gen.Friend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Instrumented
public abstract class BaseContactFragment extends Fragment implements BaseView, ExpandableListView.OnChildClickListener {
    private FragmentContractsBinding binding = null;
    AppLogger logger = new AppLogger(ConversationFragment.class.getSimpleName());
    /**
     * Package-visible flag, set to true by refreshCompanyNames as soon as it receives a non-empty
     * list, whether or not any bean has a company name.
     */
    boolean dataLoaded = false;
    @SuppressLint("HandlerLeak")
    Handler handler = new FriendGroupsHandler(this);
    private LinearLayout emptyView;
    private CustomExpandableListView groupListView;
    public Disposable midDataSubscription;
    public Disposable messageSubscription;
    private ContactExpandableAdapter adapter;
    /**
     * Returns without posting anything while DataWatcher has no friend groups. Otherwise each
     * friend with a non-empty domain user id becomes a bean with its friend uid and domain id, and
     * friends without one are dropped: three friends, one lacking a domain id, give two beans.
     */
    protected void loadFriendContacts() {
        if (DataWatcher.getInstance().getFriendGroups() == null) return;
        List<FriendInfoVM> allFriendVM = DataWatcher.getInstance().getFriendGroups().getAllFriendVM();
        List<ContactInfoBean> datas = new ArrayList<>();
        if (StringUtils2.isNotNull(allFriendVM) && allFriendVM.size() > 0) {
            for (FriendInfoVM friendInfoVM : allFriendVM) {
                String domainUserId = friendInfoVM.getDomainUserId();
                if (StringUtils2.isNotEmpty(domainUserId)) {
                    ContactInfoBean contactInfoBean = new ContactInfoBean();
                    contactInfoBean.setChatUserId(friendInfoVM.getFriendUid());
                    contactInfoBean.setDominUserId(domainUserId);
                    datas.add(contactInfoBean);
                }
            }
        }

        // The beans, which may be an empty list, reach FriendGroupsRefreshRunnable 500 ms later
        // through a new Handler on the calling thread's looper; onDestroy only clears the handler
        // field, not this one.
        new Handler().postDelayed(new FriendGroupsRefreshRunnable(this, datas), 500);
    }
    protected abstract void onContactsLoaded(List<ContactInfoBean> contacts);
    protected void subscribeEvents() {
        // Both disposables are kept in public fields so that onDestroy can dispose them.
        midDataSubscription = RxBus.getInstance().toObservable(MidDataModel.class).subscribe(new AllFriendGroupsDataConsumer(this));
        messageSubscription = RxBus.getInstance().toObservable(MessageModel.class)
                .subscribe(new MessageEventConsumer(this));
    }

    @Override
    public void initData() {
        // Needs groupListView from initView; after this, every child tap in the list reaches
        // onChildClick.
        groupListView.setOnChildClickListener(this);
    }
    /**
     * Returns true at the first non-null bean whose company name is not null and not "". Any
     * exception ends the scan and returns false, including a null list.
     */
    protected boolean hasCompanyName(List<ContactInfoBean> data) {
        try {
            for (ContactInfoBean bean : data) {
                if (StringUtils2.isNotNull(bean) && StringUtils2.isNotEmpty(bean.getCompanyName())) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 刷新名称
     */
    public void refreshCompanyNames(List<ContactInfoBean> data) {
        logger.infoMessage("ContactFragment:onRefreshOtherInfo");
        // A null or empty list changes nothing, not even dataLoaded.
        if (StringUtils2.isNotNull(data) && data.size() > 0) {
            dataLoaded = true;
            // When no bean has a company name, the method stops here, with dataLoaded already
            // true.
            if (!hasCompanyName(data)) {
                logger.infoMessage("ContactFragment:isFreash is not");
                return;
            }
            // Maps each bean that has a non-empty domain user id from its chat user id to its
            // company name. A later bean with the same chat id replaces the earlier entry.
            // Individual names may still be empty, because only one bean needs a name to pass the
            // check: beans A(domain "d1", company "X") and B(domain "d2", no company) give {A:
            // "X", B: null}.
            Map<String,String> maps = new HashMap<>();
            for (ContactInfoBean bean : data) {
                if (StringUtils2.isNotEmpty(bean.getDominUserId())) {
                    maps.put(bean.getChatUserId(),bean.getCompanyName());
                }
            }
            logger.infoMessage("ContactFragment:asyncUpdateContactCompanyName");
            MtCoreFacade.updateContactCompanyName(maps);
        }
    }

    @Override
    public void initListeners() {
        // Must run after initView, because the adapter is built on groupListView and emptyView and
        // is then registered as DataWatcher's listener.
        adapter = new ContactExpandableAdapter(getActivity(), groupListView, emptyView);
        DataWatcher.getInstance().setListener(adapter);
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.tm_item_friend_list_header_view, groupListView, false);
        // The footer is inflated with no parent, so its root layout params are not resolved
        // against the list.
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.tm_list_foot_contact, null);
        groupListView.setHeaderView(header);
        groupListView.setAdapter(adapter);
        groupListView.addFooterView(footerView);
        // Message 4 is due ten seconds from now; onDestroy removes it if the fragment goes first.
        handler.sendEmptyMessageDelayed(4, 10000);
    }
    void showFriendGroups(AllFriendGroupsVM allFriendGroupsVM) {
        logger.infoMessage("ContactFragment:setAdapterSource");
        // The adapter gets the groups only when the view model is non-null and has at least one
        // group; getFriendGroups() must not return null here.
        if (allFriendGroupsVM != null && allFriendGroupsVM.getFriendGroups().size() > 0) {
            logger.infoMessage("ContactFragment:mFriendEmpty");
            emptyView.setVisibility(View.GONE);
            adapter.setGroups(allFriendGroupsVM);
            logger.infoMessage("ContactFragment:groupAdapter");
        } else {
            logger.infoMessage("ContactFragment:mFriendEmpty null");
            emptyView.setVisibility(View.GONE);
            logger.infoMessage("ContactFragment:mFriendEmpty null");
        }
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        VdsAgent.onChildClick(this, parent, v, groupPosition, childPosition, id);
        // Only taps from the friend_groups_list view are handled, and the child at those positions
        // is cast to FriendInfoVM.
        if (parent.getId() == R.id.friend_groups_list) {
            FriendInfoVM child = (FriendInfoVM) adapter.getChild(groupPosition, childPosition);
            if (child != null) {
                // presenter is assigned at the end of onCreateView and may be null.
                if (StringUtils2.isNotNull(presenter)) {
                    presenter.showToastArgs("19006", new String[0]);
                }
                openChat(child);
            }
        }
        VdsAgent.handleClickResult(new Boolean(false));
        SensorsDataAutoTrackHelper.trackExpandableListViewOnChildClick(parent, v, groupPosition, childPosition);
        // Returning false reports the tap as not consumed.
        return false;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        initView(getActivity(), binding.getRoot());
        initListeners();
        initData();
        subscribeEvents();
        loadFriendContacts();
        // presenter is fetched after every setup call above, so those calls still see it as null.
        presenter = ListenerHolder.getInstance().getTertiaryListener();
        return binding.getRoot();
    }

    @Override
    public boolean isInterceptingBack() {
        return false;
    }

    private ViewController presenter;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each disposable is nulled after disposing, so a second pass skips it.
        if (midDataSubscription != null) {
            midDataSubscription.dispose();
            midDataSubscription = null;
        }
        if (messageSubscription != null) {
            messageSubscription.dispose();
            messageSubscription = null;
        }
        if (handler != null) {
            // A null token removes every pending message and callback, including the delayed
            // message 4.
            handler.removeCallbacksAndMessages(null);
        }
    }

    private View currentContentView;

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        super.onResume();
        // createContentView is called again on every resume. A non-null view replaces the list,
        // and null brings the list back; message 1 is then sent at once.
        currentContentView = createContentView();
        toggleContentView(currentContentView);
        handler.sendEmptyMessage(1);
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.tm_fragment_contracts;
    }

    @Override
    public String getName() {
        return "";
    }

    protected abstract View createContentView();

    protected void loadFriendContact(String friendGroupId) {
        // The argument is passed as a friend uid, together with the current user id. A missing
        // friend, or one with no domain user id, gives an empty list, which is still posted to
        // ListRefreshRunnable after 500 ms.
        Friend friend = MTCoreData.getDefault().getFriendByFriendUid(DataWatcher.getInstance().getCurrentUserId(), friendGroupId);
        List<ContactInfoBean> datas = new ArrayList<>();
        if (StringUtils2.isNotNull(friend)) {
            String domainUserId = friend.getDomainUserId();
            if (StringUtils2.isNotEmpty(domainUserId)) {
                ContactInfoBean contactInfoBean = new ContactInfoBean();
                contactInfoBean.setChatUserId(friend.getFriendUserId());
                contactInfoBean.setDominUserId(domainUserId);
                datas.add(contactInfoBean);
            }
        }

        new Handler().postDelayed(new ListRefreshRunnable(this, datas), 500);
    }

    @Override
    public void initView(Context context, View view) {
        // The layout from getLayoutId must contain these three ids, or the fields stay null and
        // later calls fail.
        groupListView = (CustomExpandableListView) view.findViewById(R.id.friend_groups_list);
        emptyView = (LinearLayout) view.findViewById(R.id.ll_friend_empty_data);
        notLoginView = (LinearLayout) view.findViewById(R.id.not_login_empty_data);
    }

    private LinearLayout notLoginView;

    public void openChat(FriendInfoVM member) {
        // Opens ChatListActivity for a one-to-one chat (type 0) with the friend's user id, using
        // request code 105; member.getFriend() must be non-null.
        Intent intent = new Intent(getActivity(), ChatListActivity.class);
        Bundle bundle = new Bundle();
        FriendInfoVM friendInfoVM = member;
        String friendUserId = friendInfoVM.getFriend().getFriendUserId();
        bundle.putInt("chat_type_key", 0);
        bundle.putString("chat_id_key", friendUserId);
        bundle.putString("flag", "friendGroupFragment");
        intent.putExtras(bundle);
        startActivityForResult(intent, 105);
    }
    private void toggleContentView(View contentView) {
        if (contentView != null) {
            // Hides the empty view and the list, then empties notLoginView before adding the new
            // view, so it never holds more than one content view.
            emptyView.setVisibility(View.GONE);
            groupListView.setVisibility(View.GONE);
            notLoginView.setVisibility(View.VISIBLE);
            notLoginView.removeAllViews();
            notLoginView.addView(contentView);
        } else {
            // A null view hides notLoginView and restores the list's visibility.
            notLoginView.setVisibility(View.GONE);
            groupListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        // This override and the three after it only forward lifecycle events to the analytics
        // hooks.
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
