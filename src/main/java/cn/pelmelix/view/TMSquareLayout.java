/*
 * Gives a RelativeLayout that forces itself square, with its height equal to the width it is
 * given.
 */
package cn.pelmelix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class TMSquareLayout extends RelativeLayout {

    public TMSquareLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures once with default sizes only to learn the width the parent allows.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));

        int childWidthSize = getMeasuredWidth();
        getMeasuredHeight();

        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize,
                MeasureSpec.EXACTLY);
        // Reusing the width spec makes the height equal the width: in a 300 px wide slot the
        // children are measured at 300 by 300, whatever height the parent offers.
        heightMeasureSpec = widthMeasureSpec;

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public TMSquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TMSquareLayout(Context context) {
        super(context);
    }

}
