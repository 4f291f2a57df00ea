/*
 * A clickable row that inflates a text-and-image layout and acts as a Checkable. The image is
 * visible only while the row is checked. Clicking can check the row but never uncheck it, so as
 * with a radio button only an outside setChecked(false) clears it. The change listener is told
 * only when the checked state actually changes.
 */
package com.britevik.buyers.activity.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SoundEffectConstants;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.britevik.buyers.activity.R;

/**
 * 单选按钮
 */
public class MemberInfoRadioButton extends LinearLayout implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MemberInfoRadioButton view, boolean isChecked);
    }

    private TextView textView;
    private ImageView imageView;

    private boolean checked = false;

    private OnCheckedChangeListener listener;

    public MemberInfoRadioButton(Context context) {
        this(context, null);
    }

    public MemberInfoRadioButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemberInfoRadioButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // These params are set on the row itself. A parent that adds the row with its own layout
        // params replaces them.
        LayoutParams parms = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(parms);
        setClickable(true);
        LayoutInflater.from(context).inflate(R.layout.view_member_info_radio_button,
                this, true);
        textView = (TextView) findViewById(R.id.text);
        imageView = (ImageView) findViewById(R.id.image);
        // Starts hidden to match checked=false. INVISIBLE keeps the image's space, so the text
        // does not shift when the row is checked.
        imageView.setVisibility(INVISIBLE);

    }


    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        // Only an unchecked row changes here, so this call always amounts to setChecked(true).
        // Toggling a checked row does nothing.
        if (!isChecked()) {
            setChecked(!checked);
        }
    }

    @Override
    public boolean performClick() {
        // Records the click with the analytics agent before any state change.
        VdsAgent.clickOn(this);
        /* should perform toggle first, in order to enable callbacks
         * in the onCheckedChangeListener to correctly ask the checked state
         * of this radiobutton
         */
        this.toggle();

        // super.performClick returns true only if an OnClickListener ran, and in that case it has
        // already played the click sound.
        final boolean handled = super.performClick();
        if (!handled) {
            // View only makes a sound effect if the onClickListener was
            // called, so we'll need to make one here instead
            playSoundEffect(SoundEffectConstants.CLICK);
        }

        return handled;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same value again is a no-op and does not notify the listener.
        if (this.checked != checked) {
            this.checked = checked;
            if (this.checked) {
                imageView.setVisibility(VISIBLE);
            } else {
                imageView.setVisibility(INVISIBLE);
            }
            if (listener != null) {
                // Called after the image is updated, so the listener sees the view already in its
                // new state.
                listener.onCheckedChanged(this, this.checked);
            }
        }
    }

    public void setOnCheckedChangeListener(@Nullable OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
