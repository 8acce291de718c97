// Stand-in for the nearx wire library's Java-serialization form of a message: its encoded bytes and class.
package com.heytap.nearx.wire;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.io.StreamCorruptedException;

final class SerializedForm<M> implements Serializable {
    private static final long serialVersionUID = 0L;

    private final byte[] bytes;
    private final Class<M> messageClass;

    SerializedForm(byte[] bytes, Class<M> messageClass) {
        this.bytes = bytes;
        this.messageClass = messageClass;
    }

    /** Decodes the bytes with the message class's static ADAPTER. */
    Object readResolve() throws ObjectStreamException {
        try {
            ProtoAdapter<?> adapter = (ProtoAdapter<?>) messageClass.getField("ADAPTER").get(null);
            return adapter.decode(bytes);
        } catch (IOException | ReflectiveOperationException e) {
            throw new StreamCorruptedException(e.getMessage());
        }
    }
}
