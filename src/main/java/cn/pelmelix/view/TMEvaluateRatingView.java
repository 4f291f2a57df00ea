package cn.pelmelix.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelmelix.R;
import cn.pelmelix.model.TMXyzMessage;

/**
 * The evaluation item in the chat: five levels (10 very dissatisfied ... 50 very satisfied) and a
 * submit button whose tag is the chosen level (0 until one is chosen). Once the service is
 * evaluated, the item shows the level given and no longer takes a choice.
 */
public class TMEvaluateRatingView extends LinearLayout {
    private final TextView submit;
    private final TextView[] levels = new TextView[5];

    public TMEvaluateRatingView(Context context, TMXyzMessage message) {
        super(context);
        setOrientation(VERTICAL);
        TextView title = new TextView(context);
        title.setText(R.string.tm_evaluate_title);
        addView(title);
        String[] names = context.getResources().getStringArray(R.array.tm_evaluate_levels);
        submit = new TextView(context);
        submit.setId(R.id.evaluate_submit_tv);
        submit.setText(R.string.tm_evaluate_submit);
        submit.setTag(0);
        for (int i = 0; i < levels.length; i++) {
            final int level = (i + 1) * 10;
            levels[i] = new TextView(context);
            levels[i].setText(names[i]);
            levels[i].setTag(level);
            levels[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(level);
                }
            });
            addView(levels[i]);
        }
        addView(submit);
        if (message.ismHasEvaluated()) {
            int given = 0;
            try {
                given = Integer.parseInt(message.getTxtMsg());
            } catch (NumberFormatException e) {
                // no level recorded
            }
            choose(given);
            for (TextView level : levels) {
                level.setEnabled(false);
            }
            submit.setVisibility(GONE);
        }
    }

    private void choose(int level) {
        submit.setTag(level);
        for (TextView view : levels) {
            view.setSelected(((Integer) view.getTag()) == level);
        }
    }

    public void setSubmitListener(OnClickListener listener) {
        submit.setOnClickListener(listener);
    }
}
