/*
 * Runs a keyword search for categories through a presenter and lists the category names found;
 * picking a row returns that category's code and full name. onCreate builds the views, creates a
 * presenter with the keyword from the "searchWord" extra and searches at once. The search button
 * reruns the search with the edited keyword. Results come back through the CategoryResultContract
 * view methods, which fill results and the adapter side by side so that a clicked row index finds
 * its category.
 */
package com.britevik.buyers.activity.search.category.result;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.module.category.SearchCategoryContent;
import com.britevik.widget.common.activity.BaseCompatActivity;
import com.britevik.common.log.ToastUtil;

import java.util.ArrayList;

/**
 * Finds categories by keyword. Picking one returns its code and name to the caller, as picking a
 * category in the browser does.
 */
public class SearchCategoryActivity extends BaseCompatActivity implements CategoryResultContract.CategoryResultView,
        AdapterView.OnItemClickListener, View.OnClickListener {

    private CategoryResultContract.CategoryResultPresenter presenter;
    /**
     * Kept in the same order as the adapter's names: entry i here is row i in the list, which
     * onItemClick relies on.
     */
    private final ArrayList<SearchCategoryContent> results = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private EditText keywordEditText;
    private View progressBar;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_category);
        keywordEditText = findViewById(R.id.search_category_keyword);
        progressBar = findViewById(R.id.search_category_progress);
        emptyView = findViewById(R.id.search_category_empty);
        ListView resultList = findViewById(R.id.search_category_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        resultList.setAdapter(adapter);
        resultList.setOnItemClickListener(this);
        findViewById(R.id.search_category_back).setOnClickListener(this);
        findViewById(R.id.search_category_button).setOnClickListener(this);

        // The keyword may be null when the extra is absent. It is shown in the box and handed to
        // the presenter as is.
        String keyword = getIntent().getStringExtra("searchWord");
        keywordEditText.setText(keyword);
        // The new presenter is not stored here; the field is assigned only in setPresenter, so
        // that must have run before the next line calls search().
        new CategoryResultPresenterImpl(this, keyword);
        presenter.search();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_category_back) {
            finish();
        } else if (v.getId() == R.id.search_category_button) {
            // The keyword is trimmed first, so input of only spaces, such as "   ", becomes empty
            // and gets the toast instead of a search.
            String keyword = keywordEditText.getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) {
                ToastUtil.showShortToastResource(this, R.string.mic_search_key_words_page_keywords_empty);
                return;
            }
            // The presenter gets the new keyword before search(), so the search uses the edited
            // text rather than the keyword from the intent.
            presenter.setKeyword(keyword);
            presenter.search();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchCategoryContent category = results.get(position);
        Intent data = new Intent();
        data.putExtra("catNameEn", category.getAllCatNames());
        data.putExtra("catCode", category.catCode);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void setPresenter(CategoryResultContract.CategoryResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void clearResults() {
        // Both lists are cleared together to keep them index-aligned. The empty notice stays
        // hidden until showEmpty runs again.
        results.clear();
        adapter.clear();
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String code, String message) {
        // The error code is not used; only the message is shown.
        ToastUtil.showShortToast(this, message);
    }

    @Override
    public void showResults(ArrayList<SearchCategoryContent> content) {
        // Appends rather than replaces, so each new search needs clearResults first, or new rows
        // pile up after the old ones.
        results.addAll(content);
        for (SearchCategoryContent category : content) {
            adapter.add(category.getAllCatNames());
        }
    }

    @Override
    public void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
    }
}
