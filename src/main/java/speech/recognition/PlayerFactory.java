/*
 * Lazily created singleton that builds one SoundPlayer per call, wiring in its callback, worker
 * threads and condition variables.
 */
package speech.recognition;

import android.os.ConditionVariable;

import speech.sdk.engine.core.util.concurrent.ClientFactory;
import speech.sdk.engine.core.util.concurrent.ResultCallback;
import speech.sdk.engine.core.util.concurrent.WorkerThread;

class PlayerFactory
{
  private static PlayerFactory instance;
  
  public static PlayerFactory getInstance()
  {
    if (instance == null) {
      instance = new PlayerFactory();
    }
    return instance;
  }
  
  /**
   * Nothing is cached, so each Session made by RecognizerFactory owns a separate player with its
   * own result callback and two worker threads.
   */
  public AudioPlayer2 createPlayer()
  {
    ResultCallback player_callback = ClientFactory.createCallback();
    

    WorkerThread audioSource_executor = ClientFactory.createWorkerThread();
    

    WorkerThread player_executor = ClientFactory.createWorkerThread();
    
    // Four separate gates, for initialized, started, stopped and released, all passed to
    // SoundPlayer; a new ConditionVariable starts in the closed state.
    ConditionVariable playerInitializedEvent = new ConditionVariable();
    ConditionVariable playerStartEvent = new ConditionVariable();
    ConditionVariable playerStopEvent = new ConditionVariable();
    ConditionVariable playerReleasedEvent = new ConditionVariable();
    
    return new SoundPlayer(player_callback, audioSource_executor, player_executor, playerInitializedEvent, playerStartEvent, playerStopEvent, playerReleasedEvent);
  }
}
