/*
 * Touch handling for the chat list. A press marks messages read and may record its position, a
 * release passes a back press to the operation panel and refocuses the list, and moves decide
 * auto-scroll. It shares touchStartY, scrollOffset, skipNextClick and autoScroll with the
 * activity, and autoScroll is also read by other tasks. It always returns false, so the view's own
 * scrolling and clicks still run.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import android.view.MotionEvent;
import android.view.View;

class ChatListTouchListener implements View.OnTouchListener {
    ChatListTouchListener(ChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activity.markMessagesRead();
                // touchStartY holds the press x and scrollOffset the press y. A zero in either
                // later means no press was recorded.
                if (!activity.skipNextClick) {
                    activity.touchStartY = event.getX();
                    activity.scrollOffset = event.getY();
                }
                break;

            case MotionEvent.ACTION_UP:
                if (activity.skipNextClick) {
                    // Only a clear drag away from the press point counts as a tap on the list
                    if (activity.touchStartY != 0 && activity.scrollOffset != 0) {
                        float dx = Math.abs(event.getX() - activity.touchStartY);
                        float dy = Math.abs(event.getY() - activity.scrollOffset);
                        // The limits are 150 px across or 200 px vertically. For example, a press
                        // at (100, 300) and a release at (120, 550) give dy 250, which passes.
                        if (dx > 150 || dy > 200) {
                            activity.operationPanel.handleBackPress(activity);
                            view.setFocusableInTouchMode(true);
                            activity.markMessagesRead();
                        }
                    }
                    activity.touchStartY = 0;
                    activity.scrollOffset = 0;
                } else {
                    activity.operationPanel.handleBackPress(activity);
                    view.requestFocus();


                    view.setFocusableInTouchMode(true);
                    activity.markMessagesRead();
                }
                // Cleared on every release, so a skip applies to one gesture only.
                activity.skipNextClick = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // While hasNoMore is false, a move turns auto-scroll off; otherwise it stays on.
                if (!activity.hasNoMore) {
                    activity.autoScroll = false;
                    break;
                } else {
                    activity.autoScroll = true;
                    break;
                }
        }
        return false;
    }

    final ChatListActivity activity;
}
