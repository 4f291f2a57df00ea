/*
 * A mutable text marker holding a start and a length, whose equality and hash use all three fields
 * and treat two null texts as equal.
 */
package app.audio.pipeline;

public class TtsMarker {
  public String text;
  public int start;
  public int length;

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // Compares exact classes, so a subclass instance never equals a plain TtsMarker.
    if (TtsMarker.class != obj.getClass()) {
      return false;
    }
    TtsMarker other = (TtsMarker) obj;
    if (length != other.length) {
      return false;
    }
    if (start != other.start) {
      return false;
    }
    if (text == null) {
      if (other.text != null) {
        return false;
      }
    } else if (!text.equals(other.text)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Uses the same fields as equals; since they are public and mutable, changing one after a
    // marker is placed in a hash-based collection changes its hash.
    result = prime * result + length;
    result = prime * result + start;
    result = prime * result + ((text == null) ? 0 : text.hashCode());
    return result;
  }

  @Override
  public String toString() {
    return "TtsMarker [text=" + text + ", start=" + start + ", len=" + length + "]";
  }
}
