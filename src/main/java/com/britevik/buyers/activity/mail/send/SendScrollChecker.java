/*
 * Lets the mail scroll view ask the new-mail fragment whether the cursor is near the bottom of the
 * view.
 */
package com.britevik.buyers.activity.mail.send;

class SendScrollChecker implements MailScrollView.ScrollSizeListener {
    final SendMailFragment fragment;

    SendScrollChecker(SendMailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isCursorBelowKeyboard() {
        return fragment.isCursorNearBottom();
    }
}
