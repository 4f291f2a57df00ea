package app.net.codec.prefix;

import i.a.b.Z;
import i.a.c.T;
import i.a.d.a.t;

import net.renvanix.TransportConfig;
import app.net.codec.util.ByteUtils;

import java.util.List;

/**
 * Writes the first encoded part of a message, prefixed with its 4-byte length.
 * Raw byte[] messages are passed through unchanged.
 */
public class PrefixedBytesEncoder extends t<Object> {

	private TransportConfig connection;

	public PrefixedBytesEncoder(TransportConfig connection) {
		this.connection = connection;
	}

	@Override
	protected void a(T ctx, Object msg, List<Object> out) throws Exception {
		
		if(msg.getClass().isAssignableFrom(byte[].class)){
			
			out.add(Z.b((byte[])msg));
			return;
		}
		
		byte[] messageBytes = (byte[]) this.connection.getCodec().encode(msg).get(0);

		out.add(Z.a(2, ByteUtils.intToBytes(messageBytes.length), messageBytes));

	}

}
