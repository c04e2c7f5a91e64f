/*
 * Builds one of two underwater structures, a bunker or a ruined city, in code rather than from a
 * template, as a single structure piece centred on a stored position. The position-based
 * constructor sets the piece's box and centre, and the tag constructor and addAdditionalSaveData
 * carry the type and centre through saves. At generation, postProcess is handed a clipping box,
 * picks a generator by type and hands the box down to every block write. Each helper drops writes
 * that fall outside that box, so each call fills in only its own slice of the structure. Later
 * writes overwrite earlier ones, so the order of the generation steps decides which block survives
 * where they overlap.
 */
package com.m3615.deepseas.world.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

/**
 * 代码生成的结构组件，在后处理阶段放置方块、刷怪笼和箱子。
 *
 * {@link #postProcess} 只在传入的边界框内写入方块，结构因此按区块逐步构建。
 * 类型 "bunker" 生成地堡，类型 "city" 生成水下城市。
 */
public class DeepSeasStructurePiece extends StructurePiece {
    /**
     * Selects the generator. It is matched case-insensitively against "bunker" and "city", and any
     * other value makes postProcess place nothing.
     */
    private final String type;
    /**
     * Structure centre. It is null only when the piece was loaded from a tag without "TPX", and
     * postProcess then does nothing.
     */
    private BlockPos templatePosition;

    /**
     * The box reaches 45 blocks sideways, 15 down and 30 up from pos. For example, pos (100, 40,
     * 200) gives x 55..145, y 25..70, z 155..245. That exactly fits the city's 91-block wall
     * square and its corner lanterns at +9.
     */
    public DeepSeasStructurePiece(String type, BlockPos pos) {
        super(ModStructures.DEEP_SEAS_PIECE.get(), 0, new BoundingBox(
                pos.getX() - 45, pos.getY() - 15, pos.getZ() - 45,
                pos.getX() + 45, pos.getY() + 30, pos.getZ() + 45));
        this.type = type;
        this.templatePosition = pos;
    }

    /**
     * Reads back what addAdditionalSaveData writes. Only "TPX" is tested, since the three
     * coordinates are always written together.
     */
    public DeepSeasStructurePiece(StructurePieceSerializationContext context, CompoundTag tag) {
        super(ModStructures.DEEP_SEAS_PIECE.get(), tag);
        this.type = tag.getString("Type");
        if (tag.contains("TPX")) {
            this.templatePosition = new BlockPos(tag.getInt("TPX"), tag.getInt("TPY"), tag.getInt("TPZ"));
        }
    }

    /**
     * The centre is saved only when set, which matches the "TPX" check on load.
     */
    @Override
    protected void addAdditionalSaveData(StructurePieceSerializationContext context, CompoundTag tag) {
        tag.putString("Type", this.type);
        if (this.templatePosition != null) {
            tag.putInt("TPX", this.templatePosition.getX());
            tag.putInt("TPY", this.templatePosition.getY());
            tag.putInt("TPZ", this.templatePosition.getZ());
        }
    }

    /**
     * 仅在给定边界框内写入方块，并且不覆盖基岩。
     */
    private void safeSetBlock(WorldGenLevel level, BlockPos pos, BlockState state, BoundingBox box) {
        // The bedrock test reads the block already there. Flag 2 sends the change to clients
        // without neighbour updates.
        if (box.isInside(pos) && !level.getBlockState(pos).is(Blocks.BEDROCK)) {
            level.setBlock(pos, state, 2);
        }
    }

    /**
     * 放置刷怪笼并设置其实体类型。
     */
    private void placeSpawner(WorldGenLevel level, BlockPos pos, EntityType<?> entityType, BoundingBox box) {
        // Unlike the general block writer, this does not check for bedrock. The block entity is
        // looked up only after the spawner block is set, and the instanceof test skips the entity
        // setup if none is present.
        if (!box.isInside(pos)) return;
        level.setBlock(pos, Blocks.SPAWNER.defaultBlockState(), 2);
        BlockEntity be = level.getBlockEntity(pos);
        if (be instanceof SpawnerBlockEntity spawner) {
            spawner.getSpawner().setEntityId(entityType, null, level.getRandom(), pos);
        }
    }

