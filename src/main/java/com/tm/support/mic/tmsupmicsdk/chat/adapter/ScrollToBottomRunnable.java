/*
 * Runs 500 ms after message 107 and selects the row at the adapter's count, which moves the list
 * to its end.
 */
package com.tm.support.mic.tmsupmicsdk.chat.adapter;

class ScrollToBottomRunnable implements Runnable {
    ScrollToBottomRunnable(MessageHandler messageHandler) {
        this.handler = messageHandler;
    }

    final MessageHandler handler;

    @Override
    public void run() {
        handler.owner.listView.setSelection(handler.owner.getCount());
    }
}
