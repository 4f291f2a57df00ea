/*
 * Converts between Java integer primitives and byte arrays in either byte order, renders values as
 * bit strings, builds BitSets and extracts bit fields. To-bytes methods write big-endian, most
 * significant byte at index 0, then reverse the array in place for little-endian. From-bytes
 * methods clone the input, reverse the copy for little-endian, then fold it left to right. Offset
 * overloads cut a slice with ArrayUtils.subarray and delegate to these.
 */
package app.net.codec.util;

import java.nio.ByteOrder;
import java.util.BitSet;

import org.apache.commons.lang3.ArrayUtils;

/**
 * <pre>
 *
 * // low / high endian.<br>
 * 例：没特殊说明，比如0x12345678， low endian: 78 56 34 12， high endian：12 34 56 78。
 *
 * </pre>
 */
public final class ByteUtils {

    private ByteUtils() {
    }

    public static byte[] shortToBytes(short n) {
        return shortToBytes(n, ByteOrder.BIG_ENDIAN);
    }

    /**
     * short to bytes . if ByteOrder is Little_Endian: 例如：0x0102，byte[0]=0x02, byte[1]=0x01.<br>
     * 如果是 Big_Endian: byte[0]=0x01, byte[1]=0x02.
     *
     * @param n
     *            short to be cast.
     * @param endian
     *            byte order
     * @return byte[].
     */
    public static byte[] shortToBytes(short n, ByteOrder endian) {

        byte[] b = new byte[2];

        // The short is widened to int, and the mask keeps only bits 8-15, so negative values work:
        // (short) 0x8001 gives b[0] = 0x80, b[1] = 0x01.
        b[1] = (byte) (n & 0xff);
        b[0] = (byte) ((n & 0xff00) >> 8);

        if (ByteOrder.LITTLE_ENDIAN == endian) {
            reverseBytes(b);
        }

        return b;
    }

    /**
     * 默认高头序，高字节索引小.
     *
     * @param n
     *            int
     * @return bytes.
     * @see #intToBytes(int, ByteOrder)
     */
    public static byte[] intToBytes(int n) {
        return intToBytes(n, ByteOrder.BIG_ENDIAN);
    }

    public static byte[] intToBytes(int n, ByteOrder endian) {

        byte[] b = new byte[4];

        b[3] = (byte) (n & 0xff);
        b[2] = (byte) ((n & 0xff00) >> 8);
        b[1] = (byte) ((n & 0xff0000) >> 16);
        // The top-byte shift is arithmetic, so 0x80000000 yields 0xFFFFFF80, but the byte cast
        // keeps only the low 8 bits, giving 0x80.
        b[0] = (byte) ((n & 0xff000000) >> 24);

        if (ByteOrder.LITTLE_ENDIAN == endian) {
            reverseBytes(b);
        }

        return b;
    }

    /**
     * Writes only the low 32 bits of v, because each byte cast drops everything above the shifted
     * byte; 0x100000005L gives {0, 0, 0, 5} big-endian.
     */
    public static byte[] longToBytes32(long v, ByteOrder endian) {

        byte[] b = new byte[4];

        b[3] = (byte) (v & 0xff);
        b[2] = (byte) ((v & 0xff00) >> 8);
        b[1] = (byte) ((v & 0xff0000) >> 16);
        b[0] = (byte) ((v & 0xff000000) >> 24);

        if (ByteOrder.LITTLE_ENDIAN == endian) {
            reverseBytes(b);
        }

        return b;
    }

    public static byte[] longToBytes32BigEndian(long v) {
        return longToBytes32(v, ByteOrder.BIG_ENDIAN);
    }

    private static void reverseBytes(byte[] b) {

        ArrayUtils.reverse(b);
    }

    public static byte[] longToBytes(long v) {
        return longToBytes(v, ByteOrder.BIG_ENDIAN);
    }

    /**
     * long to bytes.
     */
    public static byte[] longToBytes(long v, ByteOrder endian) {

        // Eight bytes, b[0] from bits 56-63 down to b[7] from bits 0-7; 1L gives seven zero bytes
        // then 0x01.
        byte[] b = new byte[8];

        b[7] = (byte) (v & 0xFFl);
        b[6] = (byte) ((v & 0xFF00L) >> 8);
        b[5] = (byte) ((v & 0xFF0000L) >> 16);
        b[4] = (byte) ((v & 0xFF000000L) >> 24);

        b[3] = (byte) ((v & 0xFF00000000L) >> 32);
        b[2] = (byte) ((v & 0xFF0000000000L) >> 40);
        b[1] = (byte) ((v & 0xFF000000000000L) >> 48);
        b[0] = (byte) ((v & 0xFF00000000000000L) >> 56);

        if (ByteOrder.LITTLE_ENDIAN == endian) {
            reverseBytes(b);
        }

        return b;
    }

