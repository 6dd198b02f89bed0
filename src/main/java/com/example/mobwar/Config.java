/*
 * Declares the mod's gameplay settings as one NeoForge config spec, built once in the static
 * initializer. Each setting is a typed value with a default, and numeric settings also have an
 * allowed range. Other classes read the settings through get() at the point of use: BlockTimers
 * reads the restore delay, and CombatHandler reads follow range, day scaling and kill rewards.
 */
package com.example.mobwar;

import net.neoforged.neoforge.common.ModConfigSpec;

/** Gameplay settings. */
public final class Config {

    /**
     * The finished spec that holds every entry below; it is assigned last, once all values are
     * defined.
     */
    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.IntValue FOLLOW_RANGE;
    public static final ModConfigSpec.DoubleValue MAX_GROWTH_BONUS;
    public static final ModConfigSpec.DoubleValue ATTACK_GROWTH_FACTOR;
    public static final ModConfigSpec.BooleanValue DISABLE_PVP;
    public static final ModConfigSpec.DoubleValue DIFFICULTY_PER_DAY;
    public static final ModConfigSpec.IntValue MAX_DIFFICULTY_DAYS;
    public static final ModConfigSpec.IntValue CHAMPION_THRESHOLD;
    public static final ModConfigSpec.IntValue MAX_CHAMPIONS;
    public static final ModConfigSpec.DoubleValue CHAMPION_KILL_REWARD;
    public static final ModConfigSpec.IntValue WIN_KILLSTREAK;
    public static final ModConfigSpec.DoubleValue PLAYER_BASE_HEALTH;
    public static final ModConfigSpec.BooleanValue NIGHT_VISION;
    public static final ModConfigSpec.BooleanValue LEADERBOARD;
    public static final ModConfigSpec.IntValue RESPAWN_PROTECTION_SECONDS;
    public static final ModConfigSpec.BooleanValue KILL_SOUND;
    public static final ModConfigSpec.BooleanValue DISABLE_NATURAL_REGEN;
    public static final ModConfigSpec.BooleanValue DISABLE_LOOT;
    public static final ModConfigSpec.BooleanValue DISABLE_EXPLOSION_BLOCK_DAMAGE;
    public static final ModConfigSpec.BooleanValue RESTORE_BLOCKS;
    public static final ModConfigSpec.IntValue BLOCK_RESTORE_SECONDS;

    static {
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();

        // push and pop nest the following keys under a named section, so this key becomes
        // combat.followRange. Each push must be closed by a pop before the next section starts.
        b.comment("Combat & mob power").push("combat");
        // When a mob joins, a base follow range below this value is raised to it, while a higher
        // base is left as it is.
        FOLLOW_RANGE = b.comment("Minimum awareness/follow range for mobs, in blocks.")
                .defineInRange("followRange", 24, 8, 128);
        MAX_GROWTH_BONUS = b.comment("Hard cap on bonus max-health/attack-damage gained from kills.")
                .defineInRange("maxGrowthBonus", 30.0, 0.0, 1024.0);
        ATTACK_GROWTH_FACTOR = b.comment("How fast attack damage grows relative to health (1.0 = same, lower = slower).")
                .defineInRange("attackGrowthFactor", 0.25, 0.0, 1.0);
        DISABLE_PVP = b.comment("If true, players cannot damage other players.")
                .define("disablePvp", false);
        // A joining mob gets this value times the elapsed days, where days is day time divided by
        // 24000, capped by maxDifficultyDays. For example, a day time of 600000 gives 25 days,
        // capped to 20, so 0.5 per day adds 10 growth.
        DIFFICULTY_PER_DAY = b.comment("Bonus growth a newly-spawned mob gets per in-game day (0 = off).")
                .defineInRange("difficultyPerDay", 0.5, 0.0, 100.0);
        MAX_DIFFICULTY_DAYS = b.comment("Cap the day count used for difficulty scaling, so the world stays winnable.")
                .defineInRange("maxDifficultyDays", 20, 0, 100000);
        b.pop();

        b.comment("Champion mini-bosses").push("champions");
        CHAMPION_THRESHOLD = b.comment("Kills before a mob becomes a glowing, named champion.")
                .defineInRange("championThreshold", 5, 1, 1000);
        MAX_CHAMPIONS = b.comment("Max champions per dimension before the weakest are culled (0 = no cap).")
                .defineInRange("maxChampions", 5, 0, 2000);
        // Added on top of the normal per-kill growth when the victim is a champion, together with
        // a short regeneration effect.
        CHAMPION_KILL_REWARD = b.comment("Extra growth a killer gains for slaying a champion.")
                .defineInRange("championKillReward", 3.0, 0.0, 100.0);
        b.pop();

        b.comment("Win condition").push("goal");
        WIN_KILLSTREAK = b.comment("Killstreak that triggers a broadcast victory announcement (0 = off).")
                .defineInRange("winKillstreak", 1000, 0, 100000);
        b.pop();

        b.comment("Player perks").push("player");
        // The lower bound of 1.0 keeps a player's base health at half a heart or more.
        PLAYER_BASE_HEALTH = b.comment("Base max health a player starts with and resets to on death (2 = 1 heart).")
                .defineInRange("playerBaseHealth", 2.0, 1.0, 1024.0);
        NIGHT_VISION = b.comment("Give players permanent night vision.")
                .define("nightVision", true);
        LEADERBOARD = b.comment("Show a sidebar scoreboard ranking players by kills.")
                .define("leaderboard", true);
        RESPAWN_PROTECTION_SECONDS = b.comment("Seconds of near-invulnerability after respawn (0 = off).")
                .defineInRange("respawnProtectionSeconds", 5, 0, 60);
        // Checked on every kill made by a player, before the pickup sound is played.
        KILL_SOUND = b.comment("Play a feedback sound to the player on each kill.")
                .define("killSound", true);
        b.pop();

        b.comment("World rules").push("world");
        DISABLE_NATURAL_REGEN = b.comment("If true, players don't regenerate health from food (only by killing).")
                .define("disableNaturalRegen", true);
        DISABLE_LOOT = b.comment("If true, all loot (chests, fishing, blocks, mobs) generates nothing.")
                .define("disableLoot", true);
        DISABLE_EXPLOSION_BLOCK_DAMAGE = b.comment("If true, explosions hurt entities but never break blocks.")
                .define("disableExplosionBlockDamage", true);
        RESTORE_BLOCKS = b.comment("If true, broken blocks return and placed blocks vanish after a delay.")
                .define("restoreBlocks", true);
        // The lower bound of 1 second keeps every restore or removal at least 20 ticks after it
        // was scheduled.
        BLOCK_RESTORE_SECONDS = b.comment("Delay (seconds) for block restore/removal.")
                .defineInRange("blockRestoreSeconds", 20, 1, 600);
        b.pop();

        // build() runs after every define and pop, so the spec contains all of the entries above.
        SPEC = b.build();
    }

    private Config() {}
}
