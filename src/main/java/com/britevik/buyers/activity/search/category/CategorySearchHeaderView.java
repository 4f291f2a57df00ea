/*
 * Header row for the category picker, showing the keyword that opened the screen. A tap anywhere
 * on the inflated content goes to a SearchHeaderClickListener built with this view. The keyword
 * and listener fields are package-visible and set through the two setters.
 */
package com.britevik.buyers.activity.search.category;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britevik.buyers.activity.R;

public class CategorySearchHeaderView extends LinearLayout  {
    /**
     * Stored even when null or empty, although the text view is only updated for non-empty values.
     */
    String keyword;
    SearchListener listener;
    TextView keywordView;
    TextView searchButton;


    public interface SearchListener{
        void onKeywordSearch(String keyword);
    }

    public CategorySearchHeaderView(Context context) {
        this(context, null);
    }

    public CategorySearchHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategorySearchHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.category_search_header, null);
        keywordView = root.findViewById(R.id.keyword_edit_text);
        searchButton = root.findViewById(R.id.search_btn);
        addView(root);
        root.setOnClickListener(new SearchHeaderClickListener(this));
    }

    public void setCategorySearchListener(SearchListener listener) {
        this.listener = listener;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // A null or empty keyword leaves the text view with whatever the layout defines.
        if (!TextUtils.isEmpty(keyword)) {
            keywordView.setText(keyword);
        }
    }
}
