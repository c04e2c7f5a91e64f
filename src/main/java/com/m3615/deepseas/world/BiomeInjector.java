/*
 * Replaces vanilla ocean biomes with the deepseas biomes and computes depth values for terrain,
 * all from two OpenSimplex2S noise fields sampled only on X and Z, so results depend on the block
 * column and not on height. The large field, read at scales from 512 to 2000 blocks, drives
 * continent, depth and variety values; the local field drives trenches and the bedrock cap.
 * reroute, getDepthMultiplier and getTrenchFactor read the same continent noise at scale 2000 with
 * nearby thresholds, so biome choice and depth follow the same regions. Config.worldDepth and
 * Config.minY scale the depths.
 */
package com.m3615.deepseas.world;

import com.m3615.deepseas.Config;
import com.m3615.deepseas.util.OpenSimplex2S;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.biome.Biome;

/**
 * Redirige los biomas oceánicos vanilla hacia los biomas propios.
 * Usa ruido en planos 2D (X-Z) independientes del eje Y para generar regiones.
 */
public class BiomeInjector {

    // Instancias de ruido inicializadas de forma perezosa
    private static OpenSimplex2S largeBiomeNoise;
    /**
     * Each field is built on first use with a fixed seed, so the layout does not depend on the
     * world seed.
     */
    private static OpenSimplex2S localNoise;
    
    private static OpenSimplex2S getLargeNoise() {
        if (largeBiomeNoise == null) largeBiomeNoise = new OpenSimplex2S(3739967138L);
        return largeBiomeNoise;
    }
    
    private static OpenSimplex2S getLocalNoise() {
        if (localNoise == null) localNoise = new OpenSimplex2S(179393898L);
        return localNoise;
    }

    // -------------------- BIOME KEYS --------------------

    public static final ResourceKey<Biome> SHALLOWS = biomeKey("shallows");
    public static final ResourceKey<Biome> DUNES_AND_MOUNTAINS = biomeKey("dunes_and_mountains");
    public static final ResourceKey<Biome> TRENCH = biomeKey("trench");
    public static final ResourceKey<Biome> LOST_REEF = biomeKey("lost_reef");
    public static final ResourceKey<Biome> GLOWING_REEF = biomeKey("glowing_reef");
    public static final ResourceKey<Biome> UNCHARTED_DEPTHS = biomeKey("uncharted_depths");
    public static final ResourceKey<Biome> DEEP_PLAINS = biomeKey("deep_plains");
    public static final ResourceKey<Biome> GLOWING_ABYSS = biomeKey("glowing_abyss");

    /**
     * reroute also looks biomes up through this by path string, so the names it picks must match
     * registered biome paths.
     */
    private static ResourceKey<Biome> biomeKey(String name) {
        return ResourceKey.create(Registries.BIOME, ResourceLocation.fromNamespaceAndPath("deepseas", name));
    }

    // -------------------- DETECCION DE OCEANOS --------------------

    public static boolean isDeepOceanBiome(Holder<Biome> biomeHolder) {
        // A holder without a key counts as not deep. Deepseas biomes are deep unless the path
        // contains shallow or glowing_reef; vanilla paths need both ocean and deep, e.g.
        // deep_frozen_ocean; other namespaces need the ocean tag.
        return biomeHolder.unwrapKey().map(key -> {
            String ns = key.location().getNamespace();
            String path = key.location().getPath().toLowerCase();
            
            if ("deepseas".equals(ns)) {
                return !path.contains("shallow") && !path.contains("glowing_reef");
            }
            if ("minecraft".equals(ns)) {
                return path.contains("ocean") && path.contains("deep");
            }
            return biomeHolder.is(BiomeTags.IS_OCEAN) && !path.contains("shallow") && !path.contains("glowing_reef");
        }).orElse(false);
    }

    // -------------------- CALCULO DE PROFUNDIDAD --------------------

