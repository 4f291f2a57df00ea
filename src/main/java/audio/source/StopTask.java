/*
 * Marks a queue source inactive, failing if it already is, and posts a StoppedNotifyTask to finish
 * the stop.
 */
package audio.source;

import app.audio.util.core.check.Preconditions;

class StopTask implements Runnable {
	StopTask(QueuedAudioSource source) {
		this.source = source;
	}

	@Override
	public void run() {
		Preconditions.checkState(this, this.source.active, "Audio Source cannot be stopped; already inactive.");
		this.source.active = false;
		this.source.scheduler.post(new StoppedNotifyTask(this));
	}

	final QueuedAudioSource source;

}
