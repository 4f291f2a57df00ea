/*
 * String-valued recognition type with three predefined constants. equals is not overridden, so a
 * new instance with the same text is not equal to a constant.
 */
package speech.recognition;

public class RecognitionType
{
  public static final RecognitionType DICTATION = new RecognitionType("dictation");
  public static final RecognitionType WEBSEARCH = new RecognitionType("websearch");
  public static final RecognitionType DTV = new RecognitionType("dtv");
  private String value;
  
  public RecognitionType(String value) { this.value = value; }
  
  @Override
  public String toString() {
    return this.value;
  }
}
