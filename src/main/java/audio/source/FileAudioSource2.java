/*
 * Reads audio from a file path, an asset store or a resource and feeds it downstream in timed
 * chunks. startSource opens the stream, sizes a read buffer from the encoding and the buffer
 * length in milliseconds, and schedules a FileReadTask on a fresh CallbackDispatcher after one
 * buffer period; that task reads and reposts itself. Both onStop and the read task finish through
 * release, which removes the pending task, closes the stream and any resource, and requests a
 * stop. The done flag lets onStop skip a shutdown that already happened.
 */
package audio.source;

import app.audio.pipeline.AudioType;
import app.audio.pipeline.PcmAudioChunk;
import app.audio.util.core.CallbackHandler;
import app.audio.util.core.FileStore;
import app.audio.util.core.Logger2;
import app.audio.util.core.Resource;
import app.audio.util.core.SslConfig;
import app.audio.util.core.check.Preconditions;
import app.audio.util.platform.CallbackDispatcher;
import com.nuance.dragon.toolkit.audio.util.Mp3Decoder;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 *  从文件或资源读取音频数据的音频源
 *
 */
public class FileAudioSource2 extends BaseAudioSource<PcmAudioChunk> {

	public FileAudioSource2(AudioType audioType, String string) {
		// Defaults to a 400 ms buffer, bigEndian true, no asset store and no scheduler.
		this(audioType, 400, string, true);
	}

	public FileAudioSource2(AudioType audioType, int bufferLengthInMs, String sourceFile, boolean bigEndian) {
		this(audioType, bufferLengthInMs, sourceFile, null, bigEndian);
	}

	@Override
	protected boolean isSupported(AudioType audioType) {
		return true;
	}

	/**
	 * Removes the pending read task from the current dispatcher, then closes the stream and any
	 * resource, ignoring close failures, and requests a stop last.
	 */
	final void release() {
		if (this.handler != null)
			this.handler.removeCallbacks(this.timerTask);
		if (this.stream != null) {
			try {
				this.stream.close();
			} catch (IOException e) {
			}
		}

		if (this.resource != null)
			this.resource.close();

		requestStop();
	}

	@Override
	protected boolean startSource(AudioType audioType) {
		// Cleared on each start, because FileReadTask returns at once while done is true.
		this.done = false;
		this.handler = new CallbackDispatcher();

		int bufferLength = -1;

		try {
			if ((this.path != null)) {
                boolean isAbsolute = new File(this.path).isAbsolute();
                // Absolute paths always open from the file system; relative paths go through the
                // asset store when one was given.
                if((assetOpener == null) || isAbsolute) {
                    stream = new FileInputStream(new File(this.path));
                } else {
                    stream = assetOpener.openStream(path);
                }
			} else if ((this.resourceId != -1) && (this.resourceManager != null)) {
				// 使用未压缩资源
				this.resource = this.resourceManager.openResource(this.resourceId);
				// This exception is not the FileNotFoundException caught below, so it propagates
				// out of startSource.
				if (this.resource == null)
					throw new IllegalArgumentException("resourceId must refer to an uncompressed resource");
				this.stream = this.resource.openStream();
			}  else {
				// Neither a path nor a usable resource: the start fails without setting done.
				Logger2.e(this,"startRecordingInternal() FileInputStream has not been created!!!");
				return false;
			}

		} catch (FileNotFoundException e) {
			Logger2.e(this,"startRecordingInternal() FileNotFoundException!!!");
			// Setting done makes a later onStop skip release and closeSource.
			this.done = true;
			return false;
		}

		notifyStarted();

		if (audioType.encoding == AudioType.Encoding.PCM_16) {
			if (audioType.sampleRate == 8000) {
				// PCM_16 uses two bytes per sample, so bytes per second are twice the sample rate:
				// 16000 Hz at 400 ms gives 32000 * 400 / 1000 = 12800 bytes. Unlisted rates leave
				// bufferLength at -1.
				bufferLength = 16000 * this.bufferLengthMs / 1000;
			} else if (audioType.sampleRate == 11025) {
				bufferLength = 22050 * this.bufferLengthMs / 1000;
			} else if (audioType.sampleRate == 16000) {
				bufferLength = 32000 * this.bufferLengthMs / 1000;
			} else if (audioType.sampleRate == 22050) {
				bufferLength = 44100 * this.bufferLengthMs / 1000;
			} else if (audioType.sampleRate == 44100) {
				bufferLength = 88200 * this.bufferLengthMs / 1000;
			} else if (audioType.sampleRate == 48000) {
				bufferLength = 96000 * this.bufferLengthMs / 1000;
			}
		} else if (audioType.encoding == AudioType.Encoding.ULAW) {
			// One byte per sample at 8000 per second: 400 ms gives 3200 bytes.
			bufferLength = 8000 * this.bufferLengthMs / 1000;
		} else if (audioType.encoding == AudioType.Encoding.GSM_FR) {
			// 65 bytes for every 40 ms: 400 ms gives 650 bytes.
			bufferLength = 65 * this.bufferLengthMs / 40;
		} else if (audioType.encoding == AudioType.Encoding.AMR0) {
			// Each AMR mode takes a fixed byte count per 20 ms: AMR0 at 400 ms gives 13 * 400 / 20
			// = 260 bytes.
			bufferLength = 13 * this.bufferLengthMs / 20;
		} else if (audioType.encoding == AudioType.Encoding.AMR1) {
			bufferLength = 14 * this.bufferLengthMs / 20;
		} else if (audioType.encoding == AudioType.Encoding.AMR2) {
			bufferLength = 16 * this.bufferLengthMs / 20;
		} else if (audioType.encoding == AudioType.Encoding.AMR3) {
			bufferLength = 18 * this.bufferLengthMs / 20;
		} else if (audioType.encoding == AudioType.Encoding.AMR4) {
			bufferLength = 20 * this.bufferLengthMs / 20;
		} else if (audioType.encoding == AudioType.Encoding.AMR5) {
			bufferLength = 21 * this.bufferLengthMs / 20;
		} else if (audioType.encoding == AudioType.Encoding.AMR6) {
			bufferLength = 27 * this.bufferLengthMs / 20;
		} else if (audioType.encoding == AudioType.Encoding.AMR7) {
			bufferLength = 32 * this.bufferLengthMs / 20;
		} else if (audioType.encoding == AudioType.Encoding.MP3_128KBPS) {
			// Built on every start, on the stream just opened; release closed the last one.
			this.mp3Decoder = new Mp3Decoder(this.stream);
			this.mp3Decoder.init();
			// The first frame's size sets the initial buffer; FileReadTask resizes it whenever a
			// frame differs.
			bufferLength = this.mp3Decoder.nextFrameSize();
		}

		// SPEEX, OPUS and unlisted PCM rates keep -1 and leave buffer untouched; for SPEEX and
		// OPUS, FileReadTask allocates it from each packet's length prefix.
		if (bufferLength > 0) {
			this.buffer = new byte[bufferLength];
		}

		this.timerTask = new FileReadTask(this, audioType);
		// The first read waits one buffer period, then each read reposts itself.
		this.handler.postDelayed(this.timerTask, this.bufferLengthMs);
		return true;
	}

