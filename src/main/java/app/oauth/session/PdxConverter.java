/*
 * Converts between the SDK's PDX sequence and struct writer objects and a PdxValue tree, in both
 * directions, with one set of methods for the v1 binding types and a matching set for the v2
 * types. Reading walks a writer by index or by key, asks for each entry's type code and lets a
 * private copy method build the matching PdxValue, recursing into nested sequences and structs.
 * Writing asks the given factory for an empty writer, switches on each PdxValue's type() and adds
 * the unwrapped value, passing the same factory down for nested containers. The class keeps no
 * state, so its static methods need no particular call order.
 */
package app.oauth.session;

import java.util.Enumeration;
import java.util.Map;

import app.sdk.bindings.v1.api.pdx.io.writers.PdxWriterFactory;
import app.sdk.bindings.v1.api.pdx.types.values.PdxSequenceWriter;
import app.sdk.bindings.v1.api.pdx.types.values.PdxStructWriter;
import app.sdk.bindings.v2.api.pdx.io.writers.PdxWriterFactoryV2;
import app.sdk.bindings.v2.api.pdx.types.values.PdxSequenceWriterV2;
import app.sdk.bindings.v2.api.pdx.types.values.PdxStructWriterV2;
import app.sdk.core.common.data.values.PdxValue;
import app.sdk.core.common.platform.api.Logger2;

/**
 * PDX converters.
 * 
 */
public final class PdxConverter {
	
	/**
	 * Read PDX sequence object to PdxValue object
	 * 
	 * @param writer the writer
	 * @return the sequence
	 */
	public static final PdxValue.PdxSequence readSequence(final PdxSequenceWriter writer) {
		// Items are visited from index 0 to size()-1, so the result keeps the writer's order; a
		// writer of size 0 yields an empty sequence.
		final PdxValue.PdxSequence seq = new PdxValue.PdxSequence();
		for (int i = 0; i < writer.size(); i++) {
			// The type code is read per index and handed to the copy method with the index. An
			// unsupported item is logged and skipped, so the result can be shorter than
			// writer.size(): three items with an unknown code in the middle give a two-item
			// sequence, and the third item ends up at index 1.
			copySequenceItem(seq, writer, writer.getType(i), i);
		}
		return seq;
	}
	
	/**
	 * Read PDX struct to PdxValue object
	 * 
	 * @param writer the writer
	 * @return the struct
	 */
	public static final PdxValue.PdxStruct readStruct(final PdxStructWriter writer) {
		final PdxValue.PdxStruct struct = new PdxValue.PdxStruct();

		// Each key from the writer's Enumeration is visited once and copied under the same name.
		final Enumeration<String> fields = writer.keys();
		while (fields.hasMoreElements()) {
			final String fieldName = fields.nextElement();
			copyStructField(struct, writer, writer.getType(fieldName), fieldName);
		}
		
		return struct;
	}

	/**
	 * Maps one field's type code to the getter of the same kind and wraps the value in the
	 * matching PdxValue. Nested sequence and struct codes call back into readSequence and
	 * readStruct, so a deep tree is converted by mutual recursion, one pair of calls per nesting
	 * level.
	 */
	private static void copyStructField(final PdxValue.PdxStruct struct,
										final PdxStructWriter writer,
										final short type,
										final String fieldName)
	{
		switch (type) {
			case 4:
				struct.put(fieldName, new PdxValue.PdxString(writer.getString(fieldName)));
				break;
			case 6:
				struct.put(fieldName, new PdxValue.PdxInt(writer.getInt(fieldName)));
				break;
			case 7:
				struct.put(fieldName, new PdxValue.PdxLong(writer.getLong(fieldName)));
				break;
			case 16:
				struct.put(fieldName, readSequence(writer.getSequence(fieldName)));
				break;
			// A nested struct is converted fully before being stored, so the returned tree holds
			// no references to writer objects for nested structs.
			case 224:
				struct.put(fieldName, readStruct(writer.getStruct(fieldName)));
				break;
			case 22:
				struct.put(fieldName, new PdxValue.PdxBytes(writer.getBytes(fieldName)));
				break;
			// Like the previous case this yields a PdxBytes, but read with getRawBytes. On the way
			// back the writers choose between put and putRawBytes only from the type() the
			// PdxBytes reports.
			case 193:
				struct.put(fieldName, new PdxValue.PdxBytes(writer.getRawBytes(fieldName)));
				break;
			case 192:
				struct.put(fieldName, new PdxValue.PdxObject(writer.getObject(fieldName)));
				break;
			// This code has no getter to call; a new PdxNull is stored so the field stays present
			// in the result.
			case 5:
				struct.put(fieldName, new PdxValue.PdxNull());
				break;
			// The field is left out of the result rather than stored as null, and the log message
			// names no field, so the loss shows only as a missing key.
			default:
				// not supported
				Logger2.error(PdxConverter.class, "Data: Unsupported PDX type found in dictionary, skipping");
		}
	}

