/*
 * Contract for a presenter: attach a view, detach it and report a name.
 */
package com.tm.support.mic.tmsupmicsdk.base;

public interface MvpPresenter<V> {

    void attachView(V view);

    void detachView();

    String getName();
}
