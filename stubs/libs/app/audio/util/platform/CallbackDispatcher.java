/*
 * Stand-in for the speech toolkit's platform scheduler (app.audio.util.platform; the toolkit is not in the tree):
 * a CallbackHandler on the looper of the thread that makes it.
 */
package app.audio.util.platform;

import app.audio.util.core.CallbackHandler;

public class CallbackDispatcher extends CallbackHandler {
}
