/*
 * Stand-in for the speech SDK's server command (speech.sdk.engine.core.session), which no registry serves: its
 * name, parameters, text and the audio type of its answer.
 */
package speech.sdk.engine.core.session;

import app.audio.pipeline.AudioType;
import speech.sdk.engine.core.protocol.pdx.PdxValue;

public class Command {
    final AudioType audioType;

    public Command(String name, PdxValue.PdxStruct params, String textParam, PdxValue.PdxStruct text, AudioType audioType,
                   int timeoutMs) {
        this.audioType = audioType;
    }
}
