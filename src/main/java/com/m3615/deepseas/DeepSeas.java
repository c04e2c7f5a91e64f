/*
 * Entry point of the mod: static DeferredRegister instances hold suppliers for a light block, two
 * entity types, gauge and flashlight items, a diving armor material with four armor pieces, and a
 * creative tab listing the items. The constructor attaches every register to the mod event bus so
 * Forge invokes those suppliers during registration, adds the attribute listener, and registers
 * the common config whose loading fires Config.onLoad. Both entity types borrow guardian
 * attributes, and on the client the guardian renderer.
 */
package com.m3615.deepseas;

import com.m3615.deepseas.block.FlashlightLightBlock;
import com.m3615.deepseas.entity.GhostLeviathanEntity;
import com.m3615.deepseas.entity.ReaperLeviathanEntity;
import com.m3615.deepseas.world.structure.ModStructures;
import com.mojang.logging.LogUtils;

import java.util.EnumMap;
import java.util.List;

import net.minecraft.client.renderer.entity.GuardianRenderer;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.monster.Guardian;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

@Mod(DeepSeas.MODID)
public class DeepSeas {
    public static final String MODID = "deepseas";
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Each register only collects suppliers; nothing is created until the register is attached to
     * the bus in the constructor.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MODID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);
    public static final DeferredRegister<ArmorMaterial> ARMOR_MATERIALS = DeferredRegister.create(Registries.ARMOR_MATERIAL, MODID);
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MODID);

    /**
     * The properties let other blocks replace it, give it no collision box or occlusion, make it
     * emit light level 15, break instantly and drop nothing.
     */
    public static final RegistryObject<Block> FLASHLIGHT_LIGHT = BLOCKS.register("flashlight_light", () ->
            new FlashlightLightBlock(BlockBehaviour.Properties.of()
                    .replaceable()
                    .noCollission()
                    .noOcclusion()
                    .lightLevel((state) -> 15)
                    .strength(0.0F, 0.0F)
                    .noLootTable()));

    /**
     * Width 4 and height 2 set the hitbox; the string passed to build is the full id
     * deepseas:reaper_leviathan.
     */
    public static final RegistryObject<EntityType<ReaperLeviathanEntity>> REAPER_LEVIATHAN = ENTITY_TYPES.register("reaper_leviathan",
            () -> EntityType.Builder.of(ReaperLeviathanEntity::new, MobCategory.MONSTER)
                    .sized(4.0F, 2.0F)
                    .build(ResourceLocation.fromNamespaceAndPath(MODID, "reaper_leviathan").toString()));

    public static final RegistryObject<EntityType<GhostLeviathanEntity>> GHOST_LEVIATHAN = ENTITY_TYPES.register("ghost_leviathan",
            () -> EntityType.Builder.of(GhostLeviathanEntity::new, MobCategory.MONSTER)
                    .sized(5.0F, 2.5F)
                    .build(ResourceLocation.fromNamespaceAndPath(MODID, "ghost_leviathan").toString()));

    /**
     * Plain items limited to one per stack; this code gives them no behaviour of their own.
     */
    public static final RegistryObject<Item> DEPTH_GAUGE = ITEMS.register("depth_gauge",
            () -> new Item(new Item.Properties().stacksTo(1)));

    public static final RegistryObject<Item> UNDERWATER_FLASHLIGHT = ITEMS.register("underwater_flashlight",
            () -> new Item(new Item.Properties().stacksTo(1)));

    /**
     * Arguments follow the ArmorMaterial record: per-slot defense (13 points for a full set),
     * enchantability 10, iron equip sound, copper ingots as repair ingredient, one texture layer
     * under deepseas:diving, toughness 1.0 and knockback resistance 0.0.
     */
    public static final RegistryObject<ArmorMaterial> DIVING_MATERIAL = ARMOR_MATERIALS.register("diving", () -> {
        EnumMap<ArmorItem.Type, Integer> defenseMap = new EnumMap<>(ArmorItem.Type.class);
        defenseMap.put(ArmorItem.Type.HELMET, 2);
        defenseMap.put(ArmorItem.Type.CHESTPLATE, 5);
        defenseMap.put(ArmorItem.Type.LEGGINGS, 4);
        defenseMap.put(ArmorItem.Type.BOOTS, 2);
        return new ArmorMaterial(defenseMap, 10, SoundEvents.ARMOR_EQUIP_IRON, () -> Ingredient.of(Items.COPPER_INGOT),
                List.of(new ArmorMaterial.Layer(ResourceLocation.fromNamespaceAndPath(MODID, "diving"))), 1.0F, 0.0F);
    });

    /**
     * orElseThrow fails if the material has no holder yet, so this supplier depends on the armor
     * material being registered first; getDurability(15) scales the per-slot base, e.g. 11 × 15 =
     * 165 for the helmet.
     */
    public static final RegistryObject<Item> DIVING_HELMET = ITEMS.register("diving_helmet",
            () -> new ArmorItem(DIVING_MATERIAL.getHolder().orElseThrow(), ArmorItem.Type.HELMET,
                    new Item.Properties().durability(ArmorItem.Type.HELMET.getDurability(15))));

    public static final RegistryObject<Item> DIVING_CHESTPLATE = ITEMS.register("diving_chestplate",
            () -> new ArmorItem(DIVING_MATERIAL.getHolder().orElseThrow(), ArmorItem.Type.CHESTPLATE,
                    new Item.Properties().durability(ArmorItem.Type.CHESTPLATE.getDurability(15))));

    public static final RegistryObject<Item> DIVING_LEGGINGS = ITEMS.register("diving_leggings",
            () -> new ArmorItem(DIVING_MATERIAL.getHolder().orElseThrow(), ArmorItem.Type.LEGGINGS,
                    new Item.Properties().durability(ArmorItem.Type.LEGGINGS.getDurability(15))));

    public static final RegistryObject<Item> DIVING_BOOTS = ITEMS.register("diving_boots",
            () -> new ArmorItem(DIVING_MATERIAL.getHolder().orElseThrow(), ArmorItem.Type.BOOTS,
                    new Item.Properties().durability(ArmorItem.Type.BOOTS.getDurability(15))));

    /**
     * Placed after the vanilla combat tab with the depth gauge as its icon; only the six items
     * accepted below are shown, so a new item must be added here to appear in it.
     */
    public static final RegistryObject<CreativeModeTab> DEEP_SEAS_TAB = CREATIVE_MODE_TABS.register("deep_seas_tab", () ->
            CreativeModeTab.builder()
                    .withTabsBefore(CreativeModeTabs.COMBAT)
                    .icon(() -> new ItemStack(DEPTH_GAUGE.get()))
                    .title(Component.translatable("creativeTab.deepseas.tab"))
                    .displayItems((parameters, output) -> {
                        output.accept(DEPTH_GAUGE.get());
                        output.accept(UNDERWATER_FLASHLIGHT.get());
                        output.accept(DIVING_HELMET.get());
                        output.accept(DIVING_CHESTPLATE.get());
                        output.accept(DIVING_LEGGINGS.get());
                        output.accept(DIVING_BOOTS.get());
                    }).build());

    /**
     * FML supplies the loading context; the registers must be attached here, during mod
     * construction and before the registry events fire, or their RegistryObjects never resolve.
     */
    public DeepSeas(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();

        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);
        ARMOR_MATERIALS.register(modEventBus);
        ENTITY_TYPES.register(modEventBus);
        ModStructures.register(modEventBus);
        // Living entity types need an attribute map supplied through this event; without it the
        // two custom types would have no attributes to spawn with.
        modEventBus.addListener(this::registerAttributes);

        // Registering the COMMON spec is what later triggers Config.onLoad and fills its static
        // fields.
        context.registerConfig(ModConfig.Type.COMMON, Config.SPEC);

        LOGGER.info("Deep Seas Mod initialized!");
    }

    private void registerAttributes(EntityAttributeCreationEvent event) {
        // Both types take the guardian's attribute set unchanged, each from its own built copy.
        event.put(REAPER_LEVIATHAN.get(), Guardian.createAttributes().build());
        event.put(GHOST_LEVIATHAN.get(), Guardian.createAttributes().build());
    }

    /**
     * Limited to the client dist so renderer classes are never loaded on a dedicated server.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // Both entities are drawn with the vanilla guardian renderer and model rather than a
            // model of their own.
            event.registerEntityRenderer(REAPER_LEVIATHAN.get(), GuardianRenderer::new);
            event.registerEntityRenderer(GHOST_LEVIATHAN.get(), GuardianRenderer::new);
        }
    }
}
