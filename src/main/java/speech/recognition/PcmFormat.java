/*
 * Sample format, rate and channel count with no setters; AudioSource accepts only new
 * PcmFormat(SampleFormat.SignedLinear16, 16000, 1).
 */
package speech.recognition;

public class PcmFormat
{
  private SampleFormat format;
  private int sampleRate;
  
  public static enum SampleFormat
  {
    SignedLinear16;
    
    private SampleFormat() {}
  }
  
  private int channels;
  
  SampleFormat getFormat() { return this.format; }
  
  int getSampleRate()
  {
    return this.sampleRate;
  }
  
  int getChannels() { return this.channels; }
  
  public PcmFormat(SampleFormat format_, int sampleRate_, int channels_)
  {
    this.format = format_;
    this.sampleRate = sampleRate_;
    this.channels = channels_;
  }
}
