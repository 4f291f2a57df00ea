/*
 * Edit text that suppresses selection and editing aids. Long clicks are turned off, the selection
 * action mode is refused, and text suggestions are reported as disabled. Each touch-down also
 * switches off the editor's insertion controller through reflection.
 */
package com.tm.support.mic.tmsupmicsdk.view.chatView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;

public class TMNoMenuEditText extends EditText {

	public TMNoMenuEditText(Context context) {
		super(context);
		initView();
	}

	public TMNoMenuEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public TMNoMenuEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		setCustomSelectionActionModeCallback(new SelectionCallback());
		this.setLongClickable(false);
	}

	/**
	 * Returning false from onCreateActionMode cancels the action mode, so no copy, cut or paste
	 * menu appears for a selection.
	 */
	private class SelectionCallback implements ActionMode.Callback {

		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

			return false;

		}

		@Override
		public void onDestroyActionMode(ActionMode mode) {

		}

		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			return false;
		}

		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

			return false;
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The flag is set before super.onTouchEvent runs, so the touch being handled already sees
		// it disabled.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			disableInsertionCursor();
		}
		return super.onTouchEvent(event);
	}

	boolean isMenuEnabled() {
		return false;
	}

	/**
	 * Reporting false keeps suggestion popups from being offered for this field.
	 */
	@Override
	public boolean isSuggestionsEnabled() {
		return false;
	}

	/**
	 * Reads TextView's private mEditor and sets Editor.mInsertionControllerEnabled to false. Any
	 * reflection failure, such as a missing field, is ignored, and the touch is then handled
	 * normally.
	 */
	private void disableInsertionCursor() {
		try {
			Field mEditor = TextView.class
					.getDeclaredField("mEditor");
			mEditor.setAccessible(true);
			Object editor = mEditor.get(this);
			Field mInsertionControllerEnabled = Class
					.forName("android.widget.Editor").getDeclaredField(
							"mInsertionControllerEnabled");
			mInsertionControllerEnabled.setAccessible(true);
			mInsertionControllerEnabled.set(editor, false);
		} catch (Exception ignored) {
		}
	}
}