    public static double estimateDepth(int blockX, int blockZ) {
        double depthNoise = getLargeNoise().noise2(blockX / 800.0, blockZ / 800.0);
        double normalizedDepth = (depthNoise + 1.0) / 2.0;

        // Base depth is 14 times a multiplier from 0.7 to 1.3 of baseMultiplier. Example:
        // worldDepth 704 gives scale 5 and baseMultiplier 20, so base depth ranges from 14*14 =
        // 196 to 14*26 = 364.
        double baseMultiplier = 4.0;
        double depthScale = 1.0 + (Config.worldDepth / 704.0) * 4.0;
        baseMultiplier *= depthScale;

        double noiseVal = getLargeNoise().noise2(blockX / 512.0, blockZ / 512.0);
        double fraction = (Math.max(-1.0, Math.min(1.0, noiseVal)) + 1.0) / 2.0;
        double multiplier = (baseMultiplier * 0.7) + (baseMultiplier * 0.6 * fraction);
        double estimatedBaseDepth = 14.0 * multiplier;

        double trenchDepth = 0;
        double localNoiseVal = getLocalNoise().noise2(blockX / 300.0, blockZ / 300.0);
        // Where local noise is below -0.7, a trench adds 90% of the remaining distance from sea
        // level 63 down to 10 above minY. Example: minY -64 and base depth 100 give
        // (63+64-10-100)*0.9 = 15.3; if the base already reaches that floor, nothing is added.
        if (localNoiseVal < -0.7) {
            double depthNeededToReachBottom = 63.0 - Config.minY - 10.0 - estimatedBaseDepth;
            if (depthNeededToReachBottom > 0) {
                trenchDepth = depthNeededToReachBottom * 0.9;
            }
        }
        return estimatedBaseDepth + trenchDepth;
    }

    public static double getDepthMultiplier(int blockX, int blockZ) {
        double continentNoise = getLargeNoise().noise2(blockX / 2000.0, blockZ / 2000.0);
        double depthNoise = getLargeNoise().noise2(blockX / 800.0, blockZ / 800.0);
        double largeNoise = getLargeNoise().noise2(blockX / 1200.0, blockZ / 1200.0);
        double normalizedDepth = (depthNoise + 1.0) / 2.0;

        double baseMult;
        // Below -0.35 is the shore band: shoreFactor rises from 0 at -0.45 to 1 at -0.35, so
        // baseMult goes from 1 to 3.5 and stays 1 further out.
        if (continentNoise < -0.35) {
            double shoreFactor = (continentNoise - (-0.45)) / 0.1;
            shoreFactor = Math.max(0.0, Math.min(1.0, shoreFactor));
            baseMult = 1.0 + shoreFactor * 2.5;
        } else {
            double midMult;
            if (normalizedDepth < 0.45) midMult = 3.5;
            else if (normalizedDepth < 0.7) midMult = 6.0;
            else midMult = 8.5;

            // Blends from 3.5 to midMult so this band meets the shore band without a jump.
            // Example: continent -0.30 and midMult 6 give t 0.5 and 4.75.
            if (continentNoise < -0.25) {
                double t = (continentNoise - (-0.35)) / 0.1;
                baseMult = (1.0 - t) * 3.5 + t * midMult;
            } else {
                double deepMult;
                // Uses the same depth and largeNoise thresholds as reroute's deep branch, so each
                // biome there gets its own multiplier, e.g. 9 where reroute picks
                // dunes_and_mountains.
                if (normalizedDepth < 0.4) deepMult = largeNoise > -0.2 ? 5.0 : 8.0;
                else if (normalizedDepth < 0.7) deepMult = largeNoise > 0.3 ? 9.0 : (largeNoise > -0.3 ? 7.0 : 5.0);
                else if (normalizedDepth < 0.85) deepMult = largeNoise > 0.1 ? 10.0 : 7.0;
                else deepMult = 10.0;

                // Below 0.1 the mid value holds, from 0.1 to 0.3 it blends linearly into deepMult,
                // and above 0.3 deepMult alone applies.
                if (continentNoise < 0.1) {
                    baseMult = midMult;
                } else if (continentNoise < 0.3) {
                    double t = (continentNoise - 0.1) / 0.2;
                    baseMult = (1.0 - t) * midMult + t * deepMult;
                } else {
                    baseMult = deepMult;
                }
            }
        }

        double scale = 1.0 + (Config.worldDepth / 704.0) * 4.0;
        double scaledScale;
        // The worldDepth scale fades in across -0.45 to -0.35, so the outermost shore returns
        // exactly 1.0 whatever the configuration.
        if (continentNoise < -0.45) scaledScale = 1.0;
        else if (continentNoise < -0.35) {
            double t = (continentNoise - (-0.45)) / 0.1;
            scaledScale = 1.0 + t * (scale - 1.0);
        } else scaledScale = scale;

        return baseMult * scaledScale;
    }

