/*
 * One recognized word with start and end, confidence, text, and flags for punctuation and
 * finality.
 */
package speech.recognition;

public abstract interface Word2
{
  public abstract long getStart();
  
  public abstract long getEnd();
  
  public abstract double getConfidence();
  
  public abstract String getText();
  
  public abstract boolean isPunctuation();
  
  public abstract boolean isFinal();
}
