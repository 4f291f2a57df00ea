package cn.pelmelix.view;

import android.view.View;
import android.widget.LinearLayout;

/**
 * A long press on a rich answer's text is a long press on its bubble (which offers copy).
 */
class MessageLongClickListener implements View.OnLongClickListener {
    final TMMessageView messageView;
    final LinearLayout bubble;

    MessageLongClickListener(TMMessageView messageView, LinearLayout bubble) {
        this.messageView = messageView;
        this.bubble = bubble;
    }

    @Override
    public boolean onLongClick(View v) {
        return bubble != null && bubble.performLongClick();
    }
}
