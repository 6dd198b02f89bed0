// Stand-in for the host.
package net.minecraft.client.player;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final ServerPlayer mirrored;

    public LocalPlayer(ServerPlayer mirrored) {
        super(mirrored.level(), mirrored.getScoreboardName());
        this.mirrored = mirrored;
    }

    /**
     * Health is read live from the server player, while the real client player holds the health
     * the server has synced to it.
     */
    @Override
    public float getHealth() {
        return mirrored.getHealth();
    }

    @Override
    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attribute.value().isClientSyncable() ? mirrored.getAttribute(attribute) : super.getAttribute(attribute);
    }
}