    /**
     * 放置箱子并设置 minecraft 命名空间下的战利品表，例如：
     *  - chests/underwater_ruin_big
     *  - chests/underwater_ruin_small
     *  - chests/shipwreck_treasure
     *  - chests/ancient_city
     *  - chests/stronghold_corridor
     */
    private void placeLootChest(WorldGenLevel level, BlockPos pos, String lootTablePath, BoundingBox box) {
        // The table is stored only as a key under the default "minecraft" namespace. The items are
        // rolled when the container's loot is first generated, not here.
        if (!box.isInside(pos)) return;
        level.setBlock(pos, Blocks.CHEST.defaultBlockState(), 2);
        BlockEntity be = level.getBlockEntity(pos);
        if (be instanceof RandomizableContainerBlockEntity container) {
            container.setLootTable(ResourceKey.create(
                    Registries.LOOT_TABLE,
                    ResourceLocation.withDefaultNamespace(lootTablePath)));
        }
    }

    @Override
    public void postProcess(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator,
                           RandomSource rand, BoundingBox box, ChunkPos chunkPos, BlockPos spawnPos) {
        // Reading the field into a local once lets the null check and both generators see the same
        // centre.
        BlockPos center = this.templatePosition;
        if (center == null) return;

        if ("bunker".equalsIgnoreCase(this.type)) {
            generateBunker(level, box, center, rand);
        } else if ("city".equalsIgnoreCase(this.type)) {
            generateCity(level, box, center, rand);
        }
    }

