// Shared protobuf wire-format reader of the protocol stand-ins (ssp.standardpb, com.jd.tg): fields, varints, fixed values, bytes.
package stubs.common;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class WireReader {
    private final byte[] data;
    private int pos;
    public int field;
    public int type;

    public WireReader(byte[] data) {
        this.data = data;
    }

    public boolean next() throws IOException {
        if (pos >= data.length) {
            return false;
        }
        long key = varint();
        field = (int) (key >>> 3);
        type = (int) (key & 7);
        return true;
    }

    public long varint() throws IOException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (pos >= data.length) {
                throw new IOException("truncated varint");
            }
            byte b = data[pos++];
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new IOException("malformed varint");
    }

    public long fixed64() throws IOException {
        if (pos + 8 > data.length) {
            throw new IOException("truncated fixed64");
        }
        long v = 0;
        for (int i = 0; i < 8; i++) {
            v |= (long) (data[pos++] & 0xFF) << (8 * i);
        }
        return v;
    }

    public byte[] bytes() throws IOException {
        int len = (int) varint();
        if (len < 0 || pos + len > data.length) {
            throw new IOException("truncated field");
        }
        byte[] v = new byte[len];
        System.arraycopy(data, pos, v, 0, len);
        pos += len;
        return v;
    }

    public String string() throws IOException {
        return new String(bytes(), StandardCharsets.UTF_8);
    }

    public void skip() throws IOException {
        switch (type) {
            case 0:
                varint();
                break;
            case 1:
                pos += 8;
                break;
            case 2:
                bytes();
                break;
            case 5:
                pos += 4;
                break;
            default:
                throw new IOException("unknown wire type " + type);
        }
    }
}
