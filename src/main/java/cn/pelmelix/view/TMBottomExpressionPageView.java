/*
 * Bottom panel that splits a list of expression items into pages of rows x cols grids inside a
 * ViewPager, with one dot per page. `setOperations` builds the grids and dots, then attaches the
 * pager adapter and page-change listener. The helper listener and adapter objects get `this` and
 * read the package-private fields `gridViews`, `dotContainer`, `operations`, `pageSize` and
 * `itemClickListener`. All constructors chain to the three-argument one, which inflates the layout
 * that `setOperations` depends on.
 */
package cn.pelmelix.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.pelmelix.R;
import cn.pelmelix.adapter.ExpressionGridAdapter;
import cn.pelmelix.model.TMOperation;
import cn.pelmelix.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class TMBottomExpressionPageView extends FrameLayout {
    ArrayList<TMOperation> operations;
    int pageSize;
    LinearLayout dotContainer;
    ArrayList<GridView> gridViews;
    ExpressionItemClickListener itemClickListener;
    /**
     * Created with the field initializers, before the constructor body, so the adapter exists
     * before `gridViews` is set; it is attached only in `setOperations`.
     */
    PagerAdapter pagerAdapter = new ExpressionPagerAdapter(this);
    private Context context;
    ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener = new ExpressionPageChangeListener(this);
    private AdapterView.OnItemClickListener gridItemClickListener = new ExpressionGridItemClickListener(this);

    public TMBottomExpressionPageView(Context context) {
        this(context, null);
    }

    public void setOnItemClickListener(TMBottomExpressionPageView.ExpressionItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public TMBottomExpressionPageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TMBottomExpressionPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout
                .kefu_tm_view_bottom_page, this, true);
        viewPager = (ViewPager) findViewById(R.id.view_bottom_viewpager);
        dotContainer = (LinearLayout) findViewById(R.id.view_bottom_dot);
    }

    public void setOperations(ArrayList<TMOperation> operations, int rows, int cols, int heightPixels, int bottomHeight, int widthPixels) {
        this.operations = operations;
        this.pageSize = rows * cols;
        // Ceiling division: 45 items at 3 rows x 7 cols (pageSize 21) gives 2 + 1 = 3 pages. An
        // empty list gives 0 pages.
        int pageCount = this.operations.size() / this.pageSize + (this.operations.size() % this.pageSize == 0 ? 0 : 1);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = 8;
        params.rightMargin = 8;
        params.bottomMargin = 15;
        // Spreads the leftover width evenly over cols + 1 gaps around 40dp cells; e.g. width 1080
        // at density 3 with 7 cols gives (1080 - 840) / 8 = 30 px.
        int horizontalSpacing = (widthPixels - DensityUtils.dip2px(context, 40) * cols) / (cols + 1);
        // Vertical spacing works the same way with 45dp cells and rows + 1 gaps over
        // `heightPixels`.
        int verticalSpacing = (heightPixels - DensityUtils.dip2px(context, 45) * rows) / (rows + 1);
        int verticalPadding = DensityUtils.dip2px(context, 6);
        gridViews = new ArrayList<>();
        gridViews.clear();
        // Old dots are cleared so that calling again does not stack indicators from the earlier
        // list.
        dotContainer.removeAllViews();

        for (int i = 0; i < pageCount; i++) {
            //实例化表情Gridview,表情数据以类的形式封装，在ExpressionGridAdapter中进行数据获取,和显示
            GridView gridView = new GridView(context);
            gridView.setNumColumns(cols);
            // `subList` gives a view that shares the caller's list, so page i covers items [21i,
            // min(21(i+1), size)) with a page size of 21.
            List<TMOperation> gridItems = operations.subList(this.pageSize * i, Math.min(this.pageSize * (i + 1), this.operations.size()));
            gridView.setAdapter(new ExpressionGridAdapter(context, gridItems));
            gridView.setOnItemClickListener(gridItemClickListener);
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            gridView.setBackgroundColor(Color.TRANSPARENT);
            gridView.setCacheColorHint(Color.TRANSPARENT);
            gridView.setGravity(Gravity.CENTER);
            gridView.setOnTouchListener(createTouchListener());
            gridView.setPadding(horizontalSpacing, verticalPadding, horizontalSpacing, verticalPadding);
            gridView.setVerticalSpacing(verticalSpacing);
            gridView.setHorizontalSpacing(horizontalSpacing);

            gridViews.add(gridView);

            //添加白点动态指示器到布局
            ImageView dotImage = new ImageView(context);
            // Only the first dot starts selected, to match the pager's first page.
            if (i == 0) {
                dotImage.setImageResource(R.drawable.tm_dot_selected);
            } else {
                dotImage.setImageResource(R.drawable.tm_dot_unselected);
            }
            dotImage.setLayoutParams(params);
            dotContainer.addView(dotImage);
        }
        // A single page hides the indicator; any other count, zero included, shows it.
        if (pageCount == 1) {
            dotContainer.setVisibility(GONE);
        } else {
            dotContainer.setVisibility(VISIBLE);
        }
        //添加数据适配器
        viewPager.setAdapter(pagerAdapter);
        //添加页面切换监听
        viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    private View.OnTouchListener createTouchListener() {
        return new ExpressionPageTouchListener(this);
    }

    /**
     * 表情点击回调接口
     */
    public interface ExpressionItemClickListener {
        /**
         * 表情点击回调
         */
        public void onItemClick(int position, String key);
    }
}
