/*
 * Turns a file, resource or supplied stream into queued audio chunks. On start it reports started,
 * reads the whole input at once into chunkQueue, then signals the sink and closes the source; the
 * sink then pulls chunks from chunkQueue until it drains. PCM and the other listed encodings are
 * cut into set byte counts, Speex and Opus into length-prefixed packets, and MP3 into decoder
 * frames. closeInput sets done, which together with the queue size decides isReady.
 */
package audio.source;

import app.audio.pipeline.AudioChunk;
import app.audio.pipeline.AudioType;
import app.audio.pipeline.ChunkSink;
import app.audio.pipeline.PcmAudioChunk;
import app.speech.toolkit.core.util.common.FileStore;
import app.speech.toolkit.core.util.common.Logger2;
import app.speech.toolkit.core.util.common.QuotationListContract;
import app.speech.toolkit.core.util.common.ResultCallback;
import app.speech.toolkit.core.util.common.SslConfig;
import app.speech.toolkit.core.util.common.checks.Preconditions;
import com.nuance.dragon.toolkit.audio.util.Mp3Decoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.LinkedBlockingQueue;

public class FileAudioSource extends BaseAudioSource
{
    /**
     * Opens relative paths; absolute paths, or any path when this is null, go straight to a
     * FileInputStream.
     */
    private FileStore fileResolver;
    private final int resourceId;
    private final SslConfig resources;
    /**
     * Either given by a constructor or opened lazily in prepareChunks; a stream set here is read
     * as is and is closed by closeInput.
     */
    private InputStream inputStream;
    private String filePath;
    private QuotationListContract resource;
    /**
     * Holds every chunk prepareChunks makes; size, nextChunk and isReady read it instead of the
     * base class list.
     */
    private LinkedBlockingQueue<PcmAudioChunk> chunkQueue;
    private boolean done;
    private AudioType fileAudioType;
    private Mp3Decoder mp3Decoder;
    private boolean bigEndian;

    public FileAudioSource(final AudioType audioType, final String filePath, FileStore fileResolver, boolean isBigEndian) {
        this(audioType, filePath, fileResolver, isBigEndian, null);
    }

