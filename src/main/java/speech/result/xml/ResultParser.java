/*
 * Base parser that builds its results with the recognition-result XML handler.
 */
package speech.result.xml;

public class ResultParser extends BaseResultParser {

    public ResultParser(byte[] buffer) {
        super(buffer);
    }

    @Override
    protected ResultHandler createHandler() {
        return new ResultXmlHandler();
    }
}
