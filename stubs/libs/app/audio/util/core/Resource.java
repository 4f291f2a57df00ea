/*
 * Stand-in for the speech toolkit's uncompressed resource (app.audio.util.core; the toolkit is not in the tree):
 * openStream opens it, close closes it.
 */
package app.audio.util.core;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

public interface Resource {
    FileInputStream openStream() throws FileNotFoundException;

    void close();
}
