package com.example.mobwar;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.living.LivingExperienceDropEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.level.BlockDropsEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.level.ExplosionEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

/** Enforces the arena rules: no drops during FFA, optional PvP blocking, and block restoration. */
public class WorldRulesHandler {

    /** Mobs drop no items during FFA. */
    @SubscribeEvent
    public void onLivingDrops(LivingDropsEvent event) {
        if (FfaGame.isFfaActive()) {
            event.setCanceled(true);
        }
    }

    /** Block breaks drop no items during FFA. */
    @SubscribeEvent
    public void onBlockDrops(BlockDropsEvent event) {
        if (FfaGame.isFfaActive()) {
            event.setCanceled(true);
        }
    }

    /** No XP is dropped during FFA. */
    @SubscribeEvent
    public void onExperienceDrop(LivingExperienceDropEvent event) {
        if (FfaGame.isFfaActive()) {
            event.setCanceled(true);
        }
    }

    /** Player-on-player damage is cancelled when PvP is disabled in the config. */
    @SubscribeEvent
    public void onIncomingDamage(LivingIncomingDamageEvent event) {
        // Not gated on FFA, so this applies at all times. The source entity is the attacker, so
        // projectiles a player fires are blocked too.
        if (Config.DISABLE_PVP.get()
                && event.getEntity() instanceof Player
                && event.getSource().getEntity() instanceof Player) {
            event.setCanceled(true);
        }
    }

    /** Explosions may damage entities but never break blocks. */
    @SubscribeEvent
    public void onExplosionDetonate(ExplosionEvent.Detonate event) {
        if (FfaGame.isFfaActive() && Config.DISABLE_EXPLOSION_BLOCK_DAMAGE.get()) {
            // Emptying the block list stops block destruction while entities in range are still
            // hit.
            event.getAffectedBlocks().clear();
        }
    }

    /** Record the original block when it is broken, then let the break happen normally. */
    @SubscribeEvent
    public void onBlockBreak(BlockEvent.BreakEvent event) {
        // getLevel returns a LevelAccessor, and only a full Level is passed on to the timers.
        if (!FfaGame.isFfaActive() || !Config.RESTORE_BLOCKS.get() || !(event.getLevel() instanceof Level level)) {
            return;
        }
        if (level.isClientSide()) {
            return;
        }
        // The break is not cancelled. The state captured is the block as it was before breaking.
        BlockTimers.scheduleRestore(level, event.getPos(), event.getState());
    }

    /** Schedule removal of player-placed blocks. */
    @SubscribeEvent
    public void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        if (!FfaGame.isFfaActive() || !Config.RESTORE_BLOCKS.get() || !(event.getLevel() instanceof Level level)) {
            return;
        }
        // Blocks placed by non-player entities are left in place.
        if (level.isClientSide() || !(event.getEntity() instanceof Player)) {
            return;
        }
        BlockTimers.scheduleRemoval(level, event.getPos(), event.getPlacedBlock());
    }

    @SubscribeEvent
    public void onLevelTick(LevelTickEvent.Post event) {
        Level level = event.getLevel();
        if (!level.isClientSide()) {
            // Runs every tick regardless of FFA state, so BlockTimers keeps ticking after FFA
            // ends.
            BlockTimers.tick(level);
        }
    }
}
