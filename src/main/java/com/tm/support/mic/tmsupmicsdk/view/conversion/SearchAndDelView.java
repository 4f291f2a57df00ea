/*
 * A search box with a clear button. init inflates the layout, clears the text from the clear
 * button, sends the keyboard's search action to SearchEditorActionListener and adds a text
 * watcher. The editor action helper reads editText and searchRecordListener directly, so they stay
 * package-private.
 */
package com.tm.support.mic.tmsupmicsdk.view.conversion;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tm.support.mic.tmsupmicsdk.R;

/**
 * 带清除按钮的搜索框
 */
public class SearchAndDelView extends LinearLayout implements View.OnClickListener
{
	private LinearLayout delContainer;

	/**
	 * Empty, so the field starts with no hint until setHintTextView supplies a string resource id.
	 */
	private String hint = "";

	/**
	 * Package-private so SearchEditorActionListener can read the current text.
	 */
	EditText editText;

	RelativeLayout clearButton;
	// text watcher of the input
	private TextWatcher textWatcher = new SearchAndDelTextWatcher(this);
	// search record listener
	SearchRecordListener searchRecordListener;

	public SearchAndDelView(Context context)
	{
		super(context);
		init(context);
	}

	public EditText getEditText()
	{
		return editText;
	}

	/**
	 * Returns an empty string rather than null if the field is missing.
	 */
	public String getText()
	{
		if (null == editText)
		{
			return "";
		}
		else
		{
			return editText.getText().toString();
		}
	}

	@Instrumented
	@Override
	@SensorsDataInstrumented
	public void onClick(View view)
	{
		VdsAgent.onClick(this, view);
		// Only the clear button acts; clicks on the delete container are only tracked.
		if (view.getId() == R.id.rl_clear)
		{
			editText.setText("");
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	public void setHintTextView(int hint)
	{
		editText.setHint(hint);
	}

	/**
	 * Must be set before the user presses search, because the editor action helper calls it
	 * without a null check.
	 */
	public void setSearchRecordListener(SearchRecordListener listener)
	{
		this.searchRecordListener = listener;
	}

	/**
	 * The inflation must come first, because every findViewById below looks inside the inflated
	 * layout.
	 */
	private void init(Context context)
	{
		// inflate and access view element
		LayoutInflater.from(context).inflate(R.layout.tm_support_search_and_del_view, this, true);
		delContainer = (LinearLayout) findViewById(R.id.search_lin_del);
		editText = (EditText) findViewById(R.id.text_query_del);
		editText.setHint(hint);

		delContainer.setOnClickListener(this);
		clearButton = (RelativeLayout) findViewById(R.id.rl_clear);
		// clear search input quickly
		clearButton.setOnClickListener(this);
		// search action from the soft keyboard
		editText.setOnEditorActionListener(new SearchEditorActionListener(this));
		editText.addTextChangedListener(textWatcher);
	}

	public SearchAndDelView(Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public SearchAndDelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init(context);
	}

	// invoke when user press the button
	public interface SearchRecordListener
	{
		void onSearch(String keyWords);
	}
}
