/*
 * Performs one timed read for a FileAudioSource2, turns the bytes into a PcmAudioChunk, hands it
 * to the source, and reposts itself after bufferLengthMs until data ends. SPEEX and OPUS packets
 * follow a variable-length size prefix, MP3 frames come from the source's decoder, and other
 * encodings fill the shared buffer. At end of data, a read error or a bad prefix, it marks the
 * source done, releases it and closes it.
 */
package audio.source;

import app.audio.pipeline.AudioType;
import app.audio.pipeline.PcmAudioChunk;
import app.audio.util.core.Logger2;
import java.io.IOException;

class FileReadTask implements Runnable {

	FileReadTask(FileAudioSource2 fileAudioSource2, AudioType audioType) {
		this.source = fileAudioSource2;
		this.format = audioType;
	}

	@Override
	public void run() {
		int ret = 0;
		boolean eof = false;
		boolean allDone = false;
		if (this.source.done) return;

		if (this.format.encoding == AudioType.Encoding.SPEEX || this.format.encoding == AudioType.Encoding.OPUS) {
			int bufferLength = 0;
			byte[] b = new byte[1];
			do {
				try {
					ret = this.source.stream.read(b);
				} catch (IOException e) {
					Logger2.e(this,
							"TimerRunnable.run() reading header _fis.read() threw " + e + "!!!");
					ret = 0;
				}
				// A short or failed read inside the prefix ends the stream without
				// notifyEndOfData.
				if (ret != b.length) {
					allDone = true;
					Logger2.d(this,"allDone 1");
					break;
				}
				// Each prefix byte adds 7 bits, high bits first, while its top bit is set: bytes
				// 0x81 0x10 give (1 << 7) | 0x10 = 144.
				bufferLength = bufferLength << 7;
				bufferLength |= b[0] & 0x7f;
			} while ((b[0] & 0x80) != 0);

			if (allDone) {
				this.source.done = true;
				this.source.release();
				this.source.closeSource();
				return;
			}

			if (bufferLength <= 0) {
				Logger2.e(this,"Read file length error: speexBufferLen =" + bufferLength);
				this.source.notifyEndOfData();
				this.source.done = true;
				this.source.release();
				this.source.closeSource();
				return;
			} else {
				this.source.buffer = new byte[bufferLength];
			}
		}
		if (this.format.encoding == AudioType.Encoding.MP3_128KBPS) {
			int len = this.source.mp3Decoder.nextFrameSize();
			if (len > 0) {
				if (this.source.buffer.length != len) {
					this.source.buffer = new byte[len];
				}
				ret = this.source.mp3Decoder.readFrame(this.source.buffer);
			} else {
				// No frame left reads as end of data, as readFrame's -1 does.
				ret = -1;
			}
		} else {
			try {
				ret = this.source.stream.read(this.source.buffer);
			} catch (IOException e) {
				Logger2.e(this,"TimerRunnable.run() _fis.read() threw " + e + "!!!");
				ret = -1;
			}
		}
		// A read of 0 neither ends the stream nor emits a chunk, so the task just runs again; an
		// IOException ends the stream.
		if (ret == -1) {
			eof = true;
		} else if (ret != this.source.buffer.length) {
		}
		if (ret > 0) {
			PcmAudioChunk chunk;
			if (this.format.encoding == AudioType.Encoding.PCM_16) {
				short[] temp = new short[ret / 2];
				// Two bytes make one sample, and an odd trailing byte is dropped; with bigEndian
				// the byte at p+1 is high, so 0x34 0x12 gives 0x1234.
				for (int p = 0; p < ret - 1; p += 2) {
					if (this.source.bigEndian) {
						temp[p / 2] = (short) ((this.source.buffer[p + 1] << 8) & 0xff00 | (this.source.buffer[p] & 0xff));
					} else {
						temp[p / 2] = (short) ((this.source.buffer[p] << 8) & 0xff00 | (this.source.buffer[p + 1] & 0xff));
					}
				}
				// The timestamp is bufferLengthMs times the chunk count: at 400 ms the third chunk
				// gets 800.
				chunk = new PcmAudioChunk(this.format, temp, this.source.bufferLengthMs
						* this.source.chunkIndex++);
			} else {
				byte[] temp = new byte[ret];

				System.arraycopy(this.source.buffer, 0, temp, 0, ret);
				// Only the bytes read are copied, with a fixed 100 where PCM passes its computed
				// offset.
				chunk = new PcmAudioChunk(this.format, temp, 100);
			}
			this.source.handleNewChunk(chunk);
		}

		if (!eof) {
			// Reposts the timerTask stored on the source, so release can remove it.
			this.source.handler.postDelayed(this.source.timerTask, this.source.bufferLengthMs);
		} else {
			allDone = true;
		}
		if (allDone) {
			Logger2.d(this,"allDone 2");
			this.source.done = true;
			this.source.release();
			this.source.closeSource();
		}
	}

	final FileAudioSource2 source;
	final AudioType format;

}
