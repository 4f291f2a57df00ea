/*
 * Interface through which a page's display is driven: loading and toast indicators, empty, error,
 * retry, network-error, success and warning states, dialogs, the keyboard, input, a badge,
 * scrolling, and finishing or restoring the page. Most states come as a plain method and a variant
 * that takes text. Loading and toast also take format-style varargs and a visibility toggle.
 */
package com.tm.support.mic.tmsupmicsdk.g;

public interface ViewController {

    void showLoading();

    void showLoadingText(String text);

    void showLoadingArgs(String text, String... arg);

    void setLoadingVisible(boolean visible);

    void hideLoading();

    void showToast(String text);

    void showToastArgs(String text, String... arg);

    void setToastVisible(boolean visible);

    void clearContent();

    void showTitle(String title);

    void showEmpty();

    void showEmptyText(String text);

    void showError();

    void showErrorText(String text);

    void showRetry();

    void showRetryText(String text);

    void showNetworkError();

    void showNetworkErrorText(String text);

    void showSuccess();

    void showSuccessText(String text);

    void showWarning();

    void showWarningText(String text);

    void showDialog();

    void showDialogText(String text);

    void dismissDialog();

    void dismissDialogText(String text);

    void showKeyboard();

    void hideKeyboard();

    void refreshView();

    void scrollToTop();

    void enableInput();

    void disableInput();

    void showBadge();

    void hideBadge();

    void finishPage();

    void restorePage();
}
