package speech.recognition;

/*package*/
class Word implements Word2 {

    String text;  //	text of the word
    /**
     * Only binary results set start and end. Text results leave them at 0.
     */
    long start;	//	start time
    long end;   //	end time
    boolean noSpaceBefore; //	no space before the word
    boolean noSpaceAfter; //	no space after the word
    /**
     * Text results scale this by 100. Binary results copy the decoder's value.
     */
    double confidence;  //	confidence of the word

    @Override
    public double getConfidence()
    {
        return this.confidence;
    }

    public boolean hasNoSpaceBefore()
    {
        return this.noSpaceBefore;
    }

    public boolean hasNoSpaceAfter()
    {
        return this.noSpaceAfter;
    }

    // Word2 asks these too; the engine's words carry neither mark, and each comes with its final result.
    @Override
    public boolean isPunctuation()
    {
        return false;
    }

    @Override
    public boolean isFinal()
    {
        return true;
    }

    @Override
    public long getEnd()
    {
        return this.end;
    }

    @Override
    public long getStart()
    {
        return this.start;
    }

    @Override
    public String getText()
    {
        return this.text;
    }
}
