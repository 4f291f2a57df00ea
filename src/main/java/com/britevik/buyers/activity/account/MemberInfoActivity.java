/*
 * Shows the signed-in member's profile, read from UserSession, and routes taps on its rows to the
 * matching editor screen. The header shows the name, the company, a membership badge and a
 * star-buyer mark, and above the list there is an optional status notice. refreshMemberInfo runs
 * on every resume. It removes every child of infoLayout after the first two and rebuilds the
 * section headers, rows and dividers. Editable rows get their resource id and this activity as
 * click listener, so onClick can dispatch on the id. Closing the notice stores the session's last
 * check time under a per-login key, and shouldShowRejectNotice compares later check times against
 * it. initViews must run before refreshMemberInfo, because it binds every view that method
 * touches.
 */
package com.britevik.buyers.activity.account;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.account.member.AdviseActivity;
import com.britevik.buyers.activity.account.member.EditMemberInfoActivity;
import com.britevik.common.SharedPrefs;
import com.britevik.widget.common.activity.BaseCompatActivity;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.common.analytics.UserSession;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Use addView to refresh this page.
 */
public class MemberInfoActivity extends BaseCompatActivity {

    protected RelativeLayout titleLayout;
    protected TextView memberName;
    protected TextView companyName;
    protected ImageView memberType;
    protected ImageView starBuyer;

    private ImageView backButton;
    private TextView titleView;

    protected LinearLayout infoLayout;
    protected LinearLayout companyStatusLayout;
    protected ImageView companyStatusClose;
    protected TextView companyStatusText;
    protected TextView companyStatusView;

