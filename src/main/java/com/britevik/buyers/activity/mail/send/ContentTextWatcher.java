/*
 * Watches the mail body as it is typed. It shows a length warning once the text reaches 4000
 * characters, with reply or new-mail wording, and it empties a body that holds only whitespace.
 */
package com.britevik.buyers.activity.mail.send;

import android.text.Editable;
import android.text.TextWatcher;

import com.britevik.buyers.activity.R;
import com.britevik.common.log.ToastUtil;

class ContentTextWatcher implements TextWatcher {
    final BaseMailSendFragment fragment;

    ContentTextWatcher(BaseMailSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Nothing is cut here. The toast repeats on every change while the length stays at or
        // above 4000.
        if (s.length() >= 4000) {
            if (this.fragment instanceof ReplyFragment) {
                ToastUtil.showShortToastRes(this.fragment.getActivity(), R.string
                        .mail_replay_more_than_4000);
            } else {
                ToastUtil.showShortToastRes(this.fragment.getActivity(), R.string
                        .mail_send_content_more_than_4000);
            }
        } else if (s.length() > 0 && s.toString().trim().length() == 0) {
            // Setting "" fires this watcher again with length 0, which matches neither branch, so
            // there is no loop. For example, "   " becomes "".
            fragment.contentInput.setText("");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
