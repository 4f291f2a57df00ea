/*
 * Records microphone audio to an AMR-NB file under the app's audio directory. The constructor
 * fixes the output path once. startRecording checks storage, creates the folder and drives the
 * MediaRecorder through its setup order, and stopRecording stops and releases it. The one recorder
 * is released after a stop or a failed start and is never recreated, so each instance records one
 * clip at most.
 */
package cn.pelmelix.utils;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class AudioRecorderHelper {

    private static int sampleRate = 8000;
    Context context;
    final MediaRecorder recorder = new MediaRecorder();
    final String filePath;

    /**
     * @param filename    – the name of the file to record audio to
     */
    public AudioRecorderHelper(String filename, Context context) {
        this.context = context;
        this.filePath = resolveFilePath(filename, context);
    }

    /**
     * Adds a leading slash when missing and appends .amr only when the name has no dot anywhere.
     * For example, memo becomes <audio dir>/memo.amr, while notes.v2/memo gets no extension.
     */
    private String resolveFilePath(String filepath, Context context) {
        if (!filepath.startsWith("/")) {
            filepath = "/" + filepath; 
        }

        if (!filepath.contains(".")) {
            filepath += ".amr";
        }

        return AppFileUtils.getAudioDir(context) + filepath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void startRecording() throws IOException {
        try {
        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            throw new IOException("SD Card is not mounted,It is  " + state + ".");
        }

        File directory = new File(filePath).getParentFile();
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("Path to file could not be created");
        }

        // MediaRecorder needs source, then format, then encoder, then output file and prepare()
        // before start(); reordering these throws IllegalStateException, which the catch answers
        // by releasing the recorder.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setAudioSamplingRate(sampleRate);
        recorder.setOutputFile(filePath);
        recorder.prepare();
        recorder.start();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            throw e;
        }
    }

    public void stopRecording() throws IOException {
        try {
            recorder.stop();
        } finally {
            recorder.release();
        }
    }

    public double getMaxAmplitude() {
        if (recorder != null)
            return recorder.getMaxAmplitude();
        else
            return 0;
    }
}
