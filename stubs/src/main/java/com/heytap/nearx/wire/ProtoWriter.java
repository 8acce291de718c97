// Stand-in for the nearx wire library's writer: protobuf wire format (tags, varints, fixed values, bytes).
package com.heytap.nearx.wire;

import java.io.IOException;

import okio.BufferedSink;
import okio.ByteString;

public final class ProtoWriter {
    private final BufferedSink sink;

    public ProtoWriter(BufferedSink sink) {
        this.sink = sink;
    }

    static int varint32Size(int value) {
        if ((value & (0xffffffff << 7)) == 0) return 1;
        if ((value & (0xffffffff << 14)) == 0) return 2;
        if ((value & (0xffffffff << 21)) == 0) return 3;
        if ((value & (0xffffffff << 28)) == 0) return 4;
        return 5;
    }

    static int varint64Size(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            size++;
            value >>>= 7;
        }
        return size;
    }

    static int tagSize(int tag) {
        return varint32Size(tag << 3);
    }

    public void writeBytes(ByteString value) throws IOException {
        sink.write(value);
    }

    public void writeTag(int fieldNumber, FieldEncoding encoding) throws IOException {
        writeVarint32((fieldNumber << 3) | encoding.value);
    }

    public void writeVarint32(int value) throws IOException {
        while ((value & ~0x7F) != 0) {
            sink.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        sink.writeByte(value);
    }

    public void writeVarint64(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            sink.writeByte(((int) value & 0x7F) | 0x80);
            value >>>= 7;
        }
        sink.writeByte((int) value);
    }

    public void writeFixed32(int value) throws IOException {
        sink.writeIntLe(value);
    }

    public void writeFixed64(long value) throws IOException {
        sink.writeLongLe(value);
    }
}
