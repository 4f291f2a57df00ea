/*
 * Describes the audio in a chunk as an encoding, a sample rate and optional extra bytes, with
 * shared constants for common pairs. Equality and hashing go by value over all three fields,
 * including the array contents, so instances built separately from the same data match. A duration
 * can be derived from a sample count, but only for PCM_16.
 */
package app.audio.pipeline;

import app.audio.util.base.Logger2;
import java.util.Arrays;

/**
 * The AudioType describes the encoding and sample rate of the audio data contained in an {@link
 * AudioChunk}.
 */
public class AudioType {

  /**
   * Supported audio encodings.
   */
  public enum Encoding {
    PCM_16,

    SPEEX,

    OPUS,

    ULAW,

    GSM_FR,

    AMR0,

    AMR1,

    AMR2,

    AMR3,

    AMR4,

    AMR5,

    AMR6,

    AMR7,

    MP3_8KBPS,

    MP3_16KBPS,

    MP3_24KBPS,

    MP3_32KBPS,

    MP3_40KBPS,

    MP3_48KBPS,

    MP3_56KBPS,

    MP3_64KBPS,

    MP3_80KBPS,

    MP3_96KBPS,

    MP3_112KBPS,

    MP3_128KBPS,

    MP3_144KBPS,

    MP3_160KBPS,

    /**
     * Paired with rate 0 in UNKNOWN_FORMAT, which AudioFilter reports when it has no input.
     */
    UNKNOWN;
  }

  public static final AudioType PCM16_48K = new AudioType(Encoding.PCM_16, 48000);

  public static final AudioType PCM16_44K = new AudioType(Encoding.PCM_16, 44100);

  public static final AudioType PCM16_22K = new AudioType(Encoding.PCM_16, 22050);

  public static final AudioType PCM16_16K = new AudioType(Encoding.PCM_16, 16000);

  public static final AudioType PCM16_11K = new AudioType(Encoding.PCM_16, 11025);

  public static final AudioType PCM16_8K = new AudioType(Encoding.PCM_16, 8000);

  public static final AudioType SPEEX_16K = new AudioType(Encoding.SPEEX, 16000);

  public static final AudioType SPEEX_8K = new AudioType(Encoding.SPEEX, 8000);

  public static final AudioType OPUS_16K = new AudioType(Encoding.OPUS, 16000);

  public static final AudioType OPUS_8K = new AudioType(Encoding.OPUS, 8000);

  public static final AudioType ULAW_8K = new AudioType(Encoding.ULAW, 8000);

  public static final AudioType GSM_FR_8K = new AudioType(Encoding.GSM_FR, 8000);

  public static final AudioType AMR0_8K = new AudioType(Encoding.AMR0, 8000);

  public static final AudioType AMR1_8K = new AudioType(Encoding.AMR1, 8000);

  public static final AudioType AMR2_8K = new AudioType(Encoding.AMR2, 8000);

  public static final AudioType AMR3_8K = new AudioType(Encoding.AMR3, 8000);

  public static final AudioType AMR4_8K = new AudioType(Encoding.AMR4, 8000);

  public static final AudioType AMR5_8K = new AudioType(Encoding.AMR5, 8000);

  public static final AudioType AMR6_8K = new AudioType(Encoding.AMR6, 8000);

  public static final AudioType AMR7_8K = new AudioType(Encoding.AMR7, 8000);

  /**
   * Every MP3 constant uses the 22050 Hz rate and differs from the others only in encoding.
   */
  public static final AudioType MP3_160KBPS_22K = new AudioType(Encoding.MP3_160KBPS, 22050);

  public static final AudioType MP3_144KBPS_22K = new AudioType(Encoding.MP3_144KBPS, 22050);

  public static final AudioType MP3_128KBPS_22K = new AudioType(Encoding.MP3_128KBPS, 22050);

  public static final AudioType MP3_112KBPS_22K = new AudioType(Encoding.MP3_112KBPS, 22050);

  public static final AudioType MP3_96KBPS_22K = new AudioType(Encoding.MP3_96KBPS, 22050);

