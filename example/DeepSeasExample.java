// The start: plays the game for each part of Deep Seas through the stand-in host and prints what the mod computed.
import com.m3615.deepseas.Config;
import com.m3615.deepseas.DeepSeas;
import com.m3615.deepseas.util.Mp3Player;
import com.m3615.deepseas.world.BiomeInjector;
import com.m3615.deepseas.world.structure.ModStructures;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraftforge.fml.ModLoader;

/**
 * Each command-line form runs one part of the mod on the loaded game and prints what it computed;
 * with no arguments it prints the mod's registrations, config values and tab.
 */
public class DeepSeasExample {
    public static void main(String[] args) throws Exception {
        // Runs ahead of the switch, so each command sees the loaded mod's registers and config.
        ModLoader.load();
        try {
            // With no arguments the empty string picks showMod; an unknown first word prints the
            // command list instead of failing.
            switch (args.length == 0 ? "" : args[0]) {
                case "" -> showMod();
                // Takes x, z and a biome id, as in: biome 100 -200 minecraft:cold_ocean.
                case "biome" -> biome(Integer.parseInt(args[1]), Integer.parseInt(args[2]), args[3]);
                case "place" -> place(args[1], Integer.parseInt(args[2]), Integer.parseInt(args[3]));
                case "summon" -> summon(args[1]);
                case "music" -> music(Double.parseDouble(args[1]));
                default -> System.out.println("Commands: biome, place, summon, music");
            }
        } catch (IllegalArgumentException e) {
            // NumberFormatException is a subclass of IllegalArgumentException, so a coordinate
            // such as 1.5 prints its parse message here, as does summon's unknown id.
            System.out.println(e.getMessage());
        }
    }

    private static void showMod() throws IllegalAccessException {
        for (var register : List.of(DeepSeas.BLOCKS, DeepSeas.ITEMS, DeepSeas.CREATIVE_MODE_TABS, DeepSeas.ARMOR_MATERIALS,
                DeepSeas.ENTITY_TYPES, ModStructures.STRUCTURE_TYPES, ModStructures.STRUCTURE_PIECES)) {
            // Each register's ids are read from the shared builtin registry and cut down to the
            // mod's namespace, so vanilla entries of the same registry are left out.
            System.out.println(register.getRegistryKey().location() + ": " + RegistryAccess.BUILTIN.registryOrThrow(register.getRegistryKey())
                    .keySet().stream().filter(id -> id.getNamespace().equals(DeepSeas.MODID)).toList());
        }
        System.out.print("config:");
        // Reads each public field with get(null), which needs the field to be static; an instance
        // field would throw NullPointerException.
        for (Field field : Config.class.getFields()) System.out.print(" " + field.getName() + " " + field.get(null));
        System.out.println();
        var tab = DeepSeas.DEEP_SEAS_TAB.get();
        System.out.println("tab \"" + tab.getDisplayName().getString() + "\", icon " + id(tab.getIconItem()) + ":");
        for (ItemStack stack : tab.getDisplayItems()) {
            System.out.println("  " + id(stack) + (stack.getItem() instanceof ArmorItem armor
                    ? ": defence " + armor.getDefense() + ", durability " + stack.getMaxDamage() : ""));
        }
        System.out.println("flashlight_light: light level " + DeepSeas.FLASHLIGHT_LIGHT.get().defaultBlockState().getLightEmission());
    }

    private static ResourceLocation id(ItemStack stack) {
        return RegistryAccess.BUILTIN.registryOrThrow(Registries.ITEM).getKey(stack.getItem());
    }

    private static void biome(int x, int z, String id) {
        // The original holder is kept so isDeepOceanBiome can be printed for the biome both before
        // and after rerouting.
        Holder<Biome> original = MinecraftServer.biome(id);
        Holder<Biome> rerouted = BiomeInjector.reroute(x, z, original, MinecraftServer.registryAccess());
        // orElseThrow throws NoSuchElementException if the rerouted holder carries no key.
        System.out.println("reroute: " + rerouted.unwrapKey().orElseThrow().location() + "; isDeepOceanBiome: "
                + BiomeInjector.isDeepOceanBiome(original) + " before, " + BiomeInjector.isDeepOceanBiome(rerouted) + " after");
        System.out.println("estimateDepth " + BiomeInjector.estimateDepth(x, z) + ", getDepthMultiplier " + BiomeInjector.getDepthMultiplier(x, z)
                + ", getTrenchFactor " + BiomeInjector.getTrenchFactor(x, z) + ", getBedrockCap " + BiomeInjector.getBedrockCap(x, z, Config.minY));
    }

    private static void place(String id, int x, int z) {
        // A fresh, empty level for each call, so the counts below hold only this structure's
        // blocks.
        Level level = new Level();
        System.out.println("generated at " + MinecraftServer.place(MinecraftServer.structure(id), x, z, level).orElseThrow());
        Map<String, Integer> counts = new TreeMap<>();
        // Counts by path alone in a TreeMap, so names come out sorted and one path in two
        // namespaces is counted together; three stone and one gold_block print as {gold_block=1,
        // stone=3}.
        level.getBlocks().values().forEach(state -> counts.merge(RegistryAccess.BUILTIN.registryOrThrow(Registries.BLOCK).getKey(state.getBlock()).getPath(), 1, Integer::sum));
        System.out.println("blocks: " + counts);
        // Every block entity that is not a spawner is cast to a container with a loot table; any
        // other kind would throw ClassCastException.
        level.getBlockEntities().forEach((pos, entity) -> System.out.println(entity instanceof SpawnerBlockEntity spawner
                ? "spawner at " + pos + ": " + spawner.getSpawner().getEntityType()
                : "chest at " + pos + ": " + ((RandomizableContainerBlockEntity) entity).getLootTable().location()));
    }

    private static void summon(String id) {
        // ResourceLocation.parse gives an id without a colon the minecraft namespace, so mod
        // entities need the deepseas: prefix.
        EntityType<?> type = RegistryAccess.BUILTIN.registryOrThrow(Registries.ENTITY_TYPE).get(ResourceLocation.parse(id));
        if (type == null) throw new IllegalArgumentException("Can't find element '" + id + "' of type 'minecraft:entity_type'");
        // The cast needs a living entity type; the renderer is then made with a null context, so
        // its constructor must not use one.
        LivingEntity entity = (LivingEntity) type.create(new Level());
        System.out.println(entity.getClass().getSimpleName() + ": " + type.getCategory() + ", " + entity.getBbWidth() + " x " + entity.getBbHeight()
                + ", max health " + entity.getMaxHealth() + ", drawn by " + ModLoader.RENDERERS.get(type).create(null).getClass().getSimpleName());
    }

    private static void music(double seconds) throws InterruptedException {
        Mp3Player.startPlaying();
        // Seconds become whole milliseconds by truncation: 1.5 sleeps 1500 ms, 0.0004 sleeps 0.
        Thread.sleep((long) (seconds * 1000));
        System.out.println("isPlaying after " + seconds + " s: " + Mp3Player.isPlaying());
        Mp3Player.stopPlaying();
        System.out.println("isPlaying after stopPlaying: " + Mp3Player.isPlaying());
    }
}