    /**
     * 生成地堡：
     *  - 抛光深板岩与哭泣的黑曜石外壳
     *  - 内部隔墙与带按钮的铁门
     *  - 刷怪笼、岩浆块地板与宝箱
     */
    private void generateBunker(WorldGenLevel level, BoundingBox box, BlockPos center, RandomSource rand) {
        // The bunker spans y from cy to cy+8. It therefore sits in the upper part of the piece's
        // box, which reaches down to cy-15.
        int cx = center.getX();
        int cy = center.getY();
        int cz = center.getZ();

        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        // 23x9x23 的封闭空间：空气内腔 + 抛光深板岩/哭泣的黑曜石外壳。
        for (int dx = -11; dx <= 11; dx++) {
            for (int dy = 0; dy <= 8; dy++) {
                for (int dz = -11; dz <= 11; dz++) {
                    pos.set(cx + dx, cy + dy, cz + dz);
                    // A block is shell when it is on a side at ±11 or on the floor or ceiling
                    // layer. Everything else is set to air, clearing water or stone from the
                    // 21x7x21 interior. Each shell block draws its own random float, so about one
                    // in five becomes crying obsidian.
                    boolean isOuter = Math.abs(dx) == 11 || Math.abs(dz) == 11 || dy == 0 || dy == 8;
                    if (isOuter) {
                        BlockState state = rand.nextFloat() < 0.2f
                                ? Blocks.CRYING_OBSIDIAN.defaultBlockState()
                                : Blocks.POLISHED_DEEPSLATE.defaultBlockState();
                        safeSetBlock(level, pos, state, box);
                    } else {
                        safeSetBlock(level, pos, Blocks.AIR.defaultBlockState(), box);
                    }
                }
            }
        }

        // 沿 x 方向的两道隔墙。
        for (int dx = -10; dx <= 10; dx++) {
            for (int dy = 1; dy <= 7; dy++) {
                safeSetBlock(level, pos.set(cx + dx, cy + dy, cz - 5), Blocks.POLISHED_DEEPSLATE.defaultBlockState(), box);
                safeSetBlock(level, pos.set(cx + dx, cy + dy, cz + 3), Blocks.POLISHED_DEEPSLATE.defaultBlockState(), box);
            }
        }

        // 沿 z 方向的隔墙，把南侧分成两间。
        for (int dz = 4; dz <= 10; dz++) {
            for (int dy = 1; dy <= 7; dy++) {
                safeSetBlock(level, pos.set(cx, cy + dy, cz + dz), Blocks.POLISHED_DEEPSLATE.defaultBlockState(), box);
            }
        }

        // 入口：天花板上的铁活板门，下方是梯子。
        safeSetBlock(level, pos.set(cx - 1, cy + 8, cz - 6), Blocks.IRON_TRAPDOOR.defaultBlockState(), box);
        for (int dy = 1; dy <= 7; dy++) {
            safeSetBlock(level, pos.set(cx - 1, cy + dy, cz - 6), Blocks.LADDER.defaultBlockState(), box);
        }

        // 北侧隔墙上的铁门，两侧各一个按钮。
        safeSetBlock(level, pos.set(cx, cy + 1, cz - 5), Blocks.IRON_DOOR.defaultBlockState(), box);
        safeSetBlock(level, pos.set(cx, cy + 2, cz - 5), Blocks.IRON_DOOR.defaultBlockState().setValue(DoorBlock.HALF,
                DoubleBlockHalf.UPPER), box);
        // One button is on the north side (z-6) and one on the hall side (z-4), each next to the
        // door at x+1.
        safeSetBlock(level, pos.set(cx + 1, cy + 2, cz - 6), Blocks.STONE_BUTTON.defaultBlockState(), box);
        safeSetBlock(level, pos.set(cx + 1, cy + 2, cz - 4), Blocks.STONE_BUTTON.defaultBlockState().setValue(ButtonBlock.FACING,
                Direction.SOUTH), box);

        // 南侧隔墙西边的铁门与按钮。
        safeSetBlock(level, pos.set(cx - 5, cy + 1, cz + 3), Blocks.IRON_DOOR.defaultBlockState(), box);
        safeSetBlock(level, pos.set(cx - 5, cy + 2, cz + 3), Blocks.IRON_DOOR.defaultBlockState().setValue(DoorBlock.HALF,
                DoubleBlockHalf.UPPER), box);
        safeSetBlock(level, pos.set(cx - 4, cy + 2, cz + 2), Blocks.STONE_BUTTON.defaultBlockState(), box);

        // 南侧隔墙东边的铁门与按钮。
        safeSetBlock(level, pos.set(cx + 5, cy + 1, cz + 3), Blocks.IRON_DOOR.defaultBlockState(), box);
        safeSetBlock(level, pos.set(cx + 5, cy + 2, cz + 3), Blocks.IRON_DOOR.defaultBlockState().setValue(DoorBlock.HALF,
                DoubleBlockHalf.UPPER), box);
        safeSetBlock(level, pos.set(cx + 4, cy + 2, cz + 2), Blocks.STONE_BUTTON.defaultBlockState(), box);

        // 中央金块，上方放一个宝箱。
        safeSetBlock(level, pos.set(cx, cy + 1, cz - 1), Blocks.GOLD_BLOCK.defaultBlockState(), box);
        placeLootChest(level, pos.set(cx, cy + 2, cz - 1), "chests/ancient_city", box);

        // 中央两侧的溺尸刷怪笼。
        placeSpawner(level, pos.set(cx - 5, cy + 1, cz - 1), EntityType.DROWNED, box);
        placeSpawner(level, pos.set(cx + 5, cy + 1, cz - 1), EntityType.DROWNED, box);

        // 西南房间的岩浆块地板。
        for (int dx = -8; dx <= -2; dx++) {
            for (int dz = 5; dz <= 9; dz++) {
                safeSetBlock(level, pos.set(cx + dx, cy + 1, cz + dz), Blocks.MAGMA_BLOCK.defaultBlockState(), box);
            }
        }

        // 岩浆地板上方的守卫者刷怪笼。
        placeSpawner(level, pos.set(cx - 5, cy + 2, cz + 7), EntityType.GUARDIAN, box);

        // 东南房间的四个宝箱。
        placeLootChest(level, pos.set(cx + 3, cy + 1, cz + 5), "chests/underwater_ruin_big", box);
        placeLootChest(level, pos.set(cx + 7, cy + 1, cz + 5), "chests/shipwreck_treasure", box);
        placeLootChest(level, pos.set(cx + 3, cy + 1, cz + 9), "chests/stronghold_corridor", box);
        placeLootChest(level, pos.set(cx + 7, cy + 1, cz + 9), "chests/ancient_city", box);

        // 海晶灯照明，避免地堡一片漆黑。
        int[][] lights = {{-9, -9}, {9, -9}, {-9, 9}, {9, 9}, {0, -1}, {-5, 7}, {5, 7}};
        for (int[] l : lights) {
            safeSetBlock(level, pos.set(cx + l[0], cy + 6, cz + l[1]), Blocks.SEA_LANTERN.defaultBlockState(), box);
        }
    }

