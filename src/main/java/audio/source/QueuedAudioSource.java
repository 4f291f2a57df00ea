package audio.source;

import app.audio.pipeline.AudioChunk;
import app.audio.pipeline.AudioType;
import app.audio.pipeline.ChunkSink;
import app.audio.pipeline.ChunkSource;
import app.audio.pipeline.PcmAudioChunk;
import app.audio.util.core.CallbackHandler;
import app.audio.util.core.check.Preconditions;
import java.util.ArrayList;

/**
 * 对音频数据片段进行排队存储管理的类
 * 
 * @param <AudioChunkType>
 */
public class QueuedAudioSource<AudioChunkType extends AudioChunk> extends SinkAudioSource<AudioChunkType> {

	/**
	 * @param audioType
	 *            这个参数规定，对于整个数据流的原始音声数据
	 */
	public QueuedAudioSource(AudioType audioType, CallbackHandler scheduler) {
		super(scheduler);
		Preconditions.checkNotNull("audioType", audioType);
		this.audioType = audioType;
		this.chunks = new ArrayList<AudioChunkType>(); // 每个chunk是指的一个原始的音频片段，一定时间内的被捕捉过来的单元
		this.listener = null;
		this.running = false;
		this.stopped = false;
		this.active = false;
	}

	@Override
	public boolean isReady() {
		// True only from StartedNotifyTask until StoppedNotifyTask ends, not as soon as start is
		// requested.
		return this.running;
	}

	/**
	 * Enqueue an audio chunk
	 * 
	 * @param audioChunk
	 *            音频录音数据形式
	 */
	public void enqueue(PcmAudioChunk audioChunk) {
		this.scheduler.execute(new EnqueueTask(this, audioChunk));
	}

	@Override
	protected AudioChunkType nextChunk() {
		// Chunks leave in arrival order; an empty queue gives null.
		AudioChunkType chunk = null;
		if (!this.chunks.isEmpty()) {
			chunk = this.chunks.get(0);
			this.chunks.remove(0);
		}
		return chunk;
	}

	/**
	 * Start processing audio 启动音频处理引擎
	 * 
	 * @param listener
	 *            Listener 内部类，接收开始和停止的通知
	 */
	public void addListener(Listener<AudioChunkType> listener) {
		// This starts the source. The listener replaces any earlier one, and calling it while
		// active fails in StartTask.
		this.scheduler.execute(new StartTask(this, listener));
	}

	/**
	 * Stop processing audio
	 */
	public void stop() {
		this.scheduler.execute(new StopTask(this));
	}

	@Override
	protected void onSinkAttached(ChunkSink<AudioChunkType> sink) {
		// A sink attached after stop would never hear of the chunks still queued; announce them,
		// then repeat the stop notice.
		if (!this.running && this.stopped && this.chunks.size() > 0) {
			notifyChunkAvailable();
			notifyStopped();
		}
	}

	@Override
	public int size() {
		return this.chunks.size();
	}

	@Override
	public AudioType getAudioType() {
		return this.audioType;
	}

	/**
	 * A listener for the <code>QueuedAudioSource</code>.
	 * 
	 * 创建用户对音频设备的监听器，当设备开始启动的时候，可以通过这个回调块给用户提供接口
	 * 
	 * @param <AudioChunkType>
	 */
	public interface Listener<AudioChunkType extends AudioChunk> {

		/**
		 * The audio source has started
		 * 
		 * @param source
		 *            The audio source sending the event
		 */
		public void onStarted(ChunkSource<AudioChunkType> source);

		/**
		 * The audio source has stopped
		 * 
		 * @param source
		 *            The audio source sending the event
		 */
		public void onStopped(ChunkSource<AudioChunkType> source);

	}

	AudioType audioType;
	ArrayList<AudioChunkType> chunks;
	Listener<AudioChunkType> listener;
	/**
	 * running and stopped follow the notify tasks; active follows start and stop requests as they
	 * are handled.
	 */
	boolean running;
	boolean stopped;
	boolean active;

}
