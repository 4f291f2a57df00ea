/*
 * Stand-in for the speech SDK's audio clip type (speech/recognition/AudioSource.java of the tree stays out: it
 * decodes files and resources through the engine's internals). Only the type, for the earcon options.
 */
package speech.recognition;

public class AudioSource {
}
