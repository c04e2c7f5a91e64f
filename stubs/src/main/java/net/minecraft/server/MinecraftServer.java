// Stand-in for the game's server: its registries, with the data packs' biomes, and the /place structure command.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.tags.BiomeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

public class MinecraftServer {
    // The game's #minecraft:is_ocean tag.
    private static final Set<String> OCEANS = Set.of("ocean", "deep_ocean", "cold_ocean", "deep_cold_ocean", "frozen_ocean",
            "deep_frozen_ocean", "lukewarm_ocean", "deep_lukewarm_ocean", "warm_ocean");

    public static synchronized RegistryAccess registryAccess() {
        Registry<Biome> biomes = RegistryAccess.BUILTIN.registryOrCreate(Registries.BIOME);
        if (biomes.keySet().isEmpty()) {
            for (ResourceLocation file : ResourceManager.listResources("data", "worldgen/biome").keySet()) {
                // Each biome is an empty Biome, where the game decodes its content from the JSON
                // file.
                biomes.register(ResourceLocation.parse(file.toString().replaceAll("worldgen/biome/|\\.json$", "")), new Biome());
            }
        }
        return RegistryAccess.BUILTIN;
    }

    // The registry's biome, else a vanilla one, tagged as the game tags it.
    public static Holder<Biome> biome(String id) {
        ResourceKey<Biome> key = ResourceKey.create(Registries.BIOME, ResourceLocation.parse(id));
        boolean ocean = key.location().getNamespace().equals("minecraft") && OCEANS.contains(key.location().getPath());
        // A biome found in the registry has a holder with no tags here, so only the vanilla
        // fallback can carry is_ocean; in the game, registry biomes carry their tags.
        return registryAccess().registryOrThrow(Registries.BIOME).getHolder(key).<Holder<Biome>>map(holder -> holder)
                .orElseGet(() -> new Holder.Reference<>(key, new Biome(), ocean ? Set.of(BiomeTags.IS_OCEAN) : Set.of()));
    }

    // Decodes the structure's file with the codec of the structure type that it names.
    public static Structure structure(String id) {
        ResourceLocation location = ResourceLocation.parse(id);
        InputStream in = MinecraftServer.class.getClassLoader().getResourceAsStream(
                "data/" + location.getNamespace() + "/worldgen/structure/" + location.getPath() + ".json");
        if (in == null) throw new IllegalArgumentException("There is no structure with type \"" + id + "\"");
        JsonObject json = JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject();
        return registryAccess().registryOrThrow(Registries.STRUCTURE_TYPE).get(ResourceLocation.parse(json.get("type").getAsString()))
                .codec().decode(json);
    }

    // Each piece is saved to NBT and loaded back, as a chunk's are, then built.
    public static Optional<BlockPos> place(Structure structure, int x, int z, Level level) {
        ChunkPos chunk = new ChunkPos(x >> 4, z >> 4);
        Optional<Structure.GenerationStub> stub = structure.findGenerationPoint(new Structure.GenerationContext(chunk));
        StructurePiecesBuilder builder = new StructurePiecesBuilder();
        stub.ifPresent(generation -> generation.generator().accept(builder));
        StructurePieceSerializationContext context = new StructurePieceSerializationContext(registryAccess());
        for (StructurePiece piece : builder.build()) {
            CompoundTag tag = piece.createTag(context);
            StructurePiece loaded = context.registryAccess().registryOrThrow(Registries.STRUCTURE_PIECE).get(ResourceLocation.parse(tag.getString("id"))).load(context, tag);
            // The seed comes only from the start chunk, with no world seed as the game would mix
            // in, so a piece builds the same way on every run.
            placePiece(loaded, level, ((long) chunk.x() << 32) ^ chunk.z());
        }
        return stub.map(Structure.GenerationStub::position);
    }

    // Builds the piece chunk by chunk, each with a random of the same seed.
    public static void placePiece(StructurePiece piece, Level level, long seed) {
        BoundingBox box = piece.getBoundingBox();
        for (int chunkX = box.minX() >> 4; chunkX <= box.maxX() >> 4; chunkX++) {
            for (int chunkZ = box.minZ() >> 4; chunkZ <= box.maxZ() >> 4; chunkZ++) {
                ChunkPos chunk = new ChunkPos(chunkX, chunkZ);
                BoundingBox column = new BoundingBox(chunkX << 4, box.minY(), chunkZ << 4, (chunkX << 4) + 15, box.maxY(), (chunkZ << 4) + 15);
                // The structure manager, chunk generator and position are null here, where the
                // game passes real objects.
                piece.postProcess(level, null, null, RandomSource.create(seed), column, chunk, null);
            }
        }
    }
}