	/**
	 * Same mapping as copyStructField, keyed by position instead of name. Because items are
	 * appended with add, the index i is used only to read from the writer, never as the position
	 * in the result.
	 */
	private static void copySequenceItem(final PdxValue.PdxSequence seq,
										 final PdxSequenceWriter writer,
										 final short type,
										 final int i)
	{
		switch (type) {
			case 4:
				seq.add(new PdxValue.PdxString(writer.getString(i)));
				break;
			case 6:
				seq.add(new PdxValue.PdxInt(writer.getInt(i)));
				break;
			case 7:
				seq.add(new PdxValue.PdxLong(writer.getLong(i)));
				break;
			case 16:
				seq.add(readSequence(writer.getSequence(i)));
				break;
			case 224:
				seq.add(readStruct(writer.getStruct(i)));
				break;
			case 22:
				seq.add(new PdxValue.PdxBytes(writer.getBytes(i)));
				break;
			case 193:
				seq.add(new PdxValue.PdxBytes(writer.getRawBytes(i)));
				break;
			case 192:
				seq.add(new PdxValue.PdxObject(writer.getObject(i)));
				break;
			case 5:
				seq.add(new PdxValue.PdxNull());
				break;
			// The item is not appended, so every later item lands one position earlier than in the
			// writer.
			default:
				// not supported
				Logger2.error(PdxConverter.class, "PdxValue Unsupported PDX type found in sequence, skipping");
		}
	}
	
	/**
	 * Write PdxValue sequence to PDX
	 * 
	 * @param seq the sequence
	 * @param factory the writer factory
	 * @return the writer
	 */
	public static final PdxSequenceWriter writeSequence(final PdxValue.PdxSequence seq, final PdxWriterFactory factory) {
		// The factory creating this writer is passed to every nested call, so all writers in the
		// tree come from one factory.
		final PdxSequenceWriter writer = factory.createSequence();
		for (final PdxValue value : seq.items()) {
			// Each cast relies on the value's type() matching its class; a value reporting another
			// class's code throws ClassCastException here.
			switch (value.type()) {
				case 4:
					writer.add(((PdxValue.PdxString) value).value);
					break;
				case 6:
					writer.add(((PdxValue.PdxInt) value).value);
					break;
				case 7:
					writer.add(((PdxValue.PdxLong) value).value);
					break;
				case 16:
					writer.add(writeSequence((PdxValue.PdxSequence) value, factory));
					break;
				case 224:
					writer.add(writeStruct((PdxValue.PdxStruct) value, factory));
					break;
				case 22:
					writer.add(((PdxValue.PdxBytes) value).value);
					break;
				// Raw bytes go through addRawBytes instead of add, keeping apart the two byte
				// kinds the readers distinguish.
				case 193:
					writer.addRawBytes(((PdxValue.PdxBytes) value).value);
					break;
				case 192:
					writer.addObject(((PdxValue.PdxObject) value).value);
					break;
				// A type with no case here, such as the one the readers give PdxNull, adds
				// nothing, so reading and then writing a sequence drops those items and shifts
				// later ones forward.
				default:
					break;
			}
		}
		return writer;
	}
	
