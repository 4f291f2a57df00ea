/*
 * Base of the speech errors, carrying an integer code and type. Constructors that omit them
 * default the code to 0 and the type to 4, the same value as ErrorTypes.TYPE_4. Subclasses built
 * from a TransactionError carry its code and type as received.
 */
package speech.recognition;

public abstract class SpeechException
  extends Exception
{
  private int errorCode;
  private int errorType;
  
  public SpeechException(String message)
  {
    super(message);
    this.errorCode = 0;
    this.errorType = 4;
  }
  
  public int getErrorCode() {
    return this.errorCode;
  }
  
  public int getType() {
    return this.errorType;
  }
  
  public SpeechException(String message, int errorCode_) {
    super(message);
    this.errorCode = errorCode_;
    this.errorType = 4;
  }
  
  public SpeechException(String message, int errorCode_, int errorType_) {
    super(message);
    this.errorCode = errorCode_;
    this.errorType = errorType_;
  }
  
  public static class ErrorCodes
  {
    public static final int CODE_3 = 3;
    public static final int CODE_5 = 5;
    public static final int CODE_MASK = 268369920;
    public static final int CODE_1 = 1;
    public static final int CODE_4 = 4;
  }
  
  /**
   * Type values 0 through 5 as named constants, of which the shorter constructors use 4.
   */
  public static class ErrorTypes
  {
    public static final int TYPE_2 = 2;
    public static final int TYPE_1 = 1;
    public static final int TYPE_0 = 0;
    public static final int TYPE_4 = 4;
    public static final int TYPE_3 = 3;
    public static final int TYPE_5 = 5;
  }
}
