/*
 * A vertical strip of index characters that maps touch positions to one character and tells a
 * listener about it. init sets up the paint from XML attributes, onLayout splits the content
 * height into equal slots and finds a baseline that centres text in a slot, and onDraw paints each
 * character in its slot. onTouchEvent turns the finger's Y into a slot through getIndexAt and
 * reports both the character to show and changes of the selected character. selectedIndex is
 * shared between touch handling and drawing, and a change in it triggers a redraw.
 */
package com.tm.support.mic.tmsupmicsdk.view.contact;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tm.support.mic.tmsupmicsdk.R;

public class CharIndexView extends View
{
	/**
	 * Sentinel for "no character selected"; getIndexAt returns it when slots are not yet sized,
	 * and while selectedIndex holds it onDraw gives no character the selected colour.
	 */
	private static final int NO_INDEX = -1;

	/**
	 * Optional; every callback site checks it for null, so the view works without one.
	 */
	private OnCharIndexChangedListener listener;

	// 测量初始化参数
	// 文字大小
	private float indexTextSize = 24;
	// baseLine
	private float baseline;
	// 未选中的文字的颜色
	private int charTextColor = Color.BLACK;
	// 选中的文字颜色
	private int indexTextColor = Color.RED;
	// 字母表
	private static char[] INDEX_CHARS = {};
	// 单个文字高度
	private float itemHeight;
	// 画笔
	private TextPaint paint;
	// 当前选中的角标

	private int selectedIndex = NO_INDEX;

	/**
	 * XML values override the field defaults only when present, and the paint is always built, so
	 * onLayout can read font metrics after any constructor.
	 */
	private void init(Context context, AttributeSet attrs)
	{
		if (attrs != null)
		{

			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.tm_CharIndexView);

			indexTextSize = typedArray.getDimension(R.styleable.tm_CharIndexView_tmIndexTextSize, indexTextSize);

			charTextColor = typedArray.getColor(R.styleable.tm_CharIndexView_tmCharTextColor, charTextColor);

			indexTextColor = typedArray.getColor(R.styleable.tm_CharIndexView_tmIndexTextColor, indexTextColor);

			typedArray.recycle();
		}

		// Centre alignment makes drawText treat letterX as the middle of each glyph, which is why
		// onDraw passes the horizontal centre of the content area.
		paint = new TextPaint();
		paint.setAntiAlias(true);
		paint.setTextSize(indexTextSize);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		float letterX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
		float letterY = getPaddingTop() + baseline;
		// Before the first layout baseline is 0, so with no top padding letterY is 0 and drawing
		// is skipped; a view with no horizontal room is skipped the same way.
		if (letterX <= 0 || letterY <= 0)
		{
			return;
		}
		for (int i = 0; i < INDEX_CHARS.length; i++)
		{
			char currentWord = INDEX_CHARS[i];
			// Modify the Paint color according to whether this letter is currently selected
			// in order to change the color
			paint.setColor(i == selectedIndex ? indexTextColor : charTextColor);

			canvas.drawText(String.valueOf(currentWord), letterX, letterY, paint);

			// Slots are itemHeight apart, so each character is drawn one slot below the previous
			// one.
			letterY += itemHeight;
		}
	}

	/**
	 * Slot height is the content height divided by the character count, e.g. 520 px for 26
	 * characters gives 20. The baseline centres the font box in a slot: with itemHeight 20, font
	 * height 16 and fontMetrics.bottom 4 it is 20 - 2 - 4 = 14.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		Paint.FontMetrics fontMetrics = paint.getFontMetrics();
		float fontHeight = fontMetrics.bottom - fontMetrics.top;
		itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / ((float) INDEX_CHARS.length);
		baseline = itemHeight - (itemHeight - fontHeight) / 2 - fontMetrics.bottom;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		int chosenIndex = NO_INDEX;

		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				chosenIndex = getIndexAt(event);
				// 显示提示
				if (listener != null && chosenIndex != NO_INDEX)
				{
					listener.onTextChanged(String.valueOf(INDEX_CHARS[chosenIndex]));
				}
				break;
			case MotionEvent.ACTION_MOVE:
				chosenIndex = getIndexAt(event);
				// 显示提示
				if (listener != null && chosenIndex != NO_INDEX)
				{
					listener.onTextChanged(String.valueOf(INDEX_CHARS[chosenIndex]));
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Any background is removed when the finger lifts or the gesture is cancelled.
				setBackgroundDrawable(null);
				chosenIndex = NO_INDEX;
				// 隐藏提示
				if (listener != null)
				{
					listener.onTextChanged(null);
				}
				break;
		}

		// Actions other than down, move, up and cancel leave chosenIndex at NO_INDEX, so they also
		// clear the selection.
		if (chosenIndex != selectedIndex)
		{
			// this letter has changed, update items and listeners
			selectedIndex = chosenIndex;
			invalidate();

			if (selectedIndex != NO_INDEX && listener != null)
			{
				// onCharChanged fires only when the slot changes, while onTextChanged above fires
				// on every down and move event.
				listener.onCharChanged(INDEX_CHARS[selectedIndex]);
			}
		}

		// Returning true claims the gesture so the view keeps getting move and up events.
		return true;
	}

	/**
	 * Converts the touch Y into a slot number: with top padding 10 and itemHeight 20, y = 75 gives
	 * (75 - 10) / 20 = 3.25, truncated to 3.
	 */
	private int getIndexAt(MotionEvent ev)
	{
		// Guards the division before the first layout, when itemHeight is still 0.
		if (itemHeight <= 0)
		{
			return NO_INDEX;
		}
		int index = (int) ((ev.getY() - getPaddingTop()) / itemHeight);
		// Touches above the first slot or below the last one snap to the edge characters, so
		// dragging past either end keeps a valid index.
		if (index < 0)
		{
			index = 0;
		}
		else if (index >= INDEX_CHARS.length)
		{
			index = INDEX_CHARS.length - 1;
		}
		return index;
	}

	public CharIndexView(Context context)
	{
		super(context);
		init(context, null);
	}

	public CharIndexView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		init(context, attrs);
	}

	public CharIndexView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	public void setOnCharIndexChangedListener(OnCharIndexChangedListener listener)
	{
		this.listener = listener;
	}

	public interface OnCharIndexChangedListener
	{
		// 索引变化监听
		void onCharChanged(char c);

		// 显示的文字变化
		void onTextChanged(String text);
	}
}
