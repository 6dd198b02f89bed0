/*
 * Defines the single-field packet that carries the player's kill count from server to client.
 * MobWarMod registers it with this codec, and the handler copies each received value into
 * KillCountTracker.clientKills, which the HUD reads.
 */
package com.example.mobwar;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Server -> client packet carrying the player's kill count, so the client HUD
 * can show the current killstreak.
 */
public record KillCountPayload(int kills) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<KillCountPayload> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath(MobWarMod.MODID, "kill_count"));

    /**
     * Writes kills as a VarInt, so small counts take a single byte on the wire.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, KillCountPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.VAR_INT, KillCountPayload::kills,
                    KillCountPayload::new);

    @Override
    public CustomPacketPayload.Type<KillCountPayload> type() {
        return TYPE;
    }
}
