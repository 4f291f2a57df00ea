/*
 * Verifies that each member-profile editor saves its field to the server and that the profile then
 * shows the saved value. Each test signs in with BuyerSession and builds MemberInfoActivity; one
 * test reaches it from the home screen's account tab instead. For each field, open clicks a row
 * and builds EditMemberInfoActivity from the intent started for a result, enter or pick fills it
 * in, and save presses the title button. saved then waits for the editor to finish, destroys it,
 * fetches member info again through MemberApi and resumes the profile to read the row. close
 * destroys the editor and then the profile, drains the looper and closes the screens OpenedScreens
 * tracks.
 */
package com.britevik.buyers.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.account.member.EditMemberInfoActivity;
import com.britevik.buyers.activity.home.HomeActivity;
import com.britevik.buyers.activity.home.MyAccountTest;
import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.testing.OpenedScreens;
import com.britevik.buyers.testing.Recorder;
import com.britevik.widget.common.module.user.SimpleItem;
import com.britevik.widget.common.module.user.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.britevik.buyers.testing.BuyerSession.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member profile (from the account tab) lists the buyer's fields; each field's editor saves it to the server. */
@RunWith(RobolectricTestRunner.class)
public class MemberProfileTest {

    private ActivityController<MemberInfoActivity> profile;
    /**
     * Null between edits, because saved destroys the editor; close skips null controllers.
     */
    private ActivityController<EditMemberInfoActivity> editor;
    private final OpenedScreens screens = new OpenedScreens();

    @After
    public void close() {
        // The editor goes first, since it was opened from the profile.
        for (ActivityController<?> controller : new ActivityController<?>[]{editor, profile}) {
            if (controller != null) {
                controller.pause().stop().destroy();
            }
        }
        // Runs tasks posted during teardown before the remaining screens are closed.
        shadowOf(Looper.getMainLooper()).idle();
        screens.closeAll();
    }

    @Test
    public void theWebsiteEditorSavesTheWebsiteTheProfileThenShows() throws Exception {
        BuyerSession.signIn();
        View tab = MyAccountTest.openTheTab(screens, Robolectric.buildActivity(HomeActivity.class));
        tab.findViewById(R.id.my_account_member).performClick();
        // The tab's member row starts the profile, and the test builds it from that started
        // intent.
        profile = Robolectric.buildActivity(MemberInfoActivity.class, shadowOf((Activity) tab.getContext()).getNextStartedActivity()).setup();
        MemberInfoActivity screen = profile.get();
        TextView company = screen.findViewById(R.id.member_info_company).findViewById(R.id.member_item_value);
        // The company row shows the signed-in buyer's company from the session's data.
        assertEquals("Lee Trading", company.getText().toString());

        screen.findViewById(R.id.member_info_website).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivityForResult().intent;
        editor = Robolectric.buildActivity(EditMemberInfoActivity.class, edit).setup();
        TextInputLayout input = editor.get().findViewById(R.id.edit_website_TextInputLayout);
        input.getEditText().setText("www.lee-trading.example");
        editor.get().findViewById(R.id.title_register_button).performClick();
        // Saving finishes the editor only after its work is done, so the test waits for
        // isFinishing before reading back.
        idleUntil(() -> editor.get().isFinishing());

        Recorder saved = new Recorder();
        // Reads member info back through MemberApi; heard gives the User it delivered, whose
        // homepage must be the new website.
        MemberApi.requestMemberInfo(saved, false);
        assertEquals("www.lee-trading.example", ((User) saved.heard()).content.companyInfo.homepage);

        // The profile is expected to refresh its rows when it resumes.
        profile.pause().resume();
        TextView website = screen.findViewById(R.id.member_info_website).findViewById(R.id.member_item_value);
        assertEquals("www.lee-trading.example", website.getText().toString());
    }

