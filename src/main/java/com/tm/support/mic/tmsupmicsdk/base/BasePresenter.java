/*
 * Common base for presenters that hold a view between attachView and detachView and can subscribe
 * to the EventBus while attached. Only the one-argument constructor can turn on registration,
 * which then happens in attachView. detachView clears the view and unregisters only if a
 * registration was recorded. Both constructors take the application context from the SDK core.
 */
package com.tm.support.mic.tmsupmicsdk.base;

import android.content.Context;

import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.prirator.android.lib.util.log.AppLogger;
import org.greenrobot.eventbus.EventBus;
import com.tm.support.mic.tmsupmicsdk.model.EventType;

import org.greenrobot.eventbus.Subscribe;

public abstract class BasePresenter<V extends BaseView> implements MvpPresenter<V>{

    public AppLogger logger = new AppLogger(getClass().getSimpleName());
    protected String tag =  getClass().getSimpleName();
    public V view;
    /**
     * Left false by the no-argument constructor, so such presenters never touch the EventBus.
     */
    private boolean eventsEnabled;
    protected Context mContext;
    /**
     * Records that registration happened, so detachView unregisters once and skips presenters that
     * never registered.
     */
    private boolean registered;

    public BasePresenter() {
        mContext = MTSDKCore.getDefault().getAppContext();
    }

    @Override
    public String getName(){
        // Returns an empty name while no view is attached.
        if(null == view){
            return("");
        }
        return view.getClass().getSimpleName();
    }

    @Override
    public void attachView(V view) {
        try {
            this.view = view;
            if (this.eventsEnabled) {
                // The check avoids registering twice when attachView runs again without a detach;
                // EventBus rejects a repeated register.
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
                this.registered = true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * @param eventsEnabled 是否启用 EventBus, 默认为不启用，此值为true时，必须将根类中添加 <code>@Subscribe</code>的方法
     */
    public BasePresenter(boolean eventsEnabled){
        this.eventsEnabled = eventsEnabled;
        mContext = MTSDKCore.getDefault().getAppContext();
    }

    @Override public void detachView() {
        this.view = null;
        if (this.eventsEnabled && this.registered) { EventBus.getDefault().unregister(this); this.registered = false; }
    }

    @SuppressWarnings("UnusedParameters")@Subscribe
    public void onEventMainThread(EventType eventType) {

    }
}
