/*
 * A paged picker for expression items: populate splits the item list into fixed-size pages, builds
 * one no-scroll grid per page with its own adapter, and adds a matching indicator dot per page.
 * Pages are shown through a ViewPager whose adapter and page-change listener are helper classes
 * given this view, and taps on any grid go through one shared item listener toward the
 * OnExpressionClickListener set by the caller. The constructor inflates the layout holding the
 * pager and dot row, which populate relies on; populate can be called again to rebuild everything.
 */
package com.tm.support.mic.tmsupmicsdk.view.chatView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.bean.OperationModel;
import com.tm.support.mic.tmsupmicsdk.chat.adapter.FaceGridAdapter;
import com.tm.support.mic.tmsupmicsdk.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class BottomExpressionPageView extends FrameLayout {

    ViewPager viewPager;
    LinearLayout dotsContainer;
    /**
     * One grid per page; the grid at index n corresponds to the dot at index n in dotsContainer.
     */
    ArrayList<GridView> pages;
    int itemsPerPage;
    ArrayList<OperationModel> items;
    PagerAdapter pagerAdapter = new ExpressionPagerAdapter(this);
    OnExpressionClickListener listener;
    private Context context;
    private ViewPager.OnPageChangeListener pageChangeListener = new PageDotsListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new ExpressionItemClickListener(this);

    public BottomExpressionPageView(Context context) {
        this(context, null);
    }

    public void setOnItemClickListener(OnExpressionClickListener listener) {
        this.listener = listener;
    }

    public BottomExpressionPageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void populate(ArrayList<OperationModel> items, int itemsPerCol, int itemsPerRow, int ph, int pw) {
        this.items = items;
        this.itemsPerPage = itemsPerRow * itemsPerCol;


        // Ceiling division: 23 items with 7 per row and 3 per column (21 per page) gives 23 / 21 =
        // 1 plus 1 for the remainder, so 2 pages, the second holding items 21 and 22. itemsPerRow
        // and itemsPerCol must be nonzero or this throws ArithmeticException.
        int pageCount = this.items.size() / this.itemsPerPage + (this.items.size() % this.itemsPerPage == 0 ? 0 : 1);
        pages = new java.util.ArrayList<GridView>();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These margins are raw pixels, not dp, and this single params object is shared by every
        // dot.
        params.leftMargin = 8;
        params.rightMargin = 8;
        //iconSize 45  TEXTSIZE 55
        int i = (pw - DisplayUtil.dpToPx(45.0F) * itemsPerRow) / (itemsPerRow + 1);
        // The vertical gap splits the height the same way over itemsPerCol rows of 55dp; abs keeps
        // the spacing non-negative when the rows need more than ph.
        int j = Math.abs((ph - DisplayUtil.dpToPx(55.0F) * itemsPerCol) / (itemsPerCol + 1));
        int d = DisplayUtil.dpToPx(10.0F);
        // Clearing first makes a repeated populate replace the earlier pages and dots rather than
        // append to them.
        pages.clear();
        dotsContainer.removeAllViews();
        for (int page = 0; page < pageCount; page++) {

            GridView grid = new NoScrollGridView(context);
            grid.setNumColumns(itemsPerRow);
            List<OperationModel> contents = items.subList(this.itemsPerPage * page, Math.min(this.itemsPerPage * (page + 1), this.items.size()));
            grid.setAdapter(new FaceGridAdapter(context, contents));
            grid.setOnItemClickListener(itemClickListener);
            grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
            grid.setBackgroundColor(Color.TRANSPARENT);
            grid.setCacheColorHint(Color.TRANSPARENT);
            grid.setGravity(Gravity.CENTER);
            grid.setOnTouchListener(createTouchListener());
            grid.setPadding(i, d, i, d);
            grid.setVerticalSpacing(j);
            grid.setHorizontalSpacing(i);

            pages.add(grid);
            ImageView view = new ImageView(context);
            // Only the first dot starts selected; the page-change listener is left to move the
            // selection.
            if (page == 0)
                view.setImageResource(R.drawable.tm_dot_selected);
            else
                view.setImageResource(R.drawable.tm_dot_unselected);
            view.setLayoutParams(params);
            dotsContainer.addView(view);
        }
        // A single page hides the dot row; zero pages leave it visible but empty.
        if (pageCount == 1) {
            dotsContainer.setVisibility(View.GONE);
        } else {
            dotsContainer.setVisibility(View.VISIBLE);
        }
        viewPager.setAdapter(pagerAdapter);
        // Removing before adding keeps exactly one registration of the dot listener across
        // repeated populate calls.
        viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);

    }

    public BottomExpressionPageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.tm_fragment_chatting_emojion, this, true);
        viewPager = (ViewPager) findViewById(R.id.view_bottom_viewpager);
        dotsContainer = (LinearLayout) findViewById(R.id.view_bottom_dot);
    }

    private View.OnTouchListener createTouchListener() {
        return new ExpressionPageTouchListener(BottomExpressionPageView.this);
    }

    public interface OnExpressionClickListener {
        public void onExpressionClick(int position, String text);
    }

}
