// Shared protobuf wire-format writer of the protocol stand-ins (ssp.standardpb, com.jd.tg): tags, varints, fixed values, bytes.
package stubs.common;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public final class WireWriter {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final boolean skipDefaults;

    /** skipDefaults: zero numbers and empty strings are left out, as proto3 does. */
    public WireWriter(boolean skipDefaults) {
        this.skipDefaults = skipDefaults;
    }

    private void varint(long v) {
        while ((v & ~0x7FL) != 0) {
            out.write((int) ((v & 0x7F) | 0x80));
            v >>>= 7;
        }
        out.write((int) v);
    }

    private void tag(int field, int type) {
        varint(((long) field << 3) | type);
    }

    public WireWriter number(int field, long v) {
        if (v != 0 || !skipDefaults) {
            tag(field, 0);
            varint(v);
        }
        return this;
    }

    public WireWriter fixed32(int field, int v) {
        if (v != 0 || !skipDefaults) {
            tag(field, 5);
            for (int i = 0; i < 4; i++) {
                out.write((v >>> (8 * i)) & 0xFF);
            }
        }
        return this;
    }

    public WireWriter fixed64(int field, long v) {
        if (v != 0 || !skipDefaults) {
            tag(field, 1);
            for (int i = 0; i < 8; i++) {
                out.write((int) ((v >>> (8 * i)) & 0xFF));
            }
        }
        return this;
    }

    public WireWriter bytes(int field, byte[] v) {
        if (v != null) {
            tag(field, 2);
            varint(v.length);
            out.write(v, 0, v.length);
        }
        return this;
    }

    public WireWriter string(int field, String v) {
        if (v == null || (skipDefaults && v.isEmpty())) {
            return this;
        }
        return bytes(field, v.getBytes(StandardCharsets.UTF_8));
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }
}
