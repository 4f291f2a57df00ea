/*
 * Builds the evaluation dialog in code: a title, one tappable line per entry of the
 * tm_evaluate_levels string array, and a close line. A level tap passes the value (index + 1) * 10
 * to onViewActionDetail as both its second and fourth argument. Close calls onClose. The dialog
 * never dismisses itself, so the listener decides when it goes.
 */
package cn.pelmelix.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelmelix.R;
import cn.pelmelix.listener.ViewActionListener;

/**
 * Asks for an evaluation of the service (on leaving or when the session closes): one of five
 * levels (10 very dissatisfied ... 50 very satisfied) goes to the listener as the evaluation type,
 * or the dialog is closed without one.
 */
public class TMEvaluateDialog extends Dialog {
    /**
     * Read at tap time, so setListener may come after construction. Until it is set, taps do
     * nothing.
     */
    private ViewActionListener listener;

    public TMEvaluateDialog(Context context) {
        super(context, R.style.tm_evaluateDialogStyle);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(R.string.tm_evaluate_title);
        root.addView(title);
        String[] names = context.getResources().getStringArray(R.array.tm_evaluate_levels);
        for (int i = 0; i < names.length; i++) {
            // For example, i = 0 gives 10 and i = 4 gives 50. An array with more entries would
            // continue with 60, 70 and so on.
            final int level = (i + 1) * 10;
            TextView item = new TextView(context);
            item.setText(names[i]);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The empty string is the third argument on every level tap.
                        listener.onViewActionDetail(v, level, "", level);
                    }
                }
            });
            root.addView(item);
        }
        TextView close = new TextView(context);
        close.setText(R.string.tm_evaluate_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The dialog stays shown unless the listener closes it.
                    listener.onClose();
                }
            }
        });
        root.addView(close);
        setContentView(root);
    }

    public void setListener(ViewActionListener listener) {
        this.listener = listener;
    }
}
