/*
 * Stand-in for the speech SDK's binary recognition result (sdk.speech.core.internal.result.binary; the engine is
 * not in the tree): its lists of tokens, one per hypothesis.
 */
package sdk.speech.core.internal.result.binary;

public interface BinaryResult {
    int getTokenListCount();

    TokenList getTokenList(int index);
}
