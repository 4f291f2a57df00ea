/*
 * A RelativeLayout whose constructors all run init, which inflates data_loading_layout and adds it
 * as a child stretched to fill this view, so placing the view anywhere shows that loading content
 * over its whole area.
 */
package com.britevik.buyers.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.britevik.buyers.activity.R;

public class SearchListProgressBar extends RelativeLayout {
	
	private RelativeLayout loadingView;

	public SearchListProgressBar(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public SearchListProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SearchListProgressBar(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context context){
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating with a null parent drops any layout params on the resource's root, so the
		// MATCH_PARENT params passed to addView alone decide the child's size.
		loadingView = (RelativeLayout)inflater.inflate(R.layout.data_loading_layout, null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		this.addView(loadingView, params);
	}
}
