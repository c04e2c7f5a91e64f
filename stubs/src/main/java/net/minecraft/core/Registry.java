// Stand-in for Minecraft's Registry: entries by id, in the order registered.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> entries = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    /**
     * Replaces an existing id silently and gives holders no tags; Minecraft's registry throws on a
     * duplicate and binds tags.
     */
    public void register(ResourceLocation id, T value) {
        entries.put(id, new Holder.Reference<>(ResourceKey.create(key, id), value, Set.of()));
    }

    public T get(ResourceLocation id) {
        Holder.Reference<T> holder = entries.get(id);
        return holder == null ? null : holder.value();
    }

    public ResourceLocation getKey(T value) {
        return entries.values().stream().filter(holder -> holder.value() == value)
                .map(holder -> holder.key().location()).findFirst().orElse(null);
    }

    public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key) {
        return Optional.ofNullable(entries.get(key.location()));
    }

    public Set<ResourceLocation> keySet() {
        return entries.keySet();
    }
}
