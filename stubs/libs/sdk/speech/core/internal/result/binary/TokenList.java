/*
 * Stand-in for the speech SDK's token list of a binary result (sdk.speech.core.internal.result.binary; the engine
 * is not in the tree): its tokens and confidence; its text is its toString.
 */
package sdk.speech.core.internal.result.binary;

public interface TokenList {
    int getTokenCount();

    Token2 getToken(int index);

    double getConfidence();
}