  public static final AudioType MP3_80KBPS_22K = new AudioType(Encoding.MP3_80KBPS, 22050);

  public static final AudioType MP3_64KBPS_22K = new AudioType(Encoding.MP3_64KBPS, 22050);

  public static final AudioType MP3_56KBPS_22K = new AudioType(Encoding.MP3_56KBPS, 22050);

  public static final AudioType MP3_48KBPS_22K = new AudioType(Encoding.MP3_48KBPS, 22050);

  public static final AudioType MP3_40KBPS_22K = new AudioType(Encoding.MP3_40KBPS, 22050);

  public static final AudioType MP3_32KBPS_22K = new AudioType(Encoding.MP3_32KBPS, 22050);

  public static final AudioType MP3_24KBPS_22K = new AudioType(Encoding.MP3_24KBPS, 22050);

  public static final AudioType MP3_16KBPS_22K = new AudioType(Encoding.MP3_16KBPS, 22050);

  public static final AudioType MP3_8KBPS_22K = new AudioType(Encoding.MP3_8KBPS, 22050);

  /**
   * The unknown audio type with sample rate 0.
   */
  public static final AudioType UNKNOWN_FORMAT = new AudioType(Encoding.UNKNOWN, 0);

  /**
   * Samples per second; only PCM_16 durations divide by it, so a PCM_16 type needs a nonzero rate.
   */
  public final int sampleRate;
  public final Encoding encoding;
  /**
   * Optional extra bytes, kept by reference without copying; they take part in equals, hashCode
   * and toString.
   */
  public final byte[] extraData;

  /**
   * Convenience constructor
   */
  public AudioType(Encoding encoding, int sampleRate) {
    // Leaves extraData null, which equals treats as matching only another null array.
    this(encoding, sampleRate, null);
  }

  public AudioType(Encoding encoding, int sampleRate, byte[] extraData) {
    this.sampleRate = sampleRate;
    this.encoding = encoding;
    this.extraData = extraData;
  }

  /**
   * Returns the length of an audio chunk in milliseconds.
   *
   * @param sampleCount the number of samples in the audio chunk which are then used to compute the
   *                    audio length.
   * @return the {@code int} value in milliseconds or 0 if the length can't be computed.
   */
  public int durationOfSamples(int sampleCount) {
    // Only PCM_16 is computed; every other encoding, UNKNOWN included, logs an error and yields 0.
    if (encoding == AudioType.Encoding.PCM_16) {
      // The 1000L makes the product long so large counts do not overflow int, and the division
      // truncates: 1600 samples at 16000 Hz give 100 ms, while 100 samples at 44100 Hz give 2 ms
      // (100000 / 44100 = 2.27).
      return (int) (sampleCount * 1000L / sampleRate);
    } else {
      Logger2.e(this, "Unable to detect duration for encoding " + encoding.name());
      return 0;
    }
  }

  public int durationOfShorts(short[] shorts) {
    // A null array throws NullPointerException when its length is read.
    return durationOfSamples(shorts.length);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // Compares exact classes, so an instance of a subclass never equals a plain AudioType.
    if (AudioType.class != obj.getClass()) {
      return false;
    }
    AudioType other = (AudioType) obj;
    if (encoding != other.encoding) {
      return false;
    }
    if (sampleRate != other.sampleRate) {
      return false;
    }
    // Compares array contents, not references, so two types built from separate but identical byte
    // arrays are equal.
    if (!Arrays.equals(extraData, other.extraData)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Combines the same three fields that equals compares, so equal types hash alike;
    // Arrays.hashCode gives 0 for a null array.
    result = prime * result + ((encoding == null) ? 0 : encoding.hashCode());
    result = prime * result + sampleRate;
    result = prime * result + Arrays.hashCode(extraData);
    return result;
  }

  @Override
  public String toString() {
    // The sse label prints the extraData contents, or null when there are none.
    return "AudioType [frequency=" + sampleRate + ", encoding=" + encoding + ", sse=" + Arrays.toString(extraData) + "]";
  }
}
