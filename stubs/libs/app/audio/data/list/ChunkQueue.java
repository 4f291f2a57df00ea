/*
 * Stand-in for the speech toolkit's chunk list (app.audio.data.list; the toolkit is not in the tree): a list.
 */
package app.audio.data.list;

import java.util.ArrayList;

public class ChunkQueue<T> extends ArrayList<T> {
}
