/*
 * Draws an L-shaped dashed line down the view's left edge and along its bottom edge, in a color
 * that can be changed at runtime.
 */
package com.tm.support.mic.tmsupmicsdk.view.chatView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class DottedLine extends View {
    private int color = Color.WHITE;

    public DottedLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //创建画笔
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);// 抗锯齿
        mPaint.setStyle(Paint.Style.STROKE);// 设置线条样式
        mPaint.setColor(color);// 设置线条颜色
        mPaint.setStrokeWidth(4);

        // Intervals alternate on and off: 0 on, 4 off, 4 on, 1 off, a 9 px cycle. The 4 px stroke
        // is centred on the edges, so half of it falls outside the view.
        DashPathEffect effects = new DashPathEffect(new float[]
                {0,
                4,
                4,
                1,
                }, 0);

        Path mPath = new Path();
        mPath.moveTo(0, 0);

        mPath.lineTo(0, getMeasuredHeight());// 从起点(0,0)到(0,mLineHeight)为一条竖直线

        mPath.lineTo(getMeasuredWidth(), getMeasuredHeight());// 从(0,mLineHeight)到(mLineWidth,mLineHeight)画水平线

        mPaint.setPathEffect(effects);// 设置样式

        canvas.drawPath(mPath, mPaint); // 画出路径.

    }

    /*
     * 表示是一个View,直接调用onMeasure() 方法得到一个view的高度和宽度,在onMeasure()方法中调用setMeasuredDimension()
     * 方法，最后可以调用getMeasuredXX()方法得到刚才测量的高度和宽度。
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs last, so its default sizing is what getMeasuredWidth and
        // getMeasuredHeight return in onDraw.
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setColor(int color){
        this.color = color;
        invalidate();
    }

    public void setColor(String colorStr){
        // Accepts the formats Color.parseColor knows, such as "#RRGGBB"; an unknown string throws
        // IllegalArgumentException.
        this.color = Color.parseColor(colorStr);
        invalidate();
    }
}
