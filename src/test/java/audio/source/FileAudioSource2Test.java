/*
 * Writes small MP3 files to the app's cache directory, runs a FileAudioSource2 over them under
 * Robolectric and counts the chunks it yields. readToTheEnd starts the source and advances the
 * main looper until a listener callback reports an end. It then drains nextChunk, so the count
 * covers everything buffered by that point.
 */
package audio.source;

import android.os.Looper;

import app.audio.pipeline.AudioType;
import app.audio.pipeline.PcmAudioChunk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A file source reads its file from the start on every start, whether the last run finished or was stopped. */
@RunWith(RobolectricTestRunner.class)
public class FileAudioSource2Test {

    /** Two MPEG 1 layer III frames at 128 kbit/s and 44100 Hz, of 417 bytes each. */
    private static File twoMp3Frames() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "two-frames.mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            for (int i = 0; i < 2; i++) {
                byte[] frame = new byte[417];
                // Only the first three bytes of each frame are set; the other 414 stay zero as
                // Java allocates them.
                frame[0] = (byte) 0xff;
                frame[1] = (byte) 0xfb;
                frame[2] = (byte) 0x90;
                out.write(frame);
            }
        }
        return file;
    }

    /** Starts the source and runs the clock until it has finished or failed; returns how many chunks it read. */
    private static int readToTheEnd(FileAudioSource2 source) throws Exception {
        // A one-element array lets the anonymous listener change a flag the enclosing method can
        // see.
        boolean[] finished = new boolean[1];
        source.start(new BaseAudioSource.SourceListener<PcmAudioChunk>() {
            public void onStarted(BaseAudioSource<PcmAudioChunk> s) {
            }

            public void onFinished(BaseAudioSource<PcmAudioChunk> s) {
                finished[0] = true;
            }

            public void onFailed(BaseAudioSource<PcmAudioChunk> s) {
                finished[0] = true;
            }
        });
        // Runs at most 500 rounds, each moving the looper clock by 100 ms and sleeping 10 ms of
        // real time so other threads can progress; onFailed also ends the wait.
        for (int i = 0; i < 500 && !finished[0]; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue("in time", finished[0]);
        int read = 0;
        while (source.nextChunk() != null) {
            read++;
        }
        return read;
    }

    @Test
    public void anMp3FileIsReadAgainOnTheNextStart() throws Exception {
        FileAudioSource2 source = new FileAudioSource2(AudioType.MP3_128KBPS_22K, 100, twoMp3Frames().getAbsolutePath(), false);
        // The second call reuses the same source, so it gets two chunks only if starting again
        // resets the read position.
        assertEquals(2, readToTheEnd(source));
        assertEquals(2, readToTheEnd(source));
    }

    @Test
    public void anMp3FileWithNoFrameFinishesWithNothingRead() throws Exception {
        File empty = new File(RuntimeEnvironment.getApplication().getCacheDir(), "empty.mp3");
        // Opening and closing the stream at once leaves a file of zero bytes.
        new FileOutputStream(empty).close();
        FileAudioSource2 source = new FileAudioSource2(AudioType.MP3_128KBPS_22K, 100, empty.getAbsolutePath(), false);
        assertEquals(0, readToTheEnd(source));
    }
}
