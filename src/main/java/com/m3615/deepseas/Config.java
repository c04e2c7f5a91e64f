/*
 * Declares the mod's common configuration, builds it into one spec, and copies each loaded value
 * into public static fields that other code reads directly. When Forge fires a config event,
 * onLoad refreshes the multipliers and thresholds and then passes the world depth through
 * updateWorldDepth, which rounds it and derives the vertical bounds minY and height. Until that
 * first event the copied fields hold Java defaults or the starting values written on them.
 */
package com.m3615.deepseas;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = DeepSeas.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {
    /**
     * Each define call below adds one entry to this builder in declaration order, so every value
     * must be defined before SPEC is built.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    private static final ForgeConfigSpec.IntValue WORLD_DEPTH = BUILDER
            .comment("Additional world depth to add below Y = -64. Must be a multiple of 16. "
                    + "Sane values: 0 to 1024. Default: 192 (minY becomes -256).")
            .defineInRange("worldDepth", 192, 0, 1920);

    private static final ForgeConfigSpec.DoubleValue OCEAN_DEPTH_MULTIPLIER = BUILDER
            .comment("Depth multiplier for ocean biomes. Default: 4.0.")
            .defineInRange("oceanDepthMultiplier", 4.0, 1.0, 10.0);

    private static final ForgeConfigSpec.DoubleValue RIVER_DEPTH_MULTIPLIER = BUILDER
            .comment("Depth multiplier for river biomes. Default: 2.5.")
            .defineInRange("riverDepthMultiplier", 2.5, 1.0, 10.0);

    private static final ForgeConfigSpec.DoubleValue TRENCH_PROBABILITY = BUILDER
            .comment("Chance per chunk to spawn a deep trench in deep ocean biomes. Default: 0.02 (2% chance).")
            .defineInRange("trenchProbability", 0.02, 0.0, 1.0);

    private static final ForgeConfigSpec.IntValue TRENCH_MAX_DEPTH = BUILDER
            .comment("Maximum extra depth carved down by a trench. Default: 144 blocks.")
            .defineInRange("trenchMaxDepth", 144, 0, 512);

    private static final ForgeConfigSpec.DoubleValue DARKNESS_DEPTH_THRESHOLD = BUILDER
            .comment("Underwater depth (in blocks below sea level) at which the screen becomes completely dark. Default: 150.0.")
            .defineInRange("darknessDepthThreshold", 150.0, 10.0, 500.0);

    private static final ForgeConfigSpec.DoubleValue SCARY_SOUNDS_MAX_Y = BUILDER
            .comment("Maximum Y-level under water to start playing scary sounds. Default: 20.0.")
            .defineInRange("scarySoundsMaxY", 20.0, -2000.0, 63.0);

    private static final ForgeConfigSpec.DoubleValue LIFE_DEPTH_THRESHOLD = BUILDER
            .comment("Underwater depth (in blocks below sea level) below which aquatic life spawning begins to decrease, reaching 0 at the bottom. Default: 120.0.")
            .defineInRange("lifeDepthThreshold", 120.0, 10.0, 500.0);

    /**
     * Static initializers run top to bottom, so a value defined after this line would be missing
     * from the spec.
     */
    static final ForgeConfigSpec SPEC = BUILDER.build();

    /**
     * Plain copies of the spec values, filled by onLoad; they read as zero until a config event
     * arrives.
     */
    public static int worldDepth;
    public static double oceanDepthMultiplier;
    public static double riverDepthMultiplier;
    public static double trenchProbability;
    public static int trenchMaxDepth;
    public static double darknessDepthThreshold;
    public static double scarySoundsMaxY;
    public static double lifeDepthThreshold;

    /**
     * Starting bounds that stay in effect until updateWorldDepth replaces them.
     */
    public static int minY = -256;
    public static int height = 576;
    public static boolean isRemoteClient = false;

    // Rounds the depth down to a multiple of 16 and derives minY and height, with height capped at 2032.
    public static void updateWorldDepth(int depth) {
        // Example: 200 becomes 192, giving targetD -256, minY -272 and height 592; 0 takes the
        // special case and gives minY -64 and height 384.
        worldDepth = (depth / 16) * 16;
        if (worldDepth < 0) worldDepth = 0;

        int targetD = -64 - worldDepth;
        minY = (worldDepth == 0) ? -64 : targetD - 16;

        height = 320 - minY;
        // At the 1920 maximum, minY would be -2000 and height 2320, so height is cut to 2032 and
        // minY moves up to -1712 to keep the top at 320.
        if (height > 2032) {
            height = 2032;
            minY = 320 - height;
        }
    }

    /**
     * Subscribing to the base event type catches both the initial load and later reloads.
     */
    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        oceanDepthMultiplier = OCEAN_DEPTH_MULTIPLIER.get();
        riverDepthMultiplier = RIVER_DEPTH_MULTIPLIER.get();
        trenchProbability = TRENCH_PROBABILITY.get();
        trenchMaxDepth = TRENCH_MAX_DEPTH.get();
        darknessDepthThreshold = DARKNESS_DEPTH_THRESHOLD.get();
        scarySoundsMaxY = SCARY_SOUNDS_MAX_Y.get();
        lifeDepthThreshold = LIFE_DEPTH_THRESHOLD.get();
        // Called last so the derived bounds are recomputed from the current spec value on every
        // event.
        updateWorldDepth(WORLD_DEPTH.get());
    }
}
