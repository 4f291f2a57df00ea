/*
 * Stand-in for the speech toolkit's default scheduler of a pipeline stage (app.audio.util.impl; the toolkit is
 * not in the tree): a ResultCallback on the looper of the thread that makes it.
 */
package app.audio.util.impl;

import app.audio.util.base.ResultCallback;

public class CallbackDispatcher extends ResultCallback {
}