    /**
     * flagOne is the value passed to every EditMemberInfoActivity launcher in onClick.
     */
    private final int flagOne = 1, flagTwo = 2;
    /**
     * Holds the localized individual-user label, which refreshMemberInfo matches against the
     * business type.
     */
    private String individualUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_info);
        initViews();
        // This runs in onCreate, so it is set before onResume first calls refreshMemberInfo.
        individualUser = getString(R.string.individual_user);

    }

    /**
     * Inflates one key/value row and appends it to infoLayout. The value must be non-null, since
     * startsWith is called on it. Only editable rows get an id and a click listener, so taps on
     * read-only rows never reach onClick.
     */
    private void addInfoItem(int id, String key, String value, boolean canEdit) {
        // A divider goes in only when the previous child is another row, so no row directly under
        // a section header gets one.
        if (infoLayout.getChildCount() > 2 && infoLayout.getChildAt(infoLayout.getChildCount() - 1) instanceof LinearLayout) {
            addLineDivider();
        }
        LinearLayout item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.member_item, null);
        TextView itemName = (TextView) item.findViewById(R.id.member_item_name);
        TextView itemValue = (TextView) item.findViewById(R.id.member_item_value);
        ImageView itemTiop = (ImageView) item.findViewById(R.id.member_item_tiop);
        itemName.setText(key);
        if (value.startsWith("<")) {
            itemValue.setText(value);
        } else {
            itemValue.setText(Html.fromHtml(value));
        }
        infoLayout.addView(item);
        if (canEdit) {
            itemTiop.setVisibility(View.VISIBLE);
            // The id must match one of the cases in onClick, otherwise the tap falls through to
            // default and does nothing.
            item.setId(id);
            item.setOnClickListener(this);
        } else {
            // INVISIBLE rather than GONE keeps the arrow's space, so read-only rows line up with
            // editable ones.
            itemTiop.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Appends a full-width block in the divider_height dimension, used once to close the list at
     * the end of refreshMemberInfo.
     */
    private void addDivider() {
        View view = new View(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelOffset(R.dimen.divider_height));
        view.setLayoutParams(layoutParams);
        view.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f7f7f7));
        infoLayout.addView(view);
    }

    /**
     * Hairline between rows, placed by addInfoItem.
     */
    private void addLineDivider() {
        View view = new View(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.line_height));
        view.setLayoutParams(layoutParams);
        view.setBackgroundColor(ContextCompat.getColor(this, R.color.line_divider));
        infoLayout.addView(view);
    }

    /**
     * Prefix of the SharedPrefs key that stores when the status notice was last dismissed.
     */
    static final String rejectTimeKey = "reject_time";

    private String getRejectTimeKey() {
        // Appending the last login name gives each account on the device its own dismissal time;
        // with no saved login name the key is just the prefix.
        return rejectTimeKey + SharedPrefs.getInstance().getString("lastLoginName", "");
    }

    /**
     * Returns true when the session has no check time (0). Otherwise it returns true only when the
     * session's check time is newer than the stored dismissal. Example: dismissed at 1000, check
     * time 1000 gives false, check time 1500 gives true. A negative check time gives false.
     */
    private boolean shouldShowRejectNotice() {
        long lastCheckTime = UserSession.INSTANCE.getLastCheckTime();
        if (lastCheckTime == 0) {
            return true;
        }
        long rejectTime = SharedPrefs.getInstance().getLong(getRejectTimeKey(), 0L);

        return lastCheckTime > 0 && lastCheckTime > rejectTime;
    }

    /**
     * Appends a grey 13sp caption on a light background. It is a TextView, not a LinearLayout,
     * which is why addInfoItem puts no hairline under it.
     */
    private void addSectionHeader(String key) {
        TextView sectionHeader = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        sectionHeader.setLayoutParams(layoutParams);
        sectionHeader.setText(key);
        sectionHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        sectionHeader.setPadding(getResources().getDimensionPixelSize(R.dimen.info_padding_left),
                getResources().getDimensionPixelSize(R.dimen.info_padding_top),
                0,
                getResources().getDimensionPixelSize(R.dimen.info_padding_bottom));
        sectionHeader.setTextColor(ContextCompat.getColor(this, R.color.color_888888));
        sectionHeader.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f5f7fa));
        infoLayout.addView(sectionHeader);
    }

    /**
     * Binds the header, title bar, list container and status notice views. It needs the content
     * view set first, and registers this activity as listener for the back button and both notice
     * controls.
     */
    protected void initViews() {
        titleLayout = (RelativeLayout) findViewById(R.id.rl_member_title);
        memberName = (TextView) findViewById(R.id.tv_member_name);
        companyName = (TextView) findViewById(R.id.tv_member_company);
        memberType = (ImageView) findViewById(R.id.iv_member_type);
        starBuyer = (ImageView) findViewById(R.id.iv_star_buyer);
        backButton = (ImageView) findViewById(R.id.common_title_back_button);
        titleView = (TextView) findViewById(R.id.common_title_name);
        backButton.setImageResource(R.drawable.ic_title_back);
        titleView.setText(R.string.mic_memberinfo);
        backButton.setOnClickListener(this);

        infoLayout = (LinearLayout) findViewById(R.id.member_info_linearlayout);
        companyStatusLayout = (LinearLayout) findViewById(R.id.company_status_linearlayout);
        companyStatusClose = (ImageView) findViewById(R.id.iv_company_status_tips_close);
        companyStatusText = (TextView) findViewById(R.id.company_status_textview);
        companyStatusView = (TextView) findViewById(R.id.company_status_view);
        companyStatusView.setOnClickListener(this);
        companyStatusClose.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.Analytics.trackPage("P0040");
        // Rebuilding on every resume makes changes saved in an editor screen appear when the user
        // comes back.
        refreshMemberInfo();
    }

    /**
     * Fills the header from the session and decides whether to show the notice, then rebuilds the
     * list in a fixed order: personal header and rows, company header and rows, closing divider.
     */
    public void refreshMemberInfo() {
        memberName.setText(UserSession.INSTANCE.getFullName());
        companyName.setText(UserSession.INSTANCE.getCompanyName());
        if (UserSession.INSTANCE.isStarBuyer()) {
            starBuyer.setVisibility(View.VISIBLE);
        } else {
            starBuyer.setVisibility(View.GONE);
        }
        // The member type string is parsed as an int, so a non-numeric value throws
        // NumberFormatException. 64 selects the global badge, 128 the pro badge, and any other
        // value hides the badge.
        if (64 == Integer.parseInt(UserSession.INSTANCE.getMemberType())) {
            memberType.setImageResource(R.drawable.ic_member_global);
        } else if (128 == Integer.parseInt(UserSession.INSTANCE.getMemberType())) {
            memberType.setImageResource(R.drawable.ic_member_pro);
        } else {
            memberType.setVisibility(View.GONE);
        }

        // The notice shows only when there is status text and it has not been dismissed since the
        // latest check.
        if (!TextUtils.isEmpty(UserSession.INSTANCE.getStatusInfo()) && shouldShowRejectNotice()) {
            if (TextUtils.isEmpty(UserSession.INSTANCE.getReturnAdvise())) {
                companyStatusView.setVisibility(View.GONE);
            } else {
                companyStatusView.setVisibility(View.VISIBLE);
                // The advice text is kept in the view's tag so onClick can hand it to
                // AdviseActivity.
                companyStatusView.setTag(UserSession.INSTANCE.getReturnAdvise());
            }
            companyStatusText.setText(UserSession.INSTANCE.getStatusInfo());
            companyStatusLayout.setVisibility(View.VISIBLE);
        } else {
            companyStatusLayout.setVisibility(View.GONE);
        }
        // Keeps the first two children and drops the rest, so repeated resumes don't stack
        // duplicate rows. This assumes the layout supplies at least two children.
        infoLayout.removeViews(2, infoLayout.getChildCount() - 2);

        addSectionHeader(getString(R.string.personal_info));

        // The name row shows the localized gender, a space, then the full name.
        addInfoItem(R.id.member_info_name, getString(R.string.name), UserSession.INSTANCE.getLocalizedGender(this) + " " + UserSession.INSTANCE.getFullName(), true);
        addInfoItem(R.id.member_info_email, getString(R.string.email), UserSession.INSTANCE.getEmail(), true);
        addInfoItem(R.id.member_info_backup_email, getString(R.string.memberinfo_backupemail), UserSession.INSTANCE.getBackEmail(), true);

        // The address is read-only when the chinaMember flag is the string "true" or the country
        // is exactly "China", and editable otherwise.
        if ("true".equals(UserSession.INSTANCE.getChinaMember()) || "China".equals(UserSession.INSTANCE.getCountry())) {
            addInfoItem(R.id.member_info_address, getString(R.string.address), UserSession.INSTANCE.getFullAddress(), false);
        } else {
            addInfoItem(R.id.member_info_address, getString(R.string.address), UserSession.INSTANCE.getFullAddress(), true);
        }

        addInfoItem(R.id.member_info_telephone, getString(R.string.telephone), UserSession.INSTANCE.getTelephone(), true);

        addSectionHeader(getString(R.string.company_info));

        String businessType = UserSession.INSTANCE.getBusinessType();
        // The company is read-only when the business type contains the individual-user label.
        // getBusinessType must not return null here.
        if (businessType.contains(individualUser)) {
            addInfoItem(R.id.member_info_company, getString(R.string.company), UserSession.INSTANCE.getCompanyName(), false);
        } else {
            addInfoItem(R.id.member_info_company, getString(R.string.company), UserSession.INSTANCE.getCompanyName(), true);
        }

        addInfoItem(R.id.member_info_profile, getString(R.string.memberinfo_profile), UserSession.INSTANCE.getDescription(), true);
        addInfoItem(R.id.member_info_no_of_employees, getString(R.string.no_of_employees), UserSession.INSTANCE.getEmployeeNumber(), true);
        addInfoItem(R.id.member_info_annual_turnover, getString(R.string.memberinfo_annualturnover), UserSession.INSTANCE.getAnnualTurnover(), true);
        addInfoItem(R.id.member_info_trademark, getString(R.string.memberinfo_trademark), UserSession.INSTANCE.getTrademark(), true);
        addInfoItem(R.id.member_info_website, getString(R.string.website), UserSession.INSTANCE.getHomepage(), true);
        addDivider();
    }

    /**
     * Each editable row records its own analytics event and then opens the editor for that field.
     * The back button finishes the activity, and the notice controls open the advice screen or
     * dismiss the notice.
     */
    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.member_info_name:
                AnalyticsTracker.Analytics.track("250001");
                EditMemberInfoActivity.launchName(this, flagOne);
                break;
            case R.id.member_info_email:
                AnalyticsTracker.Analytics.track("250002");
                EditMemberInfoActivity.launchMail(this, flagOne);
                break;
            case R.id.member_info_backup_email:
                AnalyticsTracker.Analytics.track("250003");
                EditMemberInfoActivity.launchBackupMail(this, flagOne);
                break;
            case R.id.member_info_address:
                AnalyticsTracker.Analytics.track("250004");
                EditMemberInfoActivity.launchAddress(this, flagOne);
                break;
            case R.id.member_info_telephone:
                AnalyticsTracker.Analytics.track("250005");
                EditMemberInfoActivity.launchTelephone(this, flagOne);
                break;
            case R.id.member_info_company:
                AnalyticsTracker.Analytics.track("250006");
                EditMemberInfoActivity.launchCompany(this, flagOne);
                break;
            case R.id.member_info_profile:
                AnalyticsTracker.Analytics.track("250007");
                EditMemberInfoActivity.launchProfile(this, flagOne);
                break;
            case R.id.member_info_no_of_employees:
                AnalyticsTracker.Analytics.track("250008");
                EditMemberInfoActivity.launchEmployee(this, flagOne);
                break;
            case R.id.member_info_annual_turnover:
                AnalyticsTracker.Analytics.track("250009");
                EditMemberInfoActivity.launchAnnualTurnover(this, flagOne);
                break;
            case R.id.member_info_trademark:
                AnalyticsTracker.Analytics.track("250010");
                EditMemberInfoActivity.launchTrademark(this, flagOne);
                break;
            case R.id.member_info_website:
                AnalyticsTracker.Analytics.track("250011");
                EditMemberInfoActivity.launchWebsite(this, flagOne);
                break;
            case R.id.common_title_back_button:
                finish();
                AnalyticsTracker.Analytics.track("170013");
                break;
            case R.id.company_status_view:
                // Reads the advice string stored in the tag by refreshMemberInfo.
                AdviseActivity.start(this, (String) companyStatusView.getTag());
                break;
            case R.id.iv_company_status_tips_close:
                companyStatusLayout.setVisibility(View.GONE);
                // Saving the current check time as the dismissal time keeps the notice hidden
                // until the session reports a later check time.
                SharedPrefs.getInstance().putLong(getRejectTimeKey(), UserSession.INSTANCE.getLastCheckTime());
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
