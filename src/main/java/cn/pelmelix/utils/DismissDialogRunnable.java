/*
 * When run, closes the AudioState's dialog, but only if it is still showing.
 */
package cn.pelmelix.utils;

class DismissDialogRunnable implements Runnable {
    final AudioState player;

    DismissDialogRunnable(AudioState record) {
        player = record;
    }

    @Override
    public void run() {
        if (player.dialog.isShowing()) {
            player.dialog.dismiss();
        }
    }
}
