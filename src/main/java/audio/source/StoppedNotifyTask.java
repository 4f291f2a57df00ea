/*
 * Calls notifyStopped, sets stopped, reports onStopped to any listener, and clears running only
 * after that.
 */
package audio.source;

class StoppedNotifyTask implements Runnable {
	StoppedNotifyTask(StopTask stopTask) {
		this.stopTask = stopTask;
	}

	@Override
	public void run() {
		this.stopTask.source.notifyStopped();
		this.stopTask.source.stopped = true;
		if (this.stopTask.source.listener != null) {
			this.stopTask.source.listener.onStopped(this.stopTask.source);
		}
		this.stopTask.source.running = false;
	}

	final StopTask stopTask;

}
