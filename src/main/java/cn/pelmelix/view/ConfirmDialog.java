/*
 * A full-screen confirmation dialog with a title, an optional message and either a row of left and
 * right buttons or a single button. The constructor inflates the layout and sizes the window;
 * callers then set the texts and pick the buttons with the show methods before showing it. Each
 * button tap runs the listener stored for that button, if any, and then dismisses the dialog.
 * Outside touches do not cancel it, while the back key dismisses it.
 */
package cn.pelmelix.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.pelmelix.R;
import cn.pelmelix.activity.base.BaseActivity2;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ConfirmDialog extends Dialog implements android.view.View.OnClickListener {

    private View rootView;
    private Context context;
    private TextView rightButton, singleButton, leftButton;
    private View actionLayout;
    /**
     * Stored by the show methods and read only in onClick; a tapped button with no stored listener
     * still dismisses the dialog.
     */
    private View.OnClickListener rightListener;
    private View.OnClickListener leftListener;
    private View.OnClickListener singleListener;
    private TextView titleView;
    private TextView messageView;

    public ConfirmDialog(Context context) {
        super(context, R.style.tm_evaluateDialogStyle);
        initViews(context);
        setWindowSize();
    }


    private void initViews(Context context) {
        this.context = context;
        // Inflated without a parent and set straight on the window, so every later view lookup
        // goes through rootView.
        rootView = LayoutInflater.from(this.context).inflate(R.layout.kefu_tm_view_common_dialog, null);
        getWindow().setContentView(rootView);
        View main = rootView.findViewById(R.id.dialog_confirm_layout);
        titleView = (TextView) rootView.findViewById(R.id.dialog_confirm_title);
        actionLayout = rootView.findViewById(R.id.dialog_confirm_action_layout);
        singleButton = (TextView) rootView.findViewById(R.id.dialog_confirm_action_single);
        rightButton = (TextView) rootView.findViewById(R.id.dialog_confirm_action_right);
        leftButton = (TextView) rootView.findViewById(R.id.dialog_confirm_action_left);
        messageView = (TextView) rootView.findViewById(R.id.dialog_confirm_content);
        // Drawable alpha runs from 0 to 255, so 100 leaves the panel background about 39% opaque.
        main.getBackground().setAlpha(100);
        rightButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        singleButton.setOnClickListener(this);
    }


    @SuppressLint("ResourceType")
    @Override
    public void setTitle(int title) {
        // Resource ids are positive, so 0 or a negative value is ignored and the title keeps its
        // current text.
        if (title > 0) titleView.setText(title);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setMessageRes(int screen) {
        // Only a positive id fills and shows the message view; otherwise its text and visibility
        // stay as they were.
        if (screen > 0) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(screen);
        }
    }

    public void setMessage(String screen) {
        // Null or empty text is ignored the same way, so passing "" cannot clear or hide a message
        // already set.
        if (!TextUtils.isEmpty(screen)) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(screen);
        }
    }

    /**
     * The left and right show methods both reveal the two-button row and hide the single button,
     * while showSingleButton does the reverse, so the last kind called decides which buttons are
     * visible; listeners stored earlier stay in their fields.
     */
    public void showRightButton(int text, View.OnClickListener listener) {
        actionLayout.setVisibility(View.VISIBLE);
        singleButton.setVisibility(View.GONE);
        rightButton.setText(text);
        rightListener = listener;
    }

    public void showLeftButton(int text, View.OnClickListener listener) {
        actionLayout.setVisibility(View.VISIBLE);
        singleButton.setVisibility(View.GONE);
        leftButton.setText(text);
        leftListener = listener;
    }

    public void showSingleButton(int text, View.OnClickListener listener) {
        actionLayout.setVisibility(View.GONE);
        singleButton.setVisibility(View.VISIBLE);
        singleButton.setText(text);
        singleListener = listener;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Dismissing after the base handling closes the dialog on back even when the base call
        // does not cancel it.
        dismiss();
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        // The caller's listener runs before dismiss, so it still sees the dialog open; dismiss
        // happens whether or not a listener was set.
        if (id == R.id.dialog_confirm_action_right) {
            if (rightListener != null) {
                rightListener.onClick(v);
            }
            dismiss();
        } else if (id == R.id.dialog_confirm_action_left) {
            if (leftListener != null) {
                leftListener.onClick(v);
            }
            dismiss();
        } else if (id == R.id.dialog_confirm_action_single) {
            if (singleListener != null) {
                singleListener.onClick(v);
            }
            dismiss();
        }
        // Reached for every click, including ids that matched no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void setWindowSize() {
        // Outside taps are ignored, so only the buttons or the back key close the dialog.
        setCanceledOnTouchOutside(false);
        DisplayMetrics dm = new DisplayMetrics();
        //取得窗口属性
        ((BaseActivity2) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        //窗口的宽度
        int screenWidth = dm.widthPixels;
        //窗口高度
        int screenHeight = dm.heightPixels;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window takes the display's full pixel size, for example 1080 by 1920, instead of
        // wrapping the layout.
        lp.width = screenWidth;
        lp.height = screenHeight;
        getWindow().setAttributes(lp);

    }
}
