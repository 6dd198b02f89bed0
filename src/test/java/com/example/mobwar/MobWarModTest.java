/*
 * Checks that starting the host loads the mod. Its kill count payload is registered at version 1,
 * its no_loot codec is registered under ffa, attack damage syncs to clients, and a dedicated
 * server adds no HUD layer. The second test passes an out-of-range follow range. It then checks
 * that the file is written with all five sections and the defaults, and that in-range values are
 * kept.
 */
package com.example.mobwar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

class MobWarModTest {

    @Test
    void hostLoadsTheModFromItsMetadata() throws Exception {
        Host.start(null);
        assertEquals("1", PayloadRegistrar.PAYLOADS.get(KillCountPayload.TYPE.id()).version());
        assertSame(NoLootModifier.CODEC, NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS
                .get(ResourceLocation.fromNamespaceAndPath("ffa", "no_loot")));
        assertTrue(Attributes.ATTACK_DAMAGE.value().isClientSyncable());
        // A dedicated server registers no HUD.
        assertTrue(Minecraft.getInstance().guiLayers.isEmpty());
    }

    @Test
    void configIsWrittenReadAndKeptInRange() throws Exception {
        Path gameDir = Host.gameDir();
        MinecraftServer server = Host.start(gameDir,
                "[combat]\nfollowRange = 500\n[player]\nplayerBaseHealth = 10.0\n", false);

        String file = Files.readString(gameDir.resolve("config/ffa-common.toml"));
        for (String line : new String[] {"[combat]", "[champions]", "[goal]", "[player]", "[world]",
                "followRange = 24", "playerBaseHealth = 10.0", "winKillstreak = 1000", "#Delay (seconds)"}) {
            assertTrue(file.contains(line), line);
        }
        assertEquals(10.0f, server.getPlayerList().login("Steve").getMaxHealth());
        assertEquals(24.0, Host.spawn(server, EntityType.COW, 3, 0).getAttributeValue(Attributes.FOLLOW_RANGE));
    }
}
