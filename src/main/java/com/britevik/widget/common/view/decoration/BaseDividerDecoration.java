/*
 * Draws colored divider strips around RecyclerView items and reserves room for them, while
 * subclasses choose the style for each position through getDecorationSides. For each item,
 * getItemOffsets asks for that item's DecorationSides and insets the item by the size of each
 * enabled side. onDraw asks again for every attached child and paints one rectangle per enabled
 * side in the strip just outside the child's layout margins. Both paths pass sizes, margins and
 * paddings through DensityUtils.dpToPx with the stored Context. Every drawing call reuses one
 * Paint, whose color is reset before each rectangle.
 */
package com.britevik.widget.common.view.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseDividerDecoration extends RecyclerView.ItemDecoration {
    private Context context;
    /**
     * Shared by all four draw methods. It is set up once and only its color changes afterwards, so
     * each draw method sets the color right before drawRect.
     */
    private Paint paint;

    public BaseDividerDecoration(Context context) {
        this.context = context;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Returns the styles for the item at this layout position. Both getItemOffsets and onDraw call
     * it, so it should give the same answer for a position in both passes. Null means no offsets
     * and no drawing. A returned object must have all four sides non-null, because they are
     * dereferenced without checks.
     */
    @Nullable
    public abstract DecorationSides getDecorationSides(int position);

    /**
     * Draws a horizontal strip of height size directly below the child's bottom layout margin. It
     * spans from outside the child's left margin to outside its right margin, adjusted by margin
     * and padding as computed next.
     */
    private void drawBottomDivider(View child, Canvas canvas, RecyclerView parent,
                                   @ColorInt int color, int size, int margin, int padding) {
        // A positive margin pulls the start edge inward by that many pixels; zero or negative
        // extends it outward by size instead. A positive padding pulls the end edge inward;
        // otherwise the end extends outward by size. Example: size 3, margin 0 and padding 0 make
        // the strip 3 pixels longer at each end than the child plus its margins, so it reaches
        // across a neighbouring vertical strip of the same size.
        margin = (margin > 0) ? margin : -size;
        padding = (padding > 0) ? -padding : size;
        int dividerLeft, dividerRight, dividerTop, dividerBottom;
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        dividerLeft = child.getLeft() - params.leftMargin + margin;
        dividerRight = child.getRight() + params.rightMargin + padding;
        dividerTop = child.getBottom() + params.bottomMargin;
        dividerBottom = dividerTop + size;
        paint.setColor(color);
        canvas.drawRect(dividerLeft, dividerTop, dividerRight, dividerBottom, paint);
    }

    /**
     * Vertical strip of width size that ends at the edge outside the child's left margin. Its top
     * and bottom ends follow the same margin and padding rule as the bottom divider.
     */
    private void drawLeftDivider(View child, Canvas canvas, RecyclerView parent,
                                 @ColorInt int color, int size, int margin, int padding) {
        margin = (margin > 0) ? margin : -size;
        padding = (padding > 0) ? -padding : size;
        int dividerLeft, dividerRight, dividerTop, dividerBottom;
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        dividerTop = child.getTop() - params.topMargin + margin;
        dividerBottom = child.getBottom() + params.bottomMargin + padding;
        dividerRight = child.getLeft() - params.leftMargin;
        dividerLeft = dividerRight - size;
        paint.setColor(color);
        canvas.drawRect(dividerLeft, dividerTop, dividerRight, dividerBottom, paint);
    }

    /**
     * Mirror of the left divider: the strip starts at the edge outside the right margin and
     * extends size pixels to the right.
     */
    private void drawRightDivider(View child, Canvas canvas, RecyclerView parent,
                                  @ColorInt int color, int size, int margin, int padding) {
        margin = (margin > 0) ? margin : -size;
        padding = (padding > 0) ? -padding : size;
        int dividerLeft, dividerRight, dividerTop, dividerBottom;
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        dividerTop = child.getTop() - params.topMargin + margin;
        dividerBottom = child.getBottom() + params.bottomMargin + padding;
        dividerLeft = child.getRight() + params.rightMargin;
        dividerRight = dividerLeft + size;
        paint.setColor(color);
        canvas.drawRect(dividerLeft, dividerTop, dividerRight, dividerBottom, paint);
    }

    /**
     * Horizontal strip of height size whose bottom sits at the edge outside the child's top
     * margin. Its horizontal ends follow the same margin and padding rule.
     */
    private void drawTopDivider(View child, Canvas canvas, RecyclerView parent,
                                @ColorInt int color, int size, int margin, int padding) {
        margin = (margin > 0) ? margin : -size;
        padding = (padding > 0) ? -padding : size;
        int dividerLeft, dividerRight, dividerTop, dividerBottom;
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        dividerLeft = child.getLeft() - params.leftMargin + margin;
        dividerRight = child.getRight() + params.rightMargin + padding;
        dividerBottom = child.getTop() - params.topMargin;
        dividerTop = dividerBottom - size;
        paint.setColor(color);
        canvas.drawRect(dividerLeft, dividerTop, dividerRight, dividerBottom, paint);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Uses layout position, not adapter position, so it matches the position onDraw uses for
        // the same view.
        int position = params.getViewLayoutPosition();
        DecorationSides decoration = getDecorationSides(position);
        // A null style becomes a fully default DecorationSides whose sides are all disabled, so
        // the item gets zero offsets here, while onDraw simply skips it.
        if (decoration == null) {
            decoration = new DecorationSidesBuilder()
                    .build();
        }
        // Only size feeds the offsets. Margin and padding move where a strip is drawn but never
        // change how much space is reserved. A disabled side reserves nothing even if it has a
        // size.
        int left = decoration.getLeft().isEnabled() ? DensityUtils.dpToPx(context, decoration.getLeft().getSize()) : 0;
        int top = decoration.getTop().isEnabled() ? DensityUtils.dpToPx(context, decoration.getTop().getSize()) : 0;
        int right = decoration.getRight().isEnabled() ? DensityUtils.dpToPx(context, decoration.getRight().getSize()) : 0;
        int bottom = decoration.getBottom().isEnabled() ? DensityUtils.dpToPx(context, decoration.getBottom().getSize()) : 0;
        outRect.set(left, top, right, bottom);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Only children currently attached to the RecyclerView are visited. ItemDecoration.onDraw
        // paints before the children, so item views cover any overlapping strip.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            DecorationSides decoration = getDecorationSides(position);
            if (decoration == null) {
                continue;
            }
            // Sides are drawn in left, top, right, bottom order with the shared paint. Where
            // strips overlap, the later side's color ends up on top.
            if (decoration.getLeft().isEnabled()) {
                int size = DensityUtils.dpToPx(context, decoration.getLeft().getSize());
                int margin = DensityUtils.dpToPx(context, decoration.getLeft().getMargin());
                int padding = DensityUtils.dpToPx(context, decoration.getLeft().getPadding());
                drawLeftDivider(child, canvas, parent, decoration.getLeft().getColor(), size, margin, padding);
            }
            if (decoration.getTop().isEnabled()) {
                int size = DensityUtils.dpToPx(context, decoration.getTop().getSize());
                int margin = DensityUtils.dpToPx(context, decoration.getTop().getMargin());
                int padding = DensityUtils.dpToPx(context, decoration.getTop().getPadding());
                drawTopDivider(child, canvas, parent, decoration.top.getColor(), size, margin, padding);
            }
            if (decoration.getRight().isEnabled()) {
                int size = DensityUtils.dpToPx(context, decoration.getRight().getSize());
                int margin = DensityUtils.dpToPx(context, decoration.getRight().getMargin());
                int padding = DensityUtils.dpToPx(context, decoration.getRight().getPadding());
                drawRightDivider(child, canvas, parent, decoration.getRight().getColor(), size, margin, padding);
            }
            if (decoration.getBottom().isEnabled()) {
                int size = DensityUtils.dpToPx(context, decoration.getBottom().getSize());
                int margin = DensityUtils.dpToPx(context, decoration.getBottom().getMargin());
                int padding = DensityUtils.dpToPx(context, decoration.getBottom().getPadding());
                drawBottomDivider(child, canvas, parent, decoration.getBottom().getColor(), size, margin, padding);
            }
        }
    }
}
