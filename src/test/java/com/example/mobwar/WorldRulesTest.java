/*
 * Checks the world rules during the free-for-all. While it runs there are no item or experience
 * drops and loot rolls come out empty, unless disableLoot is false. A PvP switch blocks only
 * player-on-player damage, and explosions hurt entities but break no blocks. Broken blocks come
 * back after blockRestoreSeconds, while blocks a player placed are removed.
 */
package com.example.mobwar;

import static com.example.mobwar.Host.kill;
import static com.example.mobwar.Host.spawn;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

class WorldRulesTest {

    private static long dropped(ServerLevel level, EntityType<Entity> type) {
        // Counts entities of the type in a 100-block box centred on the origin, where each test
        // here spawns and breaks things.
        return level.getEntitiesOfClass(Entity.class, AABB.ofSize(Vec3.ZERO, 100, 100, 100),
                entity -> entity.getType() == type).size();
    }

    @Test
    void nothingDropsDuringFfa() throws Exception {
        MinecraftServer server = Host.start("[goal]\nwinKillstreak = 2\n");
        ServerLevel level = server.overworld();
        ServerPlayer player = server.getPlayerList().login("Steve");
        kill(spawn(server, EntityType.ZOMBIE, 3, 0), player);
        // Breaking the block under the origin as a player drops nothing during the game either.
        level.destroyBlock(new BlockPos(0, -1, 0), player);
        assertEquals(0, dropped(level, EntityType.ITEM) + dropped(level, EntityType.EXPERIENCE_ORB));

        // The second kill wins the game, and the cow's drops come after it ends.
        kill(spawn(server, EntityType.COW, 3, 0), player);
        kill(spawn(server, EntityType.ZOMBIE, 3, 0), player);
        // Only the cow and the last zombie, both dying after the game has ended, add drops: two
        // items and two orbs in all.
        assertEquals(2, dropped(level, EntityType.ITEM));
        assertEquals(2, dropped(level, EntityType.EXPERIENCE_ORB));
    }

    @Test
    void lootRollsAreEmptyWhileFfaAndDisableLoot() throws Exception {
        // Each rollLoot call gets a clone, so the chest compared against stays unchanged.
        ObjectArrayList<ItemStack> chest = ObjectArrayList.of(new ItemStack("diamond"));
        // Loot is emptied under the default config, kept when disableLoot is false, and kept once
        // a player's win has ended the game.
        assertTrue(Host.start(null).rollLoot(chest.clone()).isEmpty());
        assertEquals(chest, Host.start("[world]\ndisableLoot = false\n").rollLoot(chest.clone()));
        MinecraftServer server = Host.start("[goal]\nwinKillstreak = 1\n");
        kill(spawn(server, EntityType.COW, 3, 0), server.getPlayerList().login("Steve"));
        assertEquals(chest, server.rollLoot(chest.clone()));
    }

    @Test
    void pvpSwitchStopsPlayerDamageOnly() throws Exception {
        // Respawn protection is off so resistance cannot hide the effect of the PvP switch.
        MinecraftServer server = Host.start("[combat]\ndisablePvp = true\n[player]\nrespawnProtectionSeconds = 0\n");
        ServerPlayer victim = server.getPlayerList().login("Alex");
        server.getPlayerList().login("Steve").attack(victim);
        // Steve's attack leaves Alex at the base 2 health, while a zombie's hit still kills: only
        // player damage is blocked.
        assertEquals(2.0f, victim.getHealth());
        spawn(server, EntityType.ZOMBIE, 1, 0).doHurtTarget(victim);
        assertFalse(victim.isAlive());

        server = Host.start("[player]\nrespawnProtectionSeconds = 0\n");
        victim = server.getPlayerList().login("Alex");
        server.getPlayerList().login("Steve").attack(victim);
        // Without the switch the same attack takes 1 health.
        assertEquals(1.0f, victim.getHealth());
    }

    @Test
    void explosionsHurtButBreakNoBlock() throws Exception {
        MinecraftServer server = Host.start(null);
        Mob cow = spawn(server, EntityType.COW, 0, 0);
        // A strength 3 explosion at the origin hurts the cow, but the stone at (1, -1, 0) stays.
        server.overworld().explode(null, 0, 0, 0, 3.0f);
        assertTrue(cow.getHealth() < cow.getMaxHealth());
        assertTrue(server.overworld().getBlockState(new BlockPos(1, -1, 0)).is(Blocks.STONE));
    }

    @Test
    void brokenBlocksReturnAndPlayerPlacedOnesVanish() throws Exception {
        // One second is 20 ticks: after 19 the hole is still air, and on the 20th the stone is
        // back in both the overworld and the nether.
        MinecraftServer server = Host.start("[world]\nblockRestoreSeconds = 1\n");
        ServerPlayer player = server.getPlayerList().login("Steve");
        ServerLevel nether = server.getAllLevels().get(1);
        BlockPos broken = new BlockPos(0, -1, 0);
        BlockPos placed = new BlockPos(1, 0, 0);
        BlockPos mobPlaced = new BlockPos(2, 0, 0);
        server.overworld().destroyBlock(broken, player);
        nether.destroyBlock(broken, player);
        // A block placed by a player is removed at restore time, while the one the cow placed
        // stays.
        server.overworld().placeBlock(placed, Blocks.STONE.defaultBlockState(), player);
        server.overworld().placeBlock(mobPlaced, Blocks.STONE.defaultBlockState(), spawn(server, EntityType.COW, 9, 9));

        Host.tick(server, 19);
        assertTrue(server.overworld().getBlockState(broken).is(Blocks.AIR));
        Host.tick(server, 1);
        assertTrue(server.overworld().getBlockState(broken).is(Blocks.STONE));
        assertTrue(nether.getBlockState(broken).is(Blocks.STONE));
        assertTrue(server.overworld().getBlockState(placed).is(Blocks.AIR));
        assertTrue(server.overworld().getBlockState(mobPlaced).is(Blocks.STONE));
    }
}