	@Override
	protected void onStop() {
		// done means a read task or a failed start already shut the source down, so a repeated
		// stop does nothing.
		if (this.done) return;
		this.done = true;
		release();
		closeSource();
	}

	/**
     * 创建一个新的文件音声设备
     */
    public FileAudioSource2(AudioType audioType, int bufferLengthInMs, String sourceFile, FileStore assetOpener, boolean bigEndian) {
        this(audioType, bufferLengthInMs, sourceFile, assetOpener, bigEndian, null);
    }

    public FileAudioSource2(AudioType audioType, int bufferLengthInMs, String sourceFile, FileStore assetOpener, boolean bigEndian, CallbackHandler scheduler)
    {
        super(audioType, null, scheduler);
        done = false;
        chunkIndex = 0;
        if(audioType == AudioType.GSM_FR_8K)
        {
            // GSM_FR_8K requires an even bufferLengthInMs; an odd value fails the argument check.
            Preconditions.checkArgument("bufferLengthInMs", "multiple of two", bufferLengthInMs % 2 == 0);
        }
        path = sourceFile;
        this.bigEndian = bigEndian;
        // With resourceId -1 and no resourceManager, startSource can open only path.
        resourceId = -1;
        resourceManager = null;
        bufferLengthMs = bufferLengthInMs;
        this.assetOpener = assetOpener;
    }


	/**
	 * Replaced on each start; the read task reposts itself here.
	 */
	CallbackHandler handler;
	private final FileStore assetOpener;
	private final SslConfig resourceManager;
	private Resource resource;
	/**
	 * Shared read buffer; FileReadTask may replace it for each SPEEX or OPUS packet or MP3 frame.
	 */
	byte[] buffer;
	/**
	 * 音声文件的路径
	 */
	private String path;
	private final int resourceId;
	/**
	 * Set when reading ends or a start finds no file; read tasks check it first.
	 */
	boolean done;
	FileInputStream stream = null;
	Runnable timerTask;
	/**
	 * Counts PCM_16 chunks to derive their timestamps; set to zero only in the constructor.
	 */
	int chunkIndex;
	Mp3Decoder mp3Decoder = null;
	boolean bigEndian;
	final int bufferLengthMs;

}
