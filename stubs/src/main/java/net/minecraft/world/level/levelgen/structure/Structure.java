// Stand-in for Minecraft's Structure.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

public abstract class Structure {
    protected final StructureSettings settings;

    protected Structure(StructureSettings settings) {
        this.settings = settings;
    }

    public static <S extends Structure> RecordCodecBuilder<S, StructureSettings> settingsCodec(RecordCodecBuilder.Instance<S> instance) {
        return StructureSettings.CODEC.forGetter(structure -> structure.settings);
    }

    public abstract Optional<GenerationStub> findGenerationPoint(GenerationContext context);

    public abstract StructureType<?> type();

    /**
     * Both fields stay raw strings, whereas the game decodes a biome holder set, a decoration
     * step, spawn overrides and terrain adaptation.
     */
    public record StructureSettings(String biomes, String step) {
        public static final MapCodec<StructureSettings> CODEC = object -> new StructureSettings(
                Codec.STRING.fieldOf("biomes").decode(object), Codec.STRING.fieldOf("step").decode(object));
    }

    public record GenerationContext(ChunkPos chunkPos) {
    }

    public record GenerationStub(BlockPos position, Consumer<StructurePiecesBuilder> generator) {
    }
}
