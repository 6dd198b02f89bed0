// Stand-in for the host.
package net.minecraft.network;

import java.util.Arrays;

/**
 * Holds bytes in a growing array with no registry access, unlike the host buffer.
 */
public class RegistryFriendlyByteBuf {
    private byte[] bytes = new byte[0];
    private int readIndex;

    public void writeByte(int value) {
        bytes = Arrays.copyOf(bytes, bytes.length + 1);
        bytes[bytes.length - 1] = (byte) value;
    }

    public byte readByte() {
        return bytes[readIndex++];
    }

    public int readableBytes() {
        return bytes.length - readIndex;
    }
}
