/*
 * Shows how to reach the service team: tapping the shown address copies it to the clipboard, and a
 * button opens ContactUsActivity. The activity is the single click listener for the back button,
 * the address and that button, and onClick tells them apart by view id.
 */
package com.britevik.buyers.activity.account.setting;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.common.log.ToastUtil;
import com.britevik.widget.common.activity.BaseCompatActivity;

/**
 * How to reach the service team: its address (copied with a tap) and the way to the contact form.
 */
public class ContactUsDetailActivity extends BaseCompatActivity implements View.OnClickListener {

    /**
     * Kept so onClick copies whatever text the view shows at the time of the tap.
     */
    private TextView emailView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactus_detail);
        ImageView backButton = (ImageView) findViewById(R.id.common_title_back_button);
        backButton.setImageResource(R.drawable.ic_title_back);
        backButton.setOnClickListener(this);
        ((TextView) findViewById(R.id.common_title_name)).setText(R.string.contact_us);
        emailView = (TextView) findViewById(R.id.tv_contactus_email);
        emailView.setOnClickListener(this);
        findViewById(R.id.btn_contactus_email_us).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.common_title_back_button) {
            // The back arrow behaves like the system back key.
            onBackPressed();
        } else if (id == R.id.tv_contactus_email) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip's label is "email"; its text is the view's current text.
            clipboard.setPrimaryClip(ClipData.newPlainText("email", emailView.getText()));
            ToastUtil.showShortToastRes(this, R.string.copy_success);
        } else if (id == R.id.btn_contactus_email_us) {
            // Starts ContactUsActivity on top; this screen stays in the back stack.
            startActivity(new Intent(this, ContactUsActivity.class));
        }
    }
}
