// Stand-in for the host.
package net.neoforged.neoforge.registries;

import java.util.HashMap;
import java.util.Map;

import com.mojang.serialization.MapCodec;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;

public final class NeoForgeRegistries {
    /**
     * A plain map here; in the game this is a registry filled during registration.
     */
    public static final Map<ResourceLocation, MapCodec<? extends IGlobalLootModifier>> GLOBAL_LOOT_MODIFIER_SERIALIZERS =
            new HashMap<>();
}
