package app.audio.pipeline;

import android.os.Handler;
import android.util.Log;
import app.audio.DebugConfig;

/**
 * Bluetooth controller singleton.
 */
public class BluetoothManager  {
  /** Debug flag. */
  private static final boolean DEBUG = DebugConfig.DEBUG;
  /** Tag for logging. */
  private static final String TAG = "DMT-BluetoothManager";
  /** Singleton instance. */
  private static final BluetoothManager INSTANCE = new BluetoothManager();

  /** Callback handler. */
  private Handler handler;
  /** Receiver of the state changes. */
  private BluetoothCallback callback;
  /** Active flag, cleared on release. */
  private boolean active;
  /** Bluetooth connection state, initially 0. */
  private int scoState = 0;

  /**
   * Disconnects the audio, resets the state and reports the SCO state depending on {@link #streamType}.
   */
  private Runnable retryTask = new Runnable() {
    public void run() {
      // After release() clears active, a retry posted earlier does nothing, because sco is already
      // null by then.
      if (active) {
        sco.disconnectAudio();
        scoState = 0;
        // Only the default 1024 reports SCO state 1; any other value reports 5.
        if (streamType == 1024) {
          dispatchScoStateChanged(1);
        } else {
          dispatchScoStateChanged(5);
        }
      }
    }
  };

  /**
   * Resets the state and reports audio state 1.
   */
  private Runnable startTask = new Runnable() {
    public void run() {
      scoState = 0;
      dispatchAudioState(1);
    }
  };

  /** {@link Runnable} executing the finish step on the handler. */
  private Runnable finishTask = new Runnable() {
    public void run() {
      finish();
    }
  };

  /** Selects the SCO state reported by {@link #retryTask}. */
  private int streamType = 1024;

  private ScoController.ScoLink sco;

  /**
   * Constructor.
   */
  private BluetoothManager() {
  }

  /**
   * Returns the singleton instance.
   *
   * @return        instance
   */
  public static BluetoothManager getInstance() {
    return INSTANCE;
  }

  /** Terminate the manager. */
  private void finish() {
    if (DEBUG) Log.d(TAG, "finish()");
    // After finish() the handler is gone, so no later finish task can be posted.
    handler = null;
    // Clear the callback before notifying it, so it is notified only once.
    BluetoothCallback tmpDelegate = callback;
    if (tmpDelegate != null) {
      callback = null;
      tmpDelegate.onFinished(0);
    }
  }

  /**
   * Stops this object. Disconnects the audio if still connected and releases the SCO link. If a handler is set, the
   * {@link BluetoothCallback#onFinished(int)} callback is invoked from it afterwards.
   */
  public void release() {
    if (DEBUG) Log.d(TAG, "release()");
    // release() is not repeatable: a second call throws here, because active is already false.
    if (!active) {
      throw new IllegalStateException("release() - BluetoothManager is not active.");
    }
    active = false;
    // States 1 and 2 mean audio is still up, so it is disconnected before the link is released.
    if (scoState == 2 || scoState == 1) {
      Log.w(TAG, "release(), disconnecting audio: recommended to disconnect BT audio before calling release()");
      // Clearing active above first means a retry that is already posted sees the manager inactive
      // and never touches the nulled link.
      sco.disconnectAudio();
    }
    scoState = 0;
    sco.release();
    sco = null;

    // Without a handler, onFinished() is never called and the callback stays set.
    if (handler != null) {
      handler.post(finishTask);
    }
  }

  /**
   * Dispatches the new audio state to the callback.
   *
   * @param audioState    the new audio state
   */
  private void dispatchAudioState(int audioState) {
    // The callback is copied to a local so that finish() clearing the field between the check and
    // the call cannot cause a NullPointerException.
    BluetoothCallback tmpDelegate = callback;
    if (tmpDelegate != null) {
      tmpDelegate.onAudioStateChanged(audioState);
    }
  }

  /**
   * Dispatches the new SCO state to the callback.
   *
   * @param connectState  the new SCO state
   */
  private void dispatchScoStateChanged(int connectState) {
    BluetoothCallback tmpDelegate = callback;
    if (tmpDelegate != null) {
      tmpDelegate.onScoStateChanged(connectState);
    }
  }

}