    /*
     * Opens the input, reads it in chunks sized for the encoding and queues the chunks.
     */
    private void prepareChunks() {
        // The input is opened only if no stream was supplied; with no path or resource, or a
        // missing file, this logs and returns with nothing queued.
        if ( inputStream == null ) {
            try {
                // 流设置
                if (filePath != null) {
                    File file = new File( filePath );
                    boolean isAbsolute = file.isAbsolute();
                    if (fileResolver != null && !isAbsolute) {
                        this.inputStream = fileResolver.openStream(filePath);
                    } else {
                        this.inputStream = new FileInputStream(new File( filePath));
                    }
                } else if ( resourceId != -1 && resources != null ) {
                    this.resource = resources.openResource( resourceId );
                    if (this.resource == null)
                        throw new IllegalArgumentException("resourceId must refer to an uncompressed resource");

                    this.inputStream = this.resource.openStream();
                } else {
                    Logger2.error( this, "prepareAudioChunks() FileInputStream has not been created!!!" );
                    return;
                }
            } catch (FileNotFoundException e) {
                Logger2.error( this, "prepareAudioChunks() FileNotFoundException!!!" );
                return;
            }
        }

        if (inputStream == null)
            return;

        // 类型设置
        final byte[] speexHeaderSizeBuf = new byte[1];
        final int speexHeaderSizeBufLen = speexHeaderSizeBuf.length;

        byte[] buffer = null;
        boolean allDone = false;
        int bufLen, timeStampDelta = 400;
        int chunkCount = 0;
        AudioType.Encoding encoding = fileAudioType.encoding;
        if (encoding == AudioType.Encoding.PCM_16) {  //   PCM 编码
            // Each PCM size is 400 ms of 16-bit mono audio: at 16000 Hz, 12800 bytes is 6400
            // samples, and 6400 / 16000 s is 0.4 s, matching timeStampDelta.
            switch (fileAudioType.sampleRate) {
            case 8000:
                bufLen = 6400;
                break;
            case 11025:
                bufLen = 8820;
                break;
            case 16000:
                bufLen = 12800;
                break;
            case 22050:
                bufLen = 17640;
                break;
            case 44100:
                bufLen = 35280;
                break;
            case 48000:
                bufLen = 38400;
                break;
            default:
                // Unlisted sample rates have no chunk size, so the input is closed and nothing is queued.
                Logger2.error( this, "prepareAudioChunks() unsupported sample rate " + fileAudioType.sampleRate );
                closeInput();
                return;
            }
        } else if (encoding == AudioType.Encoding.ULAW) {
            bufLen = 3200;
        } else if (encoding == AudioType.Encoding.GSM_FR) {
            bufLen = 650;
        } else if (encoding == AudioType.Encoding.AMR0) {
            bufLen = 260;
        } else if (encoding == AudioType.Encoding.AMR1) {
            bufLen = 280;
        } else if (encoding == AudioType.Encoding.AMR2) {
            bufLen = 320;
        } else if (encoding == AudioType.Encoding.AMR3) {
            bufLen = 360;
        } else if (encoding == AudioType.Encoding.AMR4) {
            bufLen = 400;
        } else if (encoding == AudioType.Encoding.AMR5) {
            bufLen = 420;
        } else if (encoding == AudioType.Encoding.AMR6) {
            bufLen = 540;
        } else if (encoding == AudioType.Encoding.AMR7) {
            bufLen = 640;
        } else if (encoding == AudioType.Encoding.MP3_128KBPS) {
            // The decoder wraps the stream and is built and initialised only on the first call;
            // its next frame size sizes the first buffer.
            if (mp3Decoder == null) {
                mp3Decoder = new Mp3Decoder(inputStream);
                mp3Decoder.init();
            }
            bufLen = mp3Decoder.nextFrameSize();
            timeStampDelta = 0;
        } else {
            // Speex and Opus reach this branch: bufLen stays -1 and no buffer is made here, since
            // readPacket supplies one per packet.
            bufLen = -1;
        }

        if (bufLen > 0) {
            buffer = new byte[bufLen];
        }

        // Each pass yields at most one chunk; the loop ends when a read gives -1, while a bad
        // length prefix returns early after closing the input itself.
        while ( !allDone ) {
            int len = 0;

            if (fileAudioType.encoding == AudioType.Encoding.SPEEX || fileAudioType.encoding == AudioType.Encoding.OPUS) {
                // Each packet is preceded by its length, 7 bits per byte, high bit set while more bytes follow
                int headerSize = 0;

                do {
                    int r = 0;
                    try {
                        r = inputStream.read( speexHeaderSizeBuf );
                    } catch (IOException e) {
                        Logger2.error( this, "prepareAudioChunks() reading header _fis.read() threw " + e + "!!!" );
                    }
                    // The prefix is read one byte at a time; a read giving anything but one byte,
                    // including an IOException that leaves r at 0, closes the input and ends
                    // preparation.
                    if ( r != speexHeaderSizeBufLen ) {
                        Logger2.debug( this, "allDone 1" );
                        closeInput();
                        return;
                    } else {
                        // Stops before a shift that would overflow int; the -1, like a zero length
                        // from a lone 0x00 byte, fails the check below.
                        if (headerSize > (Integer.MAX_VALUE >> 7)) {
                            headerSize = -1;
                            break;
                        }
                        // Example: bytes 0x81 then 0x00 give 1, then (1 << 7) | 0 = 128 bytes; the
                        // first byte holds the highest bits.
                        headerSize = (headerSize << 7) | (speexHeaderSizeBuf[0] & 0x7F);
                    }
                } while ( (speexHeaderSizeBuf[0] & 0x80) != 0x00 );

                if (headerSize <= 0) {
                    Logger2.error( this, "prepareAudioChunks() Read file length error: speexBufferLen =" + headerSize );
                    closeInput();
                    return;
                }

                try {
                    // readPacket may return fewer bytes than asked at end of input; an empty
                    // packet becomes -1 and ends the loop, while an IOException gives 0 and the
                    // loop moves on with no chunk.
                    buffer = readPacket(headerSize);
                    len = buffer.length > 0 ? buffer.length : -1;
                } catch (IOException e) {
                    Logger2.error( this, "prepareAudioChunks() _fis.read() threw " + e + "!!!" );
                    buffer = new byte[0];
                    len = 0;
                }
            }

            if (fileAudioType.encoding == AudioType.Encoding.MP3_128KBPS) {
                // Each pass asks the decoder for the next frame size and reallocates only when it
                // changes; zero or less ends the loop.
                int frameSize = mp3Decoder.nextFrameSize();
                if (frameSize > 0) {
                    if (buffer.length != frameSize) {
                        buffer = new byte[frameSize];
                    }
                    len = mp3Decoder.readFrame(buffer);
                } else {
                    len = -1;
                }
            } else if (fileAudioType.encoding != AudioType.Encoding.SPEEX && fileAudioType.encoding != AudioType.Encoding.OPUS) {
                try {
                    // A short read still makes a chunk of that length, and an IOException is
                    // treated as end of input.
                    len = inputStream.read(buffer, 0, buffer.length);
                } catch (IOException e) {
                    Logger2.error( this, "prepareAudioChunks() _fis.read() threw " + e + "!!!" );
                    len = -1;
                }
            }

            if ( len == -1 ) {
                allDone = true;
            } else {
                int length = buffer.length;
            }

            if ( len > 0 ) {
                PcmAudioChunk chunk = null;
                if (fileAudioType.encoding == AudioType.Encoding.PCM_16) {
                    // An odd byte count drops the last byte: len 5 gives 2 samples from bytes 0 to
                    // 3.
                    short[] samples = new short[len / 2];
                    for ( int ii = 0; ii < len - 1; ii += 2 ) {
                        short temp;
                        // With bigEndian set, the second byte of each pair is the high byte;
                        // otherwise the first one is.
                        if (bigEndian) {
                            temp = (short) ( ( buffer[ii + 1] << 8 ) | ( buffer[ii] & 0xFF ) );
                        } else {
                            temp = (short) ( ( buffer[ii] << 8 ) | ( buffer[ii + 1] & 0xFF ) );
                        }
                        samples[ii / 2] = (short) ( temp & 0xFFFF );
                    }

                    // PCM timestamps count up by chunk, 0, 400, 800 ms and on, even for a short
                    // final chunk.
                    chunk = new PcmAudioChunk(fileAudioType, samples, chunkCount * timeStampDelta);
                    ++chunkCount;
                } else {
                    // Only the bytes read are copied, so the read buffer can be reused next pass;
                    // all these chunks get timestamp 100.
                    byte[] chunkBuffer = new byte[len];
                    System.arraycopy(buffer, 0, chunkBuffer, 0, len);
                    chunk = new PcmAudioChunk( fileAudioType, chunkBuffer, 100);
                }
                this.chunkQueue.add(chunk);
            }
            if ( allDone )
                closeInput();
        };
    }

