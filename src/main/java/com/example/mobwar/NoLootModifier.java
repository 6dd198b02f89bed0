/*
 * A global loot modifier that empties each loot list it is applied to, but only while the
 * loot-disabling config is on and the free-for-all is still active. CODEC reads only the standard
 * conditions, which decide which loot rolls reach doApply.
 */
package com.example.mobwar;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

/** Suppresses all loot drops while the FFA is active, when the config enables it. */
public class NoLootModifier extends LootModifier {
    public static final MapCodec<NoLootModifier> CODEC = RecordCodecBuilder.mapCodec(inst -> codecStart(inst)
            .apply(inst, NoLootModifier::new));

    public NoLootModifier(LootItemCondition[] conditions) {
        super(conditions);
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // Both checks are made on every roll, so once a player wins and ffaActive turns false,
        // drops return without a restart. clear() empties the list in place, and that same list is
        // returned.
        if (Config.DISABLE_LOOT.get() && FfaGame.isFfaActive()) {
            generatedLoot.clear();
        }
        return generatedLoot;
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
