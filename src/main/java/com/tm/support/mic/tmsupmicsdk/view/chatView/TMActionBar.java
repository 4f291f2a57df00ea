/*
 * Builds a title bar with a back area, a title or title image, a status line with a loading
 * indicator, and a right-hand action. initView inflates tm_common_title, caches its child views in
 * fields and adds the layout as the child of this FrameLayout. The setters change text, icons,
 * colours, margins and visibility on those cached views, and several come in pairs where one
 * undoes the other, such as text versus drawable for the left and right actions. Clicks on the
 * back, finish and right views go to one TMActionBarListener, which must be set before any of them
 * can be clicked.
 */
package com.tm.support.mic.tmsupmicsdk.view.chatView;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirator.android.lib.util.StringUtils2;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.util.DisplayUtil;

public class TMActionBar extends FrameLayout implements View.OnClickListener {

    public TextView titleText;
    public TextView subTitleText;
    public TextView rightText;
    public TextView backText;
    public TextView finishText;
    private Context context;
    private RelativeLayout titleContainer;
    private RelativeLayout titleImgContainer;
    private LinearLayout titleTextLayout;
    private LinearLayout leftBackLayout;
    private LinearLayout rightMoreLayout;
    private LinearLayout addViewLayout;
    private ProgressBar titleLoading;
    private TextView titleStatusText;
    private ImageView titleIcon;
    private TextView headerDividerView;
    private TMActionBarListener actionBarListener;

    public TMActionBar(Context context) {
        super(context);
        initView(context);
    }

    public TMActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TMActionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TMActionBar(Context context, AttributeSet attrs, int defStyleAttr,
                       int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflated without a parent, so the layout root's own layout attributes are not applied
        // and addView gives it this FrameLayout's default parameters. Every registered click
        // listener is this bar, which routes clicks by view id.
        View containerView = LayoutInflater.from(context).inflate(
                R.layout.tm_common_title, null);
        titleContainer = (RelativeLayout) containerView
                .findViewById(R.id.common_title_container);
        titleTextLayout = (LinearLayout) containerView
                .findViewById(R.id.ll_title_text);
        titleText = (TextView) containerView.findViewById(R.id.tv_title);
        subTitleText = (TextView) containerView.findViewById(R.id.tv_sub_title);
        rightText = (TextView) containerView.findViewById(R.id.tv_right);
        backText = (TextView) containerView.findViewById(R.id.back);
        finishText = (TextView) containerView.findViewById(R.id.finishTv);
        leftBackLayout = (LinearLayout) containerView
                .findViewById(R.id.ll_back);
        rightMoreLayout = (LinearLayout) containerView
                .findViewById(R.id.ll_more);
        titleImgContainer = (RelativeLayout) containerView
                .findViewById(R.id.rl_title_img);
        titleIcon = (ImageView) containerView.findViewById(R.id.iv_title_icon);
        titleLoading = (ProgressBar) containerView
                .findViewById(R.id.pb_title_loading);
        titleStatusText = (TextView) containerView
                .findViewById(R.id.tv_title_status);
        addViewLayout = (LinearLayout) containerView.findViewById(R.id.add_view);
        headerDividerView = (TextView) containerView.findViewById(R.id.tv_header_bottom_diver);
        rightText.setOnClickListener(this);
        backText.setOnClickListener(this);
        finishText.setOnClickListener(this);
        leftBackLayout.setOnClickListener(this);
        rightMoreLayout.setOnClickListener(this);
        titleText.setOnClickListener(this);
        this.addView(containerView);
    }

    /**
     * Both arguments are colour resource ids resolved through ContextCompat, unlike
     * setActionTextTitleColor, which takes a colour value.
     */
    public void setTitleColors(int bgColor, int textColor) {
        titleText.setBackgroundColor(ContextCompat.getColor(context, bgColor));
        titleText.setTextColor(ContextCompat.getColor(context, textColor));
    }

    /**
     * Clears the back text's background and places the drawable on its left; the padding of -20
     * pixels pulls the text into the icon's space. The SDK check is there because setBackground
     * needs API 16, so older versions use setBackgroundDrawable.
     */
    public void setLeftDrawableAndText(int left, String text) {
        Drawable drawable = ContextCompat.getDrawable(context, left);
        if(Build.VERSION.SDK_INT >= 16) {
            backText.setBackground(null);
        } else{
            backText.setBackgroundDrawable(null);
        }
        backText.setText(text);
        backText.setTextSize(15.0F);
        backText.setGravity(Gravity.CENTER_VERTICAL);
        backText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        backText.setCompoundDrawablePadding(-20);
    }

