/*
 * Text watcher for the local conversation search box. onTextChanged caps input at a display width
 * of 30 by trimming newly inserted characters, and keeps the cursor position in
 * activity.searchMode across the setText this triggers. afterTextChanged reruns the search with
 * the trimmed text, switches between the list and the empty view, and feeds the adapter.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.prirator.android.lib.util.StringUtils2;
import com.tm.support.mic.tmsupmicsdk.bean.SearchResultInfo;
import com.tm.support.mic.tmsupmicsdk.util.SystemUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class LocalSearchTextWatcher implements TextWatcher {

    LocalSearchTextWatcher(LocalSearchConversionActivity activity) {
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
            activity.searchMode = start;
            String insertInput = content.substring(start, start + count);
            String beforeInput = content.substring(0, start);
            String lastInput = content.substring(start + count, content.length());
            // Width of the text outside the insertion; each kept character is added onto it.
            int maxLetters = SystemUtil.countDisplayWidth(beforeInput + lastInput);
            String chinaRegex = "[\u4e00-\u9fa5]";
            Pattern pattern = Pattern.compile(chinaRegex);
            //被添加输入字符串转换成字符串数组
            String[] chars = insertInput.split("");
            for (int i = 0; i < chars.length; i++) {
                // The length check drops any empty pieces that split("") yields.
                if (chars[i].length() > 0) {
                    Matcher m = pattern.matcher(chars[i]);
                    // Characters in U+4E00–U+9FA5 cost 3 and others cost 1, and each is kept only
                    // if the total stays at most 30. The loop does not stop at the first miss:
                    // with 28 outside, inserting "中a" skips 中 (31) but keeps a (29).
                    if (m.matches()) {
                        int tempLength = maxLetters + 3;
                        if (tempLength <= 30) {
                            maxLetters += 3;
                            beforeInput += chars[i];
                            activity.searchMode = activity.searchMode + 1;
                        }
                    } else {
                        int tempLength = maxLetters + 1;
                        if (tempLength <= 30) {
                            maxLetters++;
                            beforeInput += chars[i];
                            activity.searchMode = activity.searchMode + 1;
                        }
                    }
                }
            }
            // setText moves the cursor and re-enters onTextChanged. When the new text fits, the
            // else branch applies searchMode and resets it to 0.
            activity.searchInput.setSelection(activity.searchMode);
            activity.searchInput.setText(beforeInput + lastInput);

        } else {
            if (activity.searchMode > 0) {
                activity.searchInput.setSelection(activity.searchMode);
                activity.searchMode = 0;
            }
        }

 
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (activity.presenter != null) {
            activity.presenter.showTitle(activity.searchInput.getText().toString().trim());
        }
        // This tests the untrimmed text, so whitespace-only input shows the clear view while the
        // search uses an empty keyword.
        if (editable.length() == 0) {
            activity.clearView.setVisibility(View.GONE);
        } else {
            activity.clearView.setVisibility(View.VISIBLE);
        }

        // Cleared before refilling so results from the previous keyword never linger. A null or
        // empty result list leaves it empty and shows the empty view.
        activity.searchResults.clear();
        List<SearchResultInfo> searchResultInfos = activity.helper.searchConversations(activity.searchInput.getText().toString().trim());
        if (StringUtils2.isNotNull(searchResultInfos)) {
            if (searchResultInfos.size() > 0) {
                activity.searchResults.addAll(searchResultInfos);
            }
        }
        if (activity.searchResults != null && activity.searchResults.size() > 0) {
            activity.listView.setVisibility(View.VISIBLE);
            activity.emptyDataView.setVisibility(View.GONE);
        } else {
            activity.emptyDataView.setVisibility(View.VISIBLE);
            activity.listView.setVisibility(View.GONE);
        }
        activity.adapter.updateResults(activity.searchResults, activity.searchInput.getText().toString().trim());
        activity.adapter.notifyDataSetChanged();
    }

    final LocalSearchConversionActivity activity;
}
