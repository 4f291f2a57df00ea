package com.tm.support.mic.tmsupmicsdk.view.chatView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirator.android.lib.util.StringUtils2;
import com.tm.support.mic.tmsupmicsdk.R;

/**
 * 暂无数据视图
 */
public class EmptyDataView extends RelativeLayout {

    /**
     * All three constructors run the same init sequence, so the child views exist whichever
     * constructor inflation uses.
     */
    private Context context;
    private TextView emptyTextView;
    private ImageView emptyImageView;


    public EmptyDataView(Context context) {
        super(context);
        initView(context);
        initData();
        initEvents();
    }

    public EmptyDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initData();
        initEvents();
    }

    public EmptyDataView(Context context, AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initData();
        initEvents();
    }

    /**
     * GONE rather than INVISIBLE, so the image stops taking space and the text moves into its
     * place.
     */
    public void hideImage() {
        emptyImageView.setVisibility(GONE);
    }

    private void initView(Context context) {
        this.context = context;

        // Inflated with this as the parent and attached, so the ids below are found among this
        // view's own children.
        LayoutInflater.from(this.context).inflate(R.layout.tm_view_data_empty_layout, this);
        emptyImageView = (ImageView) findViewById(R.id.iv_empty_data_tip);
        emptyTextView = (TextView) findViewById(R.id.tv_empty_data_tip);
    }

    private void initData() {

    }

    private void initEvents() {

    }


    public void setEmptyDataImg(int ResId) {
        emptyImageView.setImageResource(ResId);
    }

    public void setEmptyDataText(int ResId) {
        emptyTextView.setText(ResId);
    }

    public void setEmptyDataText(String returnMessage) {
        // When StringUtils2.isEmpty holds for the message, an empty string is shown instead.
        if (StringUtils2.isEmpty(returnMessage)) {
            returnMessage = "";
        }
        emptyTextView.setText(returnMessage);
    }

}
