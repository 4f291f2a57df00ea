/*
 * Holds the alternative sentences of one transcript in order, and returns the first sentence's
 * text, which must exist, as the transcript text.
 */
package speech.recognition;

import java.util.ArrayList;
import java.util.List;

/*package*/
class ResultList implements Transcript {
    List<Sentence> sentences = new ArrayList<Sentence>();

    public ResultList() {}

    @Override
    public List<Sentence> getSentences()
    {
        return this.sentences;
    }

    @Override
    public String getText()
    {
        return this.sentences.get(0).getText();
    }


}
