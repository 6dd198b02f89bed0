// Stand-in for the host.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final Map<ResourceLocation, T> registry;
    private final String namespace;
    private final Map<String, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(Map<ResourceLocation, T> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(Map<ResourceLocation, T> registry, String namespace) {
        return new DeferredRegister<>(registry, namespace);
    }

    public void register(String name, Supplier<? extends T> entry) {
        entries.put(name, entry);
    }

    /**
     * Ignores the bus and calls every supplier at once, where NeoForge waits for the registry
     * event.
     */
    public void register(IEventBus modEventBus) {
        entries.forEach((name, entry) -> registry.put(ResourceLocation.fromNamespaceAndPath(namespace, name), entry.get()));
    }
}
