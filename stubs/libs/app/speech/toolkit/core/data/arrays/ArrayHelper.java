/*
 * Stand-in for the speech toolkit's array helper (app.speech.toolkit.core.data.arrays; the toolkit is not in the
 * tree): copyRange copies the samples from start up to end.
 */
package app.speech.toolkit.core.data.arrays;

import java.util.Arrays;

public class ArrayHelper {
    public static short[] copyRange(short[] samples, int start, int end) {
        return Arrays.copyOfRange(samples, start, end);
    }
}
