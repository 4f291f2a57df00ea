/*
 * Runs on the AudioSource worker thread after restart. It opens the source's audio and loads it
 * through an AudioLoader whose ReadyCallback marks the source finished, then clears the opened
 * source's listener. If opening fails, the task returns quietly.
 */
package speech.recognition;

import audio.source.BaseAudioSource;

import java.io.FileNotFoundException;

class LoadResourceTask
  implements Runnable
{
  final AudioSource source;
  
  LoadResourceTask(AudioSource source_)
  {
    this.source = source_;
  }
  
  @Override
  public void run()
  {
    BaseAudioSource player_source = null;
    try
    {
      player_source = this.source.openStream();
    } catch (FileNotFoundException e) {
      return;
    }
    AudioLoader player = new AudioLoader(this.source, new ReadyCallback(this), null);
    
    player.load(player_source);
    player_source.clearListener();
  }
}
