/*
 * Adds plain spacing between grid cells laid out in a fixed number of columns. Each item gets
 * right spacing unless it ends a row, and bottom spacing unless it sits in the last row; there is
 * no left or top spacing. The column and row tests all work from the item's layout position and
 * the column count given to the constructor.
 */
package com.britevik.widget.common.view.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Overwritten by the public constructor. A value of 0 would make every % in the tests throw
     * ArithmeticException.
     */
    private int columns = 3;

    private int rightSpacing;

    private int bottomSpacing;

    public SpacingItemDecoration(int columns, int rightSpacing, int bottomSpacing) {
        this.columns = columns;
        this.rightSpacing = rightSpacing;
        this.bottomSpacing = bottomSpacing;
    }

    /**
     * 是否是最后一行
     */
    boolean isInLastRow(int index, int childCount) {
        // Compares row numbers, e.g. with 3 columns and 9 items, indexes 6 to 8 qualify.
        return index / columns == (childCount - 1) / columns;
    }

    /**
     * 是否是最后一列
     */
    boolean isLastColumn(int index) {
        // Checks whether the next index would start a row. Example: with 3 columns, indexes 2, 5
        // and 8 qualify.
        return isFirstColumn(index + 1);
    }

    /**
     * 是否是第一列
     */
    boolean isFirstColumn(int index) {
        return index % columns == 0;
    }

    /**
     * 是否是第二列
     */
    boolean isSecondColumn(int index) {
        // Index 0 gives -1 % columns, which is -1 in Java, so it does not qualify.
        return isFirstColumn(index - 1);
    }

    /**
     * 是否是第一行
     */
    boolean isInFirstRow(int index){
        return index < columns;
    }

    /**
     * 是否是倒数第二列
     */
    boolean isSecondLastColumn(int index){
        // Shifts by one more index, so with 3 columns, indexes 1, 4 and 7 qualify.
        return isLastColumn(index+1);
    }


     @Override
     public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
         int index = parent.getChildLayoutPosition(view);
         // Uses the adapter's count. With 3 columns and 7 items, only index 6 is in the last row,
         // so indexes 3 to 5 still get bottom spacing.
         int itemCount = parent.getAdapter().getItemCount();
         outRect.left = 0;
         outRect.top = 0;

         if (isLastColumn(index)) {
             outRect.right = 0;
         }else {
             outRect.right = rightSpacing;
         }

         if (isInLastRow(index,itemCount)){
             outRect.bottom = 0;
         }else {
             outRect.bottom = bottomSpacing;
         }

     }

    /**
     * Leaves columns at 3 and both spacings at 0. It is private, so only this class can call it.
     */
    private SpacingItemDecoration() {}
}
