/*
 * Lists friend-verification requests as data-bound rows whose agree text and whole row get click
 * handlers in bindItemViews. A click on the agree text lands in onClick here. If the sender is
 * already a friend, the request is marked agreed locally. Otherwise, after network and TCP checks,
 * the listener is notified and MtCoreFacade.addFriend is called with the agree code. A click on
 * the row goes to VerificationClickListener, which reports the selection through the listener.
 * Both handlers write selectedVerification and read the row position from view tags that
 * bindItemViews resets on each getView.
 */
package com.tm.support.mic.tmsupmicsdk.chat.adapter2;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennoza.tm.tminner.android.pojo.viewmodel.verification.StatusCode;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.britevik.common.log.NetworkUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.VerificationItemBinding;
import com.tm.support.mic.tmsupmicsdk.bean.VerificationVm;
import com.tm.support.mic.tmsupmicsdk.g.VerificationListener;
import com.tm.support.mic.tmsupmicsdk.util.DataWatcher;
import com.tm.support.mic.tmsupmicsdk.util.MtCoreFacade;
import com.tm.support.mic.tmsupmicsdk.util.ToastUtils;

import greendao.gen.Verification;

import java.util.ArrayList;
import java.util.List;

public class VerificationAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Last verification picked by a click; package-private so VerificationClickListener can set it
     * too.
     */
    VerificationVm selectedVerification;
    private VerificationItemBinding binding;
    private Context context;
    /**
     * Captured once at construction, so a later change of current user is not seen by this
     * adapter.
     */
    String userId;
    VerificationListener listener;
    /**
     * Replaced wholesale by the constructor and setVerifications; getCount treats a null list as
     * empty.
     */
    List<VerificationVm> verifications = new ArrayList();

    public VerificationAdapter(Context context, List<VerificationVm> verifications, VerificationListener verificationListener) {
        this.context = context;
        this.verifications = verifications;
        this.userId = DataWatcher.getInstance().getCurrentUserId();
        this.listener = verificationListener;
    }

    public int getCount() {
        return this.verifications != null ? this.verifications.size() : 0;
    }

    public Object getItem(int position) {
        return (this.verifications == null || this.verifications.size() <= 0) ? null : this.verifications.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            this.binding = DataBindingUtil
                    .inflate(LayoutInflater.from(parent.getContext()), R.layout.tm_item_verification, parent, false);
            this.binding.getRoot().setTag(this.binding);
        } else {
            this.binding = (VerificationItemBinding) convertView.getTag();
        }
        this.binding.setVerificationVm(this.verifications.get(position));
        this.binding.executePendingBindings();
        // Listeners and position tags are set again on every call because a recycled row may have
        // shown another position.
        bindItemViews(this.binding.getRoot(), position);
        return this.binding.getRoot();
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The tag is the row position that bindItemViews stored on the clicked view.
        int position = (Integer) v.getTag();
        this.selectedVerification = this.verifications.get(position);
        // The friend check runs before the view id check, so any click routed here for an
        // already-friended sender is answered locally, with no network call.
        if (MTCoreData.getDefault().getIsFriend(this.userId, this.selectedVerification.getVerification().getSrcUserId())) {
            Verification verification = this.selectedVerification.getVerification();
            // The status is stored as the string form of the AGREE code.
            verification.setStatus(StatusCode.AGREE.getCode() + "");
            // The save runs on its own thread; the toast below does not wait for it.
            saveVerification(verification);
            ToastUtils.showOkToastResId(this.context, R.string.tm_verification_have_agreed);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Only the agree text takes the network path; any other view routed here just records the
        // tracking event.
        if (v.getId() == R.id.agree_text) {
            if (NetworkUtils.isNetworkAvailable(this.context)) {
                // A live TCP connection is needed on top of general network availability, and each
                // failing check shows its own toast.
                boolean onTcpConnectStatus = MTSDKCore.getDefault().onTcpConnectStatus();
                if (onTcpConnectStatus) {
                    if (this.selectedVerification == null) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    if (this.listener != null) {
                        this.listener.onVerifyFailed(this.selectedVerification.getVerification().getSrcUserId());
                    }
                    ToastUtils.showOkToast(this.context, this.context.getResources().getString(R.string.tm_verification_agreed_tip));
                    // addFriend gets the sender id, the AGREE code and the request uuid.
                    MtCoreFacade.addFriend(this.selectedVerification.getVerification().getSrcUserId(), StatusCode.AGREE.getCode(), this.selectedVerification.getVerification().getUuid());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                ToastUtils.showOkToastResId(this.context, R.string.tm_network_not_available_tip);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            ToastUtils.showOkToastResId(this.context, R.string.tm_network_not_available);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setVerifications(List<VerificationVm> verificationVms) {
        // The list is stored as given, null included, and the rows are redrawn.
        this.verifications = verificationVms;
        notifyDataSetChanged();
    }

    public void showAskAddFriendState(VerificationVm verificationVm, View itemView) {
        verificationVm.isShow_ask_add_friend();
    }

    /**
     * Both clickable views carry the position as their tag; the agree text shares this adapter as
     * its listener, while the row gets a new VerificationClickListener fixed to this position.
     */
    public void bindItemViews(View view, int position) {
        ((TextView) view.findViewById(R.id.agree_text)).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.agree_text)).setTag(Integer.valueOf(position));

        ((LinearLayout) view.findViewById(R.id.tm_item_linear)).setTag(Integer.valueOf(position));
        ((LinearLayout) view.findViewById(R.id.tm_item_linear)).setOnClickListener(new VerificationClickListener(this, position));
    }

    /**
     * Each call starts a separate thread, so the order in which concurrent saves finish is not
     * fixed.
     */
    public void saveVerification(Verification verification) {
        new Thread(new SaveVerificationTask(this, verification)).start();
    }
}
