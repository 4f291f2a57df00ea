package speech.recognition;

/**
 * toString gives the raw name. Instances compare by identity because equals is not overridden.
 */
public class ResultType
{
  public static final ResultType FINAL = new ResultType("Final");
  public static final ResultType PROGRESSIVE = new ResultType("Progressive");
  private String value;
  
  public ResultType(String value) { this.value = value; }
  
  @Override
  public String toString() {
    return this.value;
  }
}
