package app.net.codec.prefix;

import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageEncoder;

import net.renvanix.TransportConfig;
import app.net.codec.util.ByteUtils;

import java.util.List;

/**
 * 编码msg
 * 先head，再body
 *
 * Raw byte[] messages are passed through unchanged. Other messages are written as: <br>
 * one zero marker byte, 4-byte head length, 4-byte body length, head, body.
 */
public class LengthPrefixedEncoder extends MessageToMessageEncoder<Object>  {

	private static final byte[] marker = new byte[1];

	private TransportConfig connection;

	public LengthPrefixedEncoder(TransportConfig connection) {
		this.connection = connection;
	}

	@Override
	protected void encode(ChannelHandlerContext ctx, Object msg, List<Object> out) throws Exception {

		if (msg.getClass().isAssignableFrom(byte[].class)) {

			out.add(Unpooled.wrappedBuffer((byte[]) msg));
			return;
		}

		List<byte[]> encoded = this.connection.getCodec().encode(msg);

		byte[] headLength = ByteUtils.intToBytes(encoded.get(0).length);
		byte[] bodyLength = ByteUtils.intToBytes(encoded.get(1).length);

		out.add(Unpooled.wrappedBuffer(4, marker, headLength, bodyLength, encoded.get(0), encoded.get(1)));

	}

}
