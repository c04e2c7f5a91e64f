// Stand-in for Minecraft's RegistryAccess; BUILTIN holds the game's registries.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;

public class RegistryAccess {
    public static final RegistryAccess BUILTIN = new RegistryAccess();

    private final Map<ResourceKey<?>, Registry<?>> registries = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> Registry<T> registryOrThrow(ResourceKey<? extends Registry<T>> key) {
        Registry<?> registry = registries.get(key);
        if (registry == null) throw new IllegalStateException("Missing registry: " + key.location());
        return (Registry<T>) registry;
    }

    @SuppressWarnings("unchecked")
    public <T> Registry<T> registryOrCreate(ResourceKey<? extends Registry<T>> key) {
        // Creates a missing registry on request, unlike Minecraft's RegistryAccess, which has no
        // such method.
        return (Registry<T>) registries.computeIfAbsent(key, k -> new Registry<>(key));
    }
}
