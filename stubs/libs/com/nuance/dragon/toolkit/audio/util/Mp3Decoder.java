/*
 * Stand-in for the speech toolkit's MP3 frame reader (com.nuance.dragon.toolkit.audio.util), which no
 * registry serves: a small working replacement that splits an MP3 stream into its frames, sizing each frame
 * from its header (MPEG 1, 2 and 2.5, layers I to III) after skipping a leading ID3v2 tag.
 */
package com.nuance.dragon.toolkit.audio.util;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Mp3Decoder {
    private static final int[][] BITRATES = {
            {0, 32, 64, 96, 128, 160, 192, 224, 256, 288, 320, 352, 384, 416, 448}, // MPEG 1, layer I
            {0, 32, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384},    // MPEG 1, layer II
            {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320},     // MPEG 1, layer III
            {0, 32, 48, 56, 64, 80, 96, 112, 128, 144, 160, 176, 192, 224, 256},    // MPEG 2/2.5, layer I
            {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160}};        // MPEG 2/2.5, layers II, III
    private static final int[][] SAMPLE_RATES = {
            {11025, 12000, 8000}, {0, 0, 0}, {22050, 24000, 16000}, {44100, 48000, 32000}};

    private final BufferedInputStream in;
    private int frameSize = -1;

    public Mp3Decoder(InputStream inputStream) {
        in = new BufferedInputStream(inputStream);
    }

    /** Skips an ID3v2 tag at the start of the stream, if there is one. */
    public void init() {
        try {
            skipId3Tag();
        } catch (IOException e) {
            frameSize = -1;
        }
    }

    private void skipId3Tag() throws IOException {
        in.mark(10);
        byte[] header = new byte[10];
        if (readFully(header, 10) == 10 && header[0] == 'I' && header[1] == 'D' && header[2] == '3') {
            long size = ((header[6] & 0x7f) << 21) | ((header[7] & 0x7f) << 14) | ((header[8] & 0x7f) << 7)
                    | (header[9] & 0x7f);
            long skipped = 0;
            while (skipped < size) {
                long n = in.skip(size - skipped);
                if (n <= 0) {
                    break;
                }
                skipped += n;
            }
        } else {
            in.reset();
        }
    }

    /** The size in bytes of the next frame, or -1 at the end of the stream (or on a read error). */
    public int nextFrameSize() {
        try {
            return findFrame();
        } catch (IOException e) {
            frameSize = -1;
            return -1;
        }
    }

    private int findFrame() throws IOException {
        byte[] header = new byte[4];
        while (true) {
            in.mark(4);
            if (readFully(header, 4) < 4) {
                frameSize = -1;
                return -1;
            }
            int size = frameSize(header);
            in.reset();
            if (size > 0) {
                frameSize = size;
                return size;
            }
            if (in.skip(1) <= 0) {
                frameSize = -1;
                return -1;
            }
        }
    }

    /** Reads the frame that nextFrameSize sized into buffer; returns the bytes read, or -1 at the end. */
    public int readFrame(byte[] buffer) {
        if (frameSize <= 0) {
            return -1;
        }
        try {
            int read = readFully(buffer, Math.min(frameSize, buffer.length));
            return read == 0 ? -1 : read;
        } catch (IOException e) {
            return -1;
        } finally {
            frameSize = -1;
        }
    }

    private static int frameSize(byte[] h) {
        int b1 = h[1] & 0xff;
        int b2 = h[2] & 0xff;
        if ((h[0] & 0xff) != 0xff || (b1 & 0xe0) != 0xe0) {
            return -1;
        }
        int version = (b1 >> 3) & 3;     // 0: MPEG 2.5, 2: MPEG 2, 3: MPEG 1
        int layer = 4 - ((b1 >> 1) & 3); // 1, 2 or 3
        int bitrateIndex = b2 >> 4;
        int rateIndex = (b2 >> 2) & 3;
        int padding = (b2 >> 1) & 1;
        if (version == 1 || layer == 4 || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
            return -1;
        }
        int table = version == 3 ? layer - 1 : (layer == 1 ? 3 : 4);
        int bitrate = BITRATES[table][bitrateIndex] * 1000;
        int sampleRate = SAMPLE_RATES[version][rateIndex];
        if (layer == 1) {
            return (12 * bitrate / sampleRate + padding) * 4;
        }
        int factor = (layer == 3 && version != 3) ? 72 : 144;
        return factor * bitrate / sampleRate + padding;
    }

    private int readFully(byte[] buffer, int length) throws IOException {
        int total = 0;
        while (total < length) {
            int n = in.read(buffer, total, length - total);
            if (n < 0) {
                break;
            }
            total += n;
        }
        return total;
    }
}
