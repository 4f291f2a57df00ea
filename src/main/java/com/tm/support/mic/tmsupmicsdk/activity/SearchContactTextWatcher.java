/*
 * Text watcher for the contact search input. onTextChanged limits the display width to 30 the same
 * way LocalSearchTextWatcher does, but keeps the cursor position in activity.pageIndex.
 * afterTextChanged only shows or hides the clear view.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.tm.support.mic.tmsupmicsdk.util.SystemUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class SearchContactTextWatcher implements TextWatcher {
    SearchContactTextWatcher(SearchContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String content = s.toString();
        int textLength = SystemUtil.countDisplayWidth(content);
        // Over the limit: keep only as much of the inserted text as still fits
        if (textLength > 30) {
            // pageIndex is the cursor position after the kept insertion: it starts at the
            // insertion point and gains one per kept character.
            activity.pageIndex = start;
            String insertInput = content.substring(start, start + count);
            String beforeInput = content.substring(0, start);
            String lastInput = content.substring(start + count, content.length());
            int maxLetters = SystemUtil.countDisplayWidth(beforeInput + lastInput);
            String chinaRegex = "[\u4e00-\u9fa5]";
            Pattern pattern = Pattern.compile(chinaRegex);
            //被添加输入字符串转换成字符串数组
            String[] chars = insertInput.split("");
            for (int i = 0; i < chars.length; i++) {
                if (chars[i].length() > 0) {
                    Matcher m = pattern.matcher(chars[i]);
                    // Characters in U+4E00–U+9FA5 count 3 and others count 1. For example, with a
                    // width of 29 outside the insertion, typing "ab" keeps a (30) and drops b
                    // (31).
                    if (m.matches()) {
                        int tempLength = maxLetters + 3;
                        if (tempLength <= 30) {
                            maxLetters += 3;
                            beforeInput += chars[i];
                            activity.pageIndex = activity.pageIndex + 1;
                        }
                    } else {
                        int tempLength = maxLetters + 1;
                        if (tempLength <= 30) {
                            maxLetters++;
                            beforeInput += chars[i];
                            activity.pageIndex = activity.pageIndex + 1;
                        }
                    }
                }
            }
            // The cursor moves during setText. Its re-entry into onTextChanged, once the text
            // fits, reapplies pageIndex in the else branch and zeroes it.
            activity.searchInput.setSelection(activity.pageIndex);
            activity.searchInput.setText(beforeInput + lastInput);

        } else {
            // A zero pageIndex means no trim is pending, so ordinary typing leaves the cursor
            // alone.
            if (activity.pageIndex > 0) {
                activity.searchInput.setSelection(activity.pageIndex);
                activity.pageIndex = 0;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Uses the raw length, so spaces alone still show the clear view.
        if (s.length() == 0) {
            activity.clearView.setVisibility(View.GONE);
        } else {
            activity.clearView.setVisibility(View.VISIBLE);
        }
    }

    final SearchContactActivity activity;
}
