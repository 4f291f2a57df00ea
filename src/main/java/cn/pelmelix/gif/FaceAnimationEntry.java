package cn.pelmelix.gif;

import java.util.List;

/**
 * The running face animations of one message, kept under the message's id.
 */
public class FaceAnimationEntry {
    private final String msgId;
    private final List<GifAnimationDrawable> drawables;

    public FaceAnimationEntry(String msgId, List<GifAnimationDrawable> drawables) {
        this.msgId = msgId;
        this.drawables = drawables;
    }

    public String getMsgId() {
        return msgId;
    }

    public List<GifAnimationDrawable> getDrawables() {
        return drawables;
    }
}