	/**
	 * Write PdxValue struct to PDX
	 * 
	 * @param struct the struct
	 * @param factory the writer factory
	 * @return the writer
	 */
	public static final PdxStructWriter writeStruct(final PdxValue.PdxStruct struct, final PdxWriterFactory factory) {
		// Works like writeSequence but puts each value under its map key; nested containers are
		// built with the same factory.
		final PdxStructWriter writer = factory.createStruct();
		for (final Map.Entry<String, PdxValue> entry : struct.entries()) {
			final String fieldName = entry.getKey();
			final PdxValue value = entry.getValue();
			// A null value in the map throws NullPointerException here, since type() is called on
			// it without a check.
			switch (value.type()) {
				case 4:
					writer.put(fieldName, ((PdxValue.PdxString) value).value);
					break;
				case 6:
					writer.put(fieldName, ((PdxValue.PdxInt) value).value);
					break;
				case 7:
					writer.put(fieldName, ((PdxValue.PdxLong) value).value);
					break;
				case 16:
					writer.put(fieldName, writeSequence((PdxValue.PdxSequence) value, factory));
					break;
				case 224:
					writer.put(fieldName, writeStruct((PdxValue.PdxStruct) value, factory));
					break;
				case 22:
					writer.put(fieldName, ((PdxValue.PdxBytes) value).value);
					break;
				case 193:
					writer.putRawBytes(fieldName, ((PdxValue.PdxBytes) value).value);
					break;
				case 192:
					writer.put(fieldName, ((PdxValue.PdxObject) value).value);
					break;
				// Fields whose type has no case, including PdxNull values, are not put, so the
				// written struct lacks those keys.
				default:
					break;
			}
		}
		return writer;
	}

	/**
	 * Read PDX sequence object to PdxValue object
	 *
	 * @param writer the writer
	 * @return the sequence
	 */
	public static final PdxValue.PdxSequence readSequence(final PdxSequenceWriterV2 writer) {
		// Same logic as the v1 readSequence; the overload is picked by the writer's static type,
		// so a v2 writer keeps all nested conversion on the v2 methods.
		final PdxValue.PdxSequence seq = new PdxValue.PdxSequence();
		for (int i = 0; i < writer.size(); i++) {
			// Unsupported items are skipped as in the v1 path, so result indices can differ from
			// writer indices.
			copySequenceItem(seq, writer, writer.getType(i), i);
		}
		return seq;
	}

	/**
	 * Read PDX struct to PdxValue object
	 *
	 * @param writer the writer
	 * @return the struct
	 */
	public static final PdxValue.PdxStruct readStruct(final PdxStructWriterV2 writer) {
		// Same logic as the v1 readStruct, over the v2 writer's key enumeration.
		final PdxValue.PdxStruct struct = new PdxValue.PdxStruct();

		final Enumeration<String> fields = writer.keys();
		while (fields.hasMoreElements()) {
			final String fieldName = fields.nextElement();
			copyStructField(struct, writer, writer.getType(fieldName), fieldName);
		}

		return struct;
	}

	/**
	 * The v2 twin of copyStructField; nested sequence and struct codes recurse into the v2
	 * readers.
	 */
	private static void copyStructField(final PdxValue.PdxStruct struct,
										final PdxStructWriterV2 writer,
										final short type,
										final String fieldName)
	{
		switch (type) {
			case 4:
				struct.put(fieldName, new PdxValue.PdxString(writer.getString(fieldName)));
				break;
			case 6:
				struct.put(fieldName, new PdxValue.PdxInt(writer.getInt(fieldName)));
				break;
			case 7:
				struct.put(fieldName, new PdxValue.PdxLong(writer.getLong(fieldName)));
				break;
			case 16:
				struct.put(fieldName, readSequence(writer.getSequence(fieldName)));
				break;
			case 224:
				struct.put(fieldName, readStruct(writer.getStruct(fieldName)));
				break;
			case 22:
				struct.put(fieldName, new PdxValue.PdxBytes(writer.getBytes(fieldName)));
				break;
			case 193:
				struct.put(fieldName, new PdxValue.PdxBytes(writer.getRawBytes(fieldName)));
				break;
			case 192:
				struct.put(fieldName, new PdxValue.PdxObject(writer.getObject(fieldName)));
				break;
			case 5:
				struct.put(fieldName, new PdxValue.PdxNull());
				break;
			default:
				// not supported
				Logger2.error(PdxConverter.class, "Data: Unsupported PDX type found in dictionary, skipping");
		}
	}