    /**
     * Returns an empty string only when titleText is null; otherwise returns its current text,
     * which may itself be empty.
     */
    public String getActionTextTitle() {
        return titleText != null ? titleText.getText().toString() : "";
    }

    /**
     * 设置标题
     *
     * @param text
     */
    public void setActionTextTitle(String text) {
        // The text layout is shown even for null or empty text, and in that case the previous
        // title stays. The image container is not hidden here, so after setActionImgTitle both can
        // end up visible.
        titleTextLayout.setVisibility(View.VISIBLE);
        if (StringUtils2.isNotEmpty(text)) {
            titleText.setText(text);
        }
    }

    /**
     * An empty title keeps the old title, while an empty subtitle hides the subtitle view instead
     * of clearing it.
     */
    public void setTitleAndSubTitle(String title, String text) {
        titleTextLayout.setVisibility(View.VISIBLE);
        if (StringUtils2.isNotEmpty(title)) {
            titleText.setText(title);
        }
        if (StringUtils2.isNotEmpty(text)) {
            subTitleText.setVisibility(VISIBLE);
            subTitleText.setText(text);
        } else {
            subTitleText.setVisibility(GONE);
        }
    }

    /**
     * Visibility 0 is View.VISIBLE, so this returns false for both INVISIBLE and GONE.
     */
    public boolean getActionSubTitleisVisible() {
        return subTitleText.getVisibility() == 0;
    }

    public void setActionSubTitle(String text) {
        if (StringUtils2.isNotEmpty(text)) {
            subTitleText.setVisibility(VISIBLE);
            subTitleText.setText(text);
        } else {
            subTitleText.setVisibility(GONE);
        }
    }

    /**
     * 设置标题颜色
     */
    public void setActionTextTitleColor(int color) {
        titleText.setTextColor(color);
    }

    /**
     * Colours the background of titleText only, from a colour resource id. setAction_containerbg
     * colours the whole container and takes a colour value instead.
     */
    public void setActionBgColor(int color) {
        titleText.setBackgroundColor(ContextCompat.getColor(context, color));
    }

    public void setActionTextTitleVisible(int visible) {
        titleText.setVisibility(visible);
    }

    public RelativeLayout getAction_container() {
        return titleContainer;
    }

    public void setAction_containerbg(int color) {
        titleContainer.setBackgroundColor(color);
    }

    /**
     * 设置标题-图片
     *
     * @param iconRes
     */
    public void setActionImgTitle(int iconRes) {
        // Hides the text layout and shows the image container; setActionTextTitle brings the text
        // back.
        titleImgContainer.setVisibility(View.VISIBLE);
        titleTextLayout.setVisibility(View.GONE);
        titleIcon.setImageResource(iconRes);
    }

    /**
     * The status text and the progress bar are shown one at a time. This method clears and hides
     * the status, and setActionImgTitleStatus hides the bar again.
     */
    public void showLoading() {
        titleStatusText.setText("");
        titleStatusText.setVisibility(View.GONE);
        if (titleLoading.getVisibility() != View.VISIBLE) {
            titleLoading.setVisibility(View.VISIBLE);
        }
    }

    public void hideTitleLoading() {
        titleLoading.setVisibility(View.GONE);
        titleStatusText.setVisibility(View.GONE);
    }

    /**
     * 设置标题-图片状态
     *
     * @param titleStatus
     */
    public void setActionImgTitleStatus(int titleStatus) {
        titleStatusText.setVisibility(View.VISIBLE);
        titleLoading.setVisibility(View.GONE);
        // titleStatus is a string resource id, passed to TextView.setText(int).
        titleStatusText.setText(titleStatus);
    }

    /**
     * 隐藏分割线
     */
    public void hideHeaderDivider() {
        headerDividerView.setVisibility(View.GONE);
    }