    /**
     * 生成水下城市：
     *  - 外围海晶石砖围墙，四角为塔
     *  - 十字形苔石砖道路与路灯
     *  - 中央神庙、北侧雕像、东侧图书馆
     *  - 四个象限中的房屋
     */
    private void generateCity(WorldGenLevel level, BoundingBox box, BlockPos center, RandomSource rand) {
        int cx = center.getX();
        int cy = center.getY();
        int cz = center.getZ();

        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        // 1. 外围围墙与十字形道路。
        for (int dx = -45; dx <= 45; dx++) {
            for (int dz = -45; dz <= 45; dz++) {
                if (Math.abs(dx) == 45 || Math.abs(dz) == 45) {
                    // 海晶石砖围墙，四角加高为塔。
                    for (int dy = 0; dy <= 4; dy++) {
                        safeSetBlock(level, pos.set(cx + dx, cy + dy, cz + dz), Blocks.PRISMARINE_BRICKS.defaultBlockState(), box);
                    }
                    // Only the four columns with both |dx| and |dz| equal to 45 become towers.
                    // Each is 9 blocks of brick and dark prismarine topped by a lantern at cy+9.
                    if (Math.abs(dx) == 45 && Math.abs(dz) == 45) {
                        for (int dy = 5; dy <= 8; dy++) {
                            safeSetBlock(level, pos.set(cx + dx, cy + dy, cz + dz), Blocks.DARK_PRISMARINE.defaultBlockState(), box);
                        }
                        safeSetBlock(level, pos.set(cx + dx, cy + 9, cz + dz), Blocks.SEA_LANTERN.defaultBlockState(), box);
                    }
                } else if (Math.abs(dx) <= 2 || Math.abs(dz) <= 2) {
                    // 5 格宽的苔石砖道路。
                    safeSetBlock(level, pos.set(cx + dx, cy, cz + dz), Blocks.MOSSY_STONE_BRICKS.defaultBlockState(), box);

                    // 道路中线上每隔 8 格放置铁栏杆加海晶灯的路灯。
                    if ((dx == 0 && Math.abs(dz) % 8 == 0 && Math.abs(dz) > 15) ||
                        (dz == 0 && Math.abs(dx) % 8 == 0 && Math.abs(dx) > 15)) {
                        safeSetBlock(level, pos.set(cx + dx, cy + 1, cz + dz), Blocks.IRON_BARS.defaultBlockState(), box);
                        safeSetBlock(level, pos.set(cx + dx, cy + 2, cz + dz), Blocks.IRON_BARS.defaultBlockState(), box);
                        safeSetBlock(level, pos.set(cx + dx, cy + 3, cz + dz), Blocks.SEA_LANTERN.defaultBlockState(), box);
                    }
                }
            }
        }

        // 2. 中央神庙。
        generateTemple(level, box, cx, cy, cz, rand);

        // 3. 北侧雕像。
        generateStatue(level, box, cx, cy, cz - 30, rand);

        // 4. 东侧图书馆。
        generateLibrary(level, box, cx + 25, cy, cz, rand);

        // 5. 在 4 个象限放置房屋。
        int[] qx = {-25, 25, -25, 25};
        int[] qz = {-25, -25, 25, 25};
        for (int i = 0; i < 4; i++) {
            // 每个象限放置三栋房子。
            generateHouse(level, box, cx + qx[i] - 6, cy, cz + qz[i] - 6, rand);
            generateHouse(level, box, cx + qx[i] + 6, cy, cz + qz[i] - 6, rand);
            generateHouse(level, box, cx + qx[i] - 6, cy, cz + qz[i] + 6, rand);
        }
    }

