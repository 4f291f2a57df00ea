/*
 * View contract, extending BaseView, that reports a primary and a secondary action.
 */
package com.tm.support.mic.tmsupmicsdk.ui.mvp.view;

import com.tm.support.mic.tmsupmicsdk.base.BaseView;

public interface ClickCallback extends  BaseView{
    void onPrimaryAction();
    void onSecondaryAction();
}