    /**
     * parse {@linkplain byte} to {@linkplain short}.
     *
     * @param b byte[]
     * @param endian same {@linkplain java.nio.ByteOrder}.
     * @return short.
     *
     * @see #shortToBytes(short, ByteOrder)
     */
    public static short bytesToShort(byte[] b, ByteOrder endian) {

        // Works on a copy, so reversing for little-endian leaves the caller's array untouched.
        byte[] ba = ArrayUtils.clone(b);

        if (ByteOrder.LITTLE_ENDIAN == endian) {
            reverseBytes(ba);
        }

        short s = 0;

        // Folds any length: each byte pushes earlier ones up 8 bits, so only the last two bytes
        // survive and an empty array gives 0; {0x01, 0x02} gives 258.
        for (int i = 0; i < ba.length; i++) {

            s <<= 8;

            s = (short) (s | (ba[i] & 0xFF));
        }

        return s;
    }

    public static short bytesToShort(byte[] b, int offset, ByteOrder endian) {
        // ArrayUtils.subarray clamps the end to the array length, so an offset near or past the
        // end gives a shorter or empty slice rather than an exception.
        return bytesToShort(ArrayUtils.subarray(b, offset, offset + 2), endian);
    }

    public static int bytesToInt(byte[] b) {

        return bytesToInt(b, ByteOrder.BIG_ENDIAN);
    }

    public static int bytesToInt(byte[] b, int offset) {

        return bytesToInt(b, offset, ByteOrder.BIG_ENDIAN);
    }

    public static int bytesToInt(byte[] b, ByteOrder endian) {

        byte[] ba = ArrayUtils.clone(b);

        if (ByteOrder.LITTLE_ENDIAN == endian) {
            reverseBytes(ba);
        }

        int i = 0;

        for (int j = 0; j < ba.length; j++) {

            i <<= 8;
            // The 0xFF mask stops the byte's sign extension; without it 0xFE would OR in
            // 0xFFFFFFFE and wipe the bits already gathered. {0xFF, 0xFF, 0xFF, 0xFE} gives -2.
            i |= (ba[j] & 0xFF);
        }

        return i;
    }

    public static int bytesToInt(byte[] b, int offset, ByteOrder endian) {
        return bytesToInt(ArrayUtils.subarray(b, offset, offset + 4), endian);
    }

    public static long bytesToLong(byte[] b) {

        return bytesToLong(b, ByteOrder.BIG_ENDIAN);
    }

    public static long bytesToLong(byte[] b, int offset) {

        return bytesToLong(b, offset, ByteOrder.BIG_ENDIAN);
    }

    /**
     * Folding into a long means a 4-byte input is never sign-extended: {0x80, 0, 0, 0} gives
     * 2147483648.
     */
    public static long bytesToLong(byte[] b, ByteOrder endian) {

        byte[] ba = ArrayUtils.clone(b);

        if (ByteOrder.LITTLE_ENDIAN == endian) {
            reverseBytes(ba);
        }

        long l = 0;

        for (int j = 0; j < ba.length; j++) {
            l <<= 8;
            l |= (ba[j] & 0xFF);
        }

        return l;
    }

    /**
     * Reads 4 bytes starting at offset.
     */
    public static long bytesToLong(byte[] b, int offset, ByteOrder endian) {
        return bytesToLong(ArrayUtils.subarray(b, offset, offset + 4), endian);
    }

    /**
     * Same fold as bytesToLong(byte[], ByteOrder); its offset overload takes an 8-byte slice, so
     * {0, 0, 0, 0, 0, 0, 1, 0} gives 256.
     */
    public static long bytesToLong2(byte[] b, ByteOrder endian) {

        byte[] ba = ArrayUtils.clone(b);

        if (ByteOrder.LITTLE_ENDIAN == endian) {
            reverseBytes(ba);
        }

        long l = 0;

        for (int j = 0; j < ba.length; j++) {
            l <<= 8;
            l |= (ba[j] & 0xFF);
        }

        return l;
    }

    /**
     * Reads 8 bytes starting at offset.
     */
    public static long bytesToLong2(byte[] b, int offset, ByteOrder endian) {
        return bytesToLong2(ArrayUtils.subarray(b, offset, offset + 8), endian);
    }

