/*
 * ResultCollector posts this on the first synthesized chunk. It hands the buffer to onAudioReady,
 * then, when autoplay is on, plays the session player and unloads the buffer from it.
 */
package speech.recognition;

class PlayEarconTask
  implements Runnable
{
  final ResultCollector task;
  
  PlayEarconTask(ResultCollector playJob)
  {
    this.task = playJob;
  }
  
  @Override
  public void run()
  {
    this.task.listener.onAudioReady(this.task.request, this.task.stream);
    if (this.task.request.isAutoplay())
    {
      this.task.request.getSession().getPlayer().play();
      this.task.request.getSession().getPlayer().unload(this.task.stream);
    }
  }
}
