/*
 * Lets the mail scroll view ask the reply fragment whether the cursor sits under the keyboard
 * area.
 */
package com.britevik.buyers.activity.mail.send;

class ReplyScrollChecker implements MailScrollView.ScrollSizeListener {
    final ReplyFragment fragment;

    ReplyScrollChecker(ReplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isCursorBelowKeyboard() {
        return fragment.isCursorBelowKeyboard();
    }
}
