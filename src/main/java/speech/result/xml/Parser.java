/*
 * Contract for a result parser: call parse first, then read the results or the error.
 */
package speech.result.xml;

import java.io.IOException;

import lib.sdk.client.core.speech.result.RecognitionResult;

interface Parser {
    void parse() throws IOException;

    boolean hasResults();

    RecognitionResult getRecognitionResult();

    String getError();
}
