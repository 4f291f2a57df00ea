/*
 * Singleton codec between TMMessage and a head/body pair: the head travels as protobuf bytes, and
 * when AppConfig enables encoding the body passes through XorCipher with the AppConfig key.
 */
package app.net.message.codec;

import com.prirator.tm.open.sdk.messages.micProtobuf.Head;

import app.bizcallback.AppConfig;
import app.media.crypto.XorCipher;
import app.net.message.TMMessage;
import net.renvanix.MessageCodec;
import app.net.client.codec.HeadBodyFrame;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TMMessageCodec implements MessageCodec<HeadBodyFrame, TMMessage> {

	private static final TMMessageCodec INSTANCE = new TMMessageCodec();

	private TMMessageCodec() {
	}

	public static TMMessageCodec getInstance() {

		return INSTANCE;
	}

	/**
	 * encode,using protobuf. <br>
	 * if encoding is enabled, the body is passed through XorCipher.decrypt first.
	 */
	@Override
	public List<byte[]> encode(TMMessage msg) {

		List<byte[]> parts = new ArrayList<byte[]>();

		// Head goes first and body second, since the parts are read back by index.
		parts.add(msg.getHead().toByteArray());

		// message body
		if (AppConfig.isEncodeEnabled()) {

			// Cloned so the cipher leaves the message's own body array unchanged.
			final byte[] bytes = msg.getBody().clone();

			XorCipher.decrypt(bytes, AppConfig.getEncodeKey());

			parts.add(bytes);
		} else {

			parts.add(msg.getBody());
		}

		return parts;
	}

	/**
	 * decode. also using protobuf. <br>
	 * if encoding is enabled, the body is passed through XorCipher.encrypt.
	 */
	@Override
	public TMMessage decode(HeadBodyFrame frame) {

		TMMessage message = new TMMessage();

		try {

			message.setHead(Head.TMHeadMessage.parseFrom(frame.getHead()));

			if (AppConfig.isEncodeEnabled()) {

				// The frame's body array goes to XorCipher.encrypt directly, and that same array
				// becomes the message body.
				final byte[] bytes = frame.getBody();

				XorCipher.encrypt(bytes, AppConfig.getEncodeKey());

				message.setBody(bytes);
			} else {

				message.setBody(frame.getBody());
			}
		} catch (IOException e) {

			throw new IllegalArgumentException("Unable to parse message head", e);
		} catch (Exception e) {

			// Other exceptions are printed, and the message is returned with whatever fields were
			// already set.
			e.printStackTrace();
		}

		return message;
	}

}
