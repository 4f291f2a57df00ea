/*
 * Contract for the base screens. Their onCreate or onCreateView inflate getLayoutId and then call
 * initView, initData and initListeners in that order.
 */
package com.tm.support.mic.tmsupmicsdk.base2;

import android.content.Context;
import android.view.View;

/**
 * TMSupSdk BaseView
 *
 */
public interface BaseView {

    void initView (Context context, View root);

    void initData ();

    void initListeners ();

    int getLayoutId ();

    String getName ();

    boolean isInterceptingBack ();

}
