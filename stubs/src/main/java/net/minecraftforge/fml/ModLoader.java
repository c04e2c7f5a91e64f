// Stand-in for Forge's mod loading, shared by the example and the tests: it loads the mod beside META-INF/mods.toml
// as a client, as Forge does, and reads the config files of config/.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    public static final Map<EntityType<?>, EntityRendererProvider<?>> RENDERERS = new HashMap<>();
    private static FMLJavaModLoadingContext context;
    private static String modId;

    public static synchronized void load() {
        if (context != null) return;
        try {
            ClassLoader loader = ModLoader.class.getClassLoader();
            Path root = Path.of(loader.getResource("META-INF/mods.toml").toURI()).getParent().getParent();
            context = new FMLJavaModLoadingContext(new IEventBus());
            IEventBus bus = context.getModEventBus();
            List<Path> files;
            try (Stream<Path> walk = Files.walk(root)) {
                files = walk.filter(file -> file.toString().endsWith(".class")).toList();
            }
            for (Path file : files) {
                Class<?> found = Class.forName(root.relativize(file).toString().replace('/', '.').replaceFirst("\\.class$", ""), false, loader);
                Mod.EventBusSubscriber subscription = found.getAnnotation(Mod.EventBusSubscriber.class);
                if (found.isAnnotationPresent(Mod.class)) {
                    modId = found.getAnnotation(Mod.class).value();
                    found.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
                }
                // Only mod-bus subscribers that include CLIENT are registered, whereas Forge also
                // puts FORGE-bus subscribers on its game event bus.
                if (subscription != null && subscription.bus() == Mod.EventBusSubscriber.Bus.MOD
                        && List.of(subscription.value()).contains(Dist.CLIENT)) bus.register(found);
            }
            // Armor materials come before the items, whose armor pieces take a material's holder.
            for (var registry : List.of(Registries.BLOCK, Registries.ARMOR_MATERIAL, Registries.ITEM, Registries.ENTITY_TYPE,
                    Registries.CREATIVE_MODE_TAB, Registries.STRUCTURE_TYPE, Registries.STRUCTURE_PIECE)) {
                bus.post(new RegisterEvent(registry));
            }
            loadConfigs(Path.of("config"));
            bus.post(new EntityAttributeCreationEvent());
            bus.post(new EntityRenderersEvent.RegisterRenderers(RENDERERS));
        } catch (Exception e) {
            throw new IllegalStateException("The mod failed to load", e);
        }
    }

    public static void loadConfigs(Path folder) throws Exception {
        for (var config : context.getConfigs().entrySet()) {
            // Every config type, SERVER included, is read from this one folder as modid-type.toml,
            // whereas Forge reads server configs from each world's serverconfig folder.
            Path file = folder.resolve(modId + "-" + config.getKey().name().toLowerCase() + ".toml");
            // A missing file gives an empty config, so every value takes its default, and no file
            // is written, whereas Forge creates one.
            Config values = Files.exists(file) ? new TomlParser().parse(Files.readString(file)) : Config.inMemory();
            config.getValue().getValues().forEach(value -> value.set(values.get(value.getPath())));
        }
        context.getModEventBus().post(new ModConfigEvent());
    }
}
