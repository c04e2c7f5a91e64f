// Stand-in for Minecraft's Component: a text translated by the assets/*/lang/en_us.json files.
package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.packs.resources.ResourceManager;

public record Component(String key) {
    private static Map<String, String> language;

    public static Component translatable(String key) {
        return new Component(key);
    }

    @SuppressWarnings("unchecked")
    public String getString() {
        if (language == null) {
            language = new HashMap<>();
            ResourceManager.listResources("assets", "lang").forEach((id, file) -> {
                // Reads only en_us files, whatever language is chosen, unlike Minecraft's client.
                if (!id.getPath().equals("lang/en_us.json")) return;
                try {
                    language.putAll(new Gson().fromJson(Files.readString(file), Map.class));
                } catch (Exception e) {
                    throw new IllegalStateException("Cannot read " + id, e);
                }
            });
        }
        return language.getOrDefault(key, key);
    }
}
