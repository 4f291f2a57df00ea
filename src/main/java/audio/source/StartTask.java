/*
 * Marks a queue source active, failing if it already is, and posts a StartedNotifyTask, which
 * installs the listener and sets the source running.
 */
package audio.source;

import app.audio.util.core.check.Preconditions;

class StartTask implements Runnable {
	StartTask(QueuedAudioSource source, QueuedAudioSource.Listener listener) {
		this.source = source;
		this.listener = listener;
	}

	@Override
	public void run() {
		Preconditions.checkState(this, !this.source.active, "Audio Source cannot be started; already active.");
		this.source.active = true;
		this.source.scheduler.post(new StartedNotifyTask(this));
	}

	final QueuedAudioSource source;
	final QueuedAudioSource.Listener listener;

}