    public static int getBedrockCap(int worldX, int worldZ, int minY) {
        double noise = getLocalNoise().noise2(worldX / 8.0, worldZ / 8.0);
        // Sampled at 1/8 scale for fine variation; for noise in [-1,1] the truncated offset lies
        // between -3 and 3 blocks.
        return minY + 10 + (int)(noise * 3.0);
    }

    public static double getTrenchFactor(int worldX, int worldZ) {
        double continentNoise = getLargeNoise().noise2(worldX / 2000.0, worldZ / 2000.0);
        // Trenches occur only where continent noise is 0.15 or more.
        if (continentNoise < 0.15) return 0;

        double localNoiseVal = getLocalNoise().noise2(worldX / 250.0, worldZ / 250.0);
        double threshold = 0.12;
        double absVal = Math.abs(localNoiseVal);
        // Trenches follow the zero lines of the local noise: within 0.12 of zero, factor runs from
        // 1 at zero to 0 at the edge, and smoothstep 3f²-2f³ softens the walls. Example: |noise|
        // 0.06 gives f 0.5 and a result of 0.5.
        if (absVal < threshold) {
            double factor = 1.0 - (absVal / threshold);
            return factor * factor * (3.0 - 2.0 * factor);
        }
        return 0;
    }

    // -------------------- RE-ROUTING PRINCIPAL --------------------

    public static Holder<Biome> reroute(int blockX, int blockZ, Holder<Biome> original, RegistryAccess registryAccess) {
        // Counts as ocean by tag or by a vanilla path containing ocean; other biomes, and keyless
        // or non-vanilla oceans, come back unchanged.
        boolean isOcean = original.is(BiomeTags.IS_OCEAN);
        if (!isOcean) {
            isOcean = original.unwrapKey()
                .map(key -> {
                    String ns = key.location().getNamespace();
                    String path = key.location().getPath().toLowerCase();
                    return "minecraft".equals(ns) && path.contains("ocean");
                })
                .orElse(false);
        }
        if (!isOcean) return original;

        Optional<ResourceKey<Biome>> keyOpt = original.unwrapKey();
        if (keyOpt.isEmpty()) return original;
        String namespace = keyOpt.get().location().getNamespace();
        if (!"minecraft".equals(namespace)) return original;

        double continentNoise = getLargeNoise().noise2(blockX / 2000.0, blockZ / 2000.0);
        double depthNoise = getLargeNoise().noise2(blockX / 800.0, blockZ / 800.0);
        double largeNoise = getLargeNoise().noise2(blockX / 1200.0, blockZ / 1200.0);
        getLocalNoise().noise2(blockX / 300.0, blockZ / 300.0);
        double normalizedDepth = (depthNoise + 1.0) / 2.0;

        String customBiomeId;

        // Three continent bands: below -0.3 shallows or glowing reef by depth, up to 0.20
        // mid-ocean biomes by depth, and above that the deep region, where a trench factor over
        // 0.1 or the deepest values yield trench.
        if (continentNoise < -0.3) {
            if (normalizedDepth < 0.55) customBiomeId = "shallows";
            else customBiomeId = "glowing_reef";
        } else if (continentNoise < 0.20) {
            if (normalizedDepth < 0.45) customBiomeId = "glowing_reef";
            else if (normalizedDepth < 0.70) customBiomeId = "deep_plains";
            else customBiomeId = "glowing_abyss";
        } else {
            double trenchFactor = getTrenchFactor(blockX, blockZ);
            if (trenchFactor > 0.1) customBiomeId = "trench";
            else {
                if (normalizedDepth < 0.40) customBiomeId = (largeNoise > -0.2) ? "deep_plains" : "lost_reef";
                else if (normalizedDepth < 0.70) customBiomeId = (largeNoise > 0.3) ? "dunes_and_mountains" : (largeNoise > -0.3 ? "glowing_abyss" : "deep_plains");
                else if (normalizedDepth < 0.85) customBiomeId = (largeNoise > 0.1) ? "uncharted_depths" : "glowing_abyss";
                else customBiomeId = "trench";
            }
        }

        // Falls back to the original biome when the chosen key has no registered holder.
        Optional<Holder.Reference<Biome>> customHolder = registryAccess.registryOrThrow(Registries.BIOME).getHolder(biomeKey(customBiomeId));
        return customHolder.isPresent() ? customHolder.get() : original;
    }
}
