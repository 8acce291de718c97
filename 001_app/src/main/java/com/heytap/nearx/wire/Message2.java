package com.heytap.nearx.wire;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.io.Serializable;

import okio.Buffer;
import okio.ByteString;

public abstract class Message2<M extends Message2<M, B>, B extends Message2.Builder<M, B>>
    implements Serializable {
  private static final long serialVersionUID = 0L;

  private final transient ProtoAdapter<M> adapter;
  private final transient ByteString unknownFields;

  public transient int memoizedSerializedSize = 0;
  public transient int memoizedHashCode = 0;

  public Message2(ProtoAdapter<M> adapter, ByteString unknownFields) {
    if (adapter == null) throw new NullPointerException("adapter == null");
    if (unknownFields == null) throw new NullPointerException("unknownFields == null");
    this.adapter = adapter;
    this.unknownFields = unknownFields;
  }

  /** Returns the unknown fields, or an empty ByteString if no unknown fields are present. */
  public final ByteString unknownFields() {
    if (unknownFields == null) return ByteString.EMPTY;
    return unknownFields;
  }

  /** Serializes this message to a byte array. */
  public final byte[] encode() {
    // This is a raw cast because this instance is statically a Message2, not M, so the typed
    // adapter would not accept it.
    return ((ProtoAdapter) adapter).encode(this);
  }

  @Override
  public String toString() {
    return ((ProtoAdapter) adapter).toString(this);
  }

  /**
   * Java serialization stores only the encoded bytes and the class in place of the transient
   * fields.
   */
  public final Object writeReplace() throws ObjectStreamException {
    return new SerializedForm<>(encode(), getClass());
  }

  /** A builder for a message type. */
  public abstract static class Builder<T extends Message2<T, B>, B extends Builder<T, B>> {
    public ProtoWriter writer;
    public Buffer buffer;

    public final Builder<T, B> addField(int tag, FieldEncoding fieldEncoding, Object value) {
      // The buffer and writer are created on the first write, so a builder that never adds fields
      // allocates nothing.
      if (writer == null) {
        buffer = new Buffer();
        writer = new ProtoWriter(buffer);
      }
      try {
        ((ProtoAdapter) fieldEncoding.rawProtoAdapter()).encodeWithTag(writer, tag, value);
      } catch (IOException e) {
        throw new AssertionError(); // Writer can't throw IOExceptions for in-memory writes.
      }
      return this;
    }
    /** Adds {@code unknownFields} to the map of unknown fields in the message being built. */
    public final Builder<T, B> writeBytes(ByteString unknownFields) {
      // Empty input is skipped, so it never creates the buffer.
      if (unknownFields.size() > 0) {
        if (writer == null) {
          buffer = new Buffer();
          writer = new ProtoWriter(buffer);
        }
        try {
          writer.writeBytes(unknownFields);
        } catch (IOException e) {
          throw new AssertionError(); // Writer can't throw IOExceptions for in-memory writes.
        }
      }
      return this;
    }

    /** Returns the accumulated unknown fields. */
    public final ByteString buildUnknownFields() {
      // Cloning leaves the buffer intact, so this can be called repeatedly and more fields can
      // still be added afterwards.
      return buffer != null ? buffer.clone().readByteString() : ByteString.EMPTY;
    }
  }

}
