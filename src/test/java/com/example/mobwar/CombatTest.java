/*
 * Exercises the mod's mob combat on a server started through Host, optionally with config text.
 * Each test spawns mobs and players and checks the resulting attributes, goal lists, targets,
 * printed chat and game state. Kills go through Host.kill, a 1000-damage hit credited to the
 * killer, so growth, champion and win handling run on the normal damage path. Movement and AI
 * checks advance the server with Host.tick or tickUntil, or call goal methods directly. Every test
 * calls Host.start before reading static state such as FfaGame.isFfaActive or
 * KillCountTracker.clientKills.
 */
package com.example.mobwar;

import static com.example.mobwar.Host.goals;
import static com.example.mobwar.Host.kill;
import static com.example.mobwar.Host.spawn;
import static com.example.mobwar.Host.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.pathfinder.PathType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

class CombatTest {

    @Test
    void everyMobCanHit() throws Exception {
        MinecraftServer server = Host.start(null);
        // A cow gets an attack damage of 2.0 and a zombie keeps 3.0, so passive mobs can deal
        // damage too.
        assertEquals(2.0, spawn(server, EntityType.COW, 0, 0).getAttributeValue(Attributes.ATTACK_DAMAGE));
        assertEquals(3.0, spawn(server, EntityType.ZOMBIE, 50, 0).getAttributeValue(Attributes.ATTACK_DAMAGE));
    }

    @Test
    void mobJoiningDuringFfaGetsGoalsAndDayGrowthOnce() throws Exception {
        // A win killstreak of 1 lets the first player kill, further down, end the free-for-all.
        MinecraftServer server = Host.start("[goal]\nwinKillstreak = 1\n");
        // 5 * 24000 + 100 puts the world 100 ticks into day 5, which sets the size of the day
        // growth.
        server.overworld().setDayTime(5 * 24000 + 100);
        Zombie zombie = spawn(server, EntityType.ZOMBIE, 0, 0);
        // Day 5 at 0.5 a day: 2.5 growth, healed to the new maximum; its own follow range of 35 is kept.
        assertEquals(22.5f, zombie.getHealth());
        // Attack grows by a quarter of the health growth: 3 + 2.5 / 4 = 3.625.
        assertEquals(3.625, zombie.getAttributeValue(Attributes.ATTACK_DAMAGE));
        assertEquals(35.0, zombie.getAttributeValue(Attributes.FOLLOW_RANGE));
        // A pathfinding malus of 16 on lava and fire makes paths through them costly.
        assertEquals(16.0f, zombie.getPathfindingMalus(PathType.LAVA));
        assertEquals(16.0f, zombie.getPathfindingMalus(PathType.DANGER_FIRE));
        // Goals are listed as priority:class in selector order; the zombie gets fleeing, leaping
        // and melee goals.
        assertEquals(List.of("0:FleeWhenLowHealthGoal", "2:LeapAtTargetGoal", "4:MeleeAttackGoal"),
                goals(zombie.goalSelector));
        assertEquals(List.of("1:HurtByTargetGoal", "2:FreeForAllTargetGoal"), goals(zombie.targetSelector));
        // Skeletons and frogs get only the flee goal, while the dolphin also gets WaterLungeGoal
        // at the same priority 0.
        assertEquals(List.of("0:FleeWhenLowHealthGoal"), goals(spawn(server, EntityType.SKELETON, 50, 0).goalSelector));
        assertEquals(List.of("0:FleeWhenLowHealthGoal"), goals(spawn(server, EntityType.FROG, 100, 0).goalSelector));
        assertEquals(List.of("0:FleeWhenLowHealthGoal", "0:WaterLungeGoal"),
                goals(spawn(server, EntityType.DOLPHIN, 150, 0).goalSelector));

        // A second join event for the same zombie must not add day growth again, so its maximum
        // health stays 22.5.
        NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(zombie, server.overworld()));
        assertEquals(22.5f, zombie.getMaxHealth());

