package com.tm.support.mic.tmsupmicsdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.util.DisplayUtil;

/**
 * Base for the button dialogs. Setters only store values; build() in a subclass applies them and
 * shows the window. Subclass constructors must inflate the layout and assign contentLayout before
 * any content method runs.
 */
public abstract class CommonBaseDialog extends Dialog{


    //弹框宽度 dp
    protected int width = 258;
    //弹框高度 dp
    protected int height = WindowManager.LayoutParams.WRAP_CONTENT;

    //取消文案
    protected String cancelText;
    //确认文案
    protected String confirmText;

    /**
     * Invoked by the button listeners. When null, a click only closes the dialog, and confirm
     * closes it only when dismissOnClick is true.
     */
    protected ButtonClickCallback confirmListener;
    protected ButtonClickCallback cancelListener;

    /**
     * TwoBtnDialog applies this to both the back key and outside touch. OneBtnDialog always sets
     * false, whatever this holds.
     */
    protected boolean cancelable = true;
    //点击确认时是否取消窗口隐藏
    protected boolean dismissOnClick = true;

    /**
     * These are resolved color values, not resource ids. Both default to the same color from
     * resources.
     */
    protected int confirmTextColor;
    protected int cancelTextColor;

    protected boolean confirmBold = false;
    protected boolean cancelBold = false;

    //文字大小
    protected int textSize;
    //线颜色
    protected int lineColor;
    protected int titleTextSize;


    /**
     * Root returned by inflateContent. findViewInContent searches it, so it must be set before any
     * lookup.
     */
    private ViewGroup contentContainer;
    protected RelativeLayout contentLayout;

    public CommonBaseDialog(Context context) {
        super(context, R.style.tm_customDialog);
        cancelText = context.getString(R.string.tm_dialog_cancel);
        confirmText = context.getString(R.string.tm_dialog_confirm);
        cancelTextColor = context.getResources().getColor(R.color.tm_common_dialog_text);
        confirmTextColor = context.getResources().getColor(R.color.tm_common_dialog_text);
        //默认14sp
        textSize = 14;
        //默认线颜色
        lineColor = context.getResources().getColor(R.color.tm_common_dialog_line);

    }

    /**
     * Applies the stored settings and shows the dialog. Call it after all setters, since later
     * changes are not pushed to the views.
     */
    public abstract CommonBaseDialog build();

    /**
     * 设置内容布局
     *
     * @param view 自定义的内容布局 view
     * @return 当前 dialog
     */
    public CommonBaseDialog addContentView(View view) {
        // A view that already has a parent is skipped silently rather than added.
        if (view.getParent() == null) {
            contentLayout.addView(view);
        }
        return this;
    }

    /**
     * 设置取消文本
     *
     * @param cancelResId 取消文本资源 id
     * @return 当前 dialog
     */
    public CommonBaseDialog setCancelText(int cancelResId) {
        return setCancelText(this.getContext().getString(cancelResId));
    }

    /**
     * 设置取消文本
     *
     * @param cancelText 取消文本
     * @return 当前 dialog
     */
    public CommonBaseDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    /**
     * 设置是否可取消
     *
     * @param cancelable 是否可取消，true:可取消，false：不可取消
     * @return 当前 dialog
     */
    public CommonBaseDialog setCancelableFlag(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * 设置确认按钮文本
     *
     * @param confirmResId 确认文本资源 id
     * @return 当前 dialog
     */
    public CommonBaseDialog setConfirmText(int confirmResId) {
        return setConfirmText(this.getContext().getString(confirmResId));
    }

    /**
     * 设置确认按钮文本
     *
     * @param confirmText 确认文本
     * @return 当前 dialog
     */
    public CommonBaseDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }


    /**
     * 设置点击是否隐藏弹框
     *
     * @param dismiss true:隐藏弹框，false：不隐藏弹框
     * @return 当前 dialog
     */
    public CommonBaseDialog setDismissOnClick(boolean dismiss) {
        this.dismissOnClick = dismiss;
        return this;
    }

    /**
     * 设置点击确认按钮监听事件
     *
     * @param confirmListener 回调事件
     * @return 当前 dialog
     */
    public CommonBaseDialog setConfirmListener(ButtonClickCallback confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }


