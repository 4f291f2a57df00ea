/*
 * Connects AudioLoader completion to the AudioSource: onLoaded marks the loading task's source
 * finished.
 */
package speech.recognition;

class ReadyCallback
  implements AudioLoader.Callback
{
  final LoadResourceTask task;
  
  ReadyCallback(LoadResourceTask resourceLoader)
  {
    this.task = resourceLoader;
  }
  
  @Override
  public void onLoaded()
  {
    this.task.source.markFinished();
  }
}
