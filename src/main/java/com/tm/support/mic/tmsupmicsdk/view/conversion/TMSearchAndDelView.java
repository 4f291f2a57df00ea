/*
 * A search bar with clear and cancel buttons that reports user actions through TMSearchListener.
 * init inflates the layout, loads the hint from a string resource and sends clicks on the clear
 * button, cancel button, input field and title bar to onClick. The keyboard's search action goes
 * to TMSearchEditorActionListener, which reads searchInput and listener directly. Every click that
 * reaches the listener calls it without a null check, so setSearchRecordListener must come before
 * user input.
 */
package com.tm.support.mic.tmsupmicsdk.view.conversion;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirator.android.lib.util.StringUtils2;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tm.support.mic.tmsupmicsdk.R;

/**
 * 带清除和取消按钮的搜索框
 */
public class TMSearchAndDelView extends LinearLayout implements View.OnClickListener
{
	private LinearLayout titleBar;

	private TextView cancelButton;

	private String hint = "";

	/**
	 * Package-private so TMSearchEditorActionListener can read the current text.
	 */
	EditText searchInput;

	ImageView clearButton;
	// text watcher of the input
	private TextWatcher textWatcher = new TMSearchAndDelTextWatcher(this);
	// search record listener
	TMSearchListener listener;

	public TMSearchAndDelView(Context context)
	{
		super(context);
		init(context);
	}

	public EditText getEditText()
	{
		return searchInput;
	}

	/**
	 * Returns an empty string rather than null if the field is missing.
	 */
	public String getText()
	{
		if (null == searchInput)
		{
			return "";
		}
		else
		{
			return searchInput.getText().toString();
		}
	}

	@Instrumented
	@Override
	@SensorsDataInstrumented
	public void onClick(View view)
	{
		VdsAgent.onClick(this, view);
		int id = view.getId();
		if (id == R.id.tm_iv_clear)
		{
			// onClear gets the text being cleared and is skipped when StringUtils2.isNotEmpty
			// rejects it; the field is emptied either way.
			if (StringUtils2.isNotEmpty(searchInput.getText().toString()))
			{
				listener.onClear(searchInput.getText().toString());
			}
			searchInput.setText("");
		}
		else if (id == R.id.tm_tv_cancel)
		{
			listener.onCancel();
		}
		else if (id == R.id.tm_search_input)
		{
			// Tapping the input field is reported separately, apart from typing or searching.
			listener.onSearchInputClick();
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	public void setSearchRecordListener(TMSearchListener listener)
	{
		this.listener = listener;
	}

	private void init(Context context)
	{
		// inflate and access view element
		LayoutInflater.from(context).inflate(R.layout.tm_search_and_del_view, this, true);
		titleBar = (LinearLayout) findViewById(R.id.tm_title_r);
		searchInput = (EditText) findViewById(R.id.tm_search_input);
		searchInput.setHint(getResources().getString(R.string.tm_search_hint));

		// Title bar clicks match none of the ids in onClick, so they are only tracked.
		titleBar.setOnClickListener(this);
		clearButton = (ImageView) findViewById(R.id.tm_iv_clear);
		clearButton.setOnClickListener(this);
		cancelButton = (TextView) findViewById(R.id.tm_tv_cancel);
		cancelButton.setOnClickListener(this);
		searchInput.setOnClickListener(this);

		// search action from the soft keyboard
		searchInput.setOnEditorActionListener(new TMSearchEditorActionListener(this));
		searchInput.addTextChangedListener(textWatcher);
	}

	public TMSearchAndDelView(Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public TMSearchAndDelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init(context);
	}

	// invoke when user press the button
	public interface TMSearchListener
	{
		void onSearch(String keyWords);

		void onClear(String keyWords);

		void onCancel();

		void onSearchInputClick();
	}
}
