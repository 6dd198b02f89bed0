package com.example.mobwar;

import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LeapAtTargetGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

public class CombatHandler {

    // Brain-driven mobs that get no melee goals; their targeting and attacks
    // are driven from the entity tick instead.
    private static final Set<EntityType<?>> BRAIN_MOBS = Set.of(
            EntityType.FROG,
            EntityType.TADPOLE,
            EntityType.AXOLOTL,
            EntityType.GOAT,
            EntityType.SNIFFER,
            EntityType.CAMEL,
            EntityType.ARMADILLO,
            EntityType.ALLAY
    );

    private static boolean isBrainMob(Mob mob) {
        return BRAIN_MOBS.contains(mob.getType());
    }

    @SubscribeEvent
    public void onEntityJoin(EntityJoinLevelEvent event) {
        // Only the server side, and only while the game is active.
        if (event.getLevel().isClientSide() || !FfaGame.isFfaActive()) return;
        if (!(event.getEntity() instanceof Mob mob)) return;

        // Awareness: raise FOLLOW_RANGE to at least the configured value.
        int cfgFollow = Config.FOLLOW_RANGE.get();
        AttributeInstance follow = mob.getAttribute(Attributes.FOLLOW_RANGE);
        // Only raises the range, never lowers a larger vanilla value.
        if (follow != null && follow.getBaseValue() < cfgFollow) {
            follow.setBaseValue(cfgFollow);
        }

        // Navigation: make lava/fire costly so the pathfinder avoids them.
        mob.setPathfindingMalus(PathType.LAVA, 16.0F);
        // A malus of 16 makes these cells costly but still usable.
        mob.setPathfindingMalus(PathType.DAMAGE_FIRE, 16.0F);
        mob.setPathfindingMalus(PathType.DANGER_FIRE, 16.0F);

        // Target priority 2: players and mobs of a different class (no cannibalism).
        mob.targetSelector.addGoal(2, new FreeForAllTargetGoal(mob, target ->
                target != mob && (target instanceof Player
                        || (target instanceof Mob other && other.getClass() != mob.getClass()))));

        // In the goal selector a lower number means a higher priority, so fleeing at 0 outranks
        // leap at 2 and melee at 4.
        if (mob instanceof PathfinderMob pf) {
            // Flee when wounded.
            mob.goalSelector.addGoal(0, new FleeWhenLowHealthGoal(pf, 1.4));

            // Fight back: retaliate at whoever damaged this mob.
            mob.targetSelector.addGoal(1, new HurtByTargetGoal(pf).setAlertOthers());

            // Ranged mobs (skeletons etc.) keep their vanilla shooting; skip melee goals for them.
            if (!(mob instanceof RangedAttackMob)) {
                if (mob instanceof WaterAnimal) {
                    // Dolphins/squid: swim into the target and bite on contact.
                    mob.goalSelector.addGoal(0, new WaterLungeGoal(mob));
                } else {
                    // Brain-driven mobs are handled in onEntityTick instead.
                    if (!isBrainMob(mob)) {
                        mob.goalSelector.addGoal(4, new MeleeAttackGoal(pf, 1.3, false));
                        // Pounce at the target.
                        mob.goalSelector.addGoal(2, new LeapAtTargetGoal(mob, 0.4f));
                    }
                }
            }
        }

        // Initial difficulty, applied once per mob: elapsed days (capped) times the configured rate.
        CompoundTag tag = mob.getPersistentData();
        // Persistent data is saved with the mob, so the flag keeps the day bonus from being
        // applied again when the mob rejoins a level.
        if (!tag.getBoolean(FfaGame.SPAWNED_KEY)) {
            tag.putBoolean(FfaGame.SPAWNED_KEY, true);
            double perDay = Config.DIFFICULTY_PER_DAY.get();
            if (perDay > 0.0 && mob.level() instanceof ServerLevel sl) {
                // One day is 24000 ticks. For example, day time 130000 gives 5 days, and at 0.5
                // per day that is 2.5 growth. A cap of 0 disables the bonus.
                long days = Math.min(sl.getDayTime() / 24000L, Config.MAX_DIFFICULTY_DAYS.get());
                if (days > 0) {
                    FfaGame.addCappedGrowth(mob, perDay * days);
                    // Heals to the max health as raised by the growth.
                    mob.setHealth(mob.getMaxHealth());
                }
            }
        }
    }

    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        LivingEntity dead = event.getEntity();
        if (dead.level().isClientSide() || !FfaGame.isFfaActive()) return;

        Entity source = event.getSource().getEntity();
        // Deaths with no living killer, or whose killer is already dead, give no rewards.
        if (!(source instanceof LivingEntity killer) || !killer.isAlive()) return;

