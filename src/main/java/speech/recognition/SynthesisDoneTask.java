/*
 * Posted when the transaction completes; calls onSpeechDone with a null suggestion.
 */
package speech.recognition;

class SynthesisDoneTask
  implements Runnable
{
  final SpeechSynthesis request;
  
  SynthesisDoneTask(SpeechSynthesis request_)
  {
    this.request = request_;
  }
  
  @Override
  public void run()
  {
    this.request.listener.onSpeechDone(this.request, null);
  }
}
