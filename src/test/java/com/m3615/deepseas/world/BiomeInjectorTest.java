/*
 * Tests BiomeInjector's rerouting and deep-ocean check, and the OpenSimplex2S noise. Rerouting is
 * tried on vanilla cold ocean at many points, on biomes it must leave alone, and with an empty
 * biome registry; the noise is sampled along a line for repeatability, seed dependence and range.
 */
package com.m3615.deepseas.world;

import static org.junit.jupiter.api.Assertions.*;

import com.m3615.deepseas.util.OpenSimplex2S;

import java.util.List;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;

class BiomeInjectorTest {
    static {
        ModLoader.load();
    }

    /**
     * Makes a keyed holder in the othermod namespace that carries the ocean tag or none, so
     * namespace and tag can be told apart.
     */
    private static Holder<Biome> otherModsBiome(String path, boolean ocean) {
        return new Holder.Reference<>(ResourceKey.create(Registries.BIOME, ResourceLocation.fromNamespaceAndPath("othermod", path)),
                new Biome(), ocean ? Set.of(BiomeTags.IS_OCEAN) : Set.of());
    }

    @Test
    void reroutesVanillaOceansOnlyAndTellsDeepOnes() {
        RegistryAccess access = MinecraftServer.registryAccess();
        Holder<Biome> ocean = MinecraftServer.biome("minecraft:cold_ocean");
        // 21 points from -40000 to 40000 along the line z = -x; each must land in the deepseas
        // namespace.
        for (int x = -40000; x <= 40000; x += 4000) {
            assertEquals("deepseas", BiomeInjector.reroute(x, -x, ocean, access).unwrapKey().orElseThrow().location().getNamespace());
        }
        for (Holder<Biome> other : List.of(MinecraftServer.biome("minecraft:plains"), otherModsBiome("coral_ocean", true))) {
            // A non-ocean biome and another mod's ocean must come back as the very same holder.
            assertSame(other, BiomeInjector.reroute(0, 0, other, access));
        }
        RegistryAccess withoutDeepSeas = new RegistryAccess();
        withoutDeepSeas.registryOrCreate(Registries.BIOME);
        // With no deepseas biomes registered, the vanilla ocean is returned unchanged.
        assertSame(ocean, BiomeInjector.reroute(0, 0, ocean, withoutDeepSeas));

        List<Holder<Biome>> biomes = List.of(MinecraftServer.biome("deepseas:trench"), MinecraftServer.biome("deepseas:shallows"),
                MinecraftServer.biome("deepseas:glowing_reef"), MinecraftServer.biome("minecraft:deep_ocean"), MinecraftServer.biome("minecraft:ocean"),
                otherModsBiome("abyss", true), otherModsBiome("shallow_sea", true), otherModsBiome("abyss", false));
        // True for deepseas:trench, minecraft:deep_ocean and the ocean-tagged othermod abyss; the
        // untagged abyss and shallow_sea are false.
        assertEquals(List.of(true, false, false, true, false, true, false, false), biomes.stream().map(BiomeInjector::isDeepOceanBiome).toList());
    }

    @Test
    void noiseIsRepeatablePerSeedAndBounded() {
        double extreme = 0;
        for (int i = 1; i < 20000; i++) {
            double value = new OpenSimplex2S(42).noise2(i * 0.37, -i * 0.21);
            assertEquals(value, new OpenSimplex2S(42).noise2(i * 0.37, -i * 0.21));
            assertNotEquals(value, new OpenSimplex2S(43).noise2(i * 0.37, -i * 0.21));
            extreme = Math.max(extreme, Math.abs(value));
        }
        // Over 19999 samples the largest |value| must be above 0.5 and at most 1.
        assertTrue(extreme <= 1.0 && extreme > 0.5, "extreme " + extreme);
    }
}
