/*
 * Stand-in for the speech toolkit's uncompressed resource (app.speech.toolkit.core.util.common; the toolkit is not
 * in the tree): opened as a stream, then closed.
 */
package app.speech.toolkit.core.util.common;

import java.io.InputStream;

public interface QuotationListContract {
    InputStream openStream();

    void close();
}
