/*
 * Shows an empty-page status panel in three modes (no internet, no result, network error), each
 * with its own icon, message and visible buttons. initViews inflates the layout into this view and
 * starts it in network-error mode. Taps on the refresh and post buttons go to onClick, which
 * forwards them to the matching listener.
 */
package com.britevik.buyers.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britevik.buyers.activity.R;

public class PageStatusView extends RelativeLayout implements View.OnClickListener {
	private LinearLayout findLayout;
	private ImageView imageView;
	private TextView messageText;
	private TextView refreshButton;
	private TextView postButton;
	private OnStatusClickListener linkOrRefreshListener;
	private OnStatusClickListener postSourcingListener;
	private String searchName;
	private Mode mode;

	public PageStatusView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	public PageStatusView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private void initViews() {
		// Inflates with this view as the root, so the child lookups below search the inflated
		// content.
		LayoutInflater.from(getContext()).inflate(R.layout.page_status_layout, this);
		imageView = (ImageView) findViewById(R.id.page_network_imageImageView);
		messageText = (TextView) findViewById(R.id.page_network_tipTextView);
		refreshButton = (TextView) findViewById(R.id.page_network_refresh);
		postButton = (TextView) findViewById(R.id.page_network_postTextView);
		findLayout = (LinearLayout) findViewById(R.id.page_network_find_layout);
		// Must run after the lookups above, since setMode writes to those views; network error is
		// the starting mode.
		setMode(Mode.NetworkError);

		refreshButton.setOnClickListener(this);
		postButton.setOnClickListener(this);
	}

	public void setSearchName(String searchName) {
		this.searchName = searchName;
	}

	/**
	 * Only the chosen mode's icon, text and button visibility are set; the refresh button shows
	 * only for NetworkError and the find layout only for NoResult.
	 */
	public void setMode(Mode mode) {
		this.mode = mode;
		switch (mode) {
		case NoInternet:
			imageView.setImageResource(R.drawable.ic_search_warning);
			messageText.setText(R.string.nointernet);
			refreshButton.setVisibility(GONE);
			findLayout.setVisibility(GONE);
			break;
		case NoResult:
			imageView.setImageResource(R.drawable.ic_search_no_result);
			// searchName is formatted into the message at this moment, so setSearchName has to be
			// called before switching to NoResult.
			messageText.setText(getResources().getString(R.string.noresult, searchName));
			refreshButton.setVisibility(GONE);
			findLayout.setVisibility(VISIBLE);
			break;
		case NetworkError:
			imageView.setImageResource(R.drawable.ic_search_warning);
			messageText.setText(R.string.networkerror);
			refreshButton.setVisibility(VISIBLE);
			findLayout.setVisibility(GONE);
			break;
		default:
			break;
		}
	}

	public void setLinkOrRefreshOnClickListener(OnStatusClickListener linkOrRefreshListener) {
		this.linkOrRefreshListener = linkOrRefreshListener;
	}

	public void setPostSourcingListener(OnStatusClickListener postSourcingListener) {
		this.postSourcingListener = postSourcingListener;
	}

	@Override
	public void onClick(View v) {
		// Tells the two buttons apart by view id; a click on any other view does nothing.
		switch (v.getId()) {
		case R.id.page_network_refresh:
			// A listener left unset, or set to null, makes the click a no-op.
			if (linkOrRefreshListener != null) {
				linkOrRefreshListener.onClick();
			}
			break;
		case R.id.page_network_postTextView:
			if (postSourcingListener != null) {
				postSourcingListener.onClick();
			}
			break;
		}
	}

	/**
	 * Selects which icon, message and buttons setMode shows.
	 */
	public static enum Mode {
		NoInternet, NoResult, NetworkError;
	}

	/**
	 * No-argument callback, so the receiver only learns which setter it was registered through.
	 */
	public interface OnStatusClickListener {
		public void onClick();
	}
}
