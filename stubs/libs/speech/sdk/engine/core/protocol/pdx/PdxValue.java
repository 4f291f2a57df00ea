/*
 * Stand-in for the speech SDK's protocol values (speech.sdk.engine.core.protocol.pdx), which no registry
 * serves: only the struct type that a Grammar's parameters are given in.
 */
package speech.sdk.engine.core.protocol.pdx;

public class PdxValue {
    public static class PdxStruct extends PdxValue {
    }
}
