package app.audio.pipeline;

import app.audio.util.base.common.Clock;

/**
 * An audio chunk in 16-bit PCM format.
 */
public class PcmAudioChunk extends AudioChunk {

  /**
   * Constructs an audio chunk from the given short data with the current time as timestamp.
   *
   * @param format           audio format of the provided shorts
   * @param data             audio data
   */
  public PcmAudioChunk(AudioType format, short[] data) {
    // The duration comes from the sample count, e.g. 320 shorts at 16000 Hz give 20 ms. It is 0
    // for any non-PCM_16 format, and null data throws here before the asserts run.
    this(format, data, null, Clock.now(), format.durationOfShorts(data), SpeechState.UNKNOWN, null);
  }

  /**
   * Constructs an audio chunk from the given short data.
   *
   * @param format           audio format of the provided shorts
   * @param data             audio data
   * @param newTimestamp     new timestamp
   */
  public PcmAudioChunk(AudioType format, short[] data, long newTimestamp) {
    this(format, data, null, newTimestamp, format.durationOfShorts(data), SpeechState.UNKNOWN, null);
  }

  /**
   * Constructs an audio chunk from the given short data with the current time as timestamp.
   *
   * @param format           audio format of the provided shorts
   * @param data             audio data
   * @param markers          {@link TtsMarker}s for this chunk
   */
  public PcmAudioChunk(AudioType format, short[] data, TtsMarker[] markers) {
    this(format, data, null, Clock.now(), format.durationOfShorts(data), SpeechState.UNKNOWN, markers);
  }

  /**
   * Constructs an audio chunk from the given short data.
   *
   * @param format           audio format of the provided shorts
   * @param data             audio data
   * @param newTimestamp     new timestamp
   * @param markers          {@link TtsMarker}s for this chunk
   */
  public PcmAudioChunk(AudioType format, short[] data, long newTimestamp, TtsMarker[] markers) {
    this(format, data, null, newTimestamp, format.durationOfShorts(data), SpeechState.UNKNOWN, markers);
  }

  /**
   * Constructs an audio chunk from the given byte data with timestamp 0.
   *
   * @param format  audio format of the provided bytes
   * @param data    audio data
   * @param length  length in milliseconds
   */
  public PcmAudioChunk(AudioType format, byte[] data, int length) {
    // With timestamp 0, endTimestamp equals length.
    this(format, null, data, 0, length, SpeechState.UNKNOWN, null);
  }

  /**
   * Constructs an audio chunk from the given byte data with the current time as timestamp.
   *
   * @param format audio format of the provided bytes
   * @param data   audio data
   * @param length length in milliseconds
   * @param state  speech detection state
   */
  public PcmAudioChunk(AudioType format, byte[] data, int length, SpeechState state) {
    this(format, null, data, Clock.now(), length, state, null);
  }

  /**
   * Constructor
   *
   * @param format        how to decode the audio data
   * @param shorts        audio data encoded as short array or null
   * @param bytes         audio data encoded as byte array or null
   * @param capturedAt    the start timestamp of this chunk
   * @param length        the length of the audio data encoded in this chunk, in milliseconds.
   * @param speechState   speech detection state
   * @param markers       {@link TtsMarker}s for this chunk
   */
  private PcmAudioChunk(AudioType format, short[] shorts, byte[] bytes, long capturedAt, int length, SpeechState speechState, TtsMarker[] markers) {
    super(format, shorts, bytes, capturedAt, length, speechState, markers);
  }

  /**
   * Computes the overall energy level
   *
   * @return the level in decibels, shifted up by 90
   */
  public float getLevelDb() {
    // When both arrays are present, the shorts take precedence.
    final long energy = shorts != null ? computeShortEnergy(shorts) : computeByteEnergy(bytes);
    // Adding 90 maps the clamped range of -90..0 dB onto 0..90.
    return toDecibels(energy) + 90f;
  }

  /**
   * Computes the overall energy from the short array
   *
   * @param data levels data
   * @return the sum of the squared samples, each shifted right by 9 bits
   */
  private long computeShortEnergy(short[] data) {
    long accumulator = 0L;
    for (int i = 0; i < data.length; i++) {
      long value = data[i];
      // >> binds weaker than *, so this is (value*value)>>9. A full-scale sample gives 2^30>>9 =
      // 2^21, and the long sum cannot overflow for any array length.
      accumulator += value * value >> 9;
    }
    return accumulator;
  }

  /**
   * Computes the overall energy from the byte array
   *
   * @param data levels data
   * @return the sum of the squared bytes, each shifted right by 9 bits
   */
  private long computeByteEnergy(byte[] data) {
    long accumulator = 0L;
    for (int i = 0; i < data.length; i++) {
      // Each byte is squared on its own, not as part of a 16-bit sample, so the maximum is
      // 128^2>>9 = 32 per byte.
      long value = data[i];
      accumulator += value * value >> 9;
    }
    return accumulator;
  }

  /**
   * Converts an energy value to decibels, limited to the range -90dB to 0dB.
   *
   * @param energy the energy computed by {@link #computeShortEnergy(short[])} or {@link #computeByteEnergy(byte[])}
   */
  private float toDecibels(long energy) {
    // Energy is divided by 2^30, the square of full scale. It is summed, not averaged, so longer
    // chunks read louder: 1024 full-scale shorts give 2^31/2^30 = 2, about +3 dB, which is clipped
    // to 0.
    double cutoff = energy / (double) (1 << 30); // Normalized energy level
    final double minCutoff = 1.0e-9d;

    double db;
    // This also catches energy 0, where log10 would return negative infinity.
    if (cutoff < minCutoff) { // level below -90dB
      db = -90;
    } else {
      db = 10 * Math.log10(cutoff);
      if (db > 0) {
        db = 0; // clip levels above 0dB
      }
    }
    return (float) db;
  }

}
