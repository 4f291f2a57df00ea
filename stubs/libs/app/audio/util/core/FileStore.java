/*
 * Stand-in for the speech toolkit's asset opener (app.audio.util.core; the toolkit is not in the tree): b opens a
 * named file.
 */
package app.audio.util.core;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

public interface FileStore {
    FileInputStream b(String name) throws FileNotFoundException;
}
