/*
 * Contract a view offers its presenter: accept it, report destruction.
 */
package com.britevik.buyers.activity.base;

public interface MvpView<P> {

    void setPresenter(P presenter);

    boolean isDestroyed();
}