    /**
     * 设置left按钮
     *
     * @param text
     */
    public void setActionLeftTxt(String text) {
        // Ignored for null or empty text. Otherwise the text replaces any icon set by
        // setActionLeftDrawable or setLeftDrawableAndText, because the background and compound
        // drawables are cleared.
        if (StringUtils2.isNotEmpty(text)) {
            backText.setText(text);
            backText.setBackgroundResource(0);
            backText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * 设置右侧按钮的drawable和text
     */
    public void setActionRightDrawable(int iconId) {
        // The icon becomes the right view's background and its text is cleared; setActionRightTxt
        // switches back to a text label.
        rightText.setText("");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            rightText.setBackground(ContextCompat.getDrawable(context, iconId));
        } else {
            rightText.setBackgroundDrawable(ContextCompat.getDrawable(context, iconId));
        }
    }

    /**
     * Inverse of setActionLeftTxt: the text and compound drawables are cleared and the icon is
     * drawn as the background.
     */
    public void setActionLeftDrawable(int iconId) {
        backText.setText("");
        backText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            backText.setBackground(ContextCompat.getDrawable(context, iconId));
        } else {
            backText.setBackgroundDrawable(ContextCompat.getDrawable(context, iconId));
        }
    }

    /**
     * left is in dp and is converted with DisplayUtil.dpToPx. The cast needs leftBackLayout to sit
     * in a RelativeLayout, and the top, right and bottom margins are reset to 0.
     */
    public void setLeftActionMarginLeft(int left) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) leftBackLayout
                .getLayoutParams();
        params.setMargins(DisplayUtil.dpToPx(left), 0, 0, 0);
        leftBackLayout.setLayoutParams(params);
    }

    public void setActionLeftVisible(int visible) {
        leftBackLayout.setVisibility(visible);
    }

    public void setActionFinishVisible(int visible) {
        finishText.setVisibility(visible);
    }

    /**
     * 设置right按钮
     *
     * @param text
     */
    public void setActionRightTxt(String text) {
        // Ignored for null or empty text; a non-empty label also removes any background icon set
        // by setActionRightDrawable.
        if (StringUtils2.isNotEmpty(text)) {
            rightText.setText(text);
            rightText.setBackgroundResource(0);
        }
    }


    /**
     * right is in dp; the cast needs a RelativeLayout parent, and the other three margins are
     * reset to 0.
     */
    public void setRightActionMarginRight(int right) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rightMoreLayout
                .getLayoutParams();
        params.setMargins(0, 0, DisplayUtil.dpToPx(right), 0);
        rightMoreLayout.setLayoutParams(params);
    }

    public void setRightActionTextColor(int color) {
        rightText.setTextColor(color);
    }

    /**
     * Both the label and its surrounding layout are toggled, because both have click listeners
     * that lead to onRightClick.
     */
    public void setRightActionEnableStatus(boolean enableStatus) {
        rightText.setEnabled(enableStatus);
        rightMoreLayout.setEnabled(enableStatus);
    }

    /**
     * Each call appends another empty View, right dp wide and matching addViewLayout's height.
     * Spacers add up: two calls with 10 leave 20 dp.
     */
    public void setRightActionRightClick(int right) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DisplayUtil.dpToPx(right), ViewGroup.LayoutParams.MATCH_PARENT);
        View addedView = new View(context);
        addedView.setLayoutParams(layoutParams);
        addViewLayout.addView(addedView);
    }

    public void setActionRightVisible(int visible) {
        rightMoreLayout.setVisibility(visible);
    }

    public void setTitleEllipsizeMiddle() {
        titleText.setEllipsize(TextUtils.TruncateAt.valueOf("MIDDLE"));
    }

    public void setTMActionBarListener(TMActionBarListener listener) {
        actionBarListener = listener;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The click is reported to VdsAgent first and to SensorsDataAutoTrackHelper last, around
        // the dispatch below.
        VdsAgent.onClick(this, v);
        int id = v.getId();
        // ll_back and back both lead to onBackClick, and tv_right and ll_more both lead to
        // onRightClick. A click on tv_title matches no handler and only reaches the tracking
        // calls.
        if (id == R.id.ll_back) { // back键
            actionBarListener.onBackClick();
        }
        if (id == R.id.back) {
            actionBarListener.onBackClick();
        }
        if (id == R.id.finishTv) {
            actionBarListener.onFinishClick();
        }
        if (id == R.id.tv_right) {
            actionBarListener.onRightClick();
        } else if (id == R.id.ll_more) { // more键
            actionBarListener.onRightClick();
        } else if (id == R.id.tv_title) {
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Receives the three kinds of click routed by onClick. Each method is called directly, with no
     * null check on the listener.
     */
    public interface TMActionBarListener {
        public void onBackClick();

        public void onFinishClick();

        public void onRightClick();
    }
}
