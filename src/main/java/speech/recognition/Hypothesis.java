package speech.recognition;

import java.util.ArrayList;

/**
 * A Hypothesis from the recognizer, including a confidence value and a list of Words.
 *
 */
/*package*/
class Hypothesis extends ArrayList<Word2> implements Sentence {

    /**
     * Set directly by the parsers. The words are the list elements themselves.
     */
    String text;	//  The text sentence.
    double confidence; 	//  The confidence of the sentence.

    @Override
    public double getConfidence()
    {
        return this.confidence;
    }

    @Override
    public String getText()
    {
        return this.text;
    }



}