    /**
     * Closes the stream, ignoring close errors, then any opened resource, and sets done so isReady
     * turns false once the queue drains.
     */
    private void closeInput() {
        if (inputStream != null)
            try {
                inputStream.close();
            } catch (IOException e) {
                // eat exception
            }
        if (this.resource != null) this.resource.close();
        done = true;
    }

    /**
     * Reads up to packetSize bytes in blocks of at most 4096 and stops early at end of input; for
     * example 10000 bytes may arrive as 4096, 4096 and 1808.
     */
    private byte[] readPacket(int packetSize) throws IOException {
        byte[] block = new byte[Math.min(packetSize, 4096)];
        ByteArrayOutputStream out = new ByteArrayOutputStream(block.length);
        int remaining = packetSize;
        while (remaining > 0) {
            int r = inputStream.read(block, 0, Math.min(remaining, block.length));
            if (r < 0)
                break;
            out.write(block, 0, r);
            remaining -= r;
        }
        return out.toByteArray();
    }

    @Override
    public int size() {
        return chunkQueue.size();
    }

    @Override
    protected AudioChunk nextChunk() {
        return pollChunk();
    }

    protected PcmAudioChunk pollChunk() {
        PcmAudioChunk chunk = null;
        if (chunkQueue.size() > 0) {
            chunk = chunkQueue.remove();
        }
        return chunk;
    }

    @Override
    public boolean isReady() {
        // Stays ready until the input is closed and every queued chunk has been taken.
        return done == false || chunkQueue.size() > 0;
    }

    @Override
    protected void onStop() {
    }

    @Override
    public AudioType getAudioType() {
        return this.fileAudioType;
    }

    /**
     * Accepts every type; the base constructor calls this before the fields here are set, so it
     * must not read them.
     */
    @Override
    protected boolean isSupported( AudioType type ) {
        return true;
    }

    @Override
    protected boolean startSource(AudioType audioType) {
        // Runs on the dispatcher thread: start is reported first, then the whole input is read
        // before anything below.
        notifyStarted();
        prepareChunks();
        // The null chunk only posts the task that tells the sink chunks are available; the chunks
        // come from chunkQueue.
        handleNewChunk( (PcmAudioChunk) null );
        // Closing at once reports the stop to the sink, yet queued chunks stay readable because
        // isReady holds while chunkQueue has any.
        closeSource();

        return true;
    }

    @Override
    protected void onSinkAttached(ChunkSink sink) {
        // Besides the replay that SinkNotifyTask posts, a sink attached after reading is told at
        // once that chunks wait.
        super.onSinkAttached(sink);

        if ( !isEmpty() )
            sink.onChunkAdded(this);
    }



    public FileAudioSource(final AudioType audioType, final String filePath, boolean isBigEndian) {
        this(audioType, filePath, null, isBigEndian);
    }

    public FileAudioSource(final AudioType audioType, final InputStream inputSteam) {
        this(audioType, inputSteam, true);
    }

    /**
     * The stream is set after the path constructor leaves it null, so prepareChunks reads it
     * instead of opening a file.
     */
    public FileAudioSource(final AudioType audioType, final InputStream inputSteam, boolean isBigEndian) {
        this(audioType, (String) null, isBigEndian);
        this.inputStream = inputSteam;
    }

    public FileAudioSource(final AudioType audioType, final String filePath, final FileStore fileResolver,
                           boolean isBigEndian, final ResultCallback listener) {
        // A null buffer provider makes the base class mark the source as owning its worker thread,
        // which StartRecordingTask creates on each start.
        super(audioType, null, listener);
        Preconditions.checkNotNull( "audioType",  audioType );
        this.inputStream = null;
        this.fileAudioType = audioType;
        this.filePath = filePath;
        this.bigEndian = isBigEndian;
        this.resourceId = -1;
        this.resources = null;
        this.fileResolver = fileResolver;
        this.chunkQueue = new LinkedBlockingQueue<PcmAudioChunk>();
        this.done = false;
    }
}
