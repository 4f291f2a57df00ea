/*
 * Installs the listener, marks the source running and not stopped, reports onStarted, then signals
 * any chunks queued earlier, since AddChunkTask2 signals only while running.
 */
package audio.source;

/**
 * 此任务当线程调度结束时，通知监听器和输出到QueuedAudioSource
 *
 */
class StartedNotifyTask implements Runnable {
	StartedNotifyTask(StartTask startTask) {
		this.startTask = startTask;
	}

	@Override
	public void run() {
		this.startTask.source.listener = this.startTask.listener;
		this.startTask.source.running = true;
		this.startTask.source.stopped = false;
		if (this.startTask.source.listener != null) {
			this.startTask.source.listener.onStarted(this.startTask.source);
		}
		if (!this.startTask.source.chunks.isEmpty()) {
			this.startTask.source.notifyChunkAvailable();
		}
	}

	final StartTask startTask;

}