    /**
     * The temple is a roofed, open-sided hall on pillars, and rand is not used.
     */
    private void generateTemple(WorldGenLevel level, BoundingBox box, int tx, int ty, int tz, RandomSource rand) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        // 25x25 的海晶石砖地基。
        for (int dx = -12; dx <= 12; dx++) {
            for (int dz = -12; dz <= 12; dz++) {
                safeSetBlock(level, pos.set(tx + dx, ty, tz + dz), Blocks.PRISMARINE_BRICKS.defaultBlockState(), box);

                // 边缘每隔 6 格一根暗海晶石柱，顶端放海晶灯。
                if ((Math.abs(dx) == 12 || Math.abs(dz) == 12) && Math.abs(dx) % 6 == 0 && Math.abs(dz) % 6 == 0) {
                    for (int dy = 1; dy <= 6; dy++) {
                        safeSetBlock(level, pos.set(tx + dx, ty + dy, tz + dz), Blocks.DARK_PRISMARINE.defaultBlockState(), box);
                    }
                    safeSetBlock(level, pos.set(tx + dx, ty + 7, tz + dz), Blocks.SEA_LANTERN.defaultBlockState(), box);
                }

                // 平坦的海晶石屋顶。
                safeSetBlock(level, pos.set(tx + dx, ty + 8, tz + dz), Blocks.PRISMARINE.defaultBlockState(), box);
            }
        }

        // 中央金块祭坛，上方放一个宝箱。
        safeSetBlock(level, pos.set(tx, ty + 1, tz), Blocks.GOLD_BLOCK.defaultBlockState(), box);
        placeLootChest(level, pos.set(tx, ty + 2, tz), "chests/underwater_ruin_big", box);

        // 一个溺尸刷怪笼。
        placeSpawner(level, pos.set(tx, ty + 1, tz - 2), EntityType.DROWNED, box);

