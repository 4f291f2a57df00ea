/*
 * Holds a message header of eleven fields, a two-value Protocol enum and the descriptor wiring
 * that reflection on them needs. TMHeadMessage is the immutable message: each field has a value
 * slot plus one bit in bitField0_ recording whether it was set, and domainName, cmd, version and
 * cliSeqId must all be set for it to count as initialized. Builder carries the same slots and
 * bits; its setters, mergeFrom overloads and tag loop fill them, and buildPartial copies both into
 * a new message. Parsing runs newBuilder, a mergeFrom and buildParsed, while writeTo emits each
 * set field in field-number order.
 */
package com.prirator.tm.open.sdk.messages.protobuf;

import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class Head {

  /**
   * No extensions are declared in this file, so the registry is left exactly as passed in.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Read-side view shared by TMHeadMessage and its Builder, so code that only reads a header can
   * accept either; each field pairs a has method, which tests its presence bit, with a get method
   * that returns the slot's value even when the bit is clear.
   */
  public interface TMHeadMessageOrBuilder
      extends MessageOrBuilder {

    boolean hasDomainName();
    String getDomainName();

    boolean hasCmd();
    String getCmd();

    boolean hasVersion();
    String getVersion();

    boolean hasCliSeqId();
    int getCliSeqId();

    boolean hasSvrSeqId();
    String getSvrSeqId();

    boolean hasChannelId();
    String getChannelId();

    boolean hasClientIp();
    String getClientIp();

    boolean hasProtocol();
    Protocol getProtocol();

    boolean hasSeqId();
    long getSeqId();

    boolean hasExtrainfo();
    String getExtrainfo();

    boolean hasProtoVersion();
    int getProtoVersion();
  }

  /**
   * Payload protocol carried in field 8; each constant holds its position (index) and its wire
   * number (value), and for both constants the two are equal.
   */
  public enum Protocol
      implements ProtocolMessageEnum {
    /**
     * <code>PROTOBUF = 0;</code>
     */
    PROTOBUF(0, 0),
    /**
     * <code>JSON = 1;</code>
     */
    JSON(1, 1),
    ;

    /**
     * <code>PROTOBUF = 0;</code>
     */
    public static final int PROTOBUF_VALUE = 0;
    /**
     * <code>JSON = 1;</code>
     */
    public static final int JSON_VALUE = 1;


    /**
     * Returns the wire number, which is what writeTo and getSerializedSize use for field 8.
     */
    public final int getNumber() { return value; }

    /**
     * Maps a wire number back to its constant: 0 gives PROTOBUF, 1 gives JSON, and any other
     * number, such as 2, gives null, which the tag loop in Builder.mergeFrom tests for.
     */
    public static Protocol valueOf(int value) {
      switch (value) {
        case 0: return PROTOBUF;
        case 1: return JSON;
        default: return null;
      }
    }

    /**
     * Exposes the number-to-constant lookup below to the protobuf library.
     */
    public static com.google.protobuf.Internal.EnumLiteMap<Protocol>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Delegates to valueOf(int), so unknown numbers come back as null here as well.
     */
    private static com.google.protobuf.Internal.EnumLiteMap<Protocol>
        internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<Protocol>() {
            public Protocol findValueByNumber(int number) {
              return Protocol.valueOf(number);
            }
          };

    /**
     * Uses index as the position in the list from getDescriptor().e(), so PROTOBUF reads position
     * 0 and JSON position 1; index and that list must stay in the same order.
     */
    public final Descriptors.e_2
        getValueDescriptor() {
      return getDescriptor().e().get(index);
    }
    public final Descriptors.d_2
        getDescriptorForType() {
      return getDescriptor();
    }
    /**
     * The enum's descriptor is element 0 of the list returned by Head.getDescriptor().b(), so it
     * depends on Head's static block having stored descriptor.
     */
    public static final Descriptors.d_2
        getDescriptor() {
      return Head.getDescriptor().b().get(0);
    }

    /**
     * Constants in index order; valueOf(Descriptors.e_2) picks from this array, so a new constant
     * needs its array slot and its index kept in step.
     */
    private static final Protocol[] VALUES = {
      PROTOBUF, JSON,
    };

    /**
     * Rejects a descriptor that belongs to another enum before indexing, then uses desc.b() as the
     * position in VALUES; a value outside 0 to 1 would raise ArrayIndexOutOfBoundsException.
     */
    public static Protocol valueOf(
        Descriptors.e_2 desc) {
      if (desc.d() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      return VALUES[desc.b()];
    }

    /**
     * Position used for the value-descriptor lookup.
     */
    private final int index;
    /**
     * Number sent on the wire for field 8.
     */
    private final int value;

    private Protocol(int index, int value) {
      this.index = index;
      this.value = value;
    }
  }

  /**
   * Immutable header message: its field values and presence bits are fixed in buildPartial or in
   * the static block before any caller sees the instance, which is what lets isInitialized and
   * getSerializedSize cache their answers; only the String or ByteString form of the text slots
   * changes afterwards.
   */
  public static final class TMHeadMessage extends
      GeneratedMessage implements TMHeadMessageOrBuilder {
    // Use TMHeadMessage.newBuilder() to construct.
    private TMHeadMessage(Builder builder) {
      // Hands the builder to GeneratedMessage; buildPartial then fills the slots and bits
      // directly.
      super(builder);
    }
    /**
     * Called only for the default instance: it bypasses any builder, leaving the slots to
     * initFields in the static block.
     */
    private TMHeadMessage(boolean noInit) {}

    /**
     * Shared empty message: initFields gives every slot its default while bitField0_ stays 0, so
     * every has method returns false on it.
     */
    private static final TMHeadMessage defaultInstance;
    public static TMHeadMessage getDefaultInstance() {
      return defaultInstance;
    }

    public TMHeadMessage getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Returns the message descriptor that the assigner in Head's static block stores.
     */
    public static final Descriptors.a_2
        getDescriptor() {
      return Head.internal_static_com_prirator_tm_open_sdk_messages_protobuf_TMHeadMessage_descriptor;
    }

    /**
     * Backs the reflective field accessors of GeneratedMessage; the table is built by the assigner
     * in Head's static block.
     */
    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Head.internal_static_com_prirator_tm_open_sdk_messages_protobuf_TMHeadMessage_fieldAccessorTable;
    }

    /**
     * One presence bit per field, bit n-1 for field number n: field 1 is 0x001, field 5 (svrSeqId)
     * is 0x010 and field 11 is 0x400, so only bits 0 to 10 are used.
     */
    private int bitField0_;
    public static final int DOMAINNAME_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString; the two getters below switch it between those forms
     * and cache what they produce.
     */
    private Object domainName_;
    public boolean hasDomainName() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * When the slot holds a ByteString, converts it with h() and stores the String back only if
     * Internal.a(bs) accepts the bytes; otherwise the bytes stay and the conversion is repeated on
     * every call.
     */
    public String getDomainName() {
      Object ref = domainName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.h();
        if (com.google.protobuf.Internal.a(bs)) {
          domainName_ = s;
        }
        return s;
      }
    }
    /**
     * Converts a String slot once and caches the ByteString; getSerializedSize and writeTo read
     * this form, so after serializing every set text slot holds bytes until the String getter runs
     * again.
     */
    private com.google.protobuf.ByteString
        getDomainNameBytes() {
      Object ref = domainName_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.a((String) ref);
        domainName_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int CMD_FIELD_NUMBER = 2;
    private Object cmd_;
    /**
     * Field 2, presence bit 0x002, one of the four required fields.
     */
    public boolean hasCmd() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Same String and ByteString caching rule as getDomainName.
     */
    public String getCmd() {
      Object ref = cmd_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.h();
        if (com.google.protobuf.Internal.a(bs)) {
          cmd_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString
        getCmdBytes() {
      Object ref = cmd_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.a((String) ref);
        cmd_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int VERSION_FIELD_NUMBER = 3;
    private Object version_;
    /**
     * Field 3, presence bit 0x004, also required.
     */
    public boolean hasVersion() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public String getVersion() {
      Object ref = version_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.h();
        if (com.google.protobuf.Internal.a(bs)) {
          version_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString
        getVersionBytes() {
      Object ref = version_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.a((String) ref);
        version_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    /**
     * Required field 4 with bit 0x008; the int slot cannot show presence itself, so an unset value
     * and an explicit 0 differ only in that bit.
     */
    public static final int CLISEQID_FIELD_NUMBER = 4;
    private int cliSeqId_;
    public boolean hasCliSeqId() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getCliSeqId() {
      return cliSeqId_;
    }

    public static final int SVRSEQID_FIELD_NUMBER = 5;
    private Object svrSeqId_;
    /**
     * Field 5, bit 0x010; optional, like every field after cliSeqId.
     */
    public boolean hasSvrSeqId() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public String getSvrSeqId() {
      Object ref = svrSeqId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.h();
        if (com.google.protobuf.Internal.a(bs)) {
          svrSeqId_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString
        getSvrSeqIdBytes() {
      Object ref = svrSeqId_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.a((String) ref);
        svrSeqId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int CHANNELID_FIELD_NUMBER = 6;
    private Object channelId_;
    /**
     * Field 6, bit 0x020.
     */
    public boolean hasChannelId() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public String getChannelId() {
      Object ref = channelId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.h();
        if (com.google.protobuf.Internal.a(bs)) {
          channelId_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString
        getChannelIdBytes() {
      Object ref = channelId_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.a((String) ref);
        channelId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int CLIENTIP_FIELD_NUMBER = 7;
    private Object clientIp_;
    /**
     * Field 7, bit 0x040.
     */
    public boolean hasClientIp() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public String getClientIp() {
      Object ref = clientIp_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.h();
        if (com.google.protobuf.Internal.a(bs)) {
          clientIp_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString
        getClientIpBytes() {
      Object ref = clientIp_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.a((String) ref);
        clientIp_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    /**
     * protocol_ is never null in a message: initFields and Builder.clear set PROTOBUF, setProtocol
     * rejects null and the tag loop stores only non-null results of valueOf, so getNumber in
     * writeTo always has a constant to read.
     */
    public static final int PROTOCOL_FIELD_NUMBER = 8;
    private Protocol protocol_;
    public boolean hasProtocol() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public Protocol getProtocol() {
      return protocol_;
    }

    public static final int SEQID_FIELD_NUMBER = 9;
    /**
     * Field 9, bit 0x100, a 64-bit value unlike the two int fields.
     */
    private long seqId_;
    public boolean hasSeqId() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    public long getSeqId() {
      return seqId_;
    }

    public static final int EXTRAINFO_FIELD_NUMBER = 10;
    private Object extrainfo_;
    /**
     * Field 10, bit 0x200.
     */
    public boolean hasExtrainfo() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    public String getExtrainfo() {
      Object ref = extrainfo_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.h();
        if (com.google.protobuf.Internal.a(bs)) {
          extrainfo_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString
        getExtrainfoBytes() {
      Object ref = extrainfo_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.a((String) ref);
        extrainfo_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int PROTOVERSION_FIELD_NUMBER = 11;
    /**
     * Field 11, bit 0x400, the highest bit used.
     */
    private int protoVersion_;
    public boolean hasProtoVersion() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    public int getProtoVersion() {
      return protoVersion_;
    }

    /**
     * Gives the default instance its values, with text slots set to the same literal the builder
     * uses, numbers 0 and protocol PROTOBUF; no presence bit is touched.
     */
    private void initFields() {
      domainName_ = "";
      cmd_ = "";
      version_ = "";
      cliSeqId_ = 0;
      svrSeqId_ = "";
      channelId_ = "";
      clientIp_ = "";
      protocol_ = Protocol.PROTOBUF;
      seqId_ = 0L;
      extrainfo_ = "";
      protoVersion_ = 0;
    }
    /**
     * Cache for isInitialized: -1 means not yet checked, 0 means a required field is missing, 1
     * means all four are present.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Checks domainName, cmd, version and cliSeqId in that order and stops at the first missing
     * one; no other field affects the result. Example: with only domainName and cmd set, the
     * version check stores 0 and returns false, and later calls return false straight from the
     * cache.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      if (!hasDomainName()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasCmd()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasVersion()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasCliSeqId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * getSerializedSize runs first so the size is cached and the text slots already hold their
     * byte form; fields then go out in ascending field number, each only when its bit is set.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.c(1, getDomainNameBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.c(2, getCmdBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.c(3, getVersionBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.m(4, cliSeqId_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.c(5, getSvrSeqIdBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.c(6, getChannelIdBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.c(7, getClientIpBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        // The enum goes out as its number, 0 or 1, not as a name.
        output.g(8, protocol_.getNumber());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.g(9, seqId_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.c(10, getExtrainfoBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.m(11, protoVersion_);
      }
      // Unknown fields kept from parsing follow all known fields.
      getUnknownFields().writeTo(output);
    }

    /**
     * -1 until first computed; because the message does not change after build, the first result
     * serves every later call.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Adds the size of each set field, using the same bit tests as writeTo, and then the unknown
     * fields; if the two methods ever tested different bits, the cached size would not match what
     * writeTo emits.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .a(1, getDomainNameBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .a(2, getCmdBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .a(3, getVersionBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .f(4, cliSeqId_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .a(5, getSvrSeqIdBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .a(6, getChannelIdBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .a(7, getClientIpBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        // Sized by the enum's number, matching how writeTo emits field 8.
        size += CodedOutputStream
          .a(8, protocol_.getNumber());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .b(9, seqId_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += CodedOutputStream
          .a(10, getExtrainfoBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += CodedOutputStream
          .f(11, protoVersion_);
      }
      // Unknown fields count toward the cached total.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Java serialization writes whatever object GeneratedMessage.writeReplace returns in place of
     * this one.
     */
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Every parseFrom overload takes the same path: a fresh builder, one mergeFrom over the input,
     * then buildParsed, which fails if any of the four required fields is absent.
     */
    public static TMHeadMessage parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static TMHeadMessage parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static TMHeadMessage parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static TMHeadMessage parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static TMHeadMessage parseFrom(InputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static TMHeadMessage parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    /**
     * mergeDelimitedFrom returns false when the stream ends before another message begins; that
     * case yields null instead of an exception, so a caller reading a sequence of headers must
     * test for null.
     */
    public static TMHeadMessage parseDelimitedFrom(InputStream input)
        throws IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    /**
     * Same null-on-end rule as the overload above, with extensions resolved through
     * extensionRegistry.
     */
    public static TMHeadMessage parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static TMHeadMessage parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static TMHeadMessage parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies only the fields set in prototype; passing the default instance yields an empty
     * builder because mergeFrom returns early for it.
     */
    public static Builder newBuilder(TMHeadMessage prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * The new builder receives this message's set fields and unknown fields; this message itself
     * is left unchanged.
     */
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Creates a builder tied to parent rather than a standalone one.
     */
    @Override
    protected Builder newBuilderForType(
        GeneratedMessage.b_2 parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart with the same eleven slots and presence bits; setters, clear methods and
     * mergeFrom change them and call onChanged, and buildPartial snapshots them into a new
     * message.
     */
    public static final class Builder extends
        GeneratedMessage.a_2<Builder>
        implements TMHeadMessageOrBuilder {
      public static final Descriptors.a_2
          getDescriptor() {
        return Head.internal_static_com_prirator_tm_open_sdk_messages_protobuf_TMHeadMessage_descriptor;
      }

      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Head.internal_static_com_prirator_tm_open_sdk_messages_protobuf_TMHeadMessage_fieldAccessorTable;
      }

      // Construct using com.prirator.tm.open.sdk.messages.protobuf.Head.TMHeadMessage.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(GeneratedMessage.b_2 parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Lets GeneratedMessage clear its own state, then resets every slot to the defaults
       * initFields uses and clears all eleven bits, so has methods return false afterwards.
       */
      public Builder clear() {
        super.clear();
        domainName_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        cmd_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        version_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        cliSeqId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        svrSeqId_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        channelId_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        clientIp_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        protocol_ = Protocol.PROTOBUF;
        bitField0_ = (bitField0_ & ~0x00000080);
        seqId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000100);
        extrainfo_ = "";
        bitField0_ = (bitField0_ & ~0x00000200);
        protoVersion_ = 0;
        bitField0_ = (bitField0_ & ~0x00000400);
        return this;
      }

      /**
       * Goes through a built message, so only set fields and unknown fields carry into the clone;
       * unset slots start again from their defaults.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.a_2
          getDescriptorForType() {
        return Head.TMHeadMessage.getDescriptor();
      }

      public TMHeadMessage getDefaultInstanceForType() {
        return Head.TMHeadMessage.getDefaultInstance();
      }

      /**
       * Throws the unchecked exception from newUninitializedMessageException when a required field
       * is missing; buildPartial gives the message without that check.
       */
      public TMHeadMessage build() {
        TMHeadMessage result = buildPartial();
        if (!result.isInitialized()) {
          throw com.google.protobuf.AbstractMessage.Builder
              .newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Same required-field check as build, used only by the parse methods; what it throws is the
       * result of calling c() on the uninitialized-message exception.
       */
      private TMHeadMessage buildParsed()
          throws InvalidProtocolBufferException {
        TMHeadMessage result = buildPartial();
        if (!result.isInitialized()) {
          throw com.google.protobuf.AbstractMessage.Builder
            .newUninitializedMessageException(
              result).c();
        }
        return result;
      }

      /**
       * Copies every slot into the new message whether or not its bit is set, then stores the bits
       * collected in to_bitField0_; there is no required-field check, so the result may be
       * uninitialized. Text slots are shared by reference in whichever form they hold.
       */
      public TMHeadMessage buildPartial() {
        TMHeadMessage result = new TMHeadMessage(this);
        // Example: builder bits 0x00F, fields 1 to 4 set, give the message bits 0x00F.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.domainName_ = domainName_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.cmd_ = cmd_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.version_ = version_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.cliSeqId_ = cliSeqId_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.svrSeqId_ = svrSeqId_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.channelId_ = channelId_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.clientIp_ = clientIp_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.protocol_ = protocol_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.seqId_ = seqId_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000200;
        }
        result.extrainfo_ = extrainfo_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000400;
        }
        result.protoVersion_ = protoVersion_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      /**
       * A TMHeadMessage takes the field-by-field merge below; any other Message goes to
       * GeneratedMessage's general merge.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof TMHeadMessage) {
          return mergeFrom((TMHeadMessage)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Each field set in other overwrites the same slot here and sets its bit; unset fields leave
       * this builder untouched, and unknown fields are combined. The identity test skips the
       * default instance, which has no bits set anyway.
       */
      public Builder mergeFrom(TMHeadMessage other) {
        if (other == Head.TMHeadMessage.getDefaultInstance()) return this;
        if (other.hasDomainName()) {
          setDomainName(other.getDomainName());
        }
        if (other.hasCmd()) {
          setCmd(other.getCmd());
        }
        if (other.hasVersion()) {
          setVersion(other.getVersion());
        }
        if (other.hasCliSeqId()) {
          setCliSeqId(other.getCliSeqId());
        }
        if (other.hasSvrSeqId()) {
          setSvrSeqId(other.getSvrSeqId());
        }
        if (other.hasChannelId()) {
          setChannelId(other.getChannelId());
        }
        if (other.hasClientIp()) {
          setClientIp(other.getClientIp());
        }
        if (other.hasProtocol()) {
          setProtocol(other.getProtocol());
        }
        if (other.hasSeqId()) {
          setSeqId(other.getSeqId());
        }
        if (other.hasExtrainfo()) {
          setExtrainfo(other.getExtrainfo());
        }
        if (other.hasProtoVersion()) {
          setProtoVersion(other.getProtoVersion());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Same four-field rule as TMHeadMessage.isInitialized, but not cached, since a builder keeps
       * changing.
       */
      public final boolean isInitialized() {
        if (!hasDomainName()) {
          return false;
        }
        if (!hasCmd()) {
          return false;
        }
        if (!hasVersion()) {
          return false;
        }
        if (!hasCliSeqId()) {
          return false;
        }
        return true;
      }

      /**
       * Reads tags until a zero tag or until parseUnknownField returns false, then stores the
       * gathered unknown fields. Each known tag is field number times 8 plus wire type: 10 is
       * field 1 with type 2, length-delimited; 32 is field 4 with type 0, varint; 88 is field 11
       * with type 0. A field seen twice keeps its last value.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Starts from the builder's existing unknown fields so they survive this merge.
        UnknownFieldSet.a_2 unknownFields =
          UnknownFieldSet.b(
            this.getUnknownFields());
        while (true) {
          int tag = input.w();
          switch (tag) {
            // A zero tag stops the loop: the gathered unknown fields are stored and the builder
            // returned.
            case 0:
              this.setUnknownFields(unknownFields.build());
              onChanged();
              return this;
            // Tags not listed go to parseUnknownField; a false result also ends parsing, keeping
            // what was gathered so far.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                onChanged();
                return this;
              }
              break;
            }
            case 10: {
              bitField0_ |= 0x00000001;
              domainName_ = input.e();
              break;
            }
            case 18: {
              bitField0_ |= 0x00000002;
              cmd_ = input.e();
              break;
            }
            case 26: {
              bitField0_ |= 0x00000004;
              version_ = input.e();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              cliSeqId_ = input.x();
              break;
            }
            case 42: {
              bitField0_ |= 0x00000010;
              svrSeqId_ = input.e();
              break;
            }
            case 50: {
              bitField0_ |= 0x00000020;
              channelId_ = input.e();
              break;
            }
            case 58: {
              bitField0_ |= 0x00000040;
              clientIp_ = input.e();
              break;
            }
            // Field 8, tag 64: a number valueOf does not know is handed to unknownFields with
            // field number 8 instead of being stored, so protocol_ and bit 0x080 stay as they
            // were; raw value 2, for example, leaves hasProtocol unchanged.
            case 64: {
              int rawValue = input.g();
              Protocol value = Protocol.valueOf(rawValue);
              if (value == null) {
                unknownFields.a(8, rawValue);
              } else {
                bitField0_ |= 0x00000080;
                protocol_ = value;
              }
              break;
            }
            // Field 9, tag 72, read into the 64-bit slot.
            case 72: {
              bitField0_ |= 0x00000100;
              seqId_ = input.l();
              break;
            }
            case 82: {
              bitField0_ |= 0x00000200;
              extrainfo_ = input.e();
              break;
            }
            case 88: {
              bitField0_ |= 0x00000400;
              protoVersion_ = input.x();
              break;
            }
          }
        }
      }

      /**
       * Presence bits with the same layout as the message's, bit n-1 for field n; buildPartial
       * copies them bit by bit.
       */
      private int bitField0_;

      private Object domainName_ = "";
      public boolean hasDomainName() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * Unlike the message getter, always stores the converted String back, so the slot holds a
       * String after the first call.
       */
      public String getDomainName() {
        Object ref = domainName_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref)
              .h();
          domainName_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Rejects null with NullPointerException before touching the bit, so a failed call leaves
       * the builder unchanged.
       */
      public Builder setDomainName(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        domainName_ = value;
        onChanged();
        return this;
      }
      /**
       * Clears the bit and restores the default instance's value, the one initFields set.
       */
      public Builder clearDomainName() {
        bitField0_ = (bitField0_ & ~0x00000001);
        domainName_ = getDefaultInstance().getDomainName();
        onChanged();
        return this;
      }
      /**
       * Package-private ByteString setter: no null check and no chained return; the bytes are
       * stored as given and converted by the getter later.
       */
      void setDomainName(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000001;
        domainName_ = value;
        onChanged();
      }

      private Object cmd_ = "";
      public boolean hasCmd() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public String getCmd() {
        Object ref = cmd_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref)
              .h();
          cmd_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Same null rule as setDomainName; cmd is required, so build fails until this is called.
       */
      public Builder setCmd(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        cmd_ = value;
        onChanged();
        return this;
      }
      public Builder clearCmd() {
        bitField0_ = (bitField0_ & ~0x00000002);
        cmd_ = getDefaultInstance().getCmd();
        onChanged();
        return this;
      }
      void setCmd(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000002;
        cmd_ = value;
        onChanged();
      }

      private Object version_ = "";
      public boolean hasVersion() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public String getVersion() {
        Object ref = version_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref)
              .h();
          version_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Same null rule; version is the third required field.
       */
      public Builder setVersion(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        version_ = value;
        onChanged();
        return this;
      }
      public Builder clearVersion() {
        bitField0_ = (bitField0_ & ~0x00000004);
        version_ = getDefaultInstance().getVersion();
        onChanged();
        return this;
      }
      void setVersion(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000004;
        version_ = value;
        onChanged();
      }

      private int cliSeqId_ ;
      public boolean hasCliSeqId() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public int getCliSeqId() {
        return cliSeqId_;
      }
      /**
       * Any int, including 0, counts as set once this is called, which satisfies the cliSeqId
       * requirement.
       */
      public Builder setCliSeqId(int value) {
        bitField0_ |= 0x00000008;
        cliSeqId_ = value;
        onChanged();
        return this;
      }
      /**
       * Clearing makes the builder uninitialized again, since cliSeqId is required.
       */
      public Builder clearCliSeqId() {
        bitField0_ = (bitField0_ & ~0x00000008);
        cliSeqId_ = 0;
        onChanged();
        return this;
      }

      private Object svrSeqId_ = "";
      public boolean hasSvrSeqId() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public String getSvrSeqId() {
        Object ref = svrSeqId_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref)
              .h();
          svrSeqId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Optional field; null is rejected as in the other text setters.
       */
      public Builder setSvrSeqId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        svrSeqId_ = value;
        onChanged();
        return this;
      }
      public Builder clearSvrSeqId() {
        bitField0_ = (bitField0_ & ~0x00000010);
        svrSeqId_ = getDefaultInstance().getSvrSeqId();
        onChanged();
        return this;
      }
      void setSvrSeqId(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000010;
        svrSeqId_ = value;
        onChanged();
      }

      private Object channelId_ = "";
      public boolean hasChannelId() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public String getChannelId() {
        Object ref = channelId_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref)
              .h();
          channelId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setChannelId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        channelId_ = value;
        onChanged();
        return this;
      }
      public Builder clearChannelId() {
        bitField0_ = (bitField0_ & ~0x00000020);
        channelId_ = getDefaultInstance().getChannelId();
        onChanged();
        return this;
      }
      void setChannelId(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000020;
        channelId_ = value;
        onChanged();
      }

      private Object clientIp_ = "";
      public boolean hasClientIp() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public String getClientIp() {
        Object ref = clientIp_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref)
              .h();
          clientIp_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setClientIp(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        clientIp_ = value;
        onChanged();
        return this;
      }
      public Builder clearClientIp() {
        bitField0_ = (bitField0_ & ~0x00000040);
        clientIp_ = getDefaultInstance().getClientIp();
        onChanged();
        return this;
      }
      void setClientIp(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000040;
        clientIp_ = value;
        onChanged();
      }

      private Protocol protocol_ = Protocol.PROTOBUF;
      public boolean hasProtocol() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public Protocol getProtocol() {
        return protocol_;
      }
      /**
       * Null is rejected, which keeps protocol_ non-null for getNumber in writeTo and
       * getSerializedSize.
       */
      public Builder setProtocol(Protocol value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
        protocol_ = value;
        onChanged();
        return this;
      }
      /**
       * Restores PROTOBUF, the same default initFields uses.
       */
      public Builder clearProtocol() {
        bitField0_ = (bitField0_ & ~0x00000080);
        protocol_ = Protocol.PROTOBUF;
        onChanged();
        return this;
      }

      private long seqId_ ;
      public boolean hasSeqId() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      public long getSeqId() {
        return seqId_;
      }
      /**
       * Any long is accepted; the value is written as field 9.
       */
      public Builder setSeqId(long value) {
        bitField0_ |= 0x00000100;
        seqId_ = value;
        onChanged();
        return this;
      }
      public Builder clearSeqId() {
        bitField0_ = (bitField0_ & ~0x00000100);
        seqId_ = 0L;
        onChanged();
        return this;
      }

      private Object extrainfo_ = "";
      public boolean hasExtrainfo() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      public String getExtrainfo() {
        Object ref = extrainfo_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref)
              .h();
          extrainfo_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setExtrainfo(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000200;
        extrainfo_ = value;
        onChanged();
        return this;
      }
      public Builder clearExtrainfo() {
        bitField0_ = (bitField0_ & ~0x00000200);
        extrainfo_ = getDefaultInstance().getExtrainfo();
        onChanged();
        return this;
      }
      void setExtrainfo(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000200;
        extrainfo_ = value;
        onChanged();
      }

      private int protoVersion_ ;
      public boolean hasProtoVersion() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      public int getProtoVersion() {
        return protoVersion_;
      }
      /**
       * Any int is accepted; the value is written as field 11.
       */
      public Builder setProtoVersion(int value) {
        bitField0_ |= 0x00000400;
        protoVersion_ = value;
        onChanged();
        return this;
      }
      public Builder clearProtoVersion() {
        bitField0_ = (bitField0_ & ~0x00000400);
        protoVersion_ = 0;
        onChanged();
        return this;
      }
    }

    static {
      // Builds the shared default instance once at class initialization with the no-init
      // constructor, then fills its defaults.
      defaultInstance = new TMHeadMessage(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Assigned only by the assigner below; both descriptor getters of the message and builder return
   * it.
   */
  private static Descriptors.a_2
    internal_static_com_prirator_tm_open_sdk_messages_protobuf_TMHeadMessage_descriptor;
  /**
   * Table behind internalGetFieldAccessorTable in message and builder; assigned only by the
   * assigner below.
   */
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_com_prirator_tm_open_sdk_messages_protobuf_TMHeadMessage_fieldAccessorTable;

  /**
   * Returns the file descriptor the assigner records.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    String[] descriptorData = {
      ""
    };
    // Callback that receives the root descriptor: it records root, takes element 0 of root's d()
    // list as the TMHeadMessage descriptor, and builds the accessor table from that descriptor,
    // the name list and the two classes. It returns null, so no extension registry is supplied.
    Descriptors.FileDescriptor.a_2 assigner =
      new Descriptors.FileDescriptor.a_2() {
        public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          descriptor = root;
          internal_static_com_prirator_tm_open_sdk_messages_protobuf_TMHeadMessage_descriptor =
            getDescriptor().d().get(0);
          internal_static_com_prirator_tm_open_sdk_messages_protobuf_TMHeadMessage_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
                internal_static_com_prirator_tm_open_sdk_messages_protobuf_TMHeadMessage_descriptor,
                new String[] { "DomainName", "Cmd", "Version", "", "", "ChannelId", "ClientIp", "Protocol", "SeqId", "Extrainfo", "ProtoVersion", },
                TMHeadMessage.class,
                TMHeadMessage.Builder.class);
          return null;
        }
      };
    // Passes the data, an empty dependency array and the assigner to FileDescriptor.a; the three
    // descriptor fields above are assigned nowhere else.
    Descriptors.FileDescriptor
      .a(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
  }

  /**
   * Head only groups static members and is never instantiated.
   */
  private Head() {}
}
