/*
 * Marker type for views that a BasePresenter holds; it declares no methods.
 */
package com.tm.support.mic.tmsupmicsdk.base;

public interface BaseView {
}
