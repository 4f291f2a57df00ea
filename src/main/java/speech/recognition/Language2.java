/*
 * Wraps a language string, and toString returns it unchanged, for example eng-USA.
 */
package speech.recognition;

public class Language2
{
  private String value;
  
  public Language2(String value)
  {
    this.value = value;
  }
  
  @Override
  public String toString() {
    return this.value;
  }
}