        // Steve's first kill reaches the win killstreak of 1 and ends the free-for-all, so a
        // zombie spawned afterwards keeps 20 health and has empty goal lists.
        kill(spawn(server, EntityType.COW, 200, 0), server.getPlayerList().login("Steve"));
        Zombie late = spawn(server, EntityType.ZOMBIE, 250, 0);
        assertEquals(20.0f, late.getMaxHealth());
        assertEquals(List.of(), goals(late.goalSelector));
        assertEquals(List.of(), goals(late.targetSelector));
    }

    @Test
    void mobTargetsTheWeakestOfAnotherClass() throws Exception {
        MinecraftServer server = Host.start(null);
        Zombie zombie = spawn(server, EntityType.ZOMBIE, 0, 0);
        spawn(server, EntityType.COW, 3, 0);
        Cow weak = spawn(server, EntityType.COW, 0, 4);
        weak.setHealth(2.0f);
        spawn(server, EntityType.ZOMBIE, 1, 1).setHealth(1.0f);

        // Index 1 of the target selector is FreeForAllTargetGoal, by the listing checked in the
        // previous test.
        Goal targeting = zombie.targetSelector.getAvailableGoals().get(1).goal;
        // The loop body is empty: canUse is called up to 200 times until a search succeeds; if
        // none does, start still runs and the assertSame fails.
        for (int i = 0; i < 200 && !targeting.canUse(); i++) {
            // The goal searches on one tick in 20, at random.
        }
        targeting.start();
        // The 1-health zombie is weaker but of the same class, so the 2-health cow must be chosen
        // over it and over the healthy cow.
        assertSame(weak, zombie.getTarget());
    }

    @Test
    void woundedMobFleesFromTheNearestMob() throws Exception {
        MinecraftServer server = Host.start(null);
        Zombie zombie = spawn(server, EntityType.ZOMBIE, 0, 0);
        Mob skeleton = spawn(server, EntityType.SKELETON, 3, 0);
        // At 5 health the zombie is wounded enough to flee; after 20 ticks it must be more than 8
        // blocks from a skeleton that started 3 blocks away.
        zombie.setHealth(5.0f);
        tick(server, 20);
        assertTrue(zombie.distanceToSqr(skeleton) > 8 * 8);
    }

    @Test
    void dolphinSwimsIntoItsTargetAndBites() throws Exception {
        MinecraftServer server = Host.start(null);
        Mob dolphin = spawn(server, EntityType.DOLPHIN, 0, 0);
        // The zombie starts 12 blocks off, so the dolphin must swim to it first; tickUntil stops
        // once the bite lands or after 300 ticks.
        Zombie zombie = spawn(server, EntityType.ZOMBIE, 12, 0);
        Host.tickUntil(server, 300, () -> zombie.getLastHurtByMob() == dolphin);
        assertSame(dolphin, zombie.getLastHurtByMob());
    }

    @Test
    void frogHopsToAnEnemyAndBites() throws Exception {
        MinecraftServer server = Host.start(null);
        // The frog's goal list holds only the flee goal, so its targeting, hop and bite come from
        // outside the goal selector.
        Mob frog = spawn(server, EntityType.FROG, 0, 0);
        Zombie zombie = spawn(server, EntityType.ZOMBIE, 6, 0);
        Host.tickUntil(server, 100, () -> zombie.getLastHurtByMob() == frog);
        assertSame(zombie, frog.getTarget());
        assertSame(frog, zombie.getLastHurtByMob());
    }

    @Test
    void killsGrowTheKillerAndMakeChampions() throws Exception {
        // With protection at 0 no login resistance is given, so the final 1000-damage hit can kill
        // the player.
        MinecraftServer server = Host.start("[player]\nrespawnProtectionSeconds = 0\n");
        Zombie zombie = spawn(server, EntityType.ZOMBIE, 0, 0);
        ServerPlayer player = server.getPlayerList().login("Steve");
        // Food is set to 3 so that finding it at 20 after the champion kill shows the kill
        // refilled it.
        player.getFoodData().setFoodLevel(3);
        for (int i = 0; i < 5; i++) {
            // Health drops to 1 before each kill, so finding it equal to maximum health afterwards
            // shows that every kill heals fully.
            zombie.setHealth(1.0f);
            kill(spawn(server, EntityType.COW, 3, 0), zombie);
        }
        // 1 + 0.8 + 1/1.5 + 1/1.75 + 0.5 health, a quarter of it attack; healed each kill.
        assertEquals(23.538f, zombie.getMaxHealth(), 1e-3);
        assertEquals(zombie.getMaxHealth(), zombie.getHealth());
        // Attack is 3 plus a quarter of the 3.538 growth, about 3.885.
        assertEquals(3.885, zombie.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-3);
        // Five kills make a champion: its name gains the Champion title and kill count, and it
        // glows with speed and strength.
        assertEquals("Zombie Champion [5 kills]", zombie.getDisplayName().getString());
        assertTrue(zombie.hasGlowingTag() && zombie.hasEffect(MobEffects.MOVEMENT_SPEED)
                && zombie.hasEffect(MobEffects.DAMAGE_BOOST));

        String chat = Host.output(() -> kill(zombie, player));
        assertTrue(chat.contains("[Chat] [FFA] Zombie Champion [5 kills] was slain by Steve"), chat);
        assertTrue(chat.contains("[Sound to Steve] entity.experience_orb.pickup"), chat);
        // 1 growth for the kill and 3 for the champion.
        assertEquals(6.0f, player.getMaxHealth());
        assertEquals(1, player.getEffect(MobEffects.REGENERATION).amplifier);
        assertEquals(20, player.getFoodData().foodLevel);
        assertEquals(1, KillCountTracker.clientKills);

        // A death with no killer prints no slain message.
        chat = Host.output(() -> kill(player, null));
        assertFalse(chat.contains("slain"), chat);
    }

    @Test
    void growthStopsAtTheCap() throws Exception {
        // The growth steps 1 and then 0.8 pass the 1.5 cap by the second kill, so maximum health
        // stops at 20 + 1.5 = 21.5.
        MinecraftServer server = Host.start("[combat]\nmaxGrowthBonus = 1.5\n");
        Zombie zombie = spawn(server, EntityType.ZOMBIE, 0, 0);
        for (int i = 0; i < 3; i++) {
            kill(spawn(server, EntityType.COW, 3, 0), zombie);
        }
        assertEquals(21.5f, zombie.getMaxHealth());
    }

    @Test
    void crownedMobMustBeSlainBeforeAPlayerWins() throws Exception {
        // In the loop the zombie reaches 2 kills before the player does, so the zombie is crowned
        // first.
        MinecraftServer server = Host.start("[goal]\nwinKillstreak = 2\n");
        // Natural regeneration is switched off so the test can see the end of the game turn it
        // back on.
        server.getGameRules().getRule(GameRules.RULE_NATURAL_REGENERATION).set(false, server);
        Zombie zombie = spawn(server, EntityType.ZOMBIE, 0, 0);
        ServerPlayer player = server.getPlayerList().login("Steve");
        String chat = Host.output(() -> {
            for (int i = 0; i < 2; i++) {
                kill(spawn(server, EntityType.COW, 3, 0), zombie);
                kill(spawn(server, EntityType.COW, 3, 0), player);
            }
        });
        assertTrue(chat.contains("Zombie reached 2 kills — EVERYONE HAS LOST!"), chat);
        assertTrue(chat.contains("[To Steve] You reached 2 — now slay the crowned mob to win!"), chat);
        // The player reaching the killstreak does not end the game while a crowned mob is alive.
        assertTrue(FfaGame.isFfaActive());

        // Slaying the crowned mob hands the win to the player, ends the game and restores natural
        // regeneration.
        chat = Host.output(() -> kill(zombie, player));
        assertTrue(chat.contains("Zombie was slain by Steve — the crown is up for grabs again!"), chat);
        assertTrue(chat.contains("[FFA] Steve WON with a 2 killstreak!"), chat);
        assertFalse(FfaGame.isFfaActive());
        assertTrue(server.getGameRules().getRule(GameRules.RULE_NATURAL_REGENERATION).get());
    }
}
