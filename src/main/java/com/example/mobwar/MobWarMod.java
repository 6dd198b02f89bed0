/*
 * Mod entry point. The constructor registers the common config, four game-event handlers on the
 * NeoForge bus, three mod-bus listeners and the deferred loot-modifier register, then does
 * client-only setup on the physical client. The listeners make attack damage syncable, register
 * the kill-count packet and add attack damage to every living entity type that lacks it.
 */
package com.example.mobwar;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

@Mod(MobWarMod.MODID)
public class MobWarMod {
    public static final String MODID = "ffa";

    private static final DeferredRegister<MapCodec<? extends IGlobalLootModifier>> LOOT_MODIFIERS =
            DeferredRegister.create(NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS, MODID);

    static {
        // Runs when the class loads, before the constructor attaches the register to the mod bus,
        // so the no_loot codec entry is already queued when registration fires.
        LOOT_MODIFIERS.register("no_loot", () -> NoLootModifier.CODEC);
    }

    public MobWarMod(IEventBus modEventBus, ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);

        // NeoForge game-event handlers
        NeoForge.EVENT_BUS.register(new CombatHandler());
        NeoForge.EVENT_BUS.register(new WorldRulesHandler());
        NeoForge.EVENT_BUS.register(new PlayerHandler());
        NeoForge.EVENT_BUS.register(new ServerHandler());

        modEventBus.addListener(this::registerPayloads);
        modEventBus.addListener(this::onModifyAttributes);
        modEventBus.addListener(this::commonSetup);

        LOOT_MODIFIERS.register(modEventBus);

        // Client-only UI is wired up on the physical client. The entrypoint itself is
        // dist-agnostic so this is safe to reference on a dedicated server.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            MobWarClient.init(modEventBus);
        }
    }

    /**
     * enqueueWork runs the change on the main thread after the parallel setup phase, rather than
     * on whichever setup thread delivers the event. Without the sync, the client HUD would keep
     * showing the base value instead of the grown damage.
     */
    private void commonSetup(FMLCommonSetupEvent event) {
        // Sync attack damage to clients so the HUD can show it.
        event.enqueueWork(() ->
                Attributes.ATTACK_DAMAGE.value().setSyncable(true));
    }

    private void registerPayloads(RegisterPayloadHandlersEvent event) {
        // Uses network version "1". The handler only overwrites the client mirror, so the most
        // recent packet always wins and no history is kept.
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToClient(KillCountPayload.TYPE, KillCountPayload.STREAM_CODEC,
                (payload, context) -> KillCountTracker.clientKills = payload.kills());
    }

    /**
     * Gives every living entity type that lacks ATTACK_DAMAGE a base value of 2.0,
     * so all mobs can deal damage in the free-for-all.
     */
    private void onModifyAttributes(EntityAttributeModificationEvent event) {
        for (EntityType<? extends LivingEntity> type : event.getTypes()) {
            if (!event.has(type, Attributes.ATTACK_DAMAGE)) {
                event.add(type, Attributes.ATTACK_DAMAGE, 2.0);
            }
        }
    }
}
