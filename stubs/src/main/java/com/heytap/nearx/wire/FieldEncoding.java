// Stand-in for the nearx wire library's field encodings: the protobuf wire types.
package com.heytap.nearx.wire;

public enum FieldEncoding {
    VARINT(0), FIXED64(1), LENGTH_DELIMITED(2), FIXED32(5);

    final int value;

    FieldEncoding(int value) {
        this.value = value;
    }

    /** The adapter that writes a value of this wire type as it is. */
    public ProtoAdapter<?> rawProtoAdapter() {
        switch (this) {
            case VARINT:
                return ProtoAdapter.UINT64;
            case FIXED32:
                return ProtoAdapter.FIXED32;
            case FIXED64:
                return ProtoAdapter.FIXED64;
            default:
                return ProtoAdapter.BYTES;
        }
    }
}
