/*
 * Contract for a player that loads, queues, plays, pauses, stops and unloads AudioSource objects,
 * and tells registered listeners when each source starts and finishes. PlayerFactory builds the
 * player and each session hands it out through getPlayer.
 */
package speech.recognition;

public abstract interface AudioPlayer2
{
  public abstract void load(AudioSource audioSource);
  
  public abstract void play();
  
  public abstract void pause();
  
  public abstract void stop();
  
  public abstract void unload(AudioSource audioSource);
  
  public abstract void enqueue(AudioSource audioSource);
  
  public abstract void addListener(AudioPlayerListener listener);
  
  public static abstract interface AudioPlayerListener
  {
    public abstract void onStarted(AudioPlayer2 player, AudioSource audioSource);
    
    public abstract void onFinished(AudioPlayer2 player, AudioSource audioSource);
  }
}
