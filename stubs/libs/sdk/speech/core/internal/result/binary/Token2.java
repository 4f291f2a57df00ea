/*
 * Stand-in for the speech SDK's token of a binary result (sdk.speech.core.internal.result.binary; the engine is
 * not in the tree): a word with its times, spacing and confidence.
 */
package sdk.speech.core.internal.result.binary;

public interface Token2 {
    String getText();

    long getStart();

    long getEnd();

    boolean hasNoSpaceBefore();

    boolean hasNoSpaceAfter();

    double getConfidence();
}
