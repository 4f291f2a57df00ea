/*
 * Parses an XML result held in a byte array with a SAX reader and the handler that createHandler
 * supplies, which subclasses override. Call parse first: it feeds the whole buffer to the handler
 * and then copies out the recognition and NLU result, and the getters report only what that call
 * stored. A SAX failure is not thrown but kept as the error message, and the results are then not
 * updated.
 */
package speech.result.xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

import lib.sdk.client.core.speech.result.RecognitionResult;
import lib.sdk.client.core.speech.result.recognition.Recognition;
import lib.sdk.client.core.speech.nlu.NluResult;

public class BaseResultParser implements Parser {

    private byte[] data;

    private Recognition recognition;
    private NluResult nluResult;
    private String errorMessage = "";

    public BaseResultParser(byte[] buffer) {
        if (null == buffer) {
            throw new IllegalArgumentException("Buffer cannot be null");
        }
        data = buffer;
    }

    protected ResultHandler createHandler() {
        return new DefaultResultHandler();
    }

    @Override
    public final void parse() throws IOException {
        try {
            // Sets a JVM-wide system property so that XMLReaderFactory creates the org.xmlpull
            // SAX2 driver, here and in every later createXMLReader call in the process.
            System.setProperty("org.xml.sax.driver", "org.xmlpull.v1.sax2.Driver");

            InputSource inputSource = new InputSource(new ByteArrayInputStream(data));
            XMLReader parser = XMLReaderFactory.createXMLReader();
            ResultHandler handler = createHandler();

            parser.setContentHandler(handler);
            parser.parse(inputSource);

            recognition = handler.getRecognition();
            nluResult = handler.getNluResult();

        } catch (SAXException e) {
            errorMessage = e.getMessage();
        }
    }

    @Override
    public final boolean hasResults() {
        return (recognition != null && recognition.size() > 0);
    }

    @Override
    public final RecognitionResult getRecognitionResult() {
        return recognition;
    }

    @Override
    public final String getError() {
        return errorMessage;
    }

    public interface ResultHandler extends ContentHandler {
        Recognition getRecognition();

        NluResult getNluResult();
    }
}
