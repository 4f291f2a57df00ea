/*
 * Runs 800 ms after message 108 when the list was at the bottom, and selects the row at the
 * adapter's count.
 */
package com.tm.support.mic.tmsupmicsdk.chat.adapter;

class ScrollToLastRunnable implements Runnable {
    ScrollToLastRunnable(MessageHandler messageHandler) {
        this.handler = messageHandler;
    }

    final MessageHandler handler;

    @Override
    public void run() {
        handler.owner.listView.setSelection(handler.owner.getCount());
    }
}
