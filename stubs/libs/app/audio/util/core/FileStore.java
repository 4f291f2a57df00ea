/*
 * Stand-in for the speech toolkit's asset opener (app.audio.util.core; the toolkit is not in the tree): openStream
 * opens a named file.
 */
package app.audio.util.core;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

public interface FileStore {
    FileInputStream openStream(String name) throws FileNotFoundException;
}
