/*
 * Recognition result with version and format strings and a JSON body.
 */
package speech.recognition;

import org.json.JSONObject;

public abstract interface RecognitionResult
{
  public abstract String getVersion();
  
  public abstract String getFormat();
  
  public abstract JSONObject getResult();
}
