package app.net.codec.prefix;

import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageEncoder;

import net.renvanix.TransportConfig;
import app.net.codec.util.ByteUtils;

import java.util.List;

/**
 * Writes the first encoded part of a message, prefixed with its 4-byte length.
 * Raw byte[] messages are passed through unchanged.
 */
public class PrefixedBytesEncoder extends MessageToMessageEncoder<Object> {

	private TransportConfig connection;

	public PrefixedBytesEncoder(TransportConfig connection) {
		this.connection = connection;
	}

	@Override
	protected void encode(ChannelHandlerContext ctx, Object msg, List<Object> out) throws Exception {
		
		if(msg.getClass().isAssignableFrom(byte[].class)){
			
			out.add(Unpooled.wrappedBuffer((byte[])msg));
			return;
		}
		
		byte[] messageBytes = (byte[]) this.connection.getCodec().encode(msg).get(0);

		out.add(Unpooled.wrappedBuffer(2, ByteUtils.intToBytes(messageBytes.length), messageBytes));

	}

}
