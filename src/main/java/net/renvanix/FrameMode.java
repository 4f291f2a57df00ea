/*
 * Selects which framing decoder and encoder PipelineInitializer installs on each accepted channel.
 */
package net.renvanix;

public enum FrameMode {
    LENGTH_FIELD_BASED,
    HEAD_BODY_BASED;
}
