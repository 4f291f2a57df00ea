/*
 * Grammar contract that gives its protocol parameters as a PdxStruct for
 * SpeechOptions.getGrammars.
 */
package speech.recognition;

import speech.sdk.engine.core.protocol.pdx.PdxValue;

abstract interface Grammar
{
  public abstract PdxValue.PdxStruct getParams();
  
  public static class GrammarBuilder {}
}