    /**
     * Transform short to binary format. The first character is always 0.
     */
    public static String toBinaryString(short s) {

        StringBuilder sb = new StringBuilder("0");

        // The mask starts at bit 14 and moves right 15 times, filling the characters after the
        // leading one; 5 gives "0000000000000101". The int, long and byte versions do the same
        // from bits 30, 62 and 6.
        for (int i = 1, left = (short) (0x01 << 14); i < 16; i++, left = (short) (left >> 1)) {

            if ((short) (left & s) == ((short) 0)) {
                sb.append("0");
            } else {
                sb.append("1");
            }
        }

        return sb.toString();
    }

    /**
     * Transform int to binary format. The first character is always 0.
     */
    public static String toBinaryString(int i) {

        StringBuilder sb = new StringBuilder("0");

        for (int j = 1, left = 0x01 << 30; j < 32; j++, left = left >> 1) {

            if ((i & left) == 0) {
                sb.append("0");
            } else {
                sb.append("1");
            }
        }

        return sb.toString();
    }

    /**
     * Transform long to binary format. The first character is always 0.
     */
    public static String toBinaryString(long l) {

        StringBuilder sb = new StringBuilder("0");

        long left = 0x01L << 62;

        for (int j = 1; j < 64; j++, left = left >> 1) {

            if ((l & left) == 0L) {
                sb.append("0");
            } else {
                sb.append("1");
            }
        }

        return sb.toString();
    }

    /**
     * Transform byte to binary format. The first character is always 0.
     */
    public static String toBinaryString(byte b) {

        StringBuilder sb = new StringBuilder("0");

        for (int i = 1, left = (byte) (0x01 << 6); i < 8; i++, left = (byte) (left >> 1)) {

            if ((byte) (left & b) == (byte) 0) {
                sb.append("0");
            } else {
                sb.append("1");
            }
        }

        return sb.toString();
    }

    /**
     * Transform byte array to <link>BitSet</link>
     */
    public static BitSet toBitSet(byte[] bytes) {

        // Bit index 0 is the most significant bit of bytes[0], and each byte is OR-ed in at the
        // next multiple of 8, so {0x80, 0x01} sets bits 0 and 15.
        int nbits = bytes.length * 8;

        BitSet bs = new BitSet(nbits);

        int offset = 0;

        for (byte b : bytes) {

            bs.or(toBitSet(b, nbits, offset));

            offset += 8;
        }

        return bs;
    }

    /**
     * Transfrom byte to bits, placed at offset, most significant bit first.
     */
    public static BitSet toBitSet(byte b, int nbits, int offset) {

        BitSet bs = new BitSet(nbits);

        // The mask starts at 0x80, so index offset gets the byte's top bit; b is sign-extended in
        // the AND, but the single-bit mask tests only the low 8 bits.
        for (int index = offset, left = 0x01 << 7; index < offset + 8; index++, left = left >> 1) {

            if ((left & b) != 0) {

                bs.set(index);
            } else {

                bs.set(index, false);
            }

        }

        return bs;
    }

    /**
     * int位段。<br>
     * 位段从左到右为0123…….
     *
     * @param value
     * @param startbit
     *            开始位
     * @param bitCount
     *            长度
     * @return
     */
    public static int extractBits(int value, int startbit, int bitCount) {

        // Builds a mask covering positions startbit to startbit+bitCount-1, position 0 being the
        // most significant bit, then shifts the field down to bit 0.
        int itemBits = 0;

        for (int i = 0; i < 32; i++) {

            itemBits = itemBits << 1;

            if (i >= startbit && i < startbit + bitCount) {

                itemBits += 1;
            }
        }

        // The unsigned shift stops a field that includes the top bit from sign-extending: value
        // 0xF0000000, startbit 0, bitCount 4 gives mask 0xF0000000, shifted by 28 to 15.
        return (value & itemBits) >>> (32 - startbit - bitCount);
    }

    public static long extractBits(long value, int startbit, int bitCount) {

        long itemBits = 0;

        // only the low 32 bits are used for the mask
        for (int i = 0; i < 32; i++) {

            itemBits = itemBits << 1;

            if (i >= startbit && i < startbit + bitCount) {

                itemBits += 1;
            }
        }

        // Position 0 here is bit 31 of the long, so 0xF0000000L, startbit 0, bitCount 4 gives 15;
        // the masked value has no bit above 31, so the signed shift brings in no ones.
        return (value & itemBits) >> (32 - startbit - bitCount);
    }

}