    /** Opens the editor the row's click starts, as the user finds it: laid out, its lists loaded. */
    private void open(MemberInfoActivity screen, int row) throws Exception {
        screen.findViewById(row).performClick();
        // Builds the editor from the intent the row's click started for a result, then runs the
        // main looper so its lists are loaded.
        editor = Robolectric.buildActivity(EditMemberInfoActivity.class, shadowOf(screen).getNextStartedActivityForResult().intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void enter(int input, String value) {
        ((EditText) editor.get().findViewById(input)).setText(value);
    }

    /** Picks the choice the list shows as value; picking saves it. */
    private void pick(int list, String value) throws Exception {
        ViewGroup choices = editor.get().findViewById(list);
        // Choices are added after the editor starts, so the test waits for the first child.
        idleUntil(() -> choices.getChildCount() > 0);
        for (int i = 0; i < choices.getChildCount(); i++) {
            // A child matches when its tag is a SimpleItem whose value equals the wanted one, and
            // every match is clicked.
            if (choices.getChildAt(i).getTag() instanceof SimpleItem && value.equals(((SimpleItem) choices.getChildAt(i).getTag()).value)) {
                choices.getChildAt(i).performClick();
            }
        }
    }

    /** Once the editor has closed, reads the profile again from the server and gives what the row shows. */
    private String saved(MemberInfoActivity screen, int row) throws Exception {
        idleUntil(() -> editor.get().isFinishing());
        // Destroyed and cleared here, so the next open starts a new editor and close does not
        // destroy it twice.
        editor.pause().stop().destroy();
        editor = null;
        Recorder read = new Recorder();
        MemberApi.requestMemberInfo(read, true);
        // The value read is discarded; only the text the profile row shows is returned.
        read.heard();
        profile.pause().resume();
        return ((TextView) screen.findViewById(row).findViewById(R.id.member_item_value)).getText().toString();
    }

    private void save() {
        editor.get().findViewById(R.id.title_register_button).performClick();
    }

    @Test
    public void theNameEditorSavesTheName() throws Exception {
        BuyerSession.signIn();
        profile = Robolectric.buildActivity(MemberInfoActivity.class).setup();
        open(profile.get(), R.id.member_info_name);
        enter(R.id.edit_name_edittext, "Ann Mary Lee");
        save();
        assertTrue(saved(profile.get(), R.id.member_info_name).endsWith("Ann Mary Lee"));
    }

    @Test
    public void theMailCompanyProfileAndTrademarkEditorsSaveTheirFields() throws Exception {
        BuyerSession.signIn();
        profile = Robolectric.buildActivity(MemberInfoActivity.class).setup();
        MemberInfoActivity screen = profile.get();
        // nanoTime makes the address unique on each run, so a value saved by an earlier run cannot
        // satisfy the assertion.
        String email = "ann-" + System.nanoTime() + "@example.com";
        String intro = "We import LED lamps, lighting fittings and switches for hotels and offices across the north of England since 1998.";
        // Each entry holds the profile row, the editor's input and the value; both email rows use
        // the same input id.
        Object[][] edits = {
                {R.id.member_info_email, R.id.edit_mail_edittext, email},
                {R.id.member_info_backup_email, R.id.edit_mail_edittext, "ann.lee@example.org"},
                {R.id.member_info_company, R.id.edit_company_name_edittext, "Lee Lighting Co."},
                {R.id.member_info_profile, R.id.edit_profile_edittext, intro},
                {R.id.member_info_trademark, R.id.edit_trademark_edittext, "LeeLux"}};
        // The fields are edited one after another on the same profile, and saved clears the editor
        // between them.
        for (Object[] edit : edits) {
            open(screen, (Integer) edit[0]);
            enter((Integer) edit[1], (String) edit[2]);
            save();
            assertEquals(edit[2], saved(screen, (Integer) edit[0]));
        }
    }

    @Test
    public void theAddressAndTelephoneEditorsSaveEachPart() throws Exception {
        BuyerSession.signIn();
        profile = Robolectric.buildActivity(MemberInfoActivity.class).setup();
        MemberInfoActivity screen = profile.get();
        open(screen, R.id.member_info_address);
        enter(R.id.edit_street_edittext, "12 Harbour Road");
        enter(R.id.edit_city_edittext, "Leeds");
        enter(R.id.edit_province_edittext, "Yorkshire");
        save();
        // The row joins the parts with commas: street, city and province as entered, then the
        // country, which is not entered here and stays as the profile had it.
        assertEquals("12 Harbour Road,Leeds,Yorkshire,United States", saved(screen, R.id.member_info_address));

        open(screen, R.id.member_info_telephone);
        enter(R.id.edit_country_code_edittext, "44");
        enter(R.id.edit_area_code_edittext, "113");
        enter(R.id.edit_number_edittext, "4960000");
        save();
        // The telephone parts are joined with hyphens: 44, 113 and 4960000 become 44-113-4960000.
        assertEquals("44-113-4960000", saved(screen, R.id.member_info_telephone));
    }

    @Test
    public void theEmployeesAndTurnoverEditorsSaveTheChoicePicked() throws Exception {
        BuyerSession.signIn();
        profile = Robolectric.buildActivity(MemberInfoActivity.class).setup();
        MemberInfoActivity screen = profile.get();
        open(screen, R.id.member_info_no_of_employees);
        // Picking saves on its own, so there is no save call before reading back.
        pick(R.id.edit_employee_linearLayout, "51-100");
        assertEquals("51-100", saved(screen, R.id.member_info_no_of_employees));

        open(screen, R.id.member_info_annual_turnover);
        pick(R.id.edit_annual_turnover_linearLayout, "US$2.5 Million - US$5 Million");
        assertEquals("US$2.5 Million - US$5 Million", saved(screen, R.id.member_info_annual_turnover));
    }
}
