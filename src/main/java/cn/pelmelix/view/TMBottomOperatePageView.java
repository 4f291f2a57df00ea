/*
 * Bottom panel that lays out operation items as paged GridViews in a ViewPager, like the
 * expression panel but with inflated grids, fixed 55x80dp cells and the dot indicator always
 * hidden. `setOperations` must run after construction, since it uses the pager and dot container
 * found in the three-argument constructor. All constructors chain there. Helper adapter and
 * listener objects built with `this` read the package-private `gridViews`, `dotContainer` and
 * `itemClickListener`.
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
import cn.pelmelix.adapter.OperationAdapter;
import cn.pelmelix.model.TMOperation;
import cn.pelmelix.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class TMBottomOperatePageView extends FrameLayout {
    private ArrayList<TMOperation> operations;
    private int pageSize;
    ArrayList<GridView> gridViews;
    OperateItemClickListener itemClickListener;
    PagerAdapter pagerAdapter = new OperatePagerAdapter(this);
    private Context context;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener = new OperatePageChangeListener(this);
    private AdapterView.OnItemClickListener gridItemClickListener = new OperateGridItemClickListener(this);
    LinearLayout dotContainer;

    public TMBottomOperatePageView(Context context) {
        this(context, null);
    }

    public void setOnItemClickListener(TMBottomOperatePageView.OperateItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public TMBottomOperatePageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setOperations(ArrayList<TMOperation> operations, int rows, int cols, int heightPixels, int bottomHeight, int widthPixels) {
        // The dot row is hidden on every call, yet it is still cleared below and no dots are
        // added.
        dotContainer.setVisibility(GONE);
        this.operations = operations;
        this.pageSize = rows * cols;
        // Page count is the ceiling of size / (rows * cols); 10 items in 2x4 gives 1 + 1 = 2
        // pages.
        int pageCount = this.operations.size() / this.pageSize + (this.operations.size() % this.pageSize == 0 ? 0 : 1);
        gridViews = new ArrayList<>();
        int itemWidth = DensityUtils.dip2px(context, 55);
        int itemHeight = DensityUtils.dip2px(context, 80);
        // Leftover width is shared across cols + 1 gaps, e.g. 1080 px with 4 cols of 55dp at
        // density 3 gives (1080 - 660) / 5 = 84 px.
        int horizontalSpacing = (widthPixels - itemWidth * cols) / (cols + 1);
        int verticalSpacing = DensityUtils.dip2px(context, 15);
        // Centers exactly two rows of 80dp cells plus one gap, whatever `rows` is; e.g. 600 px at
        // density 2 gives (600 - 320 - 30) / 2 = 125 px of top and bottom padding.
        int verticalPadding = (heightPixels - itemHeight * 2 - verticalSpacing) / 2;
        gridViews.clear();
        dotContainer.removeAllViews();

        for (int i = 0; i < pageCount; i++) {
            // Each page's grid comes from a layout resource, so the attributes defined in that XML
            // apply before the settings below.
            GridView gridView = (GridView) View.inflate(context, R.layout.kefu_tm_operate_gridview, null);
            gridView.setNumColumns(cols);
            List<TMOperation> gridItems = this.operations.subList(this.pageSize * i, Math.min(this.pageSize * (i + 1), this.operations.size()));
            gridView.setAdapter(new OperationAdapter(context, gridItems));
            gridView.setOnItemClickListener(gridItemClickListener);
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            gridView.setBackgroundColor(Color.TRANSPARENT);
            gridView.setCacheColorHint(Color.TRANSPARENT);
            gridView.setGravity(Gravity.CENTER);
            gridView.setOnTouchListener(createTouchListener());
            gridView.setPadding(horizontalSpacing, verticalPadding, horizontalSpacing, verticalPadding);
            gridView.setHorizontalSpacing(horizontalSpacing);
            gridView.setVerticalSpacing(verticalSpacing);
            gridViews.add(gridView);
        }

        viewPager.setAdapter(pagerAdapter);
        // Removing the listener before adding it prevents duplicate page-change callbacks when the
        // list is set again.
        viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    public TMBottomOperatePageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.kefu_tm_view_bottom_page, this, true);
        viewPager = (ViewPager) findViewById(R.id.view_bottom_viewpager);
        dotContainer = (LinearLayout) findViewById(R.id.view_bottom_dot);
    }

    private View.OnTouchListener createTouchListener() {
        return new OperatePageTouchListener(this);
    }

    /**
     * 操作项点击回调接口
     */
    public interface OperateItemClickListener {
        /**
         * 操作项点击回调
         */
        public void onItemClick(int position, String format, int type);
    }

    class DotHolder {
        ImageView dotImage;
    }
}
