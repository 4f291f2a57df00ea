/*
 * Wraps a voice name, which SpeechSynthesis sends as tts_voice through toString.
 */
package speech.recognition;

public class Voice
{
  protected String value;
  
  public Voice(String value)
  {
    this.value = value;
  }
  
  @Override
  public String toString() {
    return this.value;
  }
}