    /**
     * 设置取消按钮文本颜色
     * @param cancelTextColor 按钮颜色
     * @return 当前 dialog
     */
    public CommonBaseDialog setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
        return this;
    }

    /**
     * 设置确定按钮文本颜色
     * @param confirmTextColor 按钮颜色
     * @return 当前 dialog
     */
    public CommonBaseDialog setConfirmTextColor(int confirmTextColor) {
        this.confirmTextColor = confirmTextColor;
        return this;
    }


    /**
     * 设置文本大小
     *
     * @param textSize 文本大小，单位 sp
     * @return 当前 dialog
     */
    public CommonBaseDialog setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }


    /**
     * 设置按钮线颜色
     *
     * @param lineColor 按钮线颜色
     * @return 当前 dialog
     */
    public CommonBaseDialog setLineColor(int lineColor) {
        this.lineColor = lineColor;
        return this;
    }


    /**
     * 设置点击取消按钮监听事件
     *
     * @param cancelListener 回调事件
     * @return 当前 dialog
     */
    public CommonBaseDialog setCancelListener(ButtonClickCallback cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }


    /**
     * 设置是否取消键加粗
     * @param cancelBold 是否加粗
     * @return 当前 dialog
     */
    public CommonBaseDialog setCancelBold(boolean cancelBold) {
        this.cancelBold = cancelBold;
        return this;
    }

    /**
     * 设置是否确定键加粗
     * @param confirmBold 是否加粗
     * @return 当前 dialog
     */
    public CommonBaseDialog setConfirmBold(boolean confirmBold) {
        this.confirmBold = confirmBold;
        return this;
    }

    /**
     * 设置弹窗宽度
     * @param width 弹窗宽度，单位：dp
     * @return 当前 dialog
     */
    public CommonBaseDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    /**
     * 设置弹窗高度
     * @param height 弹窗高度，单位：dp
     * @return 当前 dialog
     */
    public CommonBaseDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    /**
     *
     * @param textSize 消息的文字大小sp
     * @param color 消息的文字颜色
     * @param message 消息内容
     * @return 当前 dialog
     */
    public CommonBaseDialog setMessage(int textSize, int color, String message) {
        // Inflates into contentLayout, which sits inside contentContainer, so the lookup below
        // finds the new message view.
        LayoutInflater.from(getContext()).inflate(R.layout.tm_common_dialog_simple_content, contentLayout);
        TextView messageView = (TextView) findViewInContent(R.id.tm_common_dialog_content_msg);
        messageView.setText(message);
        messageView.setTextSize(textSize);
        // color is a color resource id, unlike the color values taken by setCancelTextColor and
        // setConfirmTextColor.
        messageView.setTextColor(this.getContext().getResources().getColor(color));
        // Ends by calling build(), which shows the dialog, so every setter must come before
        // setMessage.
        return build();
    }

    /**
     *
     * @param color 消息的文字颜色
     * @param message 消息内容
     * @return 当前 dialog
     */
    public CommonBaseDialog setMessage(int color, String message) {
        // 14 sp matches the default textSize set in the constructor.
        return setMessage(14, color, message);
    }


    /**
     * 设置默认文案
     *
     * @param message 文案
     */
    public CommonBaseDialog setMessage(String message) {
        return setMessage(14, R.color.tm_common_dialog_text, message);
    }


    /**
     * 应用弹框大小
     */
    protected void applySize() {
        // Only the WRAP_CONTENT sentinel skips dp conversion; every other value is treated as dp.
        int widthPx = width == WindowManager.LayoutParams.WRAP_CONTENT ? WindowManager.LayoutParams.WRAP_CONTENT : DisplayUtil.dpToPx(width);
        int heightPx = height == WindowManager.LayoutParams.WRAP_CONTENT ? WindowManager.LayoutParams.WRAP_CONTENT : DisplayUtil.dpToPx(height);
        setWindowSize(widthPx, heightPx);
    }

    /**
     * 设置弹框宽高
     * <p>
     * LayoutParams.WRAP_CONTENT 包裹内容
     * LayoutParams.MATCH_PARENT 填满父窗口
     *
     * @param widthPx  dialog宽度,单位为px
     * @param heightPx dialog高度，单位为px
     */
    protected void setWindowSize(int widthPx, int heightPx) {
        // The window exists once the Dialog constructor returns, so this works before show().
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = widthPx;
        lp.height = heightPx;
        getWindow().setAttributes(lp);
    }

    /**
     * 加载自定义 view
     *
     * @param layoutResourceId 自定义 view 的资源文件 id
     * @return view 布局
     */
    protected ViewGroup inflateContent(int layoutResourceId) {
        // Inflated without a parent; the window supplies layout params when setContentView is
        // called.
        contentContainer = (ViewGroup) LayoutInflater.from(getContext())
                .inflate(layoutResourceId, null);
        return contentContainer;
    }

    /**
     * 在弹框内查找 view id
     *
     * @param resId 在弹框内的 view id 资源
     * @return 查找到的 view
     */
    protected View findViewInContent(int resId) {
        return contentContainer.findViewById(resId);
    }

    /**
     * Takes no arguments. The dialog may already be dismissed when it runs.
     */
    public interface ButtonClickCallback {
        void onClick();
    }

}
