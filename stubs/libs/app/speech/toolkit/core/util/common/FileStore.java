/*
 * Stand-in for the speech toolkit's file resolver (app.speech.toolkit.core.util.common; the toolkit is not in the
 * tree): opens a named file.
 */
package app.speech.toolkit.core.util.common;

import java.io.FileNotFoundException;
import java.io.InputStream;

public interface FileStore {
    InputStream openStream(String name) throws FileNotFoundException;
}
