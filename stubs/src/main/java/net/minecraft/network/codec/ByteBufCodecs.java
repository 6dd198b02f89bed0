// Stand-in for the host.
package net.minecraft.network.codec;

import net.minecraft.network.RegistryFriendlyByteBuf;

public final class ByteBufCodecs {
    public static final StreamCodec<RegistryFriendlyByteBuf, Integer> VAR_INT = new StreamCodec<>() {
        @Override
        public void encode(RegistryFriendlyByteBuf buffer, Integer value) {
            int rest = value;
            while ((rest & ~0x7F) != 0) {
                buffer.writeByte(rest & 0x7F | 0x80);
                rest >>>= 7;
            }
            buffer.writeByte(rest);
        }

        @Override
        public Integer decode(RegistryFriendlyByteBuf buffer) {
            int value = 0;
            int shift = 0;
            byte b;
            // Reads continuation bytes with no five-byte cap, unlike the host, which throws on a
            // VarInt longer than five bytes.
            do {
                b = buffer.readByte();
                value |= (b & 0x7F) << shift;
                shift += 7;
            } while ((b & 0x80) != 0);
            return value;
        }
    };
}
