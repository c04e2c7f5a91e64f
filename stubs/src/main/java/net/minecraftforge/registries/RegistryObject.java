// Stand-in for Forge's RegistryObject.
package net.minecraftforge.registries;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;

public record RegistryObject<T>(ResourceKey<T> key) {
    /**
     * Looked up each call; Forge's caches it once registries fill.
     */
    public T get() {
        T value = registry().get(key.location());
        if (value == null) throw new NullPointerException("Registry Object not present: " + key.location());
        return value;
    }

    public Optional<Holder<T>> getHolder() {
        return registry().getHolder(key).map(holder -> holder);
    }

    private Registry<T> registry() {
        return RegistryAccess.BUILTIN.registryOrCreate(ResourceKey.<T>createRegistryKey(key.registry()));
    }
}