	/**
	 * The v2 twin of copySequenceItem, reading by index and appending in order.
	 */
	private static void copySequenceItem(final PdxValue.PdxSequence seq,
										 final PdxSequenceWriterV2 writer,
										 final short type,
										 final int i)
	{
		switch (type) {
			case 4:
				seq.add(new PdxValue.PdxString(writer.getString(i)));
				break;
			case 6:
				seq.add(new PdxValue.PdxInt(writer.getInt(i)));
				break;
			case 7:
				seq.add(new PdxValue.PdxLong(writer.getLong(i)));
				break;
			case 16:
				seq.add(readSequence(writer.getSequence(i)));
				break;
			case 224:
				seq.add(readStruct(writer.getStruct(i)));
				break;
			case 22:
				seq.add(new PdxValue.PdxBytes(writer.getBytes(i)));
				break;
			case 193:
				seq.add(new PdxValue.PdxBytes(writer.getRawBytes(i)));
				break;
			case 192:
				seq.add(new PdxValue.PdxObject(writer.getObject(i)));
				break;
			case 5:
				seq.add(new PdxValue.PdxNull());
				break;
			default:
				// not supported
				Logger2.error(PdxConverter.class, "PdxValue Unsupported PDX type found in sequence, skipping");
		}
	}

	/**
	 * Write PdxValue sequence to PDX
	 *
	 * @param seq the sequence
	 * @param factory the writer factory
	 * @return the writer
	 */
	public static final PdxSequenceWriterV2 writeSequence(final PdxValue.PdxSequence seq, final PdxWriterFactoryV2 factory) {
		// Same as the v1 writeSequence; the v2 factory is passed to each nested call.
		final PdxSequenceWriterV2 writer = factory.createSequence();
		for (final PdxValue value : seq.items()) {
			switch (value.type()) {
				case 4:
					writer.add(((PdxValue.PdxString) value).value);
					break;
				case 6:
					writer.add(((PdxValue.PdxInt) value).value);
					break;
				case 7:
					writer.add(((PdxValue.PdxLong) value).value);
					break;
				case 16:
					writer.add(writeSequence((PdxValue.PdxSequence) value, factory));
					break;
				case 224:
					writer.add(writeStruct((PdxValue.PdxStruct) value, factory));
					break;
				case 22:
					writer.add(((PdxValue.PdxBytes) value).value);
					break;
				case 193:
					writer.addRawBytes(((PdxValue.PdxBytes) value).value);
					break;
				case 192:
					writer.addObject(((PdxValue.PdxObject) value).value);
					break;
				// As in v1, unmatched types, PdxNull among them, are skipped silently.
				default:
					break;
			}
		}
		return writer;
	}

	/**
	 * Write PdxValue struct to PDX
	 *
	 * @param struct the struct
	 * @param factory the writer factory
	 * @return the writer
	 */
	public static final PdxStructWriterV2 writeStruct(final PdxValue.PdxStruct struct, final PdxWriterFactoryV2 factory) {
		// Same as the v1 writeStruct; unmatched types leave their key out of the written struct.
		final PdxStructWriterV2 writer = factory.createStruct();
		for (final Map.Entry<String, PdxValue> entry : struct.entries()) {
			final String fieldName = entry.getKey();
			final PdxValue value = entry.getValue();
			switch (value.type()) {
				case 4:
					writer.put(fieldName, ((PdxValue.PdxString) value).value);
					break;
				case 6:
					writer.put(fieldName, ((PdxValue.PdxInt) value).value);
					break;
				case 7:
					writer.put(fieldName, ((PdxValue.PdxLong) value).value);
					break;
				case 16:
					writer.put(fieldName, writeSequence((PdxValue.PdxSequence) value, factory));
					break;
				case 224:
					writer.put(fieldName, writeStruct((PdxValue.PdxStruct) value, factory));
					break;
				case 22:
					writer.put(fieldName, ((PdxValue.PdxBytes) value).value);
					break;
				case 193:
					writer.putRawBytes(fieldName, ((PdxValue.PdxBytes) value).value);
					break;
				case 192:
					writer.put(fieldName, ((PdxValue.PdxObject) value).value);
					break;
				default:
					break;
			}
		}
		return writer;
	}
}
