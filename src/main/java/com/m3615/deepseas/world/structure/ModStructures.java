package com.m3615.deepseas.world.structure;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * 深海结构类型与结构组件的注册。
 */
public class ModStructures {
    /**
     * Structure-type register under the "deepseas" namespace; its entries only reach the game once
     * register(IEventBus) attaches it.
     */
    public static final DeferredRegister<StructureType<?>> STRUCTURE_TYPES = DeferredRegister.create(Registries.STRUCTURE_TYPE, "deepseas");

    public static final DeferredRegister<StructurePieceType> STRUCTURE_PIECES = DeferredRegister.create(Registries.STRUCTURE_PIECE, "deepseas");

    /**
     * The outer supplier runs at registration; the inner lambda is the StructureType itself,
     * returning the codec that reads and writes DeepSeasStructure.
     */
    public static final RegistryObject<StructureType<DeepSeasStructure>> DEEP_SEAS_STRUCTURE =
            STRUCTURE_TYPES.register("deepseas_structure", () -> () -> DeepSeasStructure.CODEC);

    /**
     * The constructor reference acts as the piece type, so saved pieces with this id are rebuilt
     * through it.
     */
    public static final RegistryObject<StructurePieceType> DEEP_SEAS_PIECE =
            STRUCTURE_PIECES.register("deepseas_piece", () -> DeepSeasStructurePiece::new);

    /**
     * Must run during mod construction, before registry events fire, or both holders stay
     * unresolved.
     */
    public static void register(IEventBus eventBus) {
        STRUCTURE_TYPES.register(eventBus);
        STRUCTURE_PIECES.register(eventBus);
    }
}
