/*
 * Checks that a chunk's format matches the queue source's audio type, then posts an AddChunkTask2
 * to the source's scheduler, which appends it.
 */
package audio.source;

import app.audio.pipeline.PcmAudioChunk;
import app.audio.util.core.check.Preconditions;

class EnqueueTask implements Runnable {

	EnqueueTask(QueuedAudioSource source, PcmAudioChunk chunk) {
		this.source = source;
		this.chunk = chunk;
	}

	@Override
	public void run() {
		Preconditions.checkState(this, this.chunk.format == this.source.audioType,
				"Inconsistent Audio Type.");
		this.source.scheduler.post(new AddChunkTask2(this));
	}

	final QueuedAudioSource source;
	final PcmAudioChunk chunk;

}
