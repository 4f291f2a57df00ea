/*
 * Splits the byte stream into frames made of a lead field, a head length, a body length, the head
 * and the body, then copies each complete frame and wraps it as a HeadBodyFrame. Every position is
 * counted from the reader index and checked against maxFrameLength. While any part is still
 * missing, decode returns without consuming bytes, and Netty calls it again when more bytes
 * arrive.
 */
package app.net.client.codec.frame;

import app.net.client.codec.HeadBodyFrame;
import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.CorruptedFrameException;

import java.util.List;

public class LengthFieldDecoder extends ByteToMessageDecoder {
    /**
     * Upper bound for every computed end offset, including the end of the whole frame.
     */
    private int maxFrameLength;
    private int lengthFieldOffset;
    private int secondFieldLength;
    private int lengthFieldLength;
    public LengthFieldDecoder(int maxFrameLength, int lengthFieldOffset,
                              int secondFieldLength, int lengthFieldLength) {
        this.maxFrameLength = maxFrameLength;
        this.lengthFieldOffset = lengthFieldOffset;
        this.secondFieldLength = secondFieldLength;
        this.lengthFieldLength = lengthFieldLength;
    }

    /**
     * End offset of a field of the given length starting at offset, summed in long so large
     * lengths cannot wrap; a negative length or an end past maxFrameLength discards all buffered
     * bytes and throws CorruptedFrameException.
     */
    private int checkFieldEnd(ByteBuf buffer, int offset, int lengthFieldLength) {
        if (lengthFieldLength < 0) {
            buffer.skipBytes(buffer.readableBytes());
            throw new CorruptedFrameException("negative frame field length.");
        }
        long end = (long) offset + lengthFieldLength;
        if (end > maxFrameLength) {
            buffer.skipBytes(buffer.readableBytes());
            throw new CorruptedFrameException("too long frame.");
        }
        return (int) end;
    }

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {

        final int READER_INDEX = in.readerIndex();
        // With PipelineInitializer's arguments (4, 4, 1) this end is 5 and the head length is the
        // int at reader index plus 1.
        final int HEADER_LENGTH_FIELD_END_INDEX = checkFieldEnd(in, lengthFieldOffset, lengthFieldLength);
        if (in.readableBytes() < HEADER_LENGTH_FIELD_END_INDEX) {
            return;
        }
        // getInt always reads 4 big-endian bytes, whatever field length was configured.
        final int HEADER_LENGTH_FIELD_VALUE = in.getInt(
                READER_INDEX + HEADER_LENGTH_FIELD_END_INDEX - lengthFieldOffset);

        // With the same arguments this end is 9 and the body length is the int at reader index
        // plus 5.
        final int BODY_LENGTH_FIELD_END_INDEX = checkFieldEnd(in, HEADER_LENGTH_FIELD_END_INDEX, secondFieldLength);
        if (in.readableBytes() < BODY_LENGTH_FIELD_END_INDEX) {
            return;
        }
        final int BODY_LENGTH_FIELD_VALUE = in.getInt(
                READER_INDEX + BODY_LENGTH_FIELD_END_INDEX - secondFieldLength);

        // Example: a lead byte, head length 3 and body length 2 give a head end of 12 and a body
        // end of 14, so 14 readable bytes are needed.
        final int HEADER_INDEX_END = checkFieldEnd(in, BODY_LENGTH_FIELD_END_INDEX, HEADER_LENGTH_FIELD_VALUE);
        if (in.readableBytes() < HEADER_INDEX_END) {
            return;
        }

        final int BODY_INDEX_END = checkFieldEnd(in, HEADER_INDEX_END, BODY_LENGTH_FIELD_VALUE);
        if (in.readableBytes() < BODY_INDEX_END) {
            return;
        }

        // The frame is copied into a new buffer starting at index 0, so the offsets passed to
        // HeadBodyFrame count from the frame start; the reader index then moves past exactly one
        // frame, leaving any following bytes for the next call.
        ByteBuf frame = ctx.alloc().buffer(BODY_INDEX_END);
        frame.writeBytes(in, READER_INDEX, BODY_INDEX_END);
        in.readerIndex(BODY_INDEX_END + READER_INDEX);

        // The head starts right after the body length field, and the body right after the head.
        out.add(new HeadBodyFrame(frame,
                HEADER_LENGTH_FIELD_VALUE,
                BODY_LENGTH_FIELD_VALUE,
                BODY_LENGTH_FIELD_END_INDEX,
                HEADER_INDEX_END));
        // HeadBodyFrame has copied head and body into arrays, so the frame buffer goes back here.
        frame.release();
    }
}
