/*
 * Forwards the keyboard's search action to the owning TMSearchAndDelView's listener with the
 * current text, and ignores every other action.
 */
package com.tm.support.mic.tmsupmicsdk.view.conversion;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 响应软键盘“搜索”按钮的监听类
 */
class TMSearchEditorActionListener implements TextView.OnEditorActionListener
{
	private final TMSearchAndDelView owner;

	TMSearchEditorActionListener(TMSearchAndDelView tmSearchAndDelView)
	{
		this.owner = tmSearchAndDelView;
	}

	@Override
	public boolean onEditorAction(TextView textView, int keyCoder, KeyEvent keyEvent)
	{
		switch (keyCoder)
		{
			case EditorInfo.IME_ACTION_SEARCH:
				owner.listener.onSearch(owner.searchInput.getText().toString());
				break;
		}
		// Returns false so the event stays unconsumed and the editor's default handling still
		// runs.
		return false;
	}
}
