/*
 * Converts an input into a business object, and a business object into a list of byte arrays.
 */
package net.renvanix;

import java.util.List;

public interface MessageCodec<I, BizObject> {

    BizObject decode(I input);

    List<byte[]> encode(BizObject msg);
}
