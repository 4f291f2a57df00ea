package com.britevik.widget.associatemail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.MultiAutoCompleteTextView;

/** An e-mail field that suggests mail domains once an '@' is typed (see MailTokenizer). */
public class MailBoxAssociateView extends MultiAutoCompleteTextView {

    public MailBoxAssociateView(Context context) {
        super(context);
        setThreshold(1);
    }

    public MailBoxAssociateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setThreshold(1);
    }

    @Override
    public boolean enoughToFilter() {
        return getText().toString().indexOf('@') >= 0 && super.enoughToFilter();
    }
}
