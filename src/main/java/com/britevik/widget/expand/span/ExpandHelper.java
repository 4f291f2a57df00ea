/*
 * Collects spans, each carrying its own phrase, and on commit replaces the TextView's text with a
 * spannable copy that marks the first occurrence of each phrase. Calls go attach, then bind any
 * number of times, then commit; bound spans stay in the list, so a later commit marks them again
 * on the current text.
 */
package com.britevik.widget.expand.span;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Puts spans on the occurrences of their phrases in a TextView's text: attach, bind, commit. */
public class ExpandHelper {

    private final TextView textView;
    private final List<ExpandSpan> spans = new ArrayList<>();

    private ExpandHelper(TextView textView) {
        this.textView = textView;
    }

    public static ExpandHelper attach(TextView textView) {
        return new ExpandHelper(textView);
    }

    public ExpandHelper bind(ExpandSpan span) {
        spans.add(span);
        return this;
    }

    public void commit() {
        // toString drops any spans already on the text, so only the bound spans are on the result.
        String text = textView.getText().toString();
        SpannableString spannable = new SpannableString(text);
        for (ExpandSpan span : spans) {
            // Only the first occurrence is marked; a phrase that does not occur is skipped.
            int start = text.indexOf(span.text);
            if (start >= 0) {
                spannable.setSpan(span, start, start + span.text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(spannable);
        // Without LinkMovementMethod the TextView does not pass touches to ClickableSpan, and
        // onClick would never run.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
