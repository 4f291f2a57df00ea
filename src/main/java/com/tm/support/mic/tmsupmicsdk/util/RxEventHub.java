/*
 * Wires six RxBus event types to their consumers and holds the state those consumers share. That
 * state is the connection state written by NetworkEventConsumer, the last TMessageEvent kept by
 * TMessageEventConsumer, a logger, and the DataWatcher that the data consumers fill. Nothing is
 * updated until subscribe runs. unsubscribe disposes all subscriptions together.
 */
package com.tm.support.mic.tmsupmicsdk.util;

import com.zennoza.tm.tminner.android.pojo.sdkbean.account.LoginoutModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.TMessageEvent;
import com.zennoza.tm.tminner.android.pojo.viewmodel.network.NetworkEvent;
import com.zennoza.tm.tminner.util2.RxBus;
import com.prirator.android.lib.util.log.AppLogger;
import com.talvino.tm_mid_transform_lib.RxBusBiu.MidDataModel;
import com.talvino.tm_mid_transform_lib.viewmodel.friend.AllFriendGroupsVM;
import com.tm.support.mic.tmsupmicsdk.model.NetworkStateModel;

public class RxEventHub {
    private static volatile RxEventHub instance;
    private io.reactivex.disposables.CompositeDisposable disposables = null;
    /**
     * Null until the first NetworkEvent with a mapped type arrives; written by
     * NetworkEventConsumer.
     */
    public NetworkStateModel.ConnectState connectState;
    /**
     * Package-private so TMessageEventConsumer can write it directly.
     */
    TMessageEvent lastEvent;
    AppLogger logger = new AppLogger(RxEventHub.class.getSimpleName());
    /**
     * Captured once when the hub is built. The consumers reach DataWatcher through this field.
     */
    public DataWatcher sessionManager = DataWatcher.getInstance();

    /**
     * Double-checked locking: the volatile field makes a hub built by one thread fully visible to
     * others, and the inner check stops two threads from each building one.
     */
    public static RxEventHub getInstance() {
        if (instance == null) {
            synchronized (RxEventHub.class) {
                if (instance == null) {
                    instance = new RxEventHub();
                }
            }
        }

        return instance;
    }

    /**
     * After this, getLastEvent returns null until the next TMessageEvent arrives.
     */
    public void clearLastEvent() {
        if (this.lastEvent != null) {
            this.lastEvent = null;
        }

    }

    public TMessageEvent getLastEvent() {
        return this.lastEvent;
    }

    /**
     * Call once per unsubscribe. Each call creates a new CompositeDisposable, and unsubscribe
     * disposes only the latest one.
     */
    public void subscribe() {
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        io.reactivex.disposables.Disposable networkDisposable = RxBus.getInstance().toObservable(NetworkEvent.class).subscribe(new NetworkEventConsumer(this));
        this.disposables.add(networkDisposable);
        io.reactivex.disposables.Disposable groupsDisposable = RxBus.getInstance().toObservable(AllFriendGroupsVM.class).subscribe(new AllGroupsConsumer(this));
        this.disposables.add(groupsDisposable);
        io.reactivex.disposables.Disposable midDataDisposable = RxBus.getInstance().toObservable(MidDataModel.class).subscribe(new MidDataConsumer(this));
        this.disposables.add(midDataDisposable);
        io.reactivex.disposables.Disposable logoutDisposable = RxBus.getInstance().toObservable(LoginoutModel.class).subscribe(new LogoutConsumer(this));
        this.disposables.add(logoutDisposable);
        io.reactivex.disposables.Disposable eventDisposable = RxBus.getInstance().toObservable(TMessageEvent.class).subscribe(new TMessageEventConsumer(this));
        this.disposables.add(eventDisposable);
        io.reactivex.disposables.Disposable messageDisposable = RxBus.getInstance().toObservable(MessageModel.class).subscribe(new MessageModelConsumer(this));
        this.disposables.add(messageDisposable);
    }

    /**
     * Does nothing once disposables is null, so repeated calls are harmless; subscribe can run
     * again afterwards.
     */
    public void unsubscribe() {
        if (this.disposables != null) {
            this.disposables.dispose();
            this.disposables = null;
        }

    }
}
