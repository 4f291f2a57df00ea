/*
 * Stand-in for the speech SDK's protocol values (speech.sdk.engine.core.protocol.pdx), which no registry serves:
 * the struct that a Grammar's parameters and a synthesis command are given in, the engine's PDX struct
 * (sdk.speech.core.internal.protocol.pdx) under this package's name.
 */
package speech.sdk.engine.core.protocol.pdx;

public class PdxValue {
    public static class PdxStruct extends sdk.speech.core.internal.protocol.pdx.PdxValue.PdxStruct {
    }
}
