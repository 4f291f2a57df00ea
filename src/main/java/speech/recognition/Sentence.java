package speech.recognition;

import java.util.List;

/**
 * A sentence is itself the list of its words, plus its text and confidence.
 */
public abstract interface Sentence
  extends List<Word2>
{
  public abstract String getText();
  
  public abstract double getConfidence();
}
