/*
 * Stand-in for the speech toolkit's Bluetooth SCO controller (app.audio.pipeline.ScoController; the toolkit is not
 * in the tree): only the type of its link, which BluetoothManager disconnects and releases.
 */
package app.audio.pipeline;

public class ScoController {
    public interface ScoLink {
        void disconnectAudio();

        void release();
    }
}
