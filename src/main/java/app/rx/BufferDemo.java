/*
 * Shows big-endian longs being read from a ByteBuffer when the last value arrives split across two
 * chunks. intToBytes is a separate little-endian int encoder.
 */
package app.rx;

import java.nio.ByteBuffer;
import java.nio.LongBuffer;

public class BufferDemo {

    public  static byte[] intToBytes(int value) {
        // Low byte first, so 0x01020304 becomes {0x04, 0x03, 0x02, 0x01}.
        byte[] src = new byte[4];
        src[0] = (byte) (value & 0xFF);
        src[1] = (byte) ((value >> 8) & 0xFF);
        src[2] = (byte) ((value >> 16) & 0xFF);
        src[3] = (byte) (value >>> 24);
        return src;
    }

    public static void runBufferDemo() {
        ByteBuffer buffer = ByteBuffer.allocate(24);
        LongBuffer longBuffer = LongBuffer.allocate(8);
        longBuffer.put(8000l);
        longBuffer.get(0);
        longBuffer = LongBuffer.allocate(8);
        longBuffer.put(9000l);
        longBuffer = LongBuffer.allocate(8);
        longBuffer.put(-9999l);
        buffer.putLong(8000);
        buffer.putLong(9000);
        buffer.putLong(-9999l);
        buffer.flip();


        // The 24 bytes holding 8000, 9000 and -9999 are split into a 22-byte chunk and a 2-byte
        // remainder, so the third long is incomplete in com.
        ByteBuffer temp = ByteBuffer.allocate(22);
        temp.put(buffer.array(),0,22);
        temp.flip();

        ByteBuffer left = ByteBuffer.allocate(2);
        left.put(buffer.array(),22,left.capacity());
        left.flip();

        LongParser parser = new LongParser();
        ByteBuffer com = ByteBuffer.allocate(65535);
        com.put(temp);
        com.flip();
        com.getLong(8);

        // Position 8 plus an 8-byte read leaves position 16 with 6 bytes before the limit of 22,
        // so the loop ends on its first readLong.
        com.position(8);
        byte[] tmpx = new byte[8];
        com.get(tmpx);


        while (true) {
            Long tmp2 = parser.readLong(com);
            if(tmp2 !=null){
                System.out.println("tmp=" + tmp2);
            }
            if (tmp2 == null) {
                break;
            }
        }
        ByteBuffer newT;
        if (com.position() != 0&&com.limit()-com.position()>0) {
            // move the unread bytes to the front, then append the remaining bytes
            newT = ByteBuffer.allocate(com.limit()-com.position());
            newT.put(com);
            newT.flip();
            com.flip();
            com.put(newT);
            com.put(left);
        }

        // After the compacting step, bytes 0 to 7 hold the whole third long, so this read prints
        // tmp=-9999.
        com.flip();
        long tmp2 = parser.readLong(com);
        System.out.println("tmp=" + tmp2);
    }


    public static void main(String[] args) {
        runBufferDemo();
    }
}
