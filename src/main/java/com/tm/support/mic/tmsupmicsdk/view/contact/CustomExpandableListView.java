/*
 * An expandable list that pins a copy of the current group's header over its top edge. The adapter
 * must also implement ExpandableHeaderAdapter, which decides per position whether the pinned
 * header is hidden, shown or being pushed up, and fills it in with an alpha. Scrolling and layout
 * both call updateHeader to reposition the header and set headerVisible, and dispatchDraw paints
 * it on top of the rows. Taps on the pinned header are caught in onTouchEvent and either go to the
 * adapter's arrow handler or toggle the group. Expansion is mirrored in the adapter through
 * setGroupExpanded, so clicks on groups and on the header keep both in step.
 */
package com.tm.support.mic.tmsupmicsdk.view.contact;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tm.support.mic.tmsupmicsdk.util.DisplayUtil;

/**
 * 带悬浮组头的ExpandableListView
 *
 */
public class CustomExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener,
        ExpandableListView.OnGroupClickListener
{
	/**
	 * Fully opaque alpha; the pushed state scales it down as the header slides out.
	 */
	private static final int MAX_ALPHA = 255;

	private final String TAG = CustomExpandableListView.class.getSimpleName();

	// 定义headerView
	private View headerView;

	// headerView的 显示/隐藏
	private boolean headerVisible;

	// headerView的 Width/Height
	private int headerWidth;

	private int headerHeight;

	// 适配器
	private ExpandableHeaderAdapter headerAdapter;

	private float touchDownX;

	private float touchDownY;

	/**
	 * Starts at -1, which is not one of the header states, so the first layout always positions
	 * the header.
	 */
	private int lastHeaderState = -1;

	private Context context;

	public CustomExpandableListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.context = context;

		initListeners();
	}

	/**
	 * 监听器
	 */
	private void initListeners()
	{
		// 滚动监听器
		setOnScrollListener(this);
		// The list is its own scroll and group click listener; replacing either from outside stops
		// header updates or the adapter's group state tracking.
		setOnGroupClickListener(this);
	}

	/**
	 * 绘制Child
	 */
	@Override
	protected void dispatchDraw(Canvas canvas)
	{
		// Drawn after the rows so the pinned header covers the first visible row.
		super.dispatchDraw(canvas);

		if (headerVisible)
		{
			drawChild(canvas, headerView, getDrawingTime());
		}
	}

	/**
	 * 获取headerView的height
	 */
	public int getmHeaderViewHeight()
	{
		return headerHeight;
	}

	@Instrumented
	@Override
	@SensorsDataInstrumented
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
	{
		VdsAgent.onGroupClick(this, parent, v, groupPosition, id);
		// Only adapter states 0 and 1 are acted on; any other group state makes the click do
		// nothing but tracking.
		if (headerAdapter.getGroupState(groupPosition) == 0)
		{
			headerAdapter.setGroupExpanded(groupPosition, ExpandableHeaderAdapter.STATE_VISIBLE);
			parent.expandGroup(groupPosition);
		}
		else
			if (headerAdapter.getGroupState(groupPosition) == 1)
			{
				headerAdapter.setGroupExpanded(groupPosition, ExpandableHeaderAdapter.STATE_HIDDEN);
				parent.collapseGroup(groupPosition);
			}
		VdsAgent.handleClickResult(new Boolean(true));
		SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(parent, v, groupPosition);
		// Returning true keeps ExpandableListView from toggling the group a second time.
		return true;
	}

	/**
	 * 布局
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
		// The first visible flat position is unpacked into group and child; the child part is -1
		// when that row is a group row.
		long pos = getExpandableListPosition(getFirstVisiblePosition());
		int groupPos = getPackedPositionGroup(pos);
		int childPos = getPackedPositionChild(pos);

		if (headerAdapter == null)
			return;

		// State of the header view
		int state = headerAdapter.getHeaderState(groupPos, childPos);

		View header = headerView;
		if (header != null && headerAdapter != null)
		{
			// The header is laid out again at the top only when the adapter's state changes;
			// updateHeader then handles the offset within a state.
			if (state != lastHeaderState)
			{
				lastHeaderState = state;
				header.layout(0, 0, headerWidth, headerHeight);
			}
		}

		updateHeader(groupPos, childPos);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		View header = headerView;
		if (header != null)
		{
			// The header is measured with the list's own specs, and the resulting width and height
			// bound both its layout and the tap area in onTouchEvent.
			measureChild(header, widthMeasureSpec, heightMeasureSpec);
			headerWidth = headerView.getMeasuredWidth();
			headerHeight = headerView.getMeasuredHeight();
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		// Every scroll step re-evaluates the header for the new first visible row.
		long pos = getExpandableListPosition(firstVisibleItem);
		int groupPos = getPackedPositionGroup(pos);
		int childPos = getPackedPositionChild(pos);

		updateHeader(groupPos, childPos);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		// With no pinned header showing, touches go straight to the list.
		if (!headerVisible)
		{
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				touchDownX = ev.getX();
				touchDownY = ev.getY();
				// A down inside the header box is consumed so rows under the header do not start
				// their own press or scroll.
				if (touchDownX > headerWidth || touchDownY > headerHeight)
				{
				}
				else
				{
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
				float x = ev.getX();
				float y = ev.getY();
				float offsetX = Math.abs(x - touchDownX);
				float offsetY = Math.abs(y - touchDownY);
				// An up counts as a header tap only if it lands inside the header box and the
				// finger moved no more than the header's width and height since the down.
				if (x > headerWidth || y > headerHeight || offsetX > headerWidth || offsetY > headerHeight)
				{
				}
				else
				{
					if (headerView != null)
					{

						this.handleHeaderTouch(x, y); // 处理点击事件
					}
					return true;
				}
				break;
			default:
				break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void setAdapter(ExpandableListAdapter adapter)
	{
		super.setAdapter(adapter);
		// The cast requires every adapter set here to also implement ExpandableHeaderAdapter, or
		// it throws ClassCastException.
		headerAdapter = (ExpandableHeaderAdapter) adapter;
	}

	public void setHeaderView(View headerView)
	{
		this.headerView = headerView;

		// Gives the header MATCH_PARENT width and WRAP_CONTENT height, which onMeasure relies on.
		this.headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
		        AbsListView.LayoutParams.WRAP_CONTENT));
		// 显示悬浮的View，那么禁用FadingEdge功能
		if (headerView != null)
		{
			setFadingEdgeLength(0);
		}
		// Forces measure and layout so the new header gets a size and position before it is drawn.
		requestLayout();
	}

	/**
	 * 处理点击事件
	 */
	private void handleHeaderTouch(float x, float y)
	{
		// The tapped header always belongs to the group of the first visible row.
		long pos = getExpandableListPosition(getFirstVisiblePosition());
		int groupPos = getPackedPositionGroup(pos);
		// 箭头点击时，不改变组展开/收缩状态
		if (handleArrowClick(x, y, groupPos))
		{
			return;
		}

		toggleGroup(groupPos);
	}

	public CustomExpandableListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		initListeners();
		this.context = context;
	}

	/**
	 * Switches the state of specified group.
	 *
	 */
	public void toggleGroup(int groupPos)
	{
		// Adapter state 1 collapses the group and anything else expands it, so group and adapter
		// states flip together.
		if (headerAdapter.getGroupState(groupPos) == 1)
		{
			collapseGroup(groupPos);
			headerAdapter.setGroupExpanded(groupPos, ExpandableHeaderAdapter.STATE_HIDDEN);
		}
		else
		{
			expandGroup(groupPos);
			headerAdapter.setGroupExpanded(groupPos, ExpandableHeaderAdapter.STATE_VISIBLE);
		}
		// Scrolls the toggled group to the top so its row lines up under the pinned header.
		setSelectedGroup(groupPos);
	}

	public CustomExpandableListView(Context context)
	{
		super(context);

		initListeners();
		this.context = context;
	}

	/**
	 * @return 当点击了箭头时返回true
	 */
	private boolean handleArrowClick(float x, float y, int groupPos)
	{
		// The arrow zone is the rightmost strip of the header: if DisplayUtil.dpToPx(18.0F)
		// returns 54 and the header is 1080 wide, any x from 1026 on counts as an arrow tap.
		if (x >= headerWidth - DisplayUtil.dpToPx(18.0F) - 0.0F)
		{
			headerAdapter.onHeaderArrowClick(headerView, groupPos, this);
			return true;
		}
		return false;
	}

	public void updateHeader(int groupPos, int childPos)
	{
		// Leaves the header untouched until a header view, an adapter and at least one group
		// exist.
		if (headerView == null || headerAdapter == null || ((ExpandableListAdapter) headerAdapter).getGroupCount() == 0)
			return;

		int state = headerAdapter.getHeaderState(groupPos, childPos);

		switch (state)
		{
			case ExpandableHeaderAdapter.STATE_HIDDEN:
				headerVisible = false;
				break;

			case ExpandableHeaderAdapter.STATE_VISIBLE:
				headerAdapter.configureHeader(headerView, groupPos, childPos, MAX_ALPHA);
				// Re-lays out only when the header was previously moved, such as after the pushed
				// case.
				if (headerView.getTop() != 0)
				{
					headerView.layout(0, 0, headerWidth, headerHeight);
				}

				headerVisible = true;
				break;

			case ExpandableHeaderAdapter.STATE_PUSHED:
				// The next group is pushing the header up: with header height 60 and the first
				// row's bottom at 40, y = -20 and alpha = 255 * 40 / 60 = 170, so it slides up and
				// fades as it goes.
				int bottom = getChildAt(0).getBottom();
				int headerHeight = headerView.getHeight();
				int y;
				int alpha;
				if (bottom < headerHeight)
				{
					y = (bottom - headerHeight);
					alpha = MAX_ALPHA * (headerHeight + y) / headerHeight;
				}
				else
				{
					y = 0;
					alpha = MAX_ALPHA;
				}

				headerAdapter.configureHeader(headerView, groupPos, childPos, alpha);
				if (headerView.getTop() != y)
				{
					// The top uses the header's current height but the bottom uses the measured
					// field, since the local variable shadows it.
					headerView.layout(0, y, headerWidth, this.headerHeight + y);
				}

				headerVisible = true;
				break;
		}
	}

	/**
	 * Contract the adapter must meet; STATE_HIDDEN, STATE_VISIBLE and STATE_PUSHED serve both as
	 * header states and as the group states written by setGroupExpanded.
	 */
	public interface ExpandableHeaderAdapter
	{
		// 隐藏
		int STATE_HIDDEN = 0;

		// 显示
		int STATE_VISIBLE = 1;

		// 被Push
		int STATE_PUSHED = 2;

		// 获取内容时，获取组状态
		int getHeaderState(int groupPosition, int childPosition);

		// 配置Header
		void configureHeader(View header, int groupPosition, int childPosition, int alpha);

		// 箭头点击
		void onHeaderArrowClick(View header, int groupPosition, CustomExpandableListView listView);

		// 设置组的状态
		void setGroupExpanded(int groupPosition, int state);

		// 获取组的状态
		int getGroupState(int groupPosition);
	}
}
