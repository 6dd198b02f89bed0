// Stand-in for the host.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }

    /**
     * Unlike the host, no characters are checked, and a leading colon leaves an empty namespace
     * instead of minecraft.
     */
    public static ResourceLocation parse(String id) {
        String[] parts = id.split(":", 2);
        return parts.length == 2 ? new ResourceLocation(parts[0], parts[1]) : new ResourceLocation("minecraft", id);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
