/*
 * Stand-in for the data-binding runtime (com.android.databinding:library and :adapters 3.x; only
 * baseLibrary is served here): a small working replacement of the members the generated bindings call.
 */
package android.databinding.adapters;

import android.widget.TextView;

public class TextViewBindingAdapter {

    /** Sets the text unless the view already shows the same characters (keeps the cursor and spans). */
    public static void setText(TextView view, CharSequence text) {
        final CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text != null && oldText != null && text.toString().equals(oldText.toString())) {
            return;
        }
        view.setText(text);
    }
}
