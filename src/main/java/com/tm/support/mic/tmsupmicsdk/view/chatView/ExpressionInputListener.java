/*
 * Turns taps in the emoji grid into edits of the chat input box. An ordinary emoji is inserted at
 * the cursor as the text "[name]", covered by an image span. The delete entry removes what sits
 * just before the cursor, and an empty or null expression is ignored.
 */
package com.tm.support.mic.tmsupmicsdk.view.chatView;

import android.text.style.ImageSpan;
import com.zennoza.tm.tminner.emoji.CenteredImageSpan;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * 输入框输入表情
 */
class ExpressionInputListener implements BottomExpressionPageView.OnExpressionClickListener {
    ExpressionInputListener(ChatOperationPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onExpressionClick(int drawableId, String expression) {
        if (StringUtils.isNotEmpty(expression)) {
            // The name "*tmdel" selects deletion instead of insertion.
            if (expression.equals("*tmdel")) {
                int selectionStart = this.panel.contentEditText.getSelectionStart();
                // A cursor at position 0 has nothing before it, so nothing is deleted.
                if (selectionStart > 0) {
                    String substring = this.panel.contentEditText.getText().toString().substring(0, selectionStart);
                    if (!TextUtils.isEmpty(substring)) {
                        String lastString = substring.substring(selectionStart - 1, selectionStart);
                        if ("]".equals(lastString)) {
                            // A trailing "]" is treated as the end of an emoji token and deleted
                            // back to the nearest "[". For "hi[smile]" with the cursor at 9,
                            // lastIndexOf gives 2, range 2 to 9 is removed and "hi" remains. With
                            // no "[" it falls through to a one-character delete.
                            int lastIndexOf = substring.lastIndexOf("[");
                            if (lastIndexOf >= 0) {
                                this.panel.contentEditText.getText().delete(lastIndexOf, selectionStart);
                                return;
                            }
                        }
                        this.panel.contentEditText.getText().delete(selectionStart - 1, selectionStart);
                    }
                }
            } else {
                Drawable picture = ContextCompat.getDrawable(this.panel.context, drawableId);
                // The span covers the whole bracketed phrase, so the text keeps the emoji name
                // while the picture is shown. EXCLUSIVE_EXCLUSIVE keeps text typed at either edge
                // out of the span.
                CenteredImageSpan emojiSpan = new CenteredImageSpan(picture, ImageSpan.ALIGN_BOTTOM);
                String phrase = "[" + expression + "]";
                SpannableString spannableString = new SpannableString(phrase);
                spannableString.setSpan(emojiSpan, 0, phrase.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The emoji is inserted at the selection start, so a selected range is kept rather
                // than replaced.
                int selectionStart = this.panel.contentEditText.getSelectionStart();
                this.panel.contentEditText.getText().insert(selectionStart, spannableString);
            }
        }

    }

    final ChatOperationPanelView panel;
}
