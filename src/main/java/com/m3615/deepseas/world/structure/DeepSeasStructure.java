/*
 * Decodes a world-generation structure from the common structure settings plus a piece_type
 * string. For each chunk it is asked about, findGenerationPoint returns a stub that adds exactly
 * one DeepSeasStructurePiece carrying that string. type() links the structure back to its
 * registered structure type.
 */
package com.m3615.deepseas.world.structure;

import com.m3615.deepseas.world.BiomeInjector;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;

/**
 * 深海结构：按字段 "piece_type"（"bunker" 或 "city"）在区块中心放置一个地堡或水下城市组件。
 */
public class DeepSeasStructure extends Structure {
    /**
     * The codec's fields must follow the constructor's parameter order, settings first and then
     * piece_type, and decoding fails when the piece_type key is missing.
     */
    public static final MapCodec<DeepSeasStructure> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            settingsCodec(instance),
            Codec.STRING.fieldOf("piece_type").forGetter(structure -> structure.pieceType)
    ).apply(instance, DeepSeasStructure::new));

    private final String pieceType;

    public DeepSeasStructure(StructureSettings settings, String pieceType) {
        super(settings);
        this.pieceType = pieceType;
    }

    // 高度为海平面 63 减去估算的海洋深度，即海底。
    @Override
    public Optional<GenerationStub> findGenerationPoint(GenerationContext context) {
        int x = context.chunkPos().getMiddleBlockX();
        int z = context.chunkPos().getMiddleBlockZ();
        // If the depth has a fraction, the int cast truncates toward zero: 63 - 20.7 = 42.3 gives
        // y = 42.
        BlockPos pos = new BlockPos(x, (int) (63 - BiomeInjector.estimateDepth(x, z)), z);
        // The same pos is both the stub's reported position and the origin handed to the piece.
        return Optional.of(new GenerationStub(pos, builder -> builder.addPiece(new DeepSeasStructurePiece(pieceType, pos))));
    }

    @Override
    public StructureType<?> type() {
        return ModStructures.DEEP_SEAS_STRUCTURE.get();
    }
}
