/*
 * readLong consumes eight bytes when that many remain before the limit, and otherwise returns null
 * without moving; readDefault always returns null.
 */
package app.rx;

import java.nio.ByteBuffer;

public class LongParser {
    Long readLong(ByteBuffer byteBuffer) {
        if (byteBuffer.limit() - byteBuffer.position() >= 8) {
            return byteBuffer.getLong();
        }
        return null;
    }

    Long readDefault(ByteBuffer byteBuffer) {
        return null;
    }

}
