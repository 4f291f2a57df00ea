/*
 * Implements the view controller interface so that only the two argument-taking calls,
 * showToastArgs and showLoadingArgs, do anything, and each sends its text and arguments to the
 * analytics tracker as an event. Every other display, dialog, keyboard, page and input call has an
 * empty body. Passing this object where a view controller is expected therefore records events and
 * never touches a screen.
 */
package com.britevik.buyers.activity.login

import com.britevik.widget.common.analytics.AnalyticsTracker
import com.tm.support.mic.tmsupmicsdk.g.ViewController

class PelmeLixLogger : ViewController {
    override fun showTitle(title: String?) {
    }

    override fun showEmpty() {
    }

    override fun showEmptyText(text: String?) {
    }

    override fun showError() {
    }
    override fun showToastArgs(text: String?, vararg args: String) {
    // A null text is tracked as an empty string, and the varargs are spread into the tracker call
    // unchanged.
    AnalyticsTracker.Analytics.trackEvent(text ?: "", *args)
    }
    override fun showLoadingArgs(text: String?,vararg args: String) {
        // This forwards exactly as showToastArgs does, so toast and loading calls with the same
        // arguments produce identical events.
        AnalyticsTracker.Analytics.trackEvent(text ?: "", *args)
    }
    override fun showErrorText(text: String?) {
    }

    override fun showRetry() {
    }

    override fun showRetryText(text: String?) {
    }

    override fun showNetworkError() {
    }

    override fun showNetworkErrorText(text: String?) {
    }

    override fun showSuccess() {
    }

    override fun showSuccessText(text: String?) {
    }

    override fun showWarning() {

    }

    override fun showWarningText(text: String?) {
    }

    override fun showDialog() {
    }

    override fun showDialogText(text: String?) {
    }

    override fun dismissDialog() {
    }

    override fun dismissDialogText(text: String?) {
    }

    /**
     * Unlike showToastArgs, the plain showToast records nothing.
     */
    override fun showToast(text: String?) {
    }

    override fun setToastVisible(visible: Boolean) {
    }

    override fun showKeyboard() {
    }

    override fun hideKeyboard() {
    }

    override fun refreshView() {
    }

    override fun scrollToTop() {
    }

    override fun clearContent() {
    }

    override fun showLoadingText(text: String?) {
    }

    override fun setLoadingVisible(visible: Boolean) {

    }

    override fun enableInput() {
    }

    override fun disableInput() {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showBadge() {
    }

    override fun hideBadge() {
    }

    override fun finishPage() {
    }

    override fun restorePage() {
    }
}
