/*
 * Layout that, in every constructor, inflates the data-loading layout and adds it as a child
 * filling the whole view.
 */
package com.britevik.widget.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.britevik.widget.common.R;

public class BuyerProgressBar extends RelativeLayout {

    private RelativeLayout loadingView;

    public BuyerProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLoading(context);
    }

    public BuyerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLoading(context);
    }

    public BuyerProgressBar(Context context) {
        super(context);
        inflateLoading(context);
    }

    private void inflateLoading(Context context) {
        // Inflating with a null root drops the layout root's own layout params, so the next line
        // supplies MATCH_PARENT in both directions. The cast requires that layout's root to be a
        // RelativeLayout.
        loadingView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.data_loading_layout, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(loadingView, params);
    }

}
