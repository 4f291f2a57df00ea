/*
 * Hosts one member-info editing screen, picked by a string extra that the static launch helpers
 * put into the intent before starting it for a result. onCreate maps that extra to a fragment
 * through getFragment and places it in the content frame, unless the fragment manager already
 * holds one there. The shown fragment is kept in currentFragment so onBackPressed can ask it,
 * through BackPressHandler, whether leaving would lose edits. If it would, a yes/no dialog appears
 * and only its confirm button, via ExitConfirmListener, finishes the activity.
 */
package com.britevik.buyers.activity.account.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.account.member.address.EditAddressFragment;
import com.britevik.buyers.activity.account.member.annualturnover.EditAnnualTurnoverFragment;
import com.britevik.buyers.activity.account.member.company.EditCompanyNameFragment;
import com.britevik.buyers.activity.account.member.editprofile.EditProfileFragment;
import com.britevik.buyers.activity.account.member.employee.EditEmployeeFragment;
import com.britevik.buyers.activity.account.member.mail.EditMailFragment;
import com.britevik.buyers.activity.account.member.name.EditNameFragment;
import com.britevik.buyers.activity.account.member.telephone.EditTelephoneFragment;
import com.britevik.buyers.activity.account.member.trademark.TrademarkFragment;
import com.britevik.buyers.activity.account.member.website.WebsiteFragment;
import com.britevik.widget.common.activity.BaseCompatActivity;
import com.britevik.widget.dialog.BaseDialog;
import com.britevik.widget.dialog.TwoBtnDialog;

public class EditMemberInfoActivity extends BaseCompatActivity {

    /**
     * Intent extra key shared by every launch helper and read back by getFragment; the two sides
     * must use the same key or the default fragment is shown.
     */
    private static final String FRAGMENT_TYPE_KEY = "fragment_type";

    /**
     * Values stored under FRAGMENT_TYPE_KEY; each one is matched by exactly one case in
     * getFragment.
     */
    private static final String NAME_TYPE = "name";
    private static final String MAIL_TYPE = "mail";
    private static final String BACKUP_MAIL_TYPE = "backup_mail";
    private static final String ADDRESS_TYPE = "address";
    private static final String TELEPHONE_TYPE = "telephone";
    private static final String COMPANY_TYPE = "company";
    private static final String PROFILE_TYPE = "profile";
    private static final String EMPLOYEE_TYPE = "employee";
    private static final String ANNUAL_TURNOVER_TYPE = "annual_turnover";
    private static final String TRADEMARK_TYPE = "trademark";
    private static final String WEBSITE_TYPE = "website";

    /**
     * The fragment in R.id.contentFrame, either restored by the fragment manager or created in
     * onCreate; onBackPressed reads it.
     */
    private Fragment currentFragment;

    /**
     * Each launch helper differs only in the type value it stores; the caller gets the outcome in
     * onActivityResult under the requestCode it passed.
     */
    public static void launchAddress(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, EditMemberInfoActivity.class);
        intent.putExtra(FRAGMENT_TYPE_KEY, ADDRESS_TYPE);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void launchAnnualTurnover(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, EditMemberInfoActivity.class);
        intent.putExtra(FRAGMENT_TYPE_KEY, ANNUAL_TURNOVER_TYPE);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void launchBackupMail(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, EditMemberInfoActivity.class);
        intent.putExtra(FRAGMENT_TYPE_KEY, BACKUP_MAIL_TYPE);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void launchCompany(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, EditMemberInfoActivity.class);
        intent.putExtra(FRAGMENT_TYPE_KEY, COMPANY_TYPE);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void launchEmployee(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, EditMemberInfoActivity.class);
        intent.putExtra(FRAGMENT_TYPE_KEY, EMPLOYEE_TYPE);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void launchMail(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, EditMemberInfoActivity.class);
        intent.putExtra(FRAGMENT_TYPE_KEY, MAIL_TYPE);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void launchName(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, EditMemberInfoActivity.class);
        intent.putExtra(FRAGMENT_TYPE_KEY, NAME_TYPE);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void launchProfile(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, EditMemberInfoActivity.class);
        intent.putExtra(FRAGMENT_TYPE_KEY, PROFILE_TYPE);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void launchTelephone(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, EditMemberInfoActivity.class);
        intent.putExtra(FRAGMENT_TYPE_KEY, TELEPHONE_TYPE);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void launchTrademark(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, EditMemberInfoActivity.class);
        intent.putExtra(FRAGMENT_TYPE_KEY, TRADEMARK_TYPE);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void launchWebsite(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, EditMemberInfoActivity.class);
        intent.putExtra(FRAGMENT_TYPE_KEY, WEBSITE_TYPE);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Turns the intent's type extra into a new fragment; any value not matched by a case falls to
     * default and gets the name editor.
     */
    private Fragment getFragment() {
        switch (getIntent().getStringExtra(FRAGMENT_TYPE_KEY)) {
            case NAME_TYPE:
                return EditNameFragment.Companion.newInstance();
            case MAIL_TYPE:
                // Mail and backup mail share one fragment class and differ only in which factory
                // method builds it.
                return EditMailFragment.Companion.newMailInstance();
            case BACKUP_MAIL_TYPE:
                return EditMailFragment.Companion.newBackupMailInstance();
            case ADDRESS_TYPE:
                return EditAddressFragment.Companion.newInstance();
            case TELEPHONE_TYPE:
                return EditTelephoneFragment.Companion.newInstance();
            case COMPANY_TYPE:
                return EditCompanyNameFragment.Companion.newInstance();
            case PROFILE_TYPE:
                return EditProfileFragment.Companion.create();
            case EMPLOYEE_TYPE:
                return EditEmployeeFragment.Companion.newInstance();
            case ANNUAL_TURNOVER_TYPE:
                return EditAnnualTurnoverFragment.Companion.newInstance();
            case TRADEMARK_TYPE:
                return TrademarkFragment.Companion.newInstance();
            case WEBSITE_TYPE:
                return WebsiteFragment.Companion.newInstance();
            default:
                return EditNameFragment.Companion.newInstance();
        }
    }

    @Override
    public void onBackPressed() {
        // Only fragments that implement BackPressHandler can hold back the exit; any other
        // fragment, or a null one, goes straight to the default back handling.
        if (currentFragment instanceof BackPressHandler) {
            ((BackPressHandler) currentFragment).prepareExit();
            if (((BackPressHandler) currentFragment).hasUnsavedChanges()) {
                BaseDialog exitDialog = new TwoBtnDialog(this);
                exitDialog.setConfirmTextRes(R.string.yes);
                exitDialog.setCancelTextRes(R.string.no);
                // Confirming finishes the activity; the dialog's cancel button has no listener set
                // here.
                exitDialog.setConfirmListener(new ExitConfirmListener(this));
                exitDialog.setContentMessage(getString(R.string.exit_confirm));
                exitDialog.showDialog();
                // Returning here skips super.onBackPressed, so the screen stays open while the
                // dialog is shown.
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_member_info);
        // After recreation, such as a rotation, the fragment manager restores the earlier fragment
        // into the frame; reusing it keeps a second copy from being added and keeps the user's
        // edits.
        currentFragment = getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (currentFragment == null) {
            currentFragment = getFragment();
            getSupportFragmentManager().beginTransaction()
                .replace(R.id.contentFrame, currentFragment).commit();
        }
    }

    /**
     * Fragments shown here implement this to take part in the exit check in onBackPressed.
     */
    public interface BackPressHandler {
        boolean hasUnsavedChanges();

        void prepareExit();
    }

}