        FfaGame.onEntityKilled(dead, killer);

        // Kill-feed line in chat about every player death and every champion kill
        boolean championKilled = dead instanceof Mob deadMob && FfaGame.isChampion(deadMob);
        if (dead instanceof Player || championKilled) {
            FfaGame.broadcast(dead.level(),
                    "[FFA] " + dead.getDisplayName().getString() + " was slain by " + killer.getDisplayName().getString());
        }

        // Killers grow stronger on every kill and are fully healed.
        FfaGame.growStronger(killer);
        // Heals after growStronger so the new max health is filled.
        killer.setHealth(killer.getMaxHealth());

        // Champion kills give extra growth (still capped) + regeneration.
        if (championKilled) {
            FfaGame.addCappedGrowth(killer, Config.CHAMPION_KILL_REWARD.get());
            // 100 ticks is 5 seconds. Amplifier 1 means level II.
            killer.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 100, 1, false, true));
        }

        // Players also get full hunger + feedback
        if (killer instanceof ServerPlayer sp) {
            // 20 is a full food bar.
            sp.getFoodData().setFoodLevel(20);
            sp.getFoodData().setSaturation(20.0f);
            if (Config.KILL_SOUND.get()) {
                sp.playNotifySound(SoundEvents.EXPERIENCE_ORB_PICKUP, SoundSource.PLAYERS, 0.7f, 1.5f);
            }
            // Send client killcount update
            CompoundTag pd = sp.getPersistentData();
            // A missing key reads as 0, so the first kill stores 1.
            int kc = pd.getInt(FfaGame.KILLS_KEY) + 1;
            pd.putInt(FfaGame.KILLS_KEY, kc);
            PacketDistributor.sendToPlayer(sp, new KillCountPayload(kc));
            // Runs after the counter is stored, so it sees the new value.
            FfaGame.checkPlayerWin(sp);
        }
    }

    /**
     * Drive attacks for brain-driven mobs:
     *  - set the attack target directly,
     *  - look at the target,
     *  - leap toward the target manually to close the gap,
     *  - swing + doHurtTarget on an attack cooldown.
     */
    @SubscribeEvent
    public void onEntityTick(EntityTickEvent.Post event) {
        if (!FfaGame.isFfaActive()) return;
        if (!(event.getEntity() instanceof Mob mob)) return;
        if (mob.level().isClientSide() || !isBrainMob(mob)) return;
        // Runs every 4th tick to limit the entity search cost.
        if (mob.tickCount % 4 != 0) return;

        LivingEntity target = nearestEnemy(mob);
        if (target == null) return;

        mob.setTarget(target);

        // Face the target.
        mob.getLookControl().setLookAt(target, 30f, 30f);

        double dSq = mob.distanceToSqr(target);
        // Compared with the squared distance. (2·width)² plus the target width: a mob 0.5 wide
        // against a target 0.6 wide gives 1.6, about 1.26 blocks.
        double reach = mob.getBbWidth() * 2f * mob.getBbWidth() * 2f + target.getBbWidth();

        if (dSq <= reach) {
            // In range — attack once per second.
            if (mob.tickCount % 20 == 0) {
                mob.swing(InteractionHand.MAIN_HAND);
                mob.doHurtTarget(target);
            }
            return;
        }

        // Not yet in reach — hop + dash toward the target, only from the ground.
        if (mob.onGround()) {
            double dx = target.getX() - mob.getX();
            double dz = target.getZ() - mob.getZ();
            double hLen = Math.sqrt(dx * dx + dz * dz);
            // Avoids dividing by zero when the target is straight above or below.
            if (hLen > 0.0001) {
                mob.setDeltaMovement(mob.getDeltaMovement().add(
                        dx / hLen * 0.5, 0.42, dz / hLen * 0.5));
                mob.hasImpulse = true;
            }
        }
    }

    private static LivingEntity nearestEnemy(Mob mob) {
        double follow = mob.getAttributeValue(Attributes.FOLLOW_RANGE);
        // The search box reaches only 4 blocks vertically, whatever the follow range is.
        AABB search = mob.getBoundingBox().inflate(follow, 4.0, follow);
        LivingEntity best = null;
        double bestSq = Double.MAX_VALUE;
        // Uses the same player-or-other-class rule as the target goal.
        for (LivingEntity e : mob.level().getEntitiesOfClass(LivingEntity.class, search,
                e -> e != mob && e.isAlive()
                        && (e instanceof Player || (e instanceof Mob o && o.getClass() != mob.getClass())))) {
            double dSq = mob.distanceToSqr(e);
            if (dSq < bestSq) {
                bestSq = dSq;
                best = e;
            }
        }
        return best;
    }
}
