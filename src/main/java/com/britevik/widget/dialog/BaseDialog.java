/*
 * Holds the settings shared by the dialog variants, and lets callers chain setters because each
 * one returns this. A subclass constructor must call inflateContent, hand the result to
 * setContentView, and assign contentLayout before any content is added or looked up. Setters only
 * record values in fields. Nothing reaches the views or the window until the subclass showDialog
 * reads those fields, so all configuration has to happen before showDialog. The setContentMessage
 * family inflates a message view and then calls showDialog itself.
 */
package com.britevik.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britevik.common.log.StringUtils2;
import com.britevik.widget.R;

/**
 * Common Dialog
 */
public abstract class BaseDialog extends Dialog {

    protected OnButtonClickListener confirmListener;
    protected OnButtonClickListener cancelListener;
    protected String cancelText;
    protected String confirmText;
    protected int textSize;
    protected int cancelTextColor;
    protected int confirmTextColor;
    protected int lineColor;
    /**
     * Stored in dp unless it equals WRAP_CONTENT (-2); applyLayoutParams turns it into window
     * pixels.
     */
    protected int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Default width in dp, converted the same way as height.
     */
    protected int width = 258;
    /**
     * Read by the confirm and single-button click listeners to decide whether a click dismisses
     * the dialog. It is never passed to Dialog.setCanceledOnTouchOutside here.
     */
    protected boolean cancelOnTouchOutside = true;
    /**
     * Passed by NoneBtnDialog and TwoBtnDialog to both setCancelable and
     * setCanceledOnTouchOutside. OneBtnDialog ignores it.
     */
    protected boolean cancelable = true;
    protected boolean confirmBold = false;
    protected boolean cancelBold = false;
    /**
     * Container for caller-supplied content. It is null until the subclass constructor assigns it,
     * so addContentView and setStyledContentMessage depend on that assignment.
     */
    protected RelativeLayout contentLayout;

    /**
     * Root of the inflated dialog layout. Every findViewInContent lookup searches it.
     */
    private ViewGroup contentRoot;

    public BaseDialog(Context context) {
        super(context, R.style.customDialog);

        cancelText = context.getString(R.string.cancel);
        confirmText = context.getString(R.string.confirm);
        cancelTextColor = context.getResources().getColor(R.color.common_dialog_text);
        confirmTextColor = context.getResources().getColor(R.color.common_dialog_text);
        // Applied through TextView.setTextSize(float), so it is in scaled pixels.
        textSize = 14;
        lineColor = context.getResources().getColor(R.color.common_dialog_line);
    }

    public BaseDialog setCancelBold(boolean cancelBold) {
        this.cancelBold = cancelBold;
        return this;
    }

    public BaseDialog setConfirmBold(boolean confirmBold) {
        this.confirmBold = confirmBold;
        return this;
    }

    public BaseDialog setConfirmText(String text) {
        confirmText = text;
        return this;
    }

    public BaseDialog setCancelTextRes(int res) {
        return setCancelText(getContext().getString(res));
    }

    public BaseDialog setCancelTextColor(int textColor) {
        cancelTextColor = textColor;
        return this;
    }

    public BaseDialog setConfirmTextRes(int res) {
        return setConfirmText(getContext().getString(res));
    }

    public BaseDialog setConfirmTextColor(int textColor) {
        confirmTextColor = textColor;
        return this;
    }

    public BaseDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    public BaseDialog setLineColor(int lineColor) {
        this.lineColor = lineColor;
        return this;
    }

    public BaseDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    /**
     * A view that already has a parent is skipped without error rather than re-parented.
     */
    public BaseDialog addContentView(View view) {
        if (view.getParent() == null) {
            contentLayout.addView(view);
        }

        return this;
    }

    public BaseDialog setCancelText(String text) {
        cancelText = text;
        return this;
    }

    /**
     * Only stores the flag. It takes effect when a subclass showDialog passes it to the Dialog
     * methods.
     */
    public BaseDialog setCancelable2(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * Sets cancelOnTouchOutside, which the click listeners use to decide whether a button click
     * dismisses the dialog.
     */
    public BaseDialog setCanceledOnTouchOutside2(boolean cancel) {
        cancelOnTouchOutside = cancel;
        return this;
    }

    public BaseDialog setConfirmListener(OnButtonClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public BaseDialog setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public BaseDialog setCancelListener(OnButtonClickListener listener) {
        cancelListener = listener;
        return this;
    }

    /**
     * Requires inflateContent to have run first, because contentRoot is null before that.
     */
    protected View findViewInContent(int id) {
        return contentRoot.findViewById(id);
    }

    /**
     * Inflates the message layout into contentLayout, styles it, then shows the dialog. Calling it
     * both sets the content and displays the dialog. colorRes is a resource id resolved here, not
     * a color value.
     */
    public BaseDialog setStyledContentMessage(int textSize, int colorRes, String msg) {
        LayoutInflater.from(getContext()).inflate(R.layout.common_dialog_simple_content, contentLayout);
        TextView contentMessage = (TextView) findViewInContent(R.id.common_dialog_content_msg);
        contentMessage.setText(msg);
        contentMessage.setTextSize(textSize);
        contentMessage.setTextColor(getContext().getResources().getColor(colorRes));
        return showDialog();
    }

    /**
     * Each dimension equal to WRAP_CONTENT is passed through unchanged. Any other value, including
     * MATCH_PARENT (-1), goes through StringUtils2.dip2px. For example, width 258 is converted
     * while height -2 stays -2.
     */
    protected void applyLayoutParams() {
        int width = this.width == ViewGroup.LayoutParams.WRAP_CONTENT
                ? ViewGroup.LayoutParams.WRAP_CONTENT
                : StringUtils2.dip2px(getContext(), this.width);

        int height = this.height == ViewGroup.LayoutParams.WRAP_CONTENT
                ? ViewGroup.LayoutParams.WRAP_CONTENT
                : StringUtils2.dip2px(getContext(), this.height);

        setWindowSize(width, height);
    }

    public BaseDialog setContentMessageColor(int colorRes, String msg) {
        return setStyledContentMessage(14, colorRes, msg);
    }

    public BaseDialog setContentMessage(String msg) {
        return setStyledContentMessage(14, R.color.common_dialog_text, msg);
    }

    protected ViewGroup inflateContent(int layoutRes) {
        // The result is kept in contentRoot so later lookups search this tree.
        contentRoot = (ViewGroup) LayoutInflater.from(getContext()).inflate(layoutRes, null);
        return contentRoot;
    }

    public abstract BaseDialog showDialog();

    public interface OnButtonClickListener {
        void onClick();
    }

    /**
     * Reads the window's current attributes, overwrites only width and height, and writes them
     * back so other window settings are kept.
     */
    protected void setWindowSize(int width, int height) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = width;
        lp.height = height;
        getWindow().setAttributes(lp);
    }
}
