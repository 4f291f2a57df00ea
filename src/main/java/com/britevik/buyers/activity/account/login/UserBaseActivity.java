/*
 * Base activity for account screens that can show a centred gender list over a dimmed full-screen
 * mask. onCreate sets listWidth to three quarters of the screen width. showGenderPicker then
 * chains createGenderAdapter, createGenderList and wrapWithOverlay and hands the result to
 * PopupHelper. The two listener fields supply the default handlers: overlayClickListener for taps
 * on the mask and itemClickListener for taps on a list row.
 */
package com.britevik.buyers.activity.account.login;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.popup.adapter.UnitPopupAdapter;
import com.britevik.buyers.activity.message.PopupHelper;
import com.britevik.buyers.activity.message.SessionManager;
import com.britevik.buyers.activity.customerservice.InputUtils;
import com.britevik.business.inject.InjectView;
import com.britevik.common.log.StringUtils2;
import com.britevik.widget.associatemail.MailBoxAssociateView;
import com.britevik.widget.common.activity.BaseCompatActivity;

public abstract class UserBaseActivity extends BaseCompatActivity {

    @InjectView(R.id.common_title_back_button)
    protected ImageView backButton;

    @InjectView(R.id.common_title_name)
    protected TextView titleName;

    @InjectView(R.id.common_title_right_button3)
    public ImageView rightButton;

    @InjectView(R.id.associate_email_input)
    public MailBoxAssociateView emailInput;

    @InjectView(R.id.tv_gender)
    public TextView genderText;

    @InjectView(R.id.send_button)
    protected TextView sendButton;

    /**
     * Zero until onCreate runs; createGenderList uses it as the list width.
     */
    protected int listWidth = 0;
    protected View.OnClickListener overlayClickListener = new ActivityClickListener(this);
    protected AdapterView.OnItemClickListener itemClickListener = new CountrySelectListener(this);

    /**
     * Apply overlay mask to the view.
     *
     * @param baseView view to be masked.
     * @return the masked view.
     */
    protected RelativeLayout wrapWithOverlay(View baseView, View.OnClickListener listener) {
        RelativeLayout layout = new RelativeLayout(this);
        // The overlay is added first so it sits beneath baseView: taps on the list reach the list,
        // and taps elsewhere reach the overlay's listener.
        layout.addView(createOverlay(listener));
        layout.addView(baseView);
        return layout;
    }

    protected void showGenderPicker() {
        // Hides the soft keyboard before the popup appears.
        SessionManager.getInstance().hideSoftInput(this);
        UnitPopupAdapter adapter = createGenderAdapter(R.array.gender);
        LinearLayout list = createGenderList(adapter, itemClickListener);
        RelativeLayout layout = wrapWithOverlay(list, overlayClickListener);
        PopupHelper.getInstance().showCentered(layout);
    }

    protected UnitPopupAdapter createGenderAdapter(int arrayId) {
        return new UnitPopupAdapter(this, getResources().getStringArray(arrayId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Integer division: a screen width of 1080 gives 1080 / 4 = 270, times 3 = 810, and a
        // width of 1081 gives the same 810.
        listWidth = (StringUtils2.getScreenWidth(this) / 4) * 3;
    }

    protected LinearLayout createGenderList(UnitPopupAdapter adapter, AdapterView.OnItemClickListener listener) {
        LinearLayout linearLayoutSub = new LinearLayout(this);
        linearLayoutSub.setBackgroundResource(R.color.mic_white);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // CENTER_IN_PARENT centres the list box inside the overlay's RelativeLayout.
        params1.addRule(RelativeLayout.CENTER_IN_PARENT);
        linearLayoutSub.setLayoutParams(params1);
        linearLayoutSub.setOrientation(LinearLayout.VERTICAL);
        ListView mListView = new ListView(this);
        // Fixed width of listWidth with wrap-content height; if this runs before onCreate, the
        // width is zero.
        mListView.setLayoutParams(new LinearLayout.LayoutParams(listWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        mListView.setCacheColorHint(Color.TRANSPARENT);
        mListView.setSelector(getResources().getDrawable(R.color.transparent));
        mListView.setDivider(getResources().getDrawable(R.color.line_divider));
        // Half a density-independent pixel, converted to the int pixel height that
        // setDividerHeight takes.
        mListView.setDividerHeight(InputUtils.dp2px(0.5f));
        mListView.setOnItemClickListener(listener);
        mListView.setAdapter(adapter);
        linearLayoutSub.addView(mListView);
        return linearLayoutSub;
    }

    /**
     * Create a translucent mask view.
     *
     * @return the mask view.
     */
    @TargetApi(11)
    protected ImageView createOverlay(View.OnClickListener listener) {
        ImageView view = new ImageView(this);
        RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(param1);
        view.setImageResource(R.color.black);
        // View.setAlpha(float) exists only from API 11; older devices use ImageView's int
        // overload, where 153 of 255 is the same 0.6 opacity.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            view.setAlpha(0.6f);
        } else {
            view.setAlpha(153);// 0-255
        }
        // Tapping anywhere on the mask calls the given listener.
        view.setOnClickListener(listener);
        return view;
    }
}
