/*
 * Recognized text as a whole, along with its split into sentences.
 */
package speech.recognition;

import java.util.List;

public abstract interface Transcript
{
  public abstract String getText();
  
  public abstract List<Sentence> getSentences();
}
