/*
 * Inflates tm_search_main_view directly into this LinearLayout in every constructor and keeps a
 * reference to its search_lin child. It adds no behaviour beyond that.
 */
package com.tm.support.mic.tmsupmicsdk.view.chatView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.tm.support.mic.tmsupmicsdk.R;

public class SearchView extends LinearLayout {

	private LinearLayout searchLayout;

	public SearchView(Context context) {
		super(context);
		initView(context);
	}

	public SearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public SearchView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.tm_search_main_view, this, true);
		
		searchLayout = (LinearLayout) findViewById(R.id.search_lin);
	}

}
