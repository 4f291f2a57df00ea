/*
 * Singleton that records voice clips behind a level dialog and plays voice messages one at a time.
 * A recording moves from idle to recording through startRecording, then to stopped through
 * endRecording or finishRecording. It goes back to idle instead when it is too short. Each
 * recording gets a new dialog and a background thread that drives the volume icon. Playback state
 * lives in static fields that playAudio and the stop methods share, so starting a recording also
 * halts any playback. getAudioDuration is a standalone helper that measures a file in whole
 * seconds.
 */
package cn.pelmelix.utils;

import app.bizcallback.util.Logger2;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelmelix.R;
import cn.pelmelix.PELMELIXCore;
import cn.pelmelix.listener.TimedEventListener;
import cn.pelmelix.model.TMConstants;

import com.growingio.android.sdk.agent.VdsAgent;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AudioState {

    /**
     * The one MediaPlayer used for voice playback. It is null whenever nothing is playing, so each
     * new play creates a fresh player.
     */
    static MediaPlayer player;
    static int maxRecordSeconds = 60;
    /**
     * Minimum that endRecording compares recordTime against; anything below it is rejected as too
     * short.
     */
    private static int shortThreshold = 1;

    /**
     * Left at its default of 0, which is also the starting value of recordState.
     */
    static int stateIdle;
    static int stateRecording = 1;
    static int stateStopped = 2;

    Dialog dialog;
    private ImageView volumeView;
    private TextView noticeView;

    static int recordState; // 录音状态

    // 0 表示空闲
    // 1 表示正在录音

    private static AudioState instance;
    /**
     * Replaced on every startRecording; the path and stop calls go to the newest recorder.
     */
    AudioRecorderHelper recorder;

    /**
     * 播放ID
     */
    public static int playingId = -1;
    /**
     * Icon of the message now playing. Its animation is stopped and the idle play image restored
     * when playback switches or stops.
     */
    private static ImageView playingImage;

    /**
     * Set to false by a too-short recording and back to true by the next startRecording.
     */
    private boolean valid = true;// 用户同意控制录音是否可用

    protected boolean inSendArea = true;// 是否在发送语音区域内

    /**
     * Read by updateVolumeIcon and reset to 0 whenever a recording stops.
     */
    static double volumeLevel;// 音量级别
    static float recordTime;
    /**
     * Bound to the Looper of the thread that first calls getInstance; it delays the dismissal of a
     * too-short dialog.
     */
    Handler handler = new Handler();
    private Context context;

    private Runnable volumeTask = new ProgressRunnable(this);

    private Runnable dismissTask = new DismissDialogRunnable(this);

    private Thread volumeThread;

    TimedEventListener listener;

    /**
     * Creates the single instance the first time it is called and returns that same one
     * afterwards.
     */
    public static AudioState getInstance() {
        if (instance == null) {
            instance = new AudioState();
        }
        return instance;
    }

    /**
     * Keeps the core's context for the recorder; the context passed to startRecording is used only
     * for the dialog.
     */
    private AudioState() {
        this.context = PELMELIXCore.getInstance().getContext();
    }

    /**
     * Stops a recording without the length check and dismisses the dialog at once. It needs the
     * dialog and recorder that startRecording built, and it does nothing in any state other than
     * recording.
     */
    public void finishRecording() throws IOException {
        if (recordState == stateRecording) {
            recordState = stateStopped;
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            recorder.stopRecording();
            volumeLevel = 0;
        }
    }

    /**
     * Returns an empty string instead of null when the recorder has no path.
     */
    public String getRecordPath() {
        return recorder.getFilePath() == null ? "" : recorder.getFilePath();
    }

    public int getRecordState() {
        return recordState;
    }

    public long getRecordTime() {
        // Drops the fraction, so 2.9 becomes 2.
        return (long) recordTime;
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * 开启音量动画线程
     */
    void startVolumeThread() {
        // A new thread is made for each recording, and each one runs the same volumeTask object.
        volumeThread = new Thread(volumeTask);
        volumeThread.start();
    }

    /**
     * 停止播放音频文件
     */
    public void stopPlayer() {
        // Releases and clears the shared player, but leaves playingId and the playing icon as they
        // are.
        if (AudioState.player != null) {
            AudioState.player.stop();
            AudioState.player.release();
            AudioState.player = null;
        }
    }

    /**
     * 控制音量上升与下降控件的显示
     */
    void updateVolumeIcon() {
        // Maps the level to one of eight icons, two bands per icon. A value exactly on a boundary
        // (200, 400 and so on up to 26000) belongs to the band that starts there.
        if (volumeLevel < 200.0) {
            volumeView.setImageResource(R.drawable.tm_record_colume_1_icon);
        } else if (volumeLevel >= 200.0 && volumeLevel < 400) {
            volumeView.setImageResource(R.drawable.tm_record_colume_1_icon);
        } else if (volumeLevel >= 400.0 && volumeLevel < 800) {
            volumeView.setImageResource(R.drawable.tm_record_colume_2_icon);
        } else if (volumeLevel >= 800.0 && volumeLevel < 1600) {
            volumeView.setImageResource(R.drawable.tm_record_colume_2_icon);
        } else if (volumeLevel >= 1600 && volumeLevel < 3200) {
            volumeView.setImageResource(R.drawable.tm_record_colume_3_icon);
        } else if (volumeLevel >= 3200 && volumeLevel < 5000) {
            volumeView.setImageResource(R.drawable.tm_record_colume_3_icon);
        } else if (volumeLevel >= 5000 && volumeLevel < 7000) {
            volumeView.setImageResource(R.drawable.tm_record_colume_4_icon);
        } else if (volumeLevel >= 7000 && volumeLevel < 10000) {
            volumeView.setImageResource(R.drawable.tm_record_colume_4_icon);
        } else if (volumeLevel >= 10000 && volumeLevel < 13000) {
            volumeView.setImageResource(R.drawable.tm_record_colume_5_icon);
        } else if (volumeLevel >= 13000 && volumeLevel < 16000) {
            volumeView.setImageResource(R.drawable.tm_record_colume_5_icon);
        } else if (volumeLevel >= 16000 && volumeLevel < 19000) {
            volumeView.setImageResource(R.drawable.tm_record_colume_6_icon);
        } else if (volumeLevel >= 19000 && volumeLevel < 22000) {
            volumeView.setImageResource(R.drawable.tm_record_colume_6_icon);
        } else if (volumeLevel >= 22000 && volumeLevel < 24000) {
            volumeView.setImageResource(R.drawable.tm_record_colume_7_icon);
        } else if (volumeLevel >= 24000 && volumeLevel < 26000) {
            volumeView.setImageResource(R.drawable.tm_record_colume_7_icon);

        } else if (volumeLevel >= 26000 && volumeLevel < 28000) {
            volumeView.setImageResource(R.drawable.tm_record_colume_8_icon);
        } else {
            volumeView.setImageResource(R.drawable.tm_record_colume_8_icon);
        }
    }

    public void stopPlayback() {
        if (AudioState.player != null) {
            AudioState.player.stop();
            AudioState.player.release();
            AudioState.player = null;
        }
    }

    /**
     * 停止录音并保存录音文件
     *
     * @throws IOException
     */
    public void endRecording() throws IOException {
        // Acts only while recording, so a second call does nothing.
        if (recordState == stateRecording) {
            recordState = stateStopped;
            // 判断长度，生成录音文件
            if (recordTime < shortThreshold) {
                volumeView.setImageResource(R.drawable.tm_audio_too_short_icon);
                noticeView.setText(R.string.tm_record_too_short);
                valid = false;
                recordState = stateIdle;
                if (dialog.isShowing()) {
                    handler.postDelayed(dismissTask, 1000);
                }
            } else {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

            }
            // The recorder is stopped on both branches.
            recorder.stopRecording();
            volumeLevel = 0;
        }
    }

    /**
     * Builds a new full-screen dialog with no title and binds the two views that updateVolumeIcon
     * and setInSendArea write to. Those methods need this to have run first.
     */
    void showRecordDialog(Context context) {
        dialog = new Dialog(context, R.style.tm_DialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.kefu_tm_show_record_audio_dialog);
        volumeView = (ImageView) dialog.findViewById(R.id.record_volume_iv);
        noticeView = (TextView) dialog.findViewById(R.id.record_notice_tv);
        dialog.setCanceledOnTouchOutside(false);
        Dialog shownDialog = dialog;
        shownDialog.show();
        // The shown dialog is also passed to VdsAgent when its class check passes.
        if (VdsAgent.isRightClass("android/app/Dialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog(shownDialog);
        }
    }

    public void setListener(TimedEventListener listener) {
        this.listener = listener;
    }

    /**
     * 开始录音并建立录音文件
     *
     * @param context
     * @throws IOException
     */
    public void startRecording(Context context) throws IOException {
        // Ignored while a recording is already in progress.
        if (recordState != stateRecording) {
            // The recording is named after the current local time in DateUtils2.COMPACT_FORMAT.
            SimpleDateFormat format = new SimpleDateFormat(DateUtils2.COMPACT_FORMAT);
            Date curDate = new Date(System.currentTimeMillis());
            final String time = format.format(curDate);
            recorder = new AudioRecorderHelper(time,this.context);

            // Drops a dialog left over from a previous recording, so only one dialog is ever
            // shown.
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            // Stops any voice playback before recording starts, and sends WHAT_RECORD_ANIM_FINISH to
            // this object's handler.
            if (AudioState.playingId != -1) {
                this.stopPlayback();
                if (playingImage != null) {
                    if (playingImage.getDrawable() instanceof AnimationDrawable) {
                        ((AnimationDrawable) playingImage.getDrawable()).stop();
                    }
                    playingImage.setImageResource(R.drawable.tm_send_audio_play_3);
                }
                playingId = -1;
                if (handler != null) {
                    handler.sendEmptyMessage(TMConstants.WHAT_RECORD_ANIM_FINISH);
                }
            }
            // The recorder starts before the state, the dialog and the level thread are set. If it
            // throws, the state stays as it was and no dialog appears.
            recorder.startRecording();
            recordState = stateRecording;
            valid = true;
            showRecordDialog(context);
            startVolumeThread();
        }
    }

    /**
     * Writes the shared static state directly, with no effect on the dialog or the recorder.
     */
    public void setRecordState(int recordState) {
        AudioState.recordState = recordState;
    }

    /**
     * 语音播放
     *
     * @param context
     * @param path
     * @param msgId
     * @param imgView
     */
    public static synchronized void playAudio(Context context, final String path, int msgId, final ImageView imgView, final Handler handler) {
        // An empty path returns before any state changes.
        if (TextUtils.isEmpty(path)) {
            return;
        }

        if (playingId == -1) { // 说明是第一次播放
            playingId = msgId;
            playingImage = imgView;
        } else { // 说明是多次播放
            if (playingId != msgId) {
                if (player != null) {
                    player.stop();
                    player.release();
                    player = null;
                    // The previous icon's drawable is cast without a check, so it must be an
                    // AnimationDrawable at this point.
                    final AnimationDrawable anim = (AnimationDrawable) playingImage.getDrawable();
                    anim.stop();
                    playingImage.setImageResource(R.drawable.tm_send_audio_play_3);
                }
                playingId = msgId;
                playingImage = imgView;
            } else {
                playingId = -1;
                if (player != null) {
                    player.stop();
                    player.release();
                    player = null;

                    if (playingImage != null) {
                        if ((playingImage.getDrawable() instanceof AnimationDrawable)) {
                            final AnimationDrawable anim = (AnimationDrawable) playingImage.getDrawable();
                            anim.stop();
                        }
                        playingImage.setImageResource(R.drawable.tm_send_audio_play_3);
                    }
                    return;
                }
            }
        }
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        // The given icon must hold an AnimationDrawable. It starts animating before the player is
        // prepared.
        final AnimationDrawable anim = (AnimationDrawable) imgView.getDrawable();
        anim.start();

        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            // prepare is synchronous, so this call blocks until the file is ready to play.
            player.prepare();
            player.start();
            player.setOnCompletionListener(new AudioCompletionListener(imgView, handler));
        } catch (Exception e) {
            e.printStackTrace();
            anim.stop();
            imgView.setImageResource(R.drawable.tm_send_audio_play_3);
            player.release();
            player = null;
            playingId = -1;
        }
    }

    // 是否在发送区域控制
    public void setInSendArea(boolean inSendArea) {
        this.inSendArea = inSendArea;
        // Only leaving the area changes the dialog; setting the flag to true just stores it. This
        // needs showRecordDialog to have run.
        if (!inSendArea) {
            volumeView.setImageResource(R.drawable.tm_record_audio_cancell_icon);
            noticeView.setText(R.string.tm_activity_chat_release_cancel_record);
            noticeView.setBackgroundResource(R.drawable.tm_record_cancel_tv_bg);
        }
    }

    /**
     * Measures a file's length in whole seconds, capped at 60. MediaPlayer.create returns null
     * when the file can't be opened, which ends in the catch and gives 0. For example, 2500 ms
     * gives 2, and 75000 ms is capped to 60000 and gives 60.
     */
    public static int getAudioDuration(File audioPath) {
        int duration = 0;
        try {
            Context context=PELMELIXCore.getInstance().getContext();
            MediaPlayer mediaPlayer=MediaPlayer.create(context,Uri.fromFile(audioPath.getAbsoluteFile()));
            duration=mediaPlayer.getDuration();
            Logger2.debug("duration:",""+duration);
            if(duration>60000){
                duration=60000;
            }
            mediaPlayer.reset();
            mediaPlayer.release();
        } catch (Exception e) {
            return 0;
        }

        return duration / 1000;
    }
}
