package com.britevik.widget.associatemail;

import android.widget.MultiAutoCompleteTextView;

/**
 * The part of an address that the mail-domain suggestions complete: from the last '@' before the
 * cursor to the end. Before an '@' is typed there is nothing to complete.
 */
public class MailTokenizer implements MultiAutoCompleteTextView.Tokenizer {

    @Override
    public int findTokenStart(CharSequence text, int cursor) {
        for (int i = cursor - 1; i >= 0; i--) {
            if (text.charAt(i) == '@') {
                return i;
            }
        }
        return cursor;
    }

    @Override
    public int findTokenEnd(CharSequence text, int cursor) {
        return text.length();
    }

    @Override
    public CharSequence terminateToken(CharSequence text) {
        return text;
    }
}
