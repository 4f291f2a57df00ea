/*
 * Appends the enqueued chunk to the source queue, signalling chunk availability only while the
 * source is running.
 */
package audio.source;

class AddChunkTask2 implements Runnable {
	AddChunkTask2(EnqueueTask enqueueTask) {
		this.enqueueTask = enqueueTask;
	}

	@Override
	public void run() {
		this.enqueueTask.source.chunks.add(this.enqueueTask.chunk);
		if (this.enqueueTask.source.running) {
			this.enqueueTask.source.notifyChunkAvailable();
		}
	}

	final EnqueueTask enqueueTask;

}