        // 祭坛四周上方的海晶灯。
        safeSetBlock(level, pos.set(tx - 4, ty + 7, tz), Blocks.SEA_LANTERN.defaultBlockState(), box);
        safeSetBlock(level, pos.set(tx + 4, ty + 7, tz), Blocks.SEA_LANTERN.defaultBlockState(), box);
        safeSetBlock(level, pos.set(tx, ty + 7, tz - 4), Blocks.SEA_LANTERN.defaultBlockState(), box);
        safeSetBlock(level, pos.set(tx, ty + 7, tz + 4), Blocks.SEA_LANTERN.defaultBlockState(), box);
    }

    /**
     * The house is a roofless 7x7 ruin. Its random draws happen for every wall column even when
     * the column lies outside the box.
     */
    private void generateHouse(WorldGenLevel level, BoundingBox box, int hx, int hy, int hz, RandomSource rand) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        // 7x7 的苔石砖地板。
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) {
                safeSetBlock(level, pos.set(hx + dx, hy, hz + dz), Blocks.MOSSY_STONE_BRICKS.defaultBlockState(), box);
            }
        }

        // 高度随机（1 到 3 格）的残破墙体。
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) {
                if (Math.abs(dx) == 3 || Math.abs(dz) == 3) {
                    // The gap at (0, -3) leaves a doorway on the house's north side.
                    if (dx == 0 && dz == -3) continue; // 门洞

                    // nextInt(3) gives 0..2, so each wall column rises 1 to 3 blocks. Each block
                    // in it separately has a 40% chance of mossy cobblestone.
                    int height = 1 + rand.nextInt(3);
                    for (int dy = 1; dy <= height; dy++) {
                        BlockState wallState = rand.nextFloat() < 0.4f 
                                ? Blocks.MOSSY_COBBLESTONE.defaultBlockState() 
                                : Blocks.MOSSY_STONE_BRICKS.defaultBlockState();
                        safeSetBlock(level, pos.set(hx + dx, hy + dy, hz + dz), wallState, box);
                    }
                }
            }
        }

        // 室内海晶灯。
        safeSetBlock(level, pos.set(hx, hy + 1, hz + 2), Blocks.SEA_LANTERN.defaultBlockState(), box);

        // 每栋房子放一个宝箱。
        placeLootChest(level, pos.set(hx - 1, hy + 1, hz - 1), "chests/underwater_ruin_small", box);

        // 一半的房子里放僵尸刷怪笼。
        if (rand.nextFloat() < 0.5f) {
            placeSpawner(level, pos.set(hx + 1, hy + 1, hz + 1), EntityType.ZOMBIE, box);
        }
    }

    /**
     * Positions are relative to the base centre, and rand is not used.
     */
    private void generateStatue(WorldGenLevel level, BoundingBox box, int sx, int sy, int sz, RandomSource rand) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        // 3x3 底座，两格高。
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                safeSetBlock(level, pos.set(sx + dx, sy, sz + dz), Blocks.POLISHED_DEEPSLATE.defaultBlockState(), box);
                safeSetBlock(level, pos.set(sx + dx, sy + 1, sz + dz), Blocks.POLISHED_DEEPSLATE.defaultBlockState(), box);
            }
        }

        // 雕像躯干。
        for (int dy = 2; dy <= 5; dy++) {
            safeSetBlock(level, pos.set(sx, sy + dy, sz), Blocks.PRISMARINE_BRICKS.defaultBlockState(), box);
        }

        // 海晶灯头。
        safeSetBlock(level, pos.set(sx, sy + 6, sz), Blocks.SEA_LANTERN.defaultBlockState(), box);

        // 手臂，右臂举起一盏海晶灯。
        safeSetBlock(level, pos.set(sx - 1, sy + 4, sz), Blocks.PRISMARINE_WALL.defaultBlockState(), box);
        safeSetBlock(level, pos.set(sx + 1, sy + 4, sz), Blocks.PRISMARINE_WALL.defaultBlockState(), box);
        safeSetBlock(level, pos.set(sx + 1, sy + 5, sz), Blocks.PRISMARINE_WALL.defaultBlockState(), box);
        safeSetBlock(level, pos.set(sx + 1, sy + 6, sz), Blocks.SEA_LANTERN.defaultBlockState(), box);
    }

    /**
     * The library is a closed 13x9 hall, walls plus roof, with bookshelf rows inside. Rand is not
     * used.
     */
    private void generateLibrary(WorldGenLevel level, BoundingBox box, int lx, int ly, int lz, RandomSource rand) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        // 13x9 的苔石砖地板、墙体与屋顶。
        for (int dx = -6; dx <= 6; dx++) {
            for (int dz = -4; dz <= 4; dz++) {
                safeSetBlock(level, pos.set(lx + dx, ly, lz + dz), Blocks.MOSSY_STONE_BRICKS.defaultBlockState(), box);
                // Edge columns are those with |dx| = 6 or |dz| = 4. They get a wall five blocks
                // high (dy 1..5).
                boolean isEdge = Math.abs(dx) == 6 || Math.abs(dz) == 4;
                if (isEdge) {
                    // The continue skips the rest of the loop body, so this column keeps its floor
                    // but gets neither wall nor roof. That leaves the doorway open upward.
                    if (dx == 0 && dz == -4) continue; // 门洞，连屋顶也不放
                    for (int dy = 1; dy <= 5; dy++) {
                        safeSetBlock(level, pos.set(lx + dx, ly + dy, lz + dz), Blocks.MOSSY_STONE_BRICKS.defaultBlockState(), box);
                    }
                } else if (Math.abs(dx) == 4 && Math.abs(dz) <= 2) {
                    // 书柜内部。
                    safeSetBlock(level, pos.set(lx + dx, ly + 1, lz + dz), Blocks.BOOKSHELF.defaultBlockState(), box);
                    safeSetBlock(level, pos.set(lx + dx, ly + 2, lz + dz), Blocks.BOOKSHELF.defaultBlockState(), box);
                }
                // 屋顶。
                safeSetBlock(level, pos.set(lx + dx, ly + 6, lz + dz), Blocks.MOSSY_STONE_BRICKS.defaultBlockState(), box);
            }
        }

        // 中央讲台。
        safeSetBlock(level, pos.set(lx, ly + 1, lz), Blocks.LECTERN.defaultBlockState(), box);

        // 屋顶下的海晶灯。
        safeSetBlock(level, pos.set(lx, ly + 5, lz), Blocks.SEA_LANTERN.defaultBlockState(), box);
    }
}
