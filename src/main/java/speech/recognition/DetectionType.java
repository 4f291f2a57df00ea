/*
 * Detection modes stored under detectionType in SpeechOptions and tracked for each recognition.
 */
package speech.recognition;

public enum DetectionType
{
  None,  Short,  Long;
  
  private DetectionType() {}
}
