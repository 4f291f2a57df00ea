/*
 * Edit text that, once given a parent ViewGroup, stops that parent from intercepting touches from
 * press until release or cancel, so the gesture stays with the text field; with no parent set it
 * behaves as a plain EditText.
 */
package com.britevik.buyers.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;
import android.view.ViewGroup;

public class ScrollEditText extends EditText{

	private ViewGroup parentScrollView;
	public ScrollEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScrollEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollEditText(Context context) {
		super(context);
	}
	
	public void setParentScrollView(ViewGroup parentScrollView){
		this.parentScrollView = parentScrollView;
	}
	
	int lastTouchY;
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Until setParentScrollView is called, events pass straight to EditText with no effect on
		// any parent.
		if(null == parentScrollView)return super.onTouchEvent(event);
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			lastTouchY = (int) event.getY();
			// Blocking parent interception on press keeps the parent from taking the gesture
			// midway; up and cancel allow it again.
			setParentScrollAble(false);
			break;
		case MotionEvent.ACTION_UP:
			setParentScrollAble(true);
			break;
		case MotionEvent.ACTION_CANCEL:
			setParentScrollAble(true);
			break;
		}
		return super.onTouchEvent(event);
	}
	
	private void setParentScrollAble(boolean flag){
		// Inverted because the flag says whether the parent may scroll, while the call asks to
		// disallow interception.
		parentScrollView.requestDisallowInterceptTouchEvent(!flag);
	}
	
}
