package com.britevik.buyers.activity.account;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.account.member.EditMemberInfoActivity;
import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.testing.Recorder;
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

/** Issue 9, job 6: the member profile lists the buyer's fields; a field's editor saves it to the server. */
@RunWith(RobolectricTestRunner.class)
public class MemberProfileTest {

    private ActivityController<MemberInfoActivity> profile;
    private ActivityController<EditMemberInfoActivity> editor;

    @After
    public void close() {
        for (ActivityController<?> controller : new ActivityController<?>[]{editor, profile}) {
            if (controller != null) {
                controller.pause().stop().destroy();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theWebsiteEditorSavesTheWebsiteTheProfileThenShows() throws Exception {
        BuyerSession.signIn();
        profile = Robolectric.buildActivity(MemberInfoActivity.class).setup();
        MemberInfoActivity screen = profile.get();
        TextView company = screen.findViewById(R.id.member_info_company).findViewById(R.id.member_item_value);
        assertEquals("Lee Trading", company.getText().toString());

        screen.findViewById(R.id.member_info_website).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivityForResult().intent;
        editor = Robolectric.buildActivity(EditMemberInfoActivity.class, edit).setup();
        TextInputLayout input = editor.get().findViewById(R.id.edit_website_TextInputLayout);
        input.getEditText().setText("www.lee-trading.example");
        editor.get().findViewById(R.id.title_register_button).performClick();
        idleUntil(() -> editor.get().isFinishing());

        Recorder saved = new Recorder();
        MemberApi.requestMemberInfo(saved, false);
        assertEquals("www.lee-trading.example", ((User) saved.heard()).content.companyInfo.homepage);

        profile.pause().resume();
        TextView website = screen.findViewById(R.id.member_info_website).findViewById(R.id.member_item_value);
        assertEquals("www.lee-trading.example", website.getText().toString());
    }

    /** Saves one field in the editor its row opens; the profile, read again from the server, shows it. */
    private void edit(MemberInfoActivity screen, int row, int input, String value) throws Exception {
        screen.findViewById(row).performClick();
        editor = Robolectric.buildActivity(EditMemberInfoActivity.class, shadowOf(screen).getNextStartedActivityForResult().intent).setup();
        // the screen as the user finds it: laid out, its spinner's first choice reported
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) editor.get().findViewById(input)).setText(value);
        editor.get().findViewById(R.id.title_register_button).performClick();
        idleUntil(() -> editor.get().isFinishing());
        editor.pause().stop().destroy();
        editor = null;
        Recorder read = new Recorder();
        MemberApi.requestMemberInfo(read, true);
        read.heard();
        profile.pause().resume();
        String shown = ((TextView) screen.findViewById(row).findViewById(R.id.member_item_value)).getText().toString();
        assertTrue(shown, shown.contains(value));
    }

    @Test
    public void theNameEditorSavesTheName() throws Exception {
        BuyerSession.signIn();
        profile = Robolectric.buildActivity(MemberInfoActivity.class).setup();
        edit(profile.get(), R.id.member_info_name, R.id.edit_name_edittext, "Ann Mary Lee");
    }
}
